/*
 * Turns the books whose state matches bookStatus into HomeLibraryItems. a(Object) forwards results
 * only when d_4 holds and not both f_3 and a cached list. e() re-delivers a non-null
 * homeLibraryItems under the same flags and calls c() when g() is true or no list is cached. d()
 * calls b() and clears the cache.
 */
package app.ui.loader;

import android.content.Context;

import com.ellalor.model.Book;
import com.ellalor.support.recyclerview.items.HomeLibraryItem;

import java.util.ArrayList;
import java.util.List;

import app.data.Repository;
import app.library.model.ActivationState;

public class HomeLibraryLoader extends k.r.b.a {

  public List<HomeLibraryItem> homeLibraryItems;

  /**
   * Status handed to the repository in i(). It defaults to ACTIVATED and, being public, can be set
   * before a load to list books in another state.
   */
  public ActivationState bookStatus = ActivationState.ACTIVATED;

  public HomeLibraryLoader(Context context) {
    super(context);
  }

  @Override
  public void a(Object data) {
    List results = (List) data;

    if ((!f_3 || homeLibraryItems == null) && d_4) {
      super.a(results);
    }
  }

  @Override
  public void b(Object data) {

  }

  @Override
  public void d() {
    b();
    if (homeLibraryItems != null) {
      homeLibraryItems = null;
    }
  }

  @Override
  public void e() {
    // Deliver the cached items from a previous load first
    if (homeLibraryItems != null && !f_3 && d_4) {
      super.a(homeLibraryItems);
    }

    if (g() || homeLibraryItems == null) {
      c();
    }
  }

  @Override
  public void f() {
    b();
  }

  @Override
  public Object i() {
    List<HomeLibraryItem> result = new ArrayList<>();

    List<Book> books = Repository.getBooksByStatus(bookStatus);
    for (Book book : books) {
      HomeLibraryItem item = new HomeLibraryItem(c_3,
          book.getCoverId(), book.getToolbarColor(), book.getStatusbarColor(), book.getTitle(),
          book.getDescription());
      result.add(item);
    }

    return result;
  }

  @Override
  public void a() {
    c();
  }
}
