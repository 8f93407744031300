/*
 * Connects the four action tiles of a search screen binding to one shared click listener, and each
 * tile opens a different activity. The listener tells the tiles apart by view id and builds an
 * Intent carrying an activity_title extra from string resources. It then starts that Intent with
 * the stored context. The constructor also creates a LanguagePage from that context, so the
 * context must be a HomeActivity.
 */
package app.settings.reading;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ellalor.R;
import com.ellalor.activities.FavoriteActivity;
import com.ellalor.activities.HistoryActivity;
import com.ellalor.activities.HomeActivity;
import com.ellalor.activities.LibraryActivity;
import com.ellalor.activities.SongListActivity;

import app.databinding.SearchScreenBinding;
import app.prefs.dialog.LanguagePage;
import app.support.LogUtils;

public class DrawerNavigator {
    static {
        LogUtils.buildTag(DrawerNavigator.class.getSimpleName());
    }

    public LanguagePage homeController;
    public final SearchScreenBinding binding;

    public Context context;

    public DrawerNavigator(Context context, SearchScreenBinding binding) {

        this.binding = binding;

        // One listener instance serves all four tiles, and onClick picks the target by view id.
        DrawerClickListener clickListener = new DrawerClickListener();

        this.binding.topLeftAction.actionView.setOnClickListener(clickListener);
        this.binding.bottomLeftAction.actionView.setOnClickListener(clickListener);
        this.binding.topRightAction.actionView.setOnClickListener(clickListener);
        this.binding.bottomRightAction.actionView.setOnClickListener(clickListener);

        // Assigned after the listeners are attached, which is fine because clicks only read it
        // after the constructor has returned.
        this.context = context;
        // The cast throws ClassCastException for any context that is not a HomeActivity.
        this.homeController = new LanguagePage((HomeActivity) this.context);
    }

    public class DrawerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent mainActivity = null;
            // Branches are tested in order, so if two tiles shared an id, the first matching
            // branch would always win.
            if (view.getId() == binding.topLeftAction.actionView.getId()) {
                mainActivity = new Intent(context, LibraryActivity.class);
                mainActivity.putExtra("activity_title", context.getResources().getString(R.string.sh_drawer_library_title));
            } else if (view.getId() == binding.bottomLeftAction.actionView.getId()) {
                mainActivity = new Intent(context, FavoriteActivity.class);
                mainActivity.putExtra("activity_title", context.getResources().getString(R.string.sh_drawer_favorites_title));
            } else if (view.getId() == binding.topRightAction.actionView.getId()) {
                mainActivity = new Intent(context, SongListActivity.class);
                mainActivity.putExtra("activity_title", context.getResources().getString(R.string.sh_drawer_history_title));
            } else if (view.getId() == binding.bottomRightAction.actionView.getId()) {
                mainActivity = new Intent(context, HistoryActivity.class);
                mainActivity.putExtra("activity_title", context.getResources().getString(R.string.sh_drawer_history_title));
            }
            context.startActivity(mainActivity);
        }
    }
}
