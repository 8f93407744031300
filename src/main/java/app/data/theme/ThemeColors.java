package app.data.theme;

import app.db.contract.RecentsHymnalsTable;

/**
 * The colour helpers of RecentsHymnalsTable.Utils, reached through one shared instance.
 */
public class ThemeColors extends RecentsHymnalsTable.Utils {

    public static final ThemeColors instance = new ThemeColors();

}
