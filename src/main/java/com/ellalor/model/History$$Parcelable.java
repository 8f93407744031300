/*
 * Turns a History into an Android Parcel and back, and reports failures through the Parceler
 * runtime exception. writeToParcel and CREATOR.createFromParcel each pass a new w.d.a to the
 * static write and read methods, which other wrappers can also call with an instance they already
 * hold. Each object starts with one int identity. Its nine strings follow only when the lookup in
 * write returns -1. read takes them back in exactly the same order, so adding or reordering a
 * field means changing both methods together.
 */
package com.ellalor.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

import w.d.a;

public class History$$Parcelable
    implements Parcelable
{

  /**
   * The wrapped instance: getParcel returns it, and writeToParcel serializes it.
   */
  public com.ellalor.model.History history;

  public History$$Parcelable(com.ellalor.model.History history) {
    this.history = history;
  }

  @Override
  public int describeContents() {
    // Under the Parcelable contract, 0 means no file descriptors are written.
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new w.d.a for each top-level write, so identity numbers count only within this one parcel.
    write(history, parcel, flags, new a());
  }

  public static void write(com.ellalor.model.History history, Parcel parcel, int flags, a identityMap) {
    // Any result other than -1 is written alone, and read then resolves that int instead of
    // reading fields.
    int identity = identityMap .a(history);
    if ( identity != -1 ) {
      parcel .writeInt(identity);
    } else {
      // The History is added before its fields are written and gets index size - 1. For example,
      // it gets 0 if the list was empty.
      identityMap .a.add(history);
      parcel .writeInt(identityMap .a.size() - 1);
      // The order here must match the setter order in read, or every later field shifts.
      // Parcel.writeString also carries null values.
      parcel .writeString(history.getHymnalId());
      parcel .writeString(history.getNumber());
      parcel .writeString(history.getBookCoverId());
      parcel .writeString(history.getToolbarColor());
      parcel .writeString(history.getTitle());
      parcel .writeString(history.getLatestAccessDate());
      parcel .writeString(history.getStatusbarColor());
      parcel .writeString(history.getBookTitle());
      parcel .writeString(history.getId());
    }
  }

  public com.ellalor.model.History getParcel() {
    return history;
  }

  public final static Parcelable.Creator<History$$Parcelable> CREATOR = new Creator<History$$Parcelable>() {


    @Override
    public History$$Parcelable createFromParcel(Parcel parcel) {
      History$$Parcelable wrapper;
      // Like writeToParcel, this uses a new w.d.a, so identities read here are numbered separately
      // from any other read.
      wrapper = new History$$Parcelable(read(parcel, new a()));
      return wrapper;
    }

    @Override
    public History$$Parcelable[] newArray(int size) {
      return new History$$Parcelable [size] ;
    }

  }
  ;

  public static com.ellalor.model.History read(Parcel parcel, a identityMap) {
    com.ellalor.model.History result;
    int identity = parcel .readInt();
    if ( identityMap .a(identity)) {
      // When this second check also passes, reading stops with the exception instead of returning
      // a stored object.
      if (identityMap .c(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = ((com.ellalor.model.History) identityMap .b(identity));
    } else {
      // The new instance is handed over with the reservation before any field is read, and again
      // under the identity from the parcel after all nine strings are set.
      int reservation = identityMap .a();
      com.ellalor.model.History history = new com.ellalor.model.History();
      identityMap .a(reservation, history);
      // The fields come back in the order write used them, ending with the id.
      history.setHymnalId(parcel .readString());
      history.setNumber(parcel .readString());
      history.setBookCoverId(parcel .readString());
      history.setToolbarColor(parcel .readString());
      history.setTitle(parcel .readString());
      history.setLatestAccessDate(parcel .readString());
      history.setStatusbarColor(parcel .readString());
      history.setBookTitle(parcel .readString());
      history.setId(parcel .readString());
      result = history;
      identityMap .a(identity, history);
    }
    return result;
  }

}
