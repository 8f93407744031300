/*
 * Receives the position and title of a selected theme.
 */
package app.ui.callbacks;

public interface ThemeSelectListener {
    void onSelected(int position, String title);
}
