/*
 * Receives refresh requests and click, long-click, menu-click and named-action events for a
 * LibraryBookItem, and supplies a Context.
 */
package app.ui.callbacks;

import android.content.Context;
import android.view.View;

import com.ellalor.support.recyclerview.items.LibraryBookItem;

public interface LibraryBookListener {

    void onRefresh();

    void onBookClick(View view, LibraryBookItem item);

    void onBookLongClick(View view, LibraryBookItem item);

    void onBookMenuClick(View view, LibraryBookItem item);

    void onBookAction(LibraryBookItem item, String action);

    Context getContext();
}
