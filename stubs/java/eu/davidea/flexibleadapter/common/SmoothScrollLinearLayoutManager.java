// Stand-in for eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager (FlexibleAdapter),
// as called by the app: a vertical LinearLayoutManager.
package eu.davidea.flexibleadapter.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

    public SmoothScrollLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
