/*
 * Receives selected books, state changes with a force flag, and section, title and page changes,
 * and supplies a Context.
 */
package app.ui.callbacks;

import android.content.Context;

import com.ellalor.model.Book;

public interface BookActionListener {

    void onBooksSelected(Book... books);

    void onStateChanged(Boolean state, Boolean force);

    void onSectionChanged(int section);

    void onTitleChanged(String title);

    void onPageChanged(int page);

    Context getContext();
}
