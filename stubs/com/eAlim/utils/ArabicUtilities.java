// Stand-in for the outside library com.eAlim.utils, which can't be had here: it hands the
// shaping of Arabic text to the platform's ICU.
package com.eAlim.utils;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

public class ArabicUtilities {
	private static final ArabicShaping SHAPER = new ArabicShaping(ArabicShaping.LETTERS_SHAPE);

	// The Arabic letters of text in their joined presentation forms; other text as it is.
	public static String reshape(String text) {
		try {
			return SHAPER.shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}
}
