/*
 * Names whether a source is official or custom.
 */
package app.library.model;

import java.io.Serializable;

public enum SourceType implements Serializable {

    OFFICIAL, CUSTOM;

    /**
     * Matches the constant name ignoring case. Null or any other text returns null instead of
     * throwing as valueOf would.
     */
    public static SourceType of(String type) {
        if ("OFFICIAL".equalsIgnoreCase(type)) {
            return OFFICIAL;
        } else if ("CUSTOM".equalsIgnoreCase(type)) {
            return CUSTOM;
        } else {
            return null;
        }
    }

}
