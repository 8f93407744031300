// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter (fragment) under its shrunk name, as
// called by the app: a PagerAdapter whose pages are fragments added to the pager through the
// fragment manager. a() is getCount, a(int) getPageTitle, getItem(int) the fragment of a page.
package k.n.d;

import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

public abstract class i0 extends PagerAdapter {

    private final b0 fragmentManager;

    public i0(b0 fm) {
        this.fragmentManager = fm;
    }

    /** getCount. */
    public abstract int a();

    /** getPageTitle. */
    public CharSequence a(int position) {
        return null;
    }

    /** The fragment of a page; a subclass gives it (none here means an empty page). */
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return a(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (fragment == null) {
            return null;
        }
        if (container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        fragmentManager.manager.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) {
            FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
            transaction.remove((Fragment) object).commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof Fragment && ((Fragment) object).getView() == view;
    }
}
