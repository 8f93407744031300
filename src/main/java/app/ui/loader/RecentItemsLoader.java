/*
 * Loads history items from the history DAO into recentItems and returns that list. e() hands the
 * same list back under the d_4/f_3 checks and skips c() unless g() is true. d() calls b() and
 * nulls recentItems, so the next e() loads again.
 */
package app.ui.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.data.Repository;
import app.ui.dialog.BaseListItem;

public class RecentItemsLoader extends k.r.b.a {

  public List<BaseListItem> recentItems;

  public RecentItemsLoader(Context context) {
    super(context);
  }

  @Override
  public void a(Object data) {
    List results = (List) data;

    if ((!(f_3 && recentItems != null)) && d_4) {
      super.a(results);
    }
  }

  @Override
  public void b(Object data) {

  }

  @Override
  public void d() {
    b();
    if (recentItems != null) {
      recentItems = null;
    }
  }

  @Override
  public void e() {
    // Deliver the cached items from a previous load first
    if (recentItems != null && !f_3 && d_4) {
      super.a(recentItems);
    }

    if (g() || recentItems == null) {
      c();
    }
  }

  @Override
  public void f() {
    b();
  }

  @Override
  public Object i() {
    // Copying into a new ArrayList keeps the cached list separate from the list the DAO returned.
    recentItems = new ArrayList<>(Repository.getHistoryDao().getHistoryItems());
    return recentItems;
  }

  @Override
  public void a() {
    c();
  }
}
