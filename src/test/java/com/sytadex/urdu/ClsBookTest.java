/*
 * Checks that ClsBook reads two UTF-8 streams as one book. The second chapter, left open at the
 * end of the first stream, takes the first line of the second stream, and CRLF and LF endings both
 * give chapters joined by \n.
 */
package com.sytadex.urdu;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ClsBookTest {

	static InputStream file(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void readsChaptersAcrossFilesAndLineEndings() throws Exception {
		ClsBook book = new ClsBook();
		book.load_bookfromFiles(new ArrayList<InputStream>(Arrays.asList(
				file("First\r\n1. one\r\n\r\nSecond\r\n1. two\r\n"),
				file("2. three\n\nThird\n1. four\n"))));
		assertEquals("First\n1. one", book.getChapterData(0));
		assertEquals("Second\n1. two\n2. three", book.getChapterData(1));
		assertEquals("Third\n1. four", book.getChapterData(2));
	}
}
