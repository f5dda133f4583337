/*
 * Holds the reader's settings as static fields that every screen in the process shares. Because
 * they outlive any one activity, ScreenTestBase sets each of them back before every test.
 */
package com.sytadex.urdu;

import android.graphics.Color;
import android.view.WindowManager;

// The reader's settings, which Settings reads and writes. The starting values are the
// defaults that Settings's Restore button sets.
public class Usmanic {
	/**
	 * A window flag: the tests switch it between FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN.
	 */
	public static int hidebarValue = WindowManager.LayoutParams.FLAG_FULLSCREEN;
	public static int hideSurahSlider = 0;
	public static boolean bScreenTimeOut = false;
	public static boolean bHideQuranBar = false;
	public static int arbTxtSize = 20;
	public static int arbTxtColor = Color.BLACK;
	public static int transTxtSize = 20;
	public static int transTxtColor = Color.argb(255, 0, 0, 128);
	public static int backgroundColor = Color.WHITE;
	public static int selectedAyahColor = Color.argb(255, 192, 192, 192);
	public static int bookmarkColor = Color.YELLOW;
	public static String rootPath = "/sdcard/SampleReader/";
	/**
	 * Together with stateShowHideTanslationLang, this is the pair that
	 * SettingsTest.showHideRuleMapsEachLanguageSet traces for each set of shown languages.
	 */
	public static int stateShowHide = 0;
	public static int stateShowHideTanslationLang = 2;
	public static boolean isSettingsChanged = false;
	public static String langName = "Urdu";
}
