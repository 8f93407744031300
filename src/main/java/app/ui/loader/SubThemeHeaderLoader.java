/*
 * Builds sub-theme header rows for a theme id, a sub-theme id or both, choosing the repository
 * query by which ids are set. Results pass through a(Object) only under the d_4 and f_3 checks.
 * e() re-delivers a non-null subThemeItems and calls c() when g() is true or nothing is cached,
 * and d() clears it after b().
 */
package app.ui.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ellalor.R;
import com.ellalor.support.recyclerview.items.SubThemeHeaderItem;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import app.data.Repository;
import app.support.AppUtils;
import app.support.LogUtils;

public class SubThemeHeaderLoader extends k.r.b.a {
  public static final String TAG = LogUtils.buildTag(SubThemeHeaderLoader.class.getSimpleName());

  public String themeId;

  public String subThemeId;

  public List<SubThemeHeaderItem> subThemeItems;

  public SubThemeHeaderLoader(Context context, String themeId, String subThemeId) {
    super(context);
    this.themeId = themeId;
    this.subThemeId = subThemeId;
  }

  @Override
  public void a(Object data) {
    List results = (List) data;

    if ((!(f_3 && subThemeItems != null)) && d_4) {
      super.a(results);
    }
  }

  @Override
  public void b(Object data) {

  }

  @Override
  public void d() {
    b();
    if (subThemeItems != null) {
      subThemeItems = null;
    }
  }

  @Override
  public void e() {
    // Deliver the cached items from a previous load first
    if (subThemeItems != null && !f_3 && d_4) {
      super.a(subThemeItems);
    }

    if (g() || subThemeItems == null) {
      c();
    }
  }

  @Override
  public void f() {
    b();
  }

  @Override
  public Object i() {
    List<SubThemeHeaderItem> items = new ArrayList<>();
    // subThemes starts as the same empty list as items, so that list is returned when no branch
    // replaces it: when both ids are empty, or when a branch throws before assigning.
    List subThemes = items;

    try {
      // With both ids set, the headers come from the book-and-theme query. With only themeId, a
      // single All header is built. With only subThemeId, the headers come from the theme query.
      if (AppUtils.isNotEmpty((CharSequence) themeId)
          && AppUtils.isNotEmpty((CharSequence) subThemeId)) {
        subThemes = Repository.getSubThemesForBookAndTheme(themeId, subThemeId);
      } else if (AppUtils.isNotEmpty((CharSequence) themeId) && TextUtils.isEmpty(subThemeId)) {
        // add one entry for the "All" tab that contains all the hymns for the book
        SubThemeHeaderItem allItem = new SubThemeHeaderItem(null, c_3
            .getString(R.string.sh_tab_all_elements_title), true);

        // The All header's children are the hymn items whose hymnal_cover_id equals themeId, and
        // it is added to items only after that query succeeds.
        allItem.subItems = Repository.getHymnDao().findHymnItems(new AbstractMap.SimpleEntry(
            "hymnal_cover_id", themeId));

        items.add(allItem);
      } else if (TextUtils.isEmpty(themeId) && AppUtils.isNotEmpty((CharSequence) subThemeId)) {
        subThemes = Repository.getSubThemesForTheme(subThemeId);
      }
    } catch (Exception ex) {
      // Any exception is logged at ERROR level under TAG and swallowed, and the load then returns
      // the empty list instead of failing.
      LogUtils.log(TAG, Log.ERROR, ex, new Object[0]);
    }

    return subThemes;
  }

  @Override
  public void a() {
    c();
  }
}
