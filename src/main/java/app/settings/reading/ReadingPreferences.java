/*
 * Holds the display settings that renderHymn reads: background, font size code, the page layout
 * used to pick the font, and chorus repetition.
 */
package app.settings.reading;

/**
 * Reading preferences of the hymn reader.
 */
public class ReadingPreferences {
    /**
     * The constructor does not set this, so it is false unless assigned later.
     */
    public boolean darkMode;

    public String backgroundCode, fontSizeCode, pageLayout;
    public boolean repeatChorus;

    public ReadingPreferences(String backgroundCode,
                              String fontSizeCode,
                              String pageLayout,
                              boolean repeatChorus) {
        this.backgroundCode = backgroundCode;
        this.fontSizeCode = fontSizeCode;
        this.pageLayout = pageLayout;
        this.repeatChorus = repeatChorus;

    }
}
