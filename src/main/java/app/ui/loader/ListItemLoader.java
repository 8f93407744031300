/*
 * Loads the items returned by RecentsHymnalsTable.Utils.loadFavoriteItems and keeps them in
 * listItems as well as returning them. A later e() can then re-deliver that list under the d_4/f_3
 * checks and calls c() only when g() is true. d() calls b() and clears the list to force a fresh
 * load.
 */
package app.ui.loader;

import android.content.Context;

import java.util.List;

import app.db.contract.RecentsHymnalsTable;
import app.ui.dialog.BaseListItem;

public class ListItemLoader extends k.r.b.a {

  public List<BaseListItem> listItems;

  public ListItemLoader(Context context) {
    super(context);
  }

  @Override
  public void a(Object data) {
    List results = (List) data;

    if ((!f_3 || listItems == null) && d_4) {
      super.a(results);
    }
  }

  @Override
  public void b(Object data) {

  }

  @Override
  public void d() {
    b();
    if (listItems != null) {
      listItems = null;
    }
  }

  @Override
  public void e() {
    // Deliver the cached items from a previous load first
    if (listItems != null && !f_3 && d_4) {
      super.a(listItems);
    }

    if (g() || listItems == null) {
      c();
    }
  }

  @Override
  public void f() {
    b();
  }

  @Override
  public Object i() {
    listItems = RecentsHymnalsTable.Utils.loadFavoriteItems();
    return listItems;
  }

  @Override
  public void a() {
    c();
  }
}
