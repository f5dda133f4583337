/*
 * Tests the translation rows against a real book file and a local HTTPS server. placeBook copies
 * the served Urdu.jbk to where the reader looks for it, and serve answers requests from the
 * stubs/server folder. The download tests go through a background thread, so they wait with
 * waitFor. removeBook deletes the copied or downloaded file after each test, so the next test
 * finds it missing.
 */
package com.sytadex.urdu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eAlim.utils.ArabicUtilities;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TranslationTest extends ScreenTestBase {
	/**
	 * Usmanic.rootPath followed by Translations and the language's .jbk file.
	 */
	static final File BOOK = new File("/sdcard/SampleReader/Translations/Urdu.jbk");
	/**
	 * Its path under stubs/server matches the request path, since serve maps each request path
	 * onto that folder.
	 */
	static final File SERVED = new File("stubs/server/QuranDataNew/UthmanicQuran/Translation/Urdu.jbk");

	@After
	public void removeBook() {
		BOOK.delete();
	}

	void placeBook() throws Exception {
		// mkdirs because the folder may not exist yet; REPLACE_EXISTING so that a leftover file
		// does not make the copy fail.
		BOOK.getParentFile().mkdirs();
		Files.copy(SERVED.toPath(), BOOK.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	// Row 12, the translation listed as given, then OK.
	AlertDialog chooseUrdu(String listed) {
		clickRow(12);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 is Urdu; its label ends in "(Download)" only while the book file is absent.
		assertEquals(listed, dialog.getListView().getAdapter().getItem(0));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return dialog;
	}

	// The "Data File Not Found" question, answered Yes.
	void agreeToDownload() {
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Data File Not Found", shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void translationSizePreviewsTheFirstVerse() throws Exception {
		placeBook();
		clickRow(5);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Translation Text Size", shadowOf((AlertDialog) dialog).getTitle().toString());
		TextView preview = dialog.findViewById(R.id.txtTransView);
		// The expected text goes through the same ArabicUtilities.reshape, so the check holds
		// whatever forms the shaper produces.
		assertEquals(ArabicUtilities.reshape(" شروع اللہ کے نام سے جو بڑا مہربان نہایت رحم والا ہے"), preview.getText().toString());
		((SeekBar) dialog.findViewById(R.id.TransSizeSeekBar)).setProgress(28);
		assertEquals("Size 28", ((TextView) dialog.findViewById(R.id.txtTransSize)).getText().toString());
		// The size is in sp: 28sp converted to pixels with the screen's display metrics, compared
		// within 0.01.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, screen.getResources().getDisplayMetrics());
		assertEquals(px, preview.getTextSize(), 0.01);
		dialog.findViewById(R.id.ButtonOk).performClick();
		idle();
		assertEquals(28, Usmanic.transTxtSize);
		assertEquals("[28]", description(5));

		clickRow(5);
		dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.TransSizeSeekBar)).setProgress(12);
		dialog.findViewById(R.id.ButtonCancel).performClick();
		idle();
		assertEquals(28, Usmanic.transTxtSize);
		assertEquals("[28]", description(5));
	}

	@Test
	public void presentTranslationIsSelectedWithoutDownload() throws Exception {
		placeBook();
		Usmanic.langName = "English-DrMohsin";
		AlertDialog dialog = chooseUrdu("Urdu");
		// The list dialog is still the newest, so no download question was shown.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Urdu", Usmanic.langName);
		assertEquals("[Urdu]", description(12));
	}

	// The stand-in server, over HTTPS on port 443, with a key that keytool makes and that this JVM trusts.
	HttpsServer serve() throws Exception {
		File store = new File("target/server.p12");
		// A fresh store for each run, since keytool refuses to add a key pair under an alias the
		// store already holds.
		store.delete();
		char[] password = "changeit".toCharArray();
		// keytool from the running JDK makes an RSA key pair with a self-signed certificate into
		// the store.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keyalg", "RSA", "-dname", "CN=downloads.example", "-ext", "SAN=dns:downloads.example",
				"-keystore", store.getPath(), "-storepass", "changeit").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance(store, password);
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same store also serves as the trust store, so this JVM accepts the self-signed
		// certificate; the default socket factory set next applies to every HttpsURLConnection
		// opened later, including the downloader's.
		trustManagers.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		// Binds port 443 on the loopback address; a backlog of 0 uses the system default, and if
		// the port cannot be bound the test fails here.
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
			// Returns the file at the request path under stubs/server; a missing file makes
			// readAllBytes throw, so no 200 response is sent.
			byte[] body = Files.readAllBytes(new File("stubs/server", exchange.getRequestURI().getPath()).toPath());
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	@Test
	public void missingTranslationIsDownloadedFromTheServer() throws Exception {
		Usmanic.langName = "English-DrMohsin";
		HttpsServer server = serve();
		try {
			chooseUrdu("Urdu (Download)");
			agreeToDownload();
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress instanceof ProgressDialog);
			// waitFor keeps the looper running while the download thread works; langName changes
			// only when the finished download is handled on the main thread.
			waitFor(() -> "Urdu".equals(Usmanic.langName));
			assertArrayEquals(Files.readAllBytes(SERVED.toPath()), Files.readAllBytes(BOOK.toPath()));
			assertEquals("[Urdu]", description(12));
			// The progress dialog is dismissed when the download ends.
			assertFalse(progress.isShowing());
		} finally {
			// stop(0) frees port 443 at once for later tests.
			server.stop(0);
		}
	}

	@Test
	public void downloadWithTheServerDownSaysSo() throws Exception {
		Usmanic.langName = "English-DrMohsin";
		// No server is listening, so the connection fails, and langName and the book file stay as
		// they were.
		chooseUrdu("Urdu (Download)");
		agreeToDownload();
		waitFor(() -> "Error in Network Connection".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("English-DrMohsin", Usmanic.langName);
		assertFalse(BOOK.exists());
	}
}
