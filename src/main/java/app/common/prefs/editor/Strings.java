package app.common.prefs.editor;

/**
 * Same helpers as m.a.a.a.Strings (putBoolean).
 */
public class Strings extends m.a.a.a.Strings {
}
