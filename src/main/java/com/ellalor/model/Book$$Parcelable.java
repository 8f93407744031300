/*
 * Converts a Book to and from an Android Parcel, including its list of Theme objects, and wraps
 * the Book so it can travel as a Parcelable. writeToParcel and the CREATOR each start a fresh
 * ParcelIdentityMap and pass it to the static write or read. Those methods hand the same map on to
 * Theme$$Parcelable, so an object met twice in one parcel is stored once and afterwards written as
 * its index alone. read must consume fields in exactly the order write produces them; changing a
 * field on one side only misaligns every value after it. Enum fields travel as their names, and
 * null strings stand for null values.
 */
package com.ellalor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import app.library.model.ActivationState;
import app.library.model.SourceType;
import app.library.model.FileFormat;
import app.library.model.RepeatMode;
import app.library.model.DownloadState;

import org.parceler.ParcelerRuntimeException;

import runtime.parcel.ParcelIdentityMap;

public class Book$$Parcelable
    implements Parcelable
{


    public Book$$Parcelable(Book book)
    {
        this.book = book;
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public Book getBook()
    {
        return book;
    }

    /**
     * Returns the wrapped Book as a plain Object, the same instance getBook gives.
     */
    public Object getParcel()
    {
        return getBook();
    }

    /**
     * Each call uses a new identity map, so object sharing is tracked only within this one write;
     * the flags argument is passed unchanged to nested writes.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        write(book, parcel, i, new ParcelIdentityMap());
    }

    /**
     * Android looks up this static field by name to rebuild the wrapper; each rebuilt wrapper gets
     * its own identity map, matching writeToParcel.
     */
    public static final Parcelable.Creator<Book$$Parcelable> CREATOR = new Parcelable.Creator<Book$$Parcelable>() {

        public Book$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Book$$Parcelable(read(parcel, new ParcelIdentityMap()));
        }

        public Book$$Parcelable[] newArray(int i)
        {
            return new Book$$Parcelable[i];
        }

    }
;
    public Book book;

    /**
     * Reads one Book written by write. The leading int is the object's index in the identity map:
     * if that index is already known, the stored instance is returned, so a Book referenced twice
     * in one parcel comes back as a single object.
     */
    public static Book read(Parcel parcel, ParcelIdentityMap identityMap)
    {
        int identity = parcel.readInt();
        Book book;
        ArrayList<Theme> themes;
        if(identityMap.containsId(identity))
        {
            // An id that is known but still being built means a nested read came back to this Book
            // before it finished, so the read stops with an exception instead of returning a
            // half-filled object.
            if(identityMap.isInProgress(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Book)identityMap.getObject(identity);
        }
        // The empty Book is registered under a reserved slot before its fields are read, so nested
        // Theme reads that refer back to it can find it.
        int reservation = identityMap.reserve();
        book = new Book();
        identityMap.put(reservation, book);
        book.setDate(parcel.readString());
        String tunesStatusName = parcel.readString();
        // A null name stands for a null enum; a name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        book.setTunesStatus(tunesStatusName != null ? DownloadState.valueOf(tunesStatusName) : null);
        book.setDescription(parcel.readString());
        book.setLanguage(parcel.readString());
        book.setShortTitle(parcel.readString());
        String typeName = parcel.readString();
        book.setType(typeName != null ? SourceType.valueOf(typeName) : null);
        book.setTitle(parcel.readString());
        // A negative count means the list was null, while zero yields an empty list rather than
        // null. For example, a count of 2 is followed by two Theme records read through the same
        // identity map.
        int themeCount = parcel.readInt();
        if(themeCount < 0)
        {
            themes = null;
        } else
        {
            themes = new ArrayList<Theme>(themeCount);
            for(int index = 0; index < themeCount; index++)
                themes.add(Theme$$Parcelable.read(parcel, identityMap));

        }
        book.setThemes(themes);
        book.setPath(parcel.readString());
        book.setCoverId(parcel.readString());
        book.setToolbarColor(parcel.readString());
        String tunesFormatName = parcel.readString();
        book.setTunesFormat(tunesFormatName != null ? FileFormat.valueOf(tunesFormatName) : null);
        book.setDetails(parcel.readString());
        book.setPage(parcel.readInt());
        String tunesRepeatName = parcel.readString();
        book.setTunesRepeat(tunesRepeatName != null ? RepeatMode.valueOf(tunesRepeatName) : null);
        String lyricsFormatName = parcel.readString();
        book.setLyricsFormat(lyricsFormatName != null ? FileFormat.valueOf(lyricsFormatName) : null);
        book.setStatusbarColor(parcel.readString());
        String statusName = parcel.readString();
        book.setStatus(statusName != null ? ActivationState.valueOf(statusName) : null);
        book.setId(parcel.readString());
        // Stores the finished Book under the id taken from the parcel, so later references to that
        // id resolve to it.
        identityMap.put(identity, book);
        return book;
    }

    /**
     * Writes a Book in the exact field order read expects. A Book this map has already seen is
     * written as its index only. Otherwise it is appended to the map's values and its new index,
     * size minus one, is written first: the first distinct object gets index 0 and the second gets
     * index 1.
     */
    public static void write(Book book, Parcel parcel, int i, ParcelIdentityMap identityMap)
    {
        int identity = identityMap.idOf(book);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // The Book is added before its fields are written, so a nested Theme that refers back
            // to it is written as an index and the recursion ends.
            identityMap.values.add(book);
            parcel.writeInt(identityMap.values.size() - 1);
            parcel.writeString(book.getDate());
            DownloadState tunesStatus = book.getTunesStatus();
            String tunesStatusName;
            if(tunesStatus != null)
                tunesStatusName = tunesStatus.name();
            else
                tunesStatusName = null;
            parcel.writeString(tunesStatusName);
            parcel.writeString(book.getDescription());
            parcel.writeString(book.getLanguage());
            parcel.writeString(book.getShortTitle());
            SourceType type = book.getType();
            String typeName;
            if(type != null)
                typeName = type.name();
            else
                typeName = null;
            parcel.writeString(typeName);
            parcel.writeString(book.getTitle());
            // -1 marks a null list, matching the negative check in read.
            if(book.getThemes() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(book.getThemes().size());
                Theme theme;
                // The loop's update step calls Theme$$Parcelable.write after the body has fetched
                // the next theme, so each theme is written once, in list order.
                for(Iterator iterator = book.getThemes().iterator(); iterator.hasNext(); Theme$$Parcelable.write(theme, parcel, i, identityMap))
                    theme = (Theme)iterator.next();

            }
            parcel.writeString(book.getPath());
            parcel.writeString(book.getCoverId());
            parcel.writeString(book.getToolbarColor());
            FileFormat tunesFormat = book.getTunesFormat();
            String tunesFormatName;
            if(tunesFormat != null)
                tunesFormatName = tunesFormat.name();
            else
                tunesFormatName = null;
            parcel.writeString(tunesFormatName);
            parcel.writeString(book.getDetails());
            // page is a primitive int and needs no null marker.
            parcel.writeInt(book.getPage());
            RepeatMode tunesRepeat = book.getTunesRepeat();
            String tunesRepeatName;
            if(tunesRepeat != null)
                tunesRepeatName = tunesRepeat.name();
            else
                tunesRepeatName = null;
            parcel.writeString(tunesRepeatName);
            FileFormat lyricsFormat = book.getLyricsFormat();
            String lyricsFormatName;
            if(lyricsFormat != null)
                lyricsFormatName = lyricsFormat.name();
            else
                lyricsFormatName = null;
            parcel.writeString(lyricsFormatName);
            parcel.writeString(book.getStatusbarColor());
            ActivationState status = book.getStatus();
            String statusName;
            if(status != null)
                statusName = status.name();
            else
                statusName = null;
            parcel.writeString(statusName);
            parcel.writeString(book.getId());
        }
    }
}
