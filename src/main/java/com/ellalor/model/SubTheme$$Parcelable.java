/*
 * Converts a SubTheme and its list of hymns to and from an Android Parcel for Parceler. write
 * emits an identity integer and, for a theme not yet in the registry, its fields with the hymns
 * nested in the middle through Hymn$$Parcelable. read consumes the same order and hands the same
 * registry object to each hymn. rangeDisplayDisabled is not written, so a theme read back here has
 * it false.
 */
package com.ellalor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;

import w.d.a;

public class SubTheme$$Parcelable
    implements Parcelable
{


    public static final Parcelable.Creator<SubTheme$$Parcelable> CREATOR = new Creator<SubTheme$$Parcelable>() {


        public SubTheme$$Parcelable createFromParcel(Parcel parcel) {
            return new SubTheme$$Parcelable(read(parcel, new a()));
        }

        public SubTheme$$Parcelable[] newArray(int size) {
            return new SubTheme$$Parcelable[size] ;
        }

    }
    ;
    public SubTheme subTheme;

    public SubTheme$$Parcelable(SubTheme subTheme) {
        this.subTheme = subTheme;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(subTheme, parcel, flags, new a());
    }

    @SuppressWarnings("unchecked")
    public static void write(SubTheme theme, Parcel parcel, int flags, a registry) {
        int identity = registry .a(theme);
        // A value other than -1 means this theme was already written into this parcel, so only the
        // identity integer goes out.
        if (identity!= (-1)) {
            parcel .writeInt(identity);
        } else {
            registry .a.add(theme);
            parcel .writeInt((registry .a.size()- 1));
            parcel .writeString(theme .getBookCoverId());
            // The count tells read how many hymn records follow. -1 stands for a null list, while
            // an empty list writes 0 and reads back empty rather than null. Two hymns, for
            // example, write 2 and then two hymn records.
            if (theme .getHymns() == null) {
                parcel .writeInt((-1));
            } else {
                parcel .writeInt(theme .getHymns().size());
                for (Hymn hymn : theme .getHymns()) {
                    // Each hymn is written in list order with the same registry object as the
                    // theme.
                    Hymn$$Parcelable.write(hymn, parcel, flags, registry);
                }
            }
            parcel .writeString(theme .getStart());
            parcel .writeString(theme .getThemeId());
            parcel .writeString(theme .getEnd());
            parcel .writeString(theme .getTitle());
            parcel .writeString(theme .getId());
        }
    }

    public int describeContents() {
        return  0;
    }

    public SubTheme getParcel() {
        return subTheme;
    }

    @SuppressWarnings("unchecked")
    public static SubTheme read(Parcel parcel, a registry) {
        int identity = parcel .readInt();
        if (registry .a(identity)) {
            if (registry .c(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SubTheme) registry .b(identity));
        }
        int realIdentity = registry .a();
        SubTheme subTheme;
        SubTheme theme = new SubTheme();
        registry .a(realIdentity, theme);
        theme .setBookCoverId(parcel .readString());
        int size = parcel .readInt();
        // A negative count gives a null list; otherwise the list is pre-sized to the count.
        List<Hymn> list = ((List<Hymn> ) ((size <0)?null :new ArrayList<Hymn>(size)));
        if (list!= (null)) {
            for (int i = 0; (i<size); i++) {
                Hymn hymn = Hymn$$Parcelable.read(parcel, registry);
                list.add(hymn);
            }
        }
        // Replaces the empty list made by the no-argument constructor, with null when the count
        // was negative.
        theme .setHymns(list);
        theme .setStart(parcel .readString());
        theme .setThemeId(parcel .readString());
        theme .setEnd(parcel .readString());
        theme .setTitle(parcel .readString());
        // The id comes last, as in write; every field must keep the same position in both methods.
        theme .setId(parcel .readString());
        subTheme = theme;
        registry .a(identity, theme);
        return subTheme;
    }

}
