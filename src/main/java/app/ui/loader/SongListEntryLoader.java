package app.ui.loader;

import android.content.Context;

import com.ellalor.model.SongListEntry;
import com.ellalor.support.recyclerview.items.SongListEntryItem;

import java.util.ArrayList;
import java.util.List;

import app.data.Repository;
import app.ui.dialog.BaseListItem;

public class SongListEntryLoader extends k.r.b.a {

  public String songListId;

  // Null until the first load, so that starting the loader loads.
  public List<BaseListItem> songListEntries;

  public SongListEntryLoader(Context context, String songListId) {
    super(context);
    this.songListId = songListId;
  }

  @Override
  public void a(Object data) {
    List results = (List) data;

    // Passes the loaded list on only when this condition holds; otherwise the result is dropped.
    if ((!(f_3 && songListEntries != null)) && d_4) {
      super.a(results);
    }
  }

  @Override
  public void b(Object data) {

  }

  @Override
  public void d() {
    b();
    if (songListEntries != null) {
      songListEntries = null;
    }
  }

  @Override
  public void e() {
    // Deliver the cached items from a previous load first
    if (songListEntries != null && !f_3 && d_4) {
      super.a(songListEntries);
    }

    // Starts a new load when nothing is cached, or when g() returns true.
    if (g() || songListEntries == null) {
      c();
    }
  }

  @Override
  public void f() {
    b();
  }

  @Override
  public Object i() {
    List<SongListEntry> entries = Repository.getSongListEntries(songListId);

    // Items are built in repository order into a new list, kept in the cached field so e() can
    // deliver it again.
    List<BaseListItem> loaded = new ArrayList<>();
    for (SongListEntry entry : entries) {
      SongListEntryItem item =
          new SongListEntryItem(entry);

      loaded.add(item);
    }

    // A fresh list each load, so a reload does not repeat the rows.
    songListEntries = loaded;
    return songListEntries;
  }

  @Override
  public void a() {
    c();
  }
}
