package app.core.text.util;

import android.net.Uri;

/**
 * Same helpers as common.text.Strings, plus joining texts.
 */
public class Strings extends common.text.Strings {

	public static Uri appendToUri(Uri base, String segment) {
		return appendPath(base, segment);
	}

	/** A builder holding first then second. */
	public static StringBuilder concatToBuilder(String first, String second) {
		return startBuilder(first).append(second);
	}

	public static String concat(String first, String second, String third) {
		return concatToBuilder(first, second).append(third).toString();
	}
}
