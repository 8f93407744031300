// Stand-in for com.mikepenz.materialdrawer.AccountHeaderBuilder (materialdrawer) under its shrunk
// name, with the fields the app sets and reads: M the header view, N the profiles, O the
// listener, Q the drawer, a_5 the status bar guideline, b_3 the header (selection) area, c_3 the
// background, d/f/g the current profile's picture, name and e-mail, h/i/j the other profiles'
// pictures, k_3/l/m_3/n the current and the three other profiles, o the selectable background
// resource, p the activity, q compact, u header at the top, v divider below, w translucent status
// bar, x the background image, y its scale type. a() shows the profiles in the header views;
// a(profile, on) makes the header area open the profile list.
package m.h.c;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.mikepenz.materialdrawer.view.BezelImageView;

import java.util.List;

public class b {

    public View M;
    public List<m.h.c.a0.q.b> N;
    public m.h.c.a.b O;
    public m.h.c.d Q;
    public Guideline a_5;
    public View b_3;
    public ImageView c_3;
    public BezelImageView d;
    public ImageView e_3;
    public TextView f;
    public TextView g;
    public BezelImageView h;
    public BezelImageView i;
    public BezelImageView j;
    public m.h.c.a0.q.b k_3;
    public m.h.c.a0.q.b l;
    public m.h.c.a0.q.b m_3;
    public m.h.c.a0.q.b n;
    public int o;
    public Activity p;
    public boolean q;
    public boolean u = true;
    public boolean v = true;
    public boolean w = true;
    public m.h.c.x.d x;
    public ImageView.ScaleType y;

    /** buildProfiles: the current profile and up to three others go into the header views. */
    public void a() {
        Context context = M != null ? M.getContext() : p;
        if (d != null) {
            if (k_3 != null) {
                m.h.d.f.a.a(k_3.icon(), d, "PROFILE");
                d.setVisibility(View.VISIBLE);
                d.setOnClickListener(view -> onProfileClick(view, k_3));
            } else {
                d.setVisibility(View.INVISIBLE);
            }
        }
        if (f != null) {
            f.setText(k_3 == null || k_3.name() == null ? null : k_3.name().text(context));
        }
        if (g != null) {
            g.setText(k_3 == null || k_3.email() == null ? null : k_3.email().text(context));
        }
        showSmallProfile(h, l);
        showSmallProfile(i, m_3);
        showSmallProfile(j, n);
        if (e_3 != null) {
            e_3.setVisibility(N != null && N.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void showSmallProfile(BezelImageView view, final m.h.c.a0.q.b profile) {
        if (view == null) {
            return;
        }
        if (profile == null) {
            view.setVisibility(View.GONE);
            return;
        }
        m.h.d.f.a.a(profile.icon(), view, "PROFILE");
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> onProfileClick(v, profile));
    }

    /** handleSelectionView: while on, a tap on the header area opens or closes the profile list. */
    public void a(m.h.c.a0.q.b profile, boolean on) {
        if (b_3 == null) {
            return;
        }
        if (on) {
            if (o != 0) {
                b_3.setForeground(b_3.getContext().getDrawable(o));
            }
            b_3.setClickable(true);
            b_3.setOnClickListener(view -> {
                if (Q != null) {
                    Q.a.toggleProfileList();
                }
            });
        } else {
            b_3.setForeground(null);
            b_3.setClickable(false);
            b_3.setOnClickListener(null);
        }
    }

    /** A tap on a profile: the listener first; unless it took care of it, the profile becomes current. */
    void onProfileClick(View view, m.h.c.a0.q.b profile) {
        boolean current = profile == k_3;
        boolean consumed = O != null && O.a(view, profile, current);
        if (!consumed && !current && profile.isSelectable()) {
            if (profile == l) {
                l = k_3;
            } else if (profile == m_3) {
                m_3 = k_3;
            } else if (profile == n) {
                n = k_3;
            }
            k_3 = profile;
            a();
        }
    }
}
