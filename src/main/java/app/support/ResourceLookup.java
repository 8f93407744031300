/*
 * Maps a key to a value by position across two string arrays loaded from resources.
 */
package app.support;

import android.content.res.Resources;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class ResourceLookup {
    /**
     * Keys and values are matched by index, so both arrays must be in the same order.
     */
    public String[] keys;
    public String[] values;
    public String placeholder;
    public String defaultValue;

    public ResourceLookup(Resources res, int keysResId, int valuesResId, int valuesSeparatorResId, int defaultValueResId) {
        keys = res.getStringArray(keysResId);
        values = res.getStringArray(valuesResId);
        placeholder = res.getString(valuesSeparatorResId);
        defaultValue = res.getString(defaultValueResId);
    }

    public String lookup(String key) {

        int index = ArrayUtils.indexOf(keys, key);

        // An unknown key gives the default value when it is non-empty, otherwise the first value,
        // or null when there are no values.
        if (index == -1) {
            // key doesnt exists - use default value
            if (StringUtils.isNotEmpty(defaultValue))
                return defaultValue;

            boolean hasValues = ArrayUtils.getLength(values) != 0;
            return hasValues ? values[0] : null;
        }

        return values[index];
    }
}
