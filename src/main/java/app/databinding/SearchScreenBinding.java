/*
 * Abstract holder for a search screen: content, root and top relative layouts, a recycler view, a
 * shelf view, a floating search view, and four action-row bindings placed top and bottom, left and
 * right. Each action binding is registered as a contained binding right after it is stored, so its
 * rebinds run through this binding. HomeScreenBinding fills these fields, and it invalidates and
 * executes the four action bindings together with its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SearchScreenBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @Nullable
    public final app.databinding.IconRowBaseBinding bottomLeftAction;
    @Nullable
    public final app.databinding.IconRowBaseBinding bottomRightAction;
    @Nullable
    public final app.databinding.IconRowBaseBinding topLeftAction;
    @Nullable
    public final app.databinding.IconRowBaseBinding topRightAction;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.arlib.floatingsearchview.FloatingSearchView searchView;
    @NonNull
    public final android.view.View shelf;
    @NonNull
    public final android.widget.RelativeLayout topLayout;
    public SearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout contentLayout
        , app.databinding.IconRowBaseBinding bottomLeftAction
        , app.databinding.IconRowBaseBinding bottomRightAction
        , app.databinding.IconRowBaseBinding topLeftAction
        , app.databinding.IconRowBaseBinding topRightAction
        , android.widget.RelativeLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.arlib.floatingsearchview.FloatingSearchView searchView
        , android.view.View shelf
        , android.widget.RelativeLayout topLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.bottomLeftAction = bottomLeftAction;
        setContainedBinding(this.bottomLeftAction);
        this.bottomRightAction = bottomRightAction;
        setContainedBinding(this.bottomRightAction);
        this.topLeftAction = topLeftAction;
        setContainedBinding(this.topLeftAction);
        this.topRightAction = topRightAction;
        setContainedBinding(this.topRightAction);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.shelf = shelf;
        this.topLayout = topLayout;
    }

}
