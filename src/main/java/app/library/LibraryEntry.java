/*
 * Holds four public string fields: key, value, label and note.
 */
package app.library;

@m.f.d.p.h
public class LibraryEntry {
    public String key;
    public String value;
    public String label;
    public String note;
}
