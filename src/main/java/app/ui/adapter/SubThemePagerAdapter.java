/*
 * Builds one page per theme of a book. The constructor caches the theme count and a title for each
 * theme. Each page is a LibraryFragment made from the position, the book's cover id and that
 * theme's id.
 */
package app.ui.adapter;

import android.text.SpannableString;

import androidx.fragment.app.Fragment;

import com.ellalor.model.Book;
import com.ellalor.model.Theme;

import k.n.d.b0;
import k.n.d.i0;

import org.apache.commons.lang3.ArrayUtils;

import app.ui.library.LibraryFragment;

public class SubThemePagerAdapter extends i0 {

    public int themeCount;
    public Book book;
    public String[] themeTitles;

    public SubThemePagerAdapter(b0 fm, Book book) {
        super(fm);
        this.book = book;
        this.themeCount = book.getThemes().size();

        this.themeTitles = new String[book.getThemes().size()];
        for (int index = 0; index < book.getThemes().size(); index++) {
            Theme t = book.getThemes().get(index);
            // Title "Praise" with start 1 and end 50 gives "Praise(1-50)", with no space between;
            // when range display is disabled the title stands alone.
            final String range = t.isRangeDisplayDisabled() ?
                    ""
                    :
                    new StringBuilder("(")
                            .append(t.getStart())
                            .append("-")
                            .append(t.getEnd())
                            .append(")")
                            .toString();
            this.themeTitles[index] = t.getTitle() + range;
        }
    }

    @Override
    public int a() {
        // The count is fixed at construction, so themes added to the book later get no page.
        return themeCount;
    }

    /**
     * One LibraryFragment per theme: the loader reads the subthemes of this book and that theme.
     */
    @Override
    public Fragment getItem(int position) {
        return LibraryFragment.newInstance(position, book.getCoverId(), book.getThemes().get(position).getId());
    }

    @Override
    public CharSequence a(int position) {
        SpannableString s = new SpannableString("");

        // With no themes the empty string is returned; otherwise position must be below the theme
        // count.
        if (ArrayUtils.getLength(themeTitles) != 0) {
            s = new SpannableString(themeTitles[position]);
        }
        return s;
    }
}
