package app.ui.loader;

import android.content.Context;

import com.ellalor.model.SongList;
import com.ellalor.support.recyclerview.items.SongListItem;

import java.util.ArrayList;
import java.util.List;

import app.data.dao.SongListDao;
import app.ui.dialog.BaseListItem;

public class SongListLoader extends k.r.b.a {

  public List<BaseListItem> songLists = new ArrayList<>();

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
    List<SongList> entries = new SongListDao(c_3).findAll();

    // Appends to the songLists field and returns that same list, so e() can deliver it again
    // without reloading.
    for (SongList entry : entries) {
      SongListItem item =
          new SongListItem(entry);

      songLists.add(item);
    }

    return songLists;
  }

  @Override
  public void a() {
    c();
  }
}
