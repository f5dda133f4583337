// Stand-in for the outside library com.eAlim.utils, which can't be had here.
package com.eAlim.utils;

// What SyncedDownloader tells its screen when it ends: 2 all files came, 3 cancelled, 4 network or file error.
public interface DownloadCallback {
	void downloadResponse(int status);
}
