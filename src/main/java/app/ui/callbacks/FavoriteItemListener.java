/*
 * Receives a click on a FavoriteItem with its view and position.
 */
package app.ui.callbacks;

import android.view.View;

import com.ellalor.support.recyclerview.items.FavoriteItem;

public interface FavoriteItemListener {

    void onFavoriteClick(FavoriteItem wrapper, View view, int position);

}
