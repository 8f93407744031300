/*
 * Writes a SongList and its entries into an Android Parcel and rebuilds it. Entries are passed on
 * to SongListEntry$$Parcelable.write and read with the same w.d.a object the list uses, so the
 * list and its entries share one numbering. After the leading identity int, the layout is: the
 * entry count (-1 for null) and the entries, createdDate as a Serializable, a presence int plus a
 * long for createTime, then name and id. writeToParcel and CREATOR.createFromParcel each start
 * with a new w.d.a.
 */
package com.ellalor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

import w.d.a;

public class SongList$$Parcelable
    implements Parcelable
{

  public com.ellalor.model.SongList songList;

  public SongList$$Parcelable(com.ellalor.model.SongList songList) {
    this.songList = songList;
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(songList, parcel, flags, new a());
  }

  public static void write(com.ellalor.model.SongList songList, Parcel parcel, int flags, a identityMap) {
    // A result other than -1 is written alone, and read resolves it instead of rebuilding the
    // list.
    int identity = identityMap .a(songList);
    if ( identity != -1 ) {
      parcel .writeInt(identity);
    } else {
      identityMap .a.add(songList);
      parcel .writeInt(identityMap .a.size() - 1);
      // -1 for a null list and 0 for an empty one keep the two cases apart when read.
      if (songList .getEntries() == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(songList .getEntries().size());
        for (com.ellalor.model.SongListEntry value : songList .getEntries()) {
          // The same identityMap and flags go to each entry, so every entry writes its own leading
          // int from the shared numbering.
          SongListEntry$$Parcelable.write(value, parcel, flags, identityMap);
        }
      }
      // Written as a Serializable, so null is allowed. read must cast the result back to Date.
      parcel .writeSerializable(songList.getCreatedDate());
      // A presence int comes before the long because a null Long has no long value. For example,
      // null writes just -1, while 5000 writes 1 and then 5000.
      if (songList .getCreateTime() == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeLong(songList .getCreateTime());
      }
      parcel .writeString(songList.getName());
      parcel .writeString(songList.getId());
    }
  }

  public com.ellalor.model.SongList getParcel() {
    return songList;
  }

  public final static Parcelable.Creator<SongList$$Parcelable> CREATOR = new Creator<SongList$$Parcelable>() {


    @Override
    public SongList$$Parcelable createFromParcel(Parcel parcel) {
      SongList$$Parcelable wrapper;
      // A new w.d.a for each top-level read, so identities are numbered separately for every
      // parcel.
      wrapper = new SongList$$Parcelable(read(parcel, new a()));
      return wrapper;
    }

    @Override
    public SongList$$Parcelable[] newArray(int size) {
      return new SongList$$Parcelable [size] ;
    }

  }
  ;

  public static com.ellalor.model.SongList read(Parcel parcel, a identityMap) {
    com.ellalor.model.SongList result;
    int identity = parcel .readInt();
    if ( identityMap .a(identity)) {
      if (identityMap .c(identity)) {
        // When this second check also passes, reading stops with the exception instead of
        // returning the stored list.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = ((com.ellalor.model.SongList) identityMap .b(identity));
    } else {
      // The list is handed over with the reservation before its entries are read, and again under
      // the parcel's identity at the end.
      int reservation = identityMap .a();
      com.ellalor.model.SongList songList = new com.ellalor.model.SongList();
      identityMap .a(reservation, songList);
      int entriesSize = parcel .readInt();
      java.util.ArrayList<com.ellalor.model.SongListEntry> entries;
      if ( entriesSize < 0 ) {
        entries = null;
      } else {
        entries = new ArrayList<com.ellalor.model.SongListEntry> ( entriesSize ) ;
        for ( int i = 0; i < entriesSize; i++ ) {
          // Each call takes one whole entry, including its leading int, in the order write
          // produced them.
          entries .add(SongListEntry$$Parcelable.read(parcel, identityMap));
        }
      }
      songList.setEntries(entries);
      // setCreatedDate also sets createTime from the date. So setCreateTime must run after it for
      // the createTime in the parcel to win when the two differ.
      songList.setCreatedDate(((java.util.Date) parcel .readSerializable()));
      Long createTime;
      int createTimeFlag = parcel .readInt();
      // Only the sign is checked. write puts 1 when a value is present.
      if ( createTimeFlag < 0 ) {
        createTime = null;
      } else {
        createTime = Long.valueOf(parcel .readLong());
      }
      songList.setCreateTime(createTime);
      songList.setName(parcel .readString());
      songList.setId(parcel .readString());
      result = songList;
      identityMap .a(identity, songList);
    }
    return result;
  }

}
