/*
 * Drives each row of the settings list and its dialogs, checking both the value stored in Usmanic
 * or Settings and the text or checkbox that the row shows. Dialog answers go through pick and
 * press, which click list items and buttons of the newest AlertDialog and drain the looper. Row
 * numbers are fixed positions in the 22-row list.
 */
package com.sytadex.urdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.function.IntSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends ScreenTestBase {

	/**
	 * Clicks one item in the list of the newest AlertDialog and returns that dialog, so a caller
	 * can press its buttons.
	 */
	AlertDialog pick(int item) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog.getListView()).performItemClick(item);
		return dialog;
	}

	void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void opensWithEveryRowAndItsCurrentValue() {
		// 22 rows in the adapter and 22 children laid out: every row is on screen, which row()
		// relies on.
		assertEquals(22, list.getAdapter().getCount());
		assertEquals(22, list.getChildCount());
		assertEquals("[20]", description(1));
		assertEquals("[Black]", description(2));
		// With the default pair 0 and 2, all three languages are listed.
		assertEquals("[Arabic,Urdu,English,]", description(13));
		// The defaults act on the window at once: the full-screen flag from hidebarValue, and
		// keep-screen-on.
		int flags = screen.getWindow().getAttributes().flags;
		assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void arabicTextSizeIsStoredOnOkAndKeptOnCancel() {
		clickRow(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView label = dialog.findViewById(R.id.txtTransSize);
		assertEquals("Size 20", label.getText().toString());
		((SeekBar) dialog.findViewById(R.id.TransSizeSeekBar)).setProgress(30);
		assertEquals("Size 30", label.getText().toString());
		dialog.findViewById(R.id.ButtonOk).performClick();
		idle();
		assertEquals(30, Usmanic.arbTxtSize);
		assertEquals("[30]", description(1));

		// A second change that is cancelled leaves the value stored by the first OK.
		clickRow(1);
		dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.TransSizeSeekBar)).setProgress(40);
		dialog.findViewById(R.id.ButtonCancel).performClick();
		idle();
		assertEquals(30, Usmanic.arbTxtSize);
		assertEquals("[30]", description(1));
	}

	@Test
	public void eachColourIsStoredOnOkAndRestoredOnCancel() {
		// Rows of the five colour settings, paired by index with the field each one writes.
		int[] rows = { 2, 6, 8, 9, 10 };
		IntSupplier[] stored = { () -> Usmanic.arbTxtColor, () -> Usmanic.transTxtColor,
				() -> Usmanic.backgroundColor, () -> Usmanic.selectedAyahColor, () -> Usmanic.bookmarkColor };
		for (int i = 0; i < rows.length; i++) {
			clickRow(rows[i]);
			// Item 3 of the colour list gives Red; item 13 is picked only to be cancelled.
			press(pick(3), DialogInterface.BUTTON_POSITIVE);
			assertEquals(Color.RED, stored[i].getAsInt());
			assertEquals("[Red]", description(rows[i]));

			clickRow(rows[i]);
			// The negative button discards item 13, so Red stays in both the field and the row.
			press(pick(13), DialogInterface.BUTTON_NEGATIVE);
			assertEquals(Color.RED, stored[i].getAsInt());
			assertEquals("[Red]", description(rows[i]));
		}
	}

	@Test
	public void reshaperRowFlipsTheFlagAndItsBox() {
		// Settings.reshaperflag starts true, so the first click clears both the flag and the box.
		clickRow(3);
		assertFalse(Settings.reshaperflag);
		assertFalse(checkBox(3).isChecked());
		clickRow(3);
		assertTrue(Settings.reshaperflag);
		assertTrue(checkBox(3).isChecked());
	}

	// Ticks in the Show/Hide dialog, from all three shown, then OK.
	void showLanguages(int... clicks) {
		// Each pick toggles one tick: item 0 is Arabic, 1 Urdu and 2 English, as the expected
		// texts show.
		clickRow(13);
		for (int item : clicks)
			pick(item);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void unshowingEveryLanguageKeepsArabic() {
		// Unticking all three still lists Arabic and stores the pair 0 and 3.
		showLanguages(0, 1, 2);
		assertEquals(0, Usmanic.stateShowHide);
		assertEquals(3, Usmanic.stateShowHideTanslationLang);
		assertEquals("[Arabic,]", description(13));
	}

	@Test
	public void showHideRuleMapsEachLanguageSet() throws Exception {
		String[] shown = { "[Arabic,Urdu,]", "[Arabic,English,]", "[Urdu,English,]", "[Urdu,]", "[English,]" };
		int[][] clicks = { { 2 }, { 1 }, { 0 }, { 0, 2 }, { 0, 1 } };
		// Each row is {stateShowHide, stateShowHideTanslationLang}: the first is 0 with Arabic
		// shown and 2 without it; the second is 0 for Urdu alone, 1 for English alone and 2 for
		// both. For example, clicks {0, 2} untick Arabic and English, leaving Urdu, which gives 2
		// and 0.
		int[][] states = { { 0, 0 }, { 0, 1 }, { 2, 2 }, { 2, 0 }, { 2, 1 } };
		for (int i = 0; i < shown.length; i++) {
			// Resets the statics and relaunches, so every case starts from all three shown.
			startWithDefaults();
			showLanguages(clicks[i]);
			assertEquals(shown[i], states[i][0], Usmanic.stateShowHide);
			assertEquals(shown[i], states[i][1], Usmanic.stateShowHideTanslationLang);
			assertEquals(shown[i], description(13));
		}
	}

	@Test
	public void togglesFlipTheirValuesAndBoxes() {
		// Row 15 switches hidebarValue, ticked for FLAG_FULLSCREEN and unticked for
		// FLAG_FORCE_NOT_FULLSCREEN, and also sets isSettingsChanged.
		clickRow(15);
		assertEquals(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, Usmanic.hidebarValue);
		assertTrue(Usmanic.isSettingsChanged);
		assertFalse(checkBox(15).isChecked());
		clickRow(15);
		assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, Usmanic.hidebarValue);
		assertTrue(checkBox(15).isChecked());
		// Rows 16 to 18 each start off and turn on with one click.
		clickRow(16);
		assertEquals(1, Usmanic.hideSurahSlider);
		assertTrue(checkBox(16).isChecked());
		clickRow(17);
		assertTrue(Usmanic.bHideQuranBar);
		assertTrue(checkBox(17).isChecked());
		clickRow(18);
		assertTrue(Usmanic.bScreenTimeOut);
		assertTrue(checkBox(18).isChecked());
	}

	@Test
	public void landscapeWorksOnlyWhileOrientationIsFixed() throws Exception {
		// Row 21, landscape, is disabled and changes nothing until row 20 is ticked.
		clickRow(21);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, screen.getRequestedOrientation());
		assertFalse(checkBox(21).isEnabled());

		clickRow(20);
		assertTrue(checkBox(20).isChecked());
		clickRow(21);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
		assertTrue(checkBox(21).isChecked());
		// Each further click switches between landscape and portrait, so the third click leaves
		// landscape.
		clickRow(21);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
		clickRow(21);

		// start() skips the reset in startWithDefaults, so landscape surviving the relaunch shows
		// that the choice is kept in static state.
		start();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
	}

	@Test
	public void restoreSetsDefaultsOnYesOnly() throws Exception {
		// Values that are not defaults are set before launch, so the screen shows them.
		Usmanic.arbTxtSize = 35;
		Usmanic.arbTxtColor = Color.RED;
		Usmanic.hidebarValue = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
		Usmanic.bScreenTimeOut = true;
		start();

		screen.findViewById(R.id.restore_btn).performClick();
		// Answering No on the confirmation keeps every value.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(35, Usmanic.arbTxtSize);
		assertEquals("[Red]", description(2));

		screen.findViewById(R.id.restore_btn).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(20, Usmanic.arbTxtSize);
		assertEquals(Color.BLACK, Usmanic.arbTxtColor);
		assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, Usmanic.hidebarValue);
		assertFalse(Usmanic.bScreenTimeOut);
		assertEquals("[20]", description(1));
		assertEquals("[Black]", description(2));
		assertTrue(checkBox(15).isChecked());
		assertFalse(checkBox(18).isChecked());
	}

	@Test
	public void topIconLeavesTheScreen() {
		// The top icon finishes the activity.
		screen.findViewById(R.id.icon).performClick();
		assertTrue(screen.isFinishing());
	}
}
