package app.ui.loader;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ellalor.model.SongList;
import com.ellalor.support.recyclerview.items.SongListItem;

import java.util.ArrayList;
import java.util.List;

import app.data.dao.SongListDao;
import app.ui.dialog.BaseListItem;

public class SongListLoader extends k.r.b.a {

  // Null until the first load, so that starting the loader loads.
  public List<BaseListItem> songLists;

  public SongListLoader(Context context) {
    super(context);
  }

  @Override
  public void a(Object data) {
    List results = (List) data;

    // Passes the loaded list on only when this condition holds; otherwise the result is dropped.
    if ((!(f_3 && songLists != null)) && d_4) {
      super.a(results);
    }
  }

  @Override
  public void b(Object data) {

  }

  @Override
  public void d() {
    b();
    if (songLists != null) {
      songLists = null;
    }
  }

  @Override
  public void e() {
    // Deliver the cached items from a previous load first
    if (songLists != null && !f_3 && d_4) {
      super.a(songLists);
    }

    // Starts a new load when nothing is cached, or when g() returns true.
    if (g() || songLists == null) {
      c();
    }
  }

  @Override
  public void f() {
    b();
  }

  @Override
  public Object i() {
    List<SongList> entries = new SongListDao(c_3).query(null, null, sortOrder(c_3));

    // The items go into a new list, kept in songLists so e() can deliver it again without
    // reloading.
    List<BaseListItem> loaded = new ArrayList<>();
    for (SongList entry : entries) {
      SongListItem item =
          new SongListItem(entry);

      loaded.add(item);
    }

    // A fresh list each load, so a reload does not repeat the rows.
    songLists = loaded;
    return songLists;
  }

  @Override
  public void a() {
    c();
  }

  /**
   * The order the stored filter asks for (SongListActivity's filter dialog writes it): 5 by name,
   * 2 newest first, anything else (6, the default) oldest first.
   */
  static String sortOrder(Context context) {
    switch (PreferenceManager.getDefaultSharedPreferences(context).getInt("sh_prefs_song_list_filter_key", 6)) {
      case 5:
        return "sl_name COLLATE NOCASE ASC";
      case 2:
        return "sl_date DESC, _id DESC";
      default:
        return "sl_date ASC, _id ASC";
    }
  }
}
