// Stand-in for eu.davidea.fastscroller.FastScroller (FastScroller), as called by the app, with
// the fields it sets under their shrunk names: l the bubble, m the handle, n the bar, v the
// bubble and handle colour, w the auto hide delay, B "handle always visible", D and E the bubble
// and scrollbar animators. Dragging along it moves the handle, shows the position's bubble text
// (from the FlexibleAdapter) and scrolls the RecyclerView there.
package eu.davidea.fastscroller;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


public class FastScroller extends FrameLayout {

    public TextView l;
    public ImageView m;
    public View n;
    public int v;
    public long w = 1000L;
    public boolean B;
    public o.a.a.c D;
    public o.a.a.f E;

    private RecyclerView recyclerView;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setBubbleAndHandleColor(int color) {
        v = color;
        if (l != null) {
            l.setBackgroundTintList(ColorStateList.valueOf(color));
        }
        if (m != null) {
            m.setColorFilter(color);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || recyclerView == null || recyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (D != null) {
                    D.show();
                }
                if (E != null) {
                    E.show();
                }
                scrollTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (D != null) {
                    D.hide();
                }
                if (E != null) {
                    E.hide();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(float y) {
        int count = recyclerView.getAdapter().getItemCount();
        if (count == 0 || getHeight() == 0) {
            return;
        }
        float proportion = Math.max(0f, Math.min(1f, y / getHeight()));
        int position = Math.round(proportion * (count - 1));
        if (m != null) {
            m.setY(proportion * (getHeight() - m.getHeight()));
        }
        if (l != null) {
            l.setText(bubbleText(position));
            l.setY(Math.max(0f, proportion * getHeight() - l.getHeight()));
        }
        recyclerView.d(position);
    }

    /** The adapter's bubble text (FlexibleAdapter a(int)), else the position counted from 1. */
    private String bubbleText(int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof o.a.b.d) {
            return ((o.a.b.d<?>) adapter).a(position);
        }
        return String.valueOf(position + 1);
    }

    /** Delegate: the adapter's link between its RecyclerView (a) and a fast scroller (b). */
    public static class e {
        public RecyclerView a;
        public FastScroller b;
    }

    /** OnScrollStateChangeListener. */
    public interface f {
        void a(boolean scrolling);
    }
}
