// Stand-in for org.apache.commons.lang3.StringUtils (commons-lang3), as called by the app:
// the real names and the shrunk ones (a, b, c) that the code uses.
package org.apache.commons.lang3;

import java.util.Iterator;

public class StringUtils {

    /** isEmpty: null or no characters. */
    public static boolean a(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /** isNotEmpty. */
    public static boolean c(CharSequence cs) {
        return !a(cs);
    }

    /** capitalize: the first character in title case, the rest as it is. */
    public static String a(String str) {
        if (a((CharSequence) str)) {
            return str;
        }
        int first = str.codePointAt(0);
        int title = Character.toTitleCase(first);
        return first == title ? str : new StringBuilder().appendCodePoint(title).append(str, Character.charCount(first), str.length()).toString();
    }

    /** defaultString: null becomes "". */
    public static String b(String str) {
        return str == null ? "" : str;
    }

    /** trimToNull: trimmed text, or null when nothing is left. */
    public static String trimToNull(String str) {
        String trimmed = str == null ? null : str.trim();
        return a((CharSequence) trimmed) ? null : trimmed;
    }

    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        return cs1 != null && cs2 != null && cs1.toString().contentEquals(cs2);
    }

    /** substringAfter: the text after the first separator, "" when it is missing. */
    public static String a(String str, String separator) {
        if (a((CharSequence) str)) {
            return str;
        }
        if (separator == null) {
            return "";
        }
        int pos = str.indexOf(separator);
        return pos < 0 ? "" : str.substring(pos + separator.length());
    }

    /** replace: every occurrence of search by replacement. */
    public static String a(String text, String search, String replacement) {
        if (a((CharSequence) text) || a((CharSequence) search) || replacement == null) {
            return text;
        }
        return text.replace(search, replacement);
    }

    /**
     * replaceEach (the repeat flag and timeToLive are not read: one pass): replaces, left to
     * right, each earliest match of a search string by the replacement at the same index.
     */
    public static String a(String text, String[] searchList, String[] replacementList, boolean repeat, int timeToLive) {
        if (a((CharSequence) text)) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        int pos = 0;
        while (true) {
            int found = -1;
            int foundAt = -1;
            for (int i = 0; i < searchList.length; i++) {
                int at = text.indexOf(searchList[i], pos);
                if (at >= 0 && (foundAt < 0 || at < foundAt)) {
                    found = i;
                    foundAt = at;
                }
            }
            if (found < 0) {
                break;
            }
            out.append(text, pos, foundAt).append(replacementList[found]);
            pos = foundAt + searchList[found].length();
        }
        return out.append(text.substring(pos)).toString();
    }

    /** join: null elements count as "". */
    public static String a(Object[] array, String separator) {
        return join(array, separator);
    }

    public static String join(Object[] array, String separator) {
        if (array == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0 && separator != null) {
                out.append(separator);
            }
            if (array[i] != null) {
                out.append(array[i]);
            }
        }
        return out.toString();
    }

    public static String join(Iterator<?> iterator, String separator) {
        if (iterator == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item != null) {
                out.append(item);
            }
            if (iterator.hasNext() && separator != null) {
                out.append(separator);
            }
        }
        return out.toString();
    }

    /** Shortens str to at most maxWidth characters, marker included, cut at the end (the app passes offset 0). */
    public static String abbreviate(String str, String abbrevMarker, int offset, int maxWidth) {
        if (a((CharSequence) str) || str.length() <= maxWidth) {
            return str;
        }
        return str.substring(0, maxWidth - abbrevMarker.length()) + abbrevMarker;
    }
}
