/*
 * Builds the sectioned library list: one update row, then a header per language that has books,
 * each holding that language's book rows. The lifecycle overrides follow the same d_4/f_3 checks
 * as the other loaders, and e() calls c() when g() is true or libraryItems is null.
 */
package app.ui.loader;

import com.ellalor.model.Book;
import com.ellalor.support.recyclerview.items.LibraryBookItem;
import com.ellalor.support.recyclerview.items.LibraryHeaderItem;
import com.ellalor.support.recyclerview.items.LibraryUpdateItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.data.Repository;
import app.library.Language;
import app.library.model.ActivationState;
import app.support.AppUtils;
import app.support.LocaleHelper;
import app.ui.callbacks.LibraryBookListener;
import app.ui.dialog.BaseListItem;

import org.apache.commons.collections4.CollectionUtils;

public class LibraryLoader extends k.r.b.a {

  public LibraryBookListener libraryHost;

  public List<BaseListItem> libraryItems;

  public LibraryLoader(LibraryBookListener libraryHost) {
    super(libraryHost.getContext());
    this.libraryHost = libraryHost;
  }

  @Override
  public void a(Object data) {
    List results = (List) data;

    if ((!(f_3 && libraryItems != null)) && d_4) {
      super.a(results);
    }
  }

  @Override
  public void b(Object data) {

  }

  @Override
  public void d() {
    b();
    if (libraryItems != null) {
      libraryItems = null;
    }
  }

  @Override
  public void e() {
    // Deliver the cached items from a previous load first
    if (libraryItems != null && !f_3 && d_4) {
      super.a(libraryItems);
    }

    if (g() || libraryItems == null) {
      c();
    }
  }

  @Override
  public void f() {
    b();
  }

  @Override
  public Object i() {
    // The saved locale is applied before anything is built, so that strings created during this
    // load use it.
    LocaleHelper.applySavedLocale(c_3);

    List items = new ArrayList<>();
    // The update row always comes first, with id 0, even when no language has books.
    items.add(new LibraryUpdateItem(0, libraryHost));

    // Headers are numbered only for languages that have books. For example, with languages A (no
    // books), B and C, B gets header 1 and C gets header 2.
    int sectionCounter = 0;
    TreeMap<String, Language> availableLanguages =
        (TreeMap<String, Language>) Language.getAvailableLanguages(c_3);
    // Iteration follows the map's key order, and the cast fails with ClassCastException if
    // getAvailableLanguages returns a map other than a TreeMap.
    for (Map.Entry<String, Language> entry : availableLanguages.entrySet()) {
      final String languageId = entry.getKey();
      List<Book> books = Repository.getBookDao()
          .query("book_language = ?", new String[]{languageId}, null);

      if (CollectionUtils.isEmpty(books)) {
        continue;
      }

      final LibraryHeaderItem header = new LibraryHeaderItem(++sectionCounter, entry.getValue());
      items.add(header);

      // Connectivity is read once per language section, so every book in a section shares the same
      // value.
      final boolean networkAvailable = AppUtils.isNetworkConnected();
      int counter = 1;
      for (Book book : books) {
        // A book is selectable only while online and DEACTIVATED. It is clickable when ACTIVATED
        // or HIDDEN, and it shows the submenu only while DOWNLOADING.
        boolean selectable = networkAvailable && book.getStatus() == ActivationState.DEACTIVATED;
        boolean clickable = book.getStatus() == ActivationState.ACTIVATED
            || book.getStatus() == ActivationState.HIDDEN;
        boolean hidden = book.getStatus() == ActivationState.HIDDEN;
        boolean submenu = book.getStatus() == ActivationState.DOWNLOADING;

        LibraryBookItem item =
            new LibraryBookItem(book.getCoverId(), book.getTitle(),
                book.getDescription(), book.getToolbarColor(), book.getStatusbarColor(),
                hidden, clickable, submenu, selectable, counter++, libraryHost);
        // The child list is created on the first book, and each book is appended at the end with a
        // position counter starting at 1 in each section.
        if (header.subItems == null) {
          header.subItems = new ArrayList<>();
        }
        header.subItems.add(header.subItems.size(), item);
      }

      // Sorting uses the items' natural order, so the final row order can differ from the counter
      // values given above.
      Collections.sort(header.subItems);
    }

    return items;
  }

  @Override
  public void a() {
    c();
  }
}
