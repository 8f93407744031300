/*
 * Shows the hymns of one theme of a book as a list. newInstance puts a section number, a book
 * cover id and a theme value into the arguments. onCreateView reads them back, builds a new
 * HymnAdapter and wires it into the RecyclerView with a header decoration. It then sets up the
 * fast scroller, hands the saved bundle to the adapter and starts loader id 3 with this fragment
 * as callbacks. A loader is created only while the adapter is empty, and its result replaces the
 * adapter's rows.
 */
package app.ui.library;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellalor.R;
import com.ellalor.support.recyclerview.items.SubThemeHeaderItem;

import eu.davidea.fastscroller.FastScroller;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;
import eu.davidea.flipview.FlipView;

import app.db.contract.RecentsHymnalsTable;
import app.prefs.AppPreferences;
import app.support.AppActions;
import app.ui.adapter.HymnAdapter;
import app.ui.adapter.LibraryHost;
import app.ui.loader.SubThemeHeaderLoader;

import java.util.ArrayList;
import java.util.List;

import k.z.e.m_2;

import o.a.b.d;

public class LibraryFragment
        extends Fragment
        implements d.k_2, d.l_2, k.r.a.a.a_2<List<SubThemeHeaderItem>> {
    /**
     * The third argument of newInstance is stored under this key and read back into bookTitle;
     * SubThemePagerAdapter passes a theme id there, so bookTitle can hold an id.
     */
    private static final String ARG_BOOK_COVER_ID = "args_book_cover_id";
    private static final String ARG_BOOK_THEME_TITLE = "args_book_theme_title";
    private static final String ARG_SECTION_NUMBER = "args_tab_section_number";

    public HymnAdapter adapter;
    /**
     * Both are read from the arguments in onCreateView and handed to SubThemeHeaderLoader; they
     * are null until the view is first created.
     */
    public String bookTitle;
    public String bookCoverId;

    public static LibraryFragment newInstance(int sectionNumber, String bookCover, String bookTitle) {
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString(ARG_BOOK_COVER_ID, bookCover);
        args.putString(ARG_BOOK_THEME_TITLE, bookTitle);
        LibraryFragment fragment = new LibraryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public LibraryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Only the type is checked and the cast result is dropped; attaching to any other activity
        // throws a RuntimeException.
        if (activity instanceof LibraryHost) {
            LibraryHost host = ((LibraryHost) activity);
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);

        // getArguments is non-null only for instances made through newInstance; one built with the
        // bare constructor fails here with a NullPointerException.
        bookCoverId = getArguments().getString(ARG_BOOK_COVER_ID);
        bookTitle = getArguments().getString(ARG_BOOK_THEME_TITLE);

        int mSectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);

        // These FlipView fields are static, so they change every FlipView in the process while
        // they hold; the runnable posted below sets D back to false.
        FlipView.D = true;
        FlipView.E = 1000L;

        // A fresh, empty adapter is made on every view creation, which is what lets the loader
        // factory below return a loader.
        adapter = new HymnAdapter();
        adapter.a(this);
        adapter.f();
        adapter.d(false);
        adapter.e(true);
        adapter.k(Integer.MAX_VALUE);
        adapter.f(true);
        adapter.b(true);
        adapter.c(true);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_rv);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new m_2());
        o.a.b.o.a decoration = new o.a.b.o.a(getActivity());
        decoration.a(R.layout.hymn_subtheme_list_layout);
        decoration.b(4);
        recyclerView.a(decoration);

        // A light theme uses the saved toolbar color for the fast scroller; any other theme uses
        // the theme color for md_brown_100.
        int fastScrollerColor = AppActions.isLightTheme(getContext()) ?
                AppPreferences.getToolbarColor()
                : RecentsHymnalsTable.Utils.getThemeColor(R.color.md_brown_100);

        FastScroller fastScroller = (FastScroller) rootView.findViewById(R.id.fast_scroller);
        fastScroller.setBubbleAndHandleColor(fastScrollerColor);

        // Attach the fast scroller to the adapter's RecyclerView
        FastScroller.e fastScrollerDelegate = adapter.r;
        // The delegate must already hold a RecyclerView, so this block runs after setAdapter
        // above; when it holds none, onCreateView throws an IllegalStateException.
        RecyclerView attachedRecyclerView = fastScrollerDelegate.a;
        if (attachedRecyclerView == null) {
            throw new IllegalStateException("RecyclerView cannot be null. Setup FastScroller after the Adapter has been added to the RecyclerView.");
        }
        // The same FastScroller is stored in the delegate and given the delegate's RecyclerView
        // before it is enabled.
        fastScrollerDelegate.b = fastScroller;
        fastScroller.setRecyclerView(attachedRecyclerView);
        fastScrollerDelegate.b.setEnabled(true);
        FastScroller delegateScroller = fastScrollerDelegate.b;
        int fastScrollerLayout = o.a.b.l_2.library_fast_scroller_layout;
        int fastScrollerBubble = o.a.b.k_2.fast_scroller_bubble;
        int fastScrollerHandle = o.a.b.k_2.fast_scroller_handle;
        // Inflate the default bubble and handle when none is set yet
        if (delegateScroller.l == null) {
            LayoutInflater.from(delegateScroller.getContext()).inflate(fastScrollerLayout, delegateScroller, true);
            TextView bubble = (TextView) delegateScroller.findViewById(fastScrollerBubble);
            delegateScroller.l = bubble;
            if (bubble != null) {
                bubble.setVisibility(View.INVISIBLE);
            }
            delegateScroller.m = (ImageView) delegateScroller.findViewById(fastScrollerHandle);
            delegateScroller.n = delegateScroller.findViewById(o.a.b.k_2.fast_scroller_bar);
            delegateScroller.D = new o.a.a.c(delegateScroller.l, 300L);
            delegateScroller.E = new o.a.a.f(delegateScroller.n, delegateScroller.m, delegateScroller.B, delegateScroller.w, 300L);
            int handleColor = delegateScroller.v;
            // A zero color skips the call; otherwise the color is applied again to the freshly
            // inflated bubble and handle.
            if (handleColor != 0) {
                delegateScroller.setBubbleAndHandleColor(handleColor);
            }
        }

        // savedInstanceState is null on first creation; after a recreation it is the bundle the
        // adapter received in onSaveInstanceState.
        adapter.a(savedInstanceState);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the entry animation turned on above, so later rows show without it
                FlipView.D = false;
            }
        }, 1500);

        // Loader id 3 with no arguments; the factory a(int, Bundle) below decides whether a loader
        // is created.
        k.r.a.a.a(this).a(3, null, this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean a(View view, int position) {
        return false;
    }

    @Override
    public void d(int position) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        adapter.b(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public k.r.b.b<List<SubThemeHeaderItem>> a(int id, Bundle args) {
        // Returns null when the adapter already has rows, so those rows are kept; because
        // onCreateView makes a new adapter, it is normally empty here.
        return adapter.isEmpty() ?
                new SubThemeHeaderLoader(getContext(), bookCoverId, bookTitle) : null;
    }

    @Override
    public void a(k.r.b.b<List<SubThemeHeaderItem>> loader, List<SubThemeHeaderItem> items) {
        List updatedItems = new ArrayList(items);
        // Flatten the list if only one section
        if (items.size() == 1)
            updatedItems = new ArrayList(items.get(0).subItems);

        // The copy leaves the loader's list unchanged. With one header holding 12 sub items the
        // adapter gets those 12 items and no header; with two headers it gets the two headers as
        // delivered.
        adapter.a(updatedItems, false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void a(k.r.b.b<List<SubThemeHeaderItem>> loader) {
        // Reset hands the adapter an empty list instead of keeping the old rows.
        adapter.a(new ArrayList<>(), false);
    }
}
