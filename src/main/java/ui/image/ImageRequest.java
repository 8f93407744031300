/*
 * Holds where an image comes from: a parsed Uri, a placeholder Drawable or a placeholder resource
 * id. load hands a request to its loadInto, and applyDrawables puts a normal and an optional
 * selected drawable on an ImageView, tinted or not.
 */
package ui.image;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import ui.drawable.TintedStateDrawable;

public class ImageRequest {
    /**
     * -1 marks the id as unset; only the int constructor replaces it, and each constructor fills
     * just one source field.
     */
    public int placeholderId = -1;

    public Drawable placeholder;

    public Uri uri;

    public ImageRequest(String path) {
        uri = Uri.parse(path);
    }

    public ImageRequest(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    public ImageRequest(int placeholderId) {
        this.placeholderId = placeholderId;
    }

    // The base implementation loads nothing and always throws
    public boolean loadInto(ImageView view, String tag) {
        throw null;
    }

    /**
     * Returns false without calling loadInto when either argument is null; otherwise it returns
     * loadInto's result, with tag passed on unchanged.
     */
    public static boolean load(final ImageRequest imageRequest, final ImageView view, final String tag) {
        if(imageRequest == null || view == null)
            return false;
        
        return imageRequest.loadInto(view, tag);
    }

    public static void applyDrawables(Drawable normalDrawable, int normalColor, Drawable selectedDrawable, int selectedColor, boolean tint, ImageView imageView) {
        // A null normalDrawable hides the view with GONE and ignores the selected drawable and
        // both colors.
        if(normalDrawable != null) {
            if (selectedDrawable != null) {
                if (tint)
                    imageView.setImageDrawable(new TintedStateDrawable(normalDrawable, selectedDrawable, normalColor, selectedColor));
                else {
                    // The selected entry goes first because a StateListDrawable uses the first
                    // entry that matches, and the empty state set matches every state.
                    StateListDrawable drawable = new StateListDrawable();
                    drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
                    drawable.addState(new int[]{}, normalDrawable);
                    imageView.setImageDrawable(drawable);
                }
            } else {
                // Tinting still follows selection here: the single drawable is shown in both
                // states, filtered with normalColor or selectedColor.
                if (tint)
                    imageView.setImageDrawable(new TintedStateDrawable(normalDrawable, normalColor, selectedColor));
                else
                    imageView.setImageDrawable(normalDrawable);
            }
            imageView.setVisibility(View.VISIBLE);
        }
        else
            imageView.setVisibility(View.GONE);
    }
}
