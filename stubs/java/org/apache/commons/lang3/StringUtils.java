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
     * replaceEach: one pass replaces, left to right, each earliest match of a search string by the
     * replacement at the same index; with repeat, passes go on until nothing changes, at most
     * timeToLive more times.
     */
    public static String a(String text, String[] searchList, String[] replacementList, boolean repeat, int timeToLive) {
        if (a((CharSequence) text) || searchList == null || searchList.length == 0
                || replacementList == null || replacementList.length == 0) {
            return text;
        }
        if (searchList.length != replacementList.length) {
            throw new IllegalArgumentException("Search and Replace array lengths don't match: "
                    + searchList.length + " vs " + replacementList.length);
        }
        if (timeToLive < 0) {
            throw new IllegalStateException("Aborting to protect against StackOverflowError - output of one loop is the input of another");
        }
        StringBuilder out = new StringBuilder();
        int pos = 0;
        boolean changed = false;
        while (true) {
            int found = -1;
            int foundAt = -1;
            for (int i = 0; i < searchList.length; i++) {
                if (a((CharSequence) searchList[i]) || replacementList[i] == null) {
                    continue;
                }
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
            changed = true;
        }
        if (!changed) {
            return text;
        }
        String result = out.append(text.substring(pos)).toString();
        return repeat ? a(result, searchList, replacementList, true, timeToLive - 1) : result;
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

    /**
     * Shortens str to at most maxWidth characters, marker included. Text is cut at the end; when
     * offset lies further in, the kept window starts near offset and is marked on both sides.
     */
    public static String abbreviate(String str, String abbrevMarker, int offset, int maxWidth) {
        if (a((CharSequence) str)) {
            return str;
        }
        String marker = abbrevMarker == null ? "" : abbrevMarker;
        int keep = maxWidth - marker.length();
        if (keep < 1) {
            throw new IllegalArgumentException("Minimum abbreviation width is " + (marker.length() + 1));
        }
        if (str.length() <= maxWidth) {
            return str;
        }
        int start = Math.max(0, Math.min(offset, str.length() - keep));
        if (start <= marker.length()) {
            return str.substring(0, keep) + marker;
        }
        if (start + keep >= str.length()) {
            return marker + str.substring(str.length() - keep);
        }
        int middle = keep - marker.length();
        if (middle < 1) {
            throw new IllegalArgumentException("Minimum abbreviation width with offset is " + (2 * marker.length() + 1));
        }
        return marker + str.substring(start, start + middle) + marker;
    }
}
