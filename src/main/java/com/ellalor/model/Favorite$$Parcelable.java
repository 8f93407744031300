/*
 * Converts a Favorite to and from an Android Parcel, including its FavoriteItem list. It uses the
 * same identity-map scheme as Book$$Parcelable, so a Favorite met twice in one parcel is written
 * once and then referenced by index. The nullable Long counter is written as a flag int, followed
 * by the value only when one is present. read must take the fields in the order write puts them
 * down.
 */
package com.ellalor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellalor.support.recyclerview.items.FavoriteItem;
import com.ellalor.support.recyclerview.items.FavoriteItem$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelerRuntimeException;

import runtime.parcel.ParcelIdentityMap;

public class Favorite$$Parcelable
    implements Parcelable
{


    public Favorite$$Parcelable(Favorite favorite)
    {
        this.favorite = favorite;
    }

    public int describeContents()
    {
        return 0;
    }

    public Favorite getFavorite()
    {
        return favorite;
    }

    public Object getParcel()
    {
        return getFavorite();
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(favorite, parcel, i, new ParcelIdentityMap());
    }

    public static final Parcelable.Creator<Favorite$$Parcelable> CREATOR = new Parcelable.Creator<Favorite$$Parcelable>() {

        public Favorite$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Favorite$$Parcelable(read(parcel, new ParcelIdentityMap()));
        }

        public Favorite$$Parcelable[] newArray(int i)
        {
            return new Favorite$$Parcelable[i];
        }

    }
;
    public Favorite favorite;

    /**
     * Returns the stored instance for an id already known. A known id that is still under
     * construction means a loop back into this Favorite and ends in an exception.
     */
    public static Favorite read(Parcel parcel, ParcelIdentityMap identityMap)
    {
        int identity = parcel.readInt();
        Favorite favorite;
        ArrayList<FavoriteItem> items;
        if(identityMap.containsId(identity))
        {
            if(identityMap.isInProgress(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Favorite)identityMap.getObject(identity);
        }
        // new Favorite() fills createdDate, items and counter with defaults, but the values read
        // below overwrite each of them.
        int reservation = identityMap.reserve();
        favorite = new Favorite();
        identityMap.put(reservation, favorite);
        favorite.setCreatedDate(parcel.readString());
        favorite.setLanguage(parcel.readString());
        // -1 means a null counter; any other flag is followed by a long. For example, a counter of
        // 5 is stored as 1 then 5.
        int counterFlag = parcel.readInt();
        Long counter;
        int itemCount;
        if(counterFlag < 0)
            counter = null;
        else
            counter = Long.valueOf(parcel.readLong());
        favorite.setCounter(counter);
        favorite.setTitle(parcel.readString());
        // A negative count restores a null item list; each item is read through
        // FavoriteItem$$Parcelable with the shared map.
        itemCount = parcel.readInt();
        if(itemCount < 0)
        {
            items = null;
        } else
        {
            items = new ArrayList<FavoriteItem>(itemCount);
            for(int index = 0; index < itemCount; index++)
                items.add(FavoriteItem$$Parcelable.read(parcel, identityMap));

        }
        favorite.setItems(items);
        favorite.setId(parcel.readString());
        identityMap.put(identity, favorite);
        return favorite;
    }

    /**
     * A Favorite already in the map is written as its index only. Otherwise it is added to the map
     * first, which lets nested items that point back to it stop recursing, and its new index is
     * written ahead of its fields.
     */
    public static void write(Favorite favorite, Parcel parcel, int i, ParcelIdentityMap identityMap)
    {
        int identity = identityMap.idOf(favorite);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            identityMap.values.add(favorite);
            parcel.writeInt(identityMap.values.size() - 1);
            parcel.writeString(favorite.getCreatedDate());
            parcel.writeString(favorite.getLanguage());
            if(favorite.getCounter() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(favorite.getCounter().longValue());
            }
            parcel.writeString(favorite.getTitle());
            if(favorite.getItems() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(favorite.getItems().size());
                FavoriteItem favoriteItem;
                // The update step writes each item after the body fetches it, keeping list order.
                for(Iterator iterator = favorite.getItems().iterator(); iterator.hasNext(); FavoriteItem$$Parcelable.write(favoriteItem, parcel, i, identityMap))
                    favoriteItem = (FavoriteItem)iterator.next();

            }
            parcel.writeString(favorite.getId());
        }
    }
}
