/*
 * Empty type used as the adapters' listener field; the adapters cast it to OptionDialog to report
 * a choice.
 */
package app.prefs.dialog;

public interface OptionListener {
}
