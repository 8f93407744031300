// Stand-in for the click listener of a Snackbar's action (material), as called by the app: runs
// the action, then dismisses the bar (event 1, DISMISS_EVENT_ACTION).
package m.f.a.c.i0;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class o_2 implements View.OnClickListener {
    private final Snackbar snackbar;
    private final View.OnClickListener action;

    public o_2(Snackbar snackbar, View.OnClickListener action) {
        this.snackbar = snackbar;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.onClick(view);
        snackbar.o.dismiss(1);
    }
}
