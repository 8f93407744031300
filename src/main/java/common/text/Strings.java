package common.text;

import android.net.Uri;

/**
 * Small text and URI helpers. The other Strings classes (core.text.build.helper,
 * app.core.text.util, com.ellalor.common.text.util) extend this one.
 */
public class Strings {

	/** The base URI with one encoded path segment appended, e.g. ".../books". */
	public static Uri appendPath(Uri base, String segment) {
		return Uri.withAppendedPath(base, segment);
	}

	/** A builder that starts with the given text. */
	public static StringBuilder startBuilder(String start) {
		return new StringBuilder(start);
	}
}
