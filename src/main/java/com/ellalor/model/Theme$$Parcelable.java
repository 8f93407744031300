/*
 * Writes a Theme with its SubTheme list into an Android Parcel and builds it back, inside a
 * Parcelable holder. CREATOR and writeToParcel each start a new w.d.a. The static write and read
 * take that w.d.a as a parameter and pass it on to SubTheme$$Parcelable, so one instance covers
 * the whole object graph. read must consume values in exactly the order write produces them: an
 * int key, the sub-theme count and its items, the flag as an int, then five strings.
 */
package com.ellalor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;

public class Theme$$Parcelable
implements Parcelable
{

    public static final Parcelable.Creator<Theme$$Parcelable> CREATOR = new Parcelable.Creator<Theme$$Parcelable>() {


        public Theme$$Parcelable createFromParcel(Parcel parcel) {
            return new Theme$$Parcelable(Theme$$Parcelable.read(parcel, new w.d.a()));
        }

        public Theme$$Parcelable[] newArray(int size) {
            return new Theme$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The Theme this holder carries; writeToParcel writes it and getParcel returns it.
     */
    public Theme theme ;

    public Theme$$Parcelable(Theme theme) {
        this.theme = theme ;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    public int describeContents() {
        return 0 ;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Theme$$Parcelable.write(theme, parcel, flags, new w.d.a());
    }

    public static void write(Theme theme, Parcel parcel, int flags, w.d.a identityMap) {
        // When identityMap.a(theme) returns anything but -1, only that int goes into the parcel
        // and every field is skipped.
        int identity = identityMap.a(theme);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // register the instance and write its new key
            identityMap.a.add(theme);
            parcel.writeInt(identityMap.a.size() - 1);
            // A null list is written as count -1 so read can restore null rather than an empty
            // list; an empty list writes 0 and reads back as an empty ArrayList.
            if (theme.getSubThemes()== null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(theme.getSubThemes().size());
                for (com.ellalor.model.SubTheme subTheme : theme.getSubThemes()) {
                    com.ellalor.model.SubTheme$$Parcelable.write(subTheme, parcel, flags, identityMap);
                }
            }
            // The boolean travels as an int, 1 for true and 0 for false.
            parcel.writeInt(theme.isRangeDisplayDisabled()?1 : 0);
            // The five strings follow in a fixed order that read mirrors; reordering either side
            // shifts every later value into the wrong field.
            parcel.writeString(theme.getBookCoverId());
            parcel.writeString(theme.getStart());
            parcel.writeString(theme.getEnd());
            parcel.writeString(theme.getTitle());
            parcel.writeString(theme.getId());
        }
    }

    public Theme getParcel() {
        return theme;
    }

    public static Theme read(Parcel parcel, w.d.a identityMap) {
        com.ellalor.model.Theme theme = null;
        int identity = parcel.readInt();
        // When identityMap.a(identity) is true, this object's fields are not read from the parcel.
        // The instance comes from identityMap.b instead, unless identityMap.c is true, in which
        // case reading stops with a ParcelerRuntimeException.
        if (identityMap.a(identity)) {
            if (identityMap.c(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            theme = (Theme) identityMap.b(identity);
        } else {
            // The new Theme is handed to identityMap.a(key, theme) before any field or sub-theme
            // is read, and handed over again with the parcel's identity once it is filled.
            int key = identityMap.a();
            theme = new Theme();
            identityMap.a(key, theme);
            int subThemesSize = parcel.readInt();
            // A negative count leaves the list null, and the loop below runs zero times because 0
            // < -1 is false.
            theme.setSubThemes(subThemesSize<0? null : new ArrayList<SubTheme>(subThemesSize));
            int i = 0;
            while (i<subThemesSize) {
                (theme.getSubThemes()).add(com.ellalor.model.SubTheme$$Parcelable.read(parcel, identityMap));
                i ++ ;
            }
            // Only 1 reads as true; the setters run in the same order write used.
            theme.setRangeDisplayDisabled((parcel.readInt()) == 1);
            theme.setBookCoverId(parcel.readString());
            theme.setStart(parcel.readString());
            theme.setEnd(parcel.readString());
            theme.setTitle(parcel.readString());
            theme.setId(parcel.readString());
            identityMap.a(identity, theme);
        }
        return theme;
    }

}
