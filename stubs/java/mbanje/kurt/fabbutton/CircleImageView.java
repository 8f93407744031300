// Stand-in for mbanje.kurt.fabbutton.CircleImageView (FabButton), as called by the app: an
// ImageView on a filled circle. a(icon, endIcon) sets the icon and the one shown once the owning
// FabButton's progress completes; E ("show the end icon") says whether that swap happens.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    public boolean E;

    private final GradientDrawable circle = new GradientDrawable();
    private Drawable endIcon;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setShape(GradientDrawable.OVAL);
        setBackground(circle);
        setScaleType(ScaleType.CENTER);
    }

    /** setIcon(icon, endIcon). */
    public void a(Drawable icon, Drawable endIcon) {
        this.endIcon = endIcon;
        setImageDrawable(icon);
    }

    void setCircleColor(int color) {
        circle.setColor(color);
    }

    void showEndIcon() {
        if (E && endIcon != null) {
            setImageDrawable(endIcon);
        }
    }
}
