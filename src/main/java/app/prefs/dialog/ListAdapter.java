/*
 * Base RecyclerView adapter for the option dialogs. It holds the items, the code currently checked
 * and the dialog listener, and takes its item count from items, so items must not be null when the
 * list lays out.
 */
package app.prefs.dialog;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OptionListener listener;
    public String selectedValue;
    public List<T> items;

    public ListAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
