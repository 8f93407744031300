/*
 * Writes a Hymn into an Android Parcel and restores it, including its favorites set and its
 * RepeatMode value. The public write and read methods receive a w.d.a object. Each Hymn costs one
 * leading int, and its fields follow only when the lookup in write returns -1. The fields come in
 * this order: favorites (a count, or -1 for null, then each string), bookCoverId, the repeat
 * status by enum name, and then fourteen strings ending with the id. read must take them back in
 * exactly this order. writeToParcel and CREATOR.createFromParcel each start with a new w.d.a.
 */
package com.ellalor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

import app.library.model.RepeatMode;

import org.parceler.ParcelerRuntimeException;

import w.d.a;

public class Hymn$$Parcelable
    implements Parcelable
{

  public com.ellalor.model.Hymn hymn;

  public Hymn$$Parcelable(com.ellalor.model.Hymn hymn) {
    this.hymn = hymn;
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(hymn, parcel, flags, new a());
  }

  public static void write(com.ellalor.model.Hymn hymn, Parcel parcel, int flags, a identityMap) {
    // A result other than -1 is written alone as a back-reference, and no fields follow it.
    int identity = identityMap .a(hymn);
    if ( identity != -1 ) {
      parcel .writeInt(identity);
    } else {
      // The hymn is added before its fields and takes index size - 1 as its identity.
      identityMap .a.add(hymn);
      parcel .writeInt(identityMap .a.size() - 1);
      // -1 marks a null set and 0 marks an empty one, so read gets back null or an empty set just
      // as written.
      if (hymn .getFavorites() == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(hymn .getFavorites().size());
        // Strings go out in the set's own iteration order. read adds them to a HashSet, so that
        // order is not kept.
        for (String value : hymn .getFavorites()) {
          parcel .writeString(value);
        }
      }
      parcel .writeString(hymn.getBookCoverId());
      // A null status becomes a null string. Otherwise the constant's name() is written, and read
      // looks it up by that exact name.
      if ( hymn.getRepeatStatus() == null ) {
        parcel .writeString(null);
      } else {
        parcel .writeString(hymn.getRepeatStatus().name());
      }
      // These fourteen strings must stay in the same order as the setters in read.
      parcel .writeString(hymn.getReleaseDate());
      parcel .writeString(hymn.getAuthor());
      parcel .writeString(hymn.getThemeId());
      parcel .writeString(hymn.getBookLanguage());
      parcel .writeString(hymn.getTitle());
      parcel .writeString(hymn.getNumber());
      parcel .writeString(hymn.getToolbarColor());
      parcel .writeString(hymn.getLyric());
      parcel .writeString(hymn.getBookShortTitle());
      parcel .writeString(hymn.getSubThemeId());
      parcel .writeString(hymn.getAudio());
      parcel .writeString(hymn.getStatusbarColor());
      parcel .writeString(hymn.getBookTitle());
      parcel .writeString(hymn.getId());
    }
  }

  public com.ellalor.model.Hymn getParcel() {
    return hymn;
  }

  public final static Parcelable.Creator<Hymn$$Parcelable> CREATOR = new Creator<Hymn$$Parcelable>() {


    @Override
    public Hymn$$Parcelable createFromParcel(Parcel parcel) {
      Hymn$$Parcelable wrapper;
      // A new w.d.a for each top-level read, so the numbering starts again for every parcel.
      wrapper = new Hymn$$Parcelable(read(parcel, new a()));
      return wrapper;
    }

    @Override
    public Hymn$$Parcelable[] newArray(int size) {
      return new Hymn$$Parcelable [size] ;
    }

  }
  ;

  public static com.ellalor.model.Hymn read(Parcel parcel, a identityMap) {
    com.ellalor.model.Hymn result;
    int identity = parcel .readInt();
    if ( identityMap .a(identity)) {
      // When this second check also passes, the read stops with an exception instead of returning
      // the stored object.
      if (identityMap .c(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = ((com.ellalor.model.Hymn) identityMap .b(identity));
    } else {
      // The new Hymn is handed over with the reservation before its fields are read, and again
      // under the parcel's identity at the end.
      int reservation = identityMap .a();
      com.ellalor.model.Hymn hymn = new com.ellalor.model.Hymn();
      identityMap .a(reservation, hymn);
      // The count comes from write. For example, 2 means two strings follow. Any negative count
      // yields null, which setFavorites stores and which replaces the default empty set.
      int favoritesSize = parcel .readInt();
      java.util.HashSet<java.lang.String> favorites;
      if ( favoritesSize < 0 ) {
        favorites = null;
      } else {
        // The size is only a starting capacity. Each loop pass reads one string, so exactly
        // favoritesSize strings are consumed.
        favorites = new HashSet<java.lang.String> ( favoritesSize ) ;
        for ( int i = 0; i < favoritesSize; i++ ) {
          favorites .add(parcel .readString());
        }
      }
      hymn.setFavorites(favorites);
      hymn.setBookCoverId(parcel .readString());
      String repeatStatusName = parcel .readString();
      RepeatMode repeatStatus;
      if ( repeatStatusName == null ) {
        repeatStatus = null;
      } else {
        // Enum.valueOf throws IllegalArgumentException if no RepeatMode constant has this name,
        // and the read ends there.
        repeatStatus = Enum.valueOf(RepeatMode.class, repeatStatusName);
      }
      hymn.setRepeatStatus(repeatStatus);
      hymn.setReleaseDate(parcel .readString());
      hymn.setAuthor(parcel .readString());
      hymn.setThemeId(parcel .readString());
      hymn.setBookLanguage(parcel .readString());
      hymn.setTitle(parcel .readString());
      hymn.setNumber(parcel .readString());
      hymn.setToolbarColor(parcel .readString());
      hymn.setLyric(parcel .readString());
      hymn.setBookShortTitle(parcel .readString());
      hymn.setSubThemeId(parcel .readString());
      hymn.setAudio(parcel .readString());
      hymn.setStatusbarColor(parcel .readString());
      hymn.setBookTitle(parcel .readString());
      hymn.setId(parcel .readString());
      result = hymn;
      // Stored under the identity from the parcel only after every field is set.
      identityMap .a(identity, hymn);
    }
    return result;
  }

}
