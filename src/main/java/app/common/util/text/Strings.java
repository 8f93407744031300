package app.common.util.text;

/**
 * Same helpers as m.a.a.a.Strings (putBoolean, setMenuIcon).
 */
public class Strings extends m.a.a.a.Strings {
}
