// Stand-in for androidx.appcompat.app.AppCompatActivity (appcompat) under its shrunk name, as
// called by the app; the logic is in androidx.appcompat.app.AppCompatActivity.
package k.b.k;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class m_2 extends AppCompatActivity {

    public m_2() {
    }

    /** setSupportActionBar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportFragmentManager. */
    public k.n.d.b0 k() {
        return getSupportFragmentManager();
    }

    /** getDelegate. */
    public o_2 m() {
        return getDelegate();
    }

    /** getSupportActionBar. */
    public a n() {
        return getSupportActionBar();
    }
}
