/*
 * Lists activation states, each with a one-letter code, and maps codes back to constants through a
 * table filled at class load.
 */
package app.library.model;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum ActivationState {

    ACTIVATED("A"),
    DEACTIVATED("D"),
    HIDDEN("H"),
    DOWNLOADING("W");

    public static Map<String, ActivationState> lookup = new HashMap<>();

    static {
        for (ActivationState d : ActivationState.values()) {
            lookup.put(d.getShortType(), d);
        }
    }

    public String shortType;

    ActivationState(String shortType) {
        this.shortType = shortType;
    }

    /**
     * A null code becomes an empty string first, and no constant uses an empty code, so both null
     * and unknown codes return null.
     */
    public static ActivationState of(String shortType) {
        return lookup.get(StringUtils.defaultString(shortType));
    }

    public String getShortType() {
        return shortType;
    }

}
