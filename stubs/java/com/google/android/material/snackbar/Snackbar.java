// Stand-in for com.google.android.material.snackbar.Snackbar (material), as called by the app,
// with the internal fields it reads under their shrunk names: b_3 context, c the bar view (its
// child 0 is the SnackbarContentLayout), e duration, o the callback the snackbar manager (shrunk
// m.f.a.c.i0.p_2) shows and dismisses, t the accessibility manager, u "has an action".
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

public class Snackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_LONG = 0;

    public final Context b_3;
    public final FrameLayout c;
    public int e;
    public final ManagerCallback o;
    public final AccessibilityManager t;
    public boolean u;

    private final ViewGroup parent;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.b_3 = parent.getContext();
        this.t = (AccessibilityManager) b_3.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.e = duration;
        this.c = new FrameLayout(b_3);
        c.setBackgroundColor(0xFF323232);
        SnackbarContentLayout content = new SnackbarContentLayout(b_3);
        content.messageView.setText(text);
        c.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        this.o = new ManagerCallback() {
            @Override
            public void show() {
                if (c.getParent() == null) {
                    Snackbar.this.parent.addView(c, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM));
                }
            }

            @Override
            public void dismiss(int event) {
                if (c.getParent() != null) {
                    ((ViewGroup) c.getParent()).removeView(c);
                }
            }
        };
    }

    /** make(view, resId, duration). */
    public static Snackbar a(View view, int resId, int duration) {
        ViewGroup parent = findParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return new Snackbar(parent, parent.getContext().getText(resId), duration);
    }

    /** The window's content frame above the view, else the view itself or its nearest group. */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof ViewGroup) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                if (fallback == null) {
                    fallback = (ViewGroup) current;
                }
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return fallback;
    }

    /** What the snackbar manager calls to put the bar on screen and to take it away. */
    public interface ManagerCallback {
        void show();

        void dismiss(int event);
    }
}
