/*
 * Base for the screen tests. Before each test it puts every Usmanic field and the static flags of
 * Settings back to their starting values, then launches the app through Start, because static
 * values otherwise carry over between tests in one JVM. The helpers drive the settings list with
 * Robolectric: clickRow clicks and drains the main looper, row, description and checkBox read a
 * row's views, and waitFor polls for work done on other threads.
 */
package com.sytadex.urdu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The settings screen as Start starts it, on a screen that shows all its rows; the reader's
// settings back at their defaults before each test.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
public abstract class ScreenTestBase {
	Activity screen;
	ListView list;

	@Before
	public void startWithDefaults() throws Exception {
		// The same values as the initializers in Usmanic; a default added or changed there has to
		// be matched here.
		Usmanic.arbTxtSize = 20;
		Usmanic.arbTxtColor = Color.BLACK;
		Usmanic.transTxtSize = 20;
		Usmanic.transTxtColor = Color.argb(255, 0, 0, 128);
		Usmanic.backgroundColor = Color.WHITE;
		Usmanic.selectedAyahColor = Color.argb(255, 192, 192, 192);
		Usmanic.bookmarkColor = Color.YELLOW;
		Usmanic.hidebarValue = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		Usmanic.hideSurahSlider = 0;
		Usmanic.bScreenTimeOut = false;
		Usmanic.bHideQuranBar = false;
		Usmanic.stateShowHide = 0;
		Usmanic.stateShowHideTanslationLang = 2;
		Usmanic.langName = "Urdu";
		Usmanic.isSettingsChanged = false;
		Settings.reshaperflag = true;
		Settings.fixed = false;
		Settings.orientation = 0;
		// The launch comes last, so the screen reads the values just set.
		start();
	}

	void start() throws Exception {
		screen = Start.launch();
		list = screen.findViewById(R.id.listMenu);
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void clickRow(int position) {
		shadowOf(list).performItemClick(position);
		idle();
	}

	View row(int position) {
		// getChildAt counts only rows that are laid out, from the first visible one; the
		// 1400dp-tall screen lays out all 22 rows.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	String description(int position) {
		return ((TextView) row(position).findViewById(R.id.description)).getText().toString();
	}

	CheckedTextView checkBox(int position) {
		return row(position).findViewById(R.id.chckdtext);
	}

	void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 tries 50 ms apart, about 10 seconds, idling the looper each time so results
		// posted from other threads run; the test fails if the condition is still false.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
