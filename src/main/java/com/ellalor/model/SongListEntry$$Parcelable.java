/*
 * Converts a SongListEntry to and from an Android Parcel for Parceler. write emits an identity
 * integer and, for an entry not yet in the registry, its fields in a fixed order. read consumes
 * the same sequence, so the two field lists must stay in step. writeToParcel and createFromParcel
 * each start a new registry object and pass it down.
 */
package com.ellalor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;

import w.d.a;

public class SongListEntry$$Parcelable
    implements Parcelable
{


    public static final Parcelable.Creator<SongListEntry$$Parcelable> CREATOR = new Creator<SongListEntry$$Parcelable>() {


        public SongListEntry$$Parcelable createFromParcel(Parcel parcel) {
            return new SongListEntry$$Parcelable(read(parcel, new a()));
        }

        public SongListEntry$$Parcelable[] newArray(int size) {
            return new SongListEntry$$Parcelable[size] ;
        }

    }
    ;
    public SongListEntry songListEntry;

    public SongListEntry$$Parcelable(SongListEntry songListEntry) {
        this.songListEntry = songListEntry;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(songListEntry, parcel, flags, new a());
    }

    public static void write(SongListEntry entry, Parcel parcel, int flags, a registry) {
        int identity = registry .a(entry);
        // A value other than -1 means this entry was already written into this parcel, so only its
        // identity integer goes out and no fields follow.
        if (identity!= (-1)) {
            parcel .writeInt(identity);
        } else {
            registry .a.add(entry);
            // The identity is the entry's position in registry.a after adding it; the first entry
            // added to an empty list gets 0.
            parcel .writeInt((registry .a.size()- 1));
            parcel .writeString(entry .getBookCoverId());
            parcel .writeString(entry .getHymnNumber());
            // A null timeAdded is written as the marker -1 with no long after it. Otherwise marker
            // 1 is followed by the long, so read must check the marker before reading a long.
            if (entry .getTimeAdded() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(1);
                parcel .writeLong(entry .getTimeAdded());
            }
            parcel .writeString(entry .getSongListId());
            parcel .writeString(entry .getBookColor());
            parcel .writeString(entry .getHymnId());
            parcel .writeString(entry .getHymnTitle());
            parcel .writeSerializable(entry .getDateAdded());
            parcel .writeString(entry .getBookTitle());
            parcel .writeString(entry .getId());
        }
    }

    public int describeContents() {
        return  0;
    }

    public SongListEntry getParcel() {
        return songListEntry;
    }

    public static SongListEntry read(Parcel parcel, a registry) {
        int identity = parcel .readInt();
        if (registry .a(identity)) {
            if (registry .c(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SongListEntry) registry .b(identity));
        }
        int realIdentity = registry .a();
        SongListEntry songListEntry;
        SongListEntry entry = new SongListEntry();
        registry .a(realIdentity, entry);
        entry .setBookCoverId(parcel .readString());
        entry .setHymnNumber(parcel .readString());
        Long timeAdded;
        // Any negative marker means null, matching the -1 from write; for marker 1 the following
        // long is read.
        if (parcel .readInt() < 0) {
            timeAdded = null;
        } else {
            timeAdded = parcel .readLong();
        }
        entry .setTimeAdded(timeAdded);
        entry .setSongListId(parcel .readString());
        entry .setBookColor(parcel .readString());
        entry .setHymnId(parcel .readString());
        entry .setHymnTitle(parcel .readString());
        // setDateAdded also recomputes timeAdded from this date, so the timeAdded set just above
        // is replaced: a null date leaves timeAdded null even when a long was written.
        entry .setDateAdded(((Date) parcel .readSerializable()));
        entry .setBookTitle(parcel .readString());
        entry .setId(parcel .readString());
        songListEntry = entry;
        registry .a(identity, entry);
        return songListEntry;
    }

}
