/*
 * Lists repeat modes with their lowercase text forms and turns a text form back into its constant
 * through a table filled at class load.
 */
package app.library.model;

import java.util.HashMap;

public enum RepeatMode {

    NONE("none"),
    ONE("one"),
    ALL("all");

    public static HashMap<String, RepeatMode> lookup = new HashMap<>();

    static {
        for (RepeatMode state : RepeatMode.values()) {
            lookup.put(state.getMode(), state);
        }
    }

    public String mode;

    RepeatMode(String mode) {
        this.mode = mode;
    }

    /**
     * Matching is exact and case-sensitive, so "ALL" or null gives null. LibraryMeta stores
     * getMode values, and this reverses them.
     */
    public static RepeatMode of(String repeatMode) {
        return lookup.get(repeatMode);
    }

    public String getMode() {
        return mode;
    }

}
