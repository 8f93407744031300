/*
 * Abstract binding for a theme list screen. It keeps a card, title, empty-state layout, header,
 * progress bar, two recycler lists and a nested media controller binding, plus a PlayerSetup view
 * model that subclasses assign through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.reading.PlayerSetup;

public abstract class ThemeListBinding extends ViewDataBinding {
    public final CardView cardView;

    public final TextView titleText;

    public final LinearLayout empty;

    public final CoordinatorLayout rootLayout;

    public final RecyclerView hymnList;

    public final RelativeLayout headerLayout;

    public final RecyclerView sideList;

    public final ProgressBar progressBar;

    public final MediaControllerBinding playerControls;

    /**
     * Neither final nor set by the constructor. It stays null until a subclass's setViewModel
     * assigns it.
     */
    public PlayerSetup mViewModel;

    /**
     * The temp argument is not stored. title, rootView, header and progress become titleText,
     * rootLayout, headerLayout and progressBar.
     */
    public ThemeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, TextView title, LinearLayout empty, CoordinatorLayout rootView,
        RecyclerView hymnList, RelativeLayout header,
        RecyclerView sideList, ProgressBar progress,
        MediaControllerBinding playerControls, View temp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = title;
        this.empty = empty;
        this.rootLayout = rootView;
        this.hymnList = hymnList;
        this.headerLayout = header;
        this.sideList = sideList;
        this.progressBar = progress;
        this.playerControls = playerControls;
        // A null playerControls is allowed. Otherwise its v field is pointed back at this binding.
        if (playerControls != null) {
            playerControls.v = this;
        }
    }

    public abstract void setViewModel(PlayerSetup viewModel);
}
