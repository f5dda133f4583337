/*
 * Gathers the lines of one or more streams into chapters kept in memory by index.
 * load_bookfromFiles reads every stream in turn into one shared builder, so a chapter still open
 * at the end of one stream goes on into the next. endChapter closes the chapter at each blank
 * line, and once more after the last stream.
 */
package com.sytadex.urdu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

// A translation book (.jbk): UTF-8 text, its files read in order as one book. Chapters are
// separated by an empty line; a chapter is its title line, then its verses, one a line, as "N. text".
public class ClsBook {
	private final ArrayList<String> chapters = new ArrayList<String>();

	public void load_bookfromFiles(ArrayList<InputStream> files) throws IOException {
		StringBuilder chapter = new StringBuilder();
		for (InputStream file : files) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(file, StandardCharsets.UTF_8));
			try {
				String line;
				// readLine drops \n, \r and \r\n endings alike, so the lines of a stored chapter
				// are always joined by \n alone.
				while ((line = reader.readLine()) != null) {
					// A line of only spaces also ends a chapter; blank lines in a row add no empty
					// chapter, since endChapter skips an empty builder.
					if (line.trim().isEmpty()) {
						endChapter(chapter);
					} else {
						if (chapter.length() > 0)
							chapter.append('\n');
						chapter.append(line);
					}
				}
			} finally {
				reader.close();
			}
		}
		endChapter(chapter);
	}

	private void endChapter(StringBuilder chapter) {
		if (chapter.length() > 0) {
			chapters.add(chapter.toString());
			chapter.setLength(0);
		}
	}

	public String getChapterData(int index) {
		// An index past the last chapter, or any index before a load, throws
		// IndexOutOfBoundsException.
		return chapters.get(index);
	}
}
