// Stand-in for the outside library com.eAlim.utils, which can't be had here: downloads files
// over HTTPS on a background thread behind a progress dialog.
package com.eAlim.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SyncedDownloader {
	private Context context;
	private final String destDir;
	private final String title;
	private ProgressDialog dialog;
	private volatile int status;
	private volatile boolean cancelled;

	public SyncedDownloader(Context context, String destDir, String title) {
		this.context = context;
		this.destDir = destDir;
		this.title = title;
	}

	// 0 while the download runs, then the code it ended with.
	public int getStatus() {
		return status;
	}

	// The context, a DownloadCallback, that is told when the download ends.
	public void setNewContext(Context context) {
		this.context = context;
	}

	public void showDialog() {
		dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage("Please wait...");
		dialog.setOnCancelListener(d -> cancelled = true);
		dialog.show();
	}

	// Each URL in turn into destDir, under the URL's file name.
	public void downloadfiles(final String[] urls) {
		status = 0;
		showDialog();
		new Thread(() -> {
			int result = 2;
			try {
				for (String url : urls) {
					if (!fetch(url)) {
						result = 3;
						break;
					}
				}
			} catch (IOException e) {
				result = 4;
			}
			final int code = result;
			new Handler(Looper.getMainLooper()).post(() -> finish(code));
		}).start();
	}

	private boolean fetch(String url) throws IOException {
		String name = url.substring(url.lastIndexOf('/') + 1);
		File part = new File(destDir, name + ".part");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
			byte[] buffer = new byte[8192];
			int n;
			while (!cancelled && (n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
		} catch (IOException e) {
			part.delete();
			throw e;
		} finally {
			connection.disconnect();
		}
		if (cancelled) {
			part.delete();
			return false;
		}
		if (!part.renameTo(new File(destDir, name)))
			throw new IOException("Can't write " + name);
		return true;
	}

	private void finish(int code) {
		status = code;
		if (dialog.isShowing())
			dialog.dismiss();
		((DownloadCallback) context).downloadResponse(code);
	}
}
