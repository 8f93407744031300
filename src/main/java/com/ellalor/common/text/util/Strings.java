/*
 * Gives com.ellalor code the URI path helper of common.text.Strings under the name
 * withAppendedPath.
 */
package com.ellalor.common.text.util;

import android.net.Uri;

/**
 * Same helpers as common.text.Strings.
 */
public class Strings extends common.text.Strings {

	public static Uri withAppendedPath(Uri base, String segment) {
		return appendPath(base, segment);
	}
}
