/*
 * Receives the position of a selected title along with a book string.
 */
package app.ui.callbacks;

public interface TitleSelectListener {
    void onTitleSelected(int position, String book);
}
