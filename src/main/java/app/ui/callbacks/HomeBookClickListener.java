/*
 * Receives a click on a HomeBookItem with its view and position.
 */
package app.ui.callbacks;

import android.view.View;

import com.ellalor.support.recyclerview.items.HomeBookItem;

public interface HomeBookClickListener {
    void onBookClick(View v, HomeBookItem item, int position);
}
