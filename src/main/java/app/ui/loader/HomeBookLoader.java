/*
 * Builds one HomeBookItem per activated book, each wired to the given click listener. a(Object)
 * passes results to the superclass only when d_4 holds and not both f_3 and a cached list. e()
 * first re-delivers a non-null homeBookItems under the same flags, then calls c() when g() is true
 * or nothing is cached. d() and f() call b(), and d() also drops the cache.
 */
package app.ui.loader;

import android.content.Context;

import com.ellalor.model.Book;
import com.ellalor.support.recyclerview.items.HomeBookItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.data.Repository;
import app.library.model.ActivationState;
import app.ui.callbacks.HomeBookClickListener;

public class HomeBookLoader extends k.r.b.a {

  public HomeBookClickListener clickActions;

  public List<HomeBookItem> homeBookItems;

  public HomeBookLoader(Context context, HomeBookClickListener clickActions) {
    super(context);
    this.clickActions = clickActions;
  }

  @Override
  public void a(Object data) {
    List results = (List) data;

    if ((!(f_3 && homeBookItems != null)) && d_4) {
      super.a(results);
    }
  }

  @Override
  public void b(Object data) {

  }

  @Override
  public void d() {
    b();
    if (homeBookItems != null) {
      homeBookItems = null;
    }
  }

  @Override
  public void e() {
    // Deliver the cached items from a previous load first
    if (homeBookItems != null && !f_3 && d_4) {
      super.a(homeBookItems);
    }

    if (g() || homeBookItems == null) {
      c();
    }
  }

  @Override
  public void f() {
    b();
  }

  @Override
  public Object i() {
    List<Book> books = Repository.getBooksByStatus(ActivationState.ACTIVATED);

    List<HomeBookItem> result = new ArrayList<>();

    for (Book book : books) {
      String tunePath = null;

      // tunePath stays null when the book has no tunes format. Otherwise it joins the book path,
      // the platform separator and the format's extension, so a path of "/books/b1" and an
      // extension of "mp3" give "/books/b1/mp3" on Android.
      if (book.getTunesFormat() != null) {
        // Path of the tunes for this book
        tunePath =
            new StringBuilder().append(book.getPath()).append(File.separator)
                .append(book.getTunesFormat().getExtension()).toString();
      }

      HomeBookItem item =
          new HomeBookItem(clickActions, book.getCoverId(),
              book.getToolbarColor(), book.getStatusbarColor(), book.getTitle(),
              book.getLanguage(), book.getDescription(), book.getTunesStatus(), tunePath);

      result.add(item);
    }

    return result;
  }

  @Override
  public void a() {
    c();
  }
}
