package app.support;

/**
 * One font family offered for reading. A family with a resId is bundled; one without is fetched
 * from the downloadable-fonts provider with query().
 */
public class FontFamily {
    /** Key in the Fonts registry; the same string as the saved font code. */
    public String key;
    /** Saved font code (sh_prefs_display_options_font_key); equal to key. */
    public String code;
    public String displayName;
    /** Bundled R.font id, or null when the family has to be downloaded. */
    public Integer resId;
    /** Italic amount for the provider query (0 upright, 1 italic). */
    public float skew = 0f;
    public boolean upright = true;
    /** Only enabled families are listed for choosing. */
    public boolean enabled = true;

    public FontFamily(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Query for the downloadable-fonts provider, e.g. "name=Josefin Sans&italic=1.0&besteffort=true".
     */
    public String query() {
        StringBuilder query = new StringBuilder("name=").append(displayName);
        if (!upright) {
            query.append("&italic=").append(skew);
        }
        return query.append("&besteffort=true").toString();
    }
}
