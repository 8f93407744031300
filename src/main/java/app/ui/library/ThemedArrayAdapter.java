/*
 * Restyles the TextView rows an ArrayAdapter builds: the closed view gets 14sp text in the theme
 * color for md_white_1000, and drop-down rows get 16sp text in the theme color for md_black_1000.
 */
package app.ui.library;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellalor.R;

import app.db.contract.RecentsHymnalsTable;

public class ThemedArrayAdapter<T> extends ArrayAdapter<T> {
    public ThemedArrayAdapter(Context context, int resource, T... objects) {
        super(context, resource, objects);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The cast needs the resource layout to be a bare TextView; any other row view throws
        // ClassCastException here and in getView.
        TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(RecentsHymnalsTable.Utils.getThemeColor(R.color.md_black_1000));
        return tv;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, convertView, parent);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(RecentsHymnalsTable.Utils.getThemeColor(R.color.md_white_1000));
        return tv;
    }
}
