// Stand-in for org.apache.commons.lang3.ArrayUtils (commons-lang3), as called by the app
// (shrunk names: a = getLength / indexOf, b = EMPTY_STRING_ARRAY).
package org.apache.commons.lang3;

public class ArrayUtils {

    public static final String[] b = new String[0];

    /** getLength: 0 for null. */
    public static int a(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /** indexOf: the first index holding an equal value (null matches null), or -1. */
    public static int a(Object[] array, Object value) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (value == null ? array[i] == null : value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }
}
