/*
 * Writes a FavoriteItem into an Android Parcel and reads it back, passing one a instance through
 * each call so an item met again in the same operation is written as its identity number alone and
 * restored from that number. write emits an identity int followed by a fixed sequence of fields,
 * and read consumes that same sequence in the same order, so any change to one side must be
 * mirrored on the other. Only the fields written here survive a round trip; the others stay as the
 * no-argument FavoriteItem constructor leaves them.
 */
package com.ellalor.support.recyclerview.items;

import android.os.Parcel;
import android.os.Parcelable;

import app.library.model.RepeatMode;

import org.parceler.ParcelerRuntimeException;

import w.d.a;

public class FavoriteItem$$Parcelable implements Parcelable {
    public FavoriteItem favoriteItem;
    /**
     * Each createFromParcel call hands a new a instance to read, and each writeToParcel call hands
     * a new one to write.
     */
    public static final Creator<FavoriteItem$$Parcelable> CREATOR = new Creator() {
        @Override
        public FavoriteItem$$Parcelable createFromParcel(Parcel parcel) {
            return new FavoriteItem$$Parcelable(read(parcel, new a()));
        }

        @Override
        public FavoriteItem$$Parcelable[] newArray(int size) {
            return new FavoriteItem$$Parcelable[size];
        }
    };

    public FavoriteItem$$Parcelable(FavoriteItem favoriteItem) {
        this.favoriteItem = favoriteItem;
    }

    public FavoriteItem getParcel() {
        return this.favoriteItem;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.favoriteItem, parcel, flags, new a());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The first int is the identity. When a(identity) and c(identity) are both true, reading
     * throws; when only a(identity) is true, the object from b(identity) is returned and no
     * further fields are consumed, which matches write emitting only the identity for a repeated
     * item.
     */
    public static FavoriteItem read(Parcel parcel, a identityCollection) {
        int identity = parcel.readInt();
        FavoriteItem item;
        if(identityCollection.a(identity)) {
            if(identityCollection.c(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                item = (FavoriteItem)identityCollection.b(identity);
                return item;
            }
        } else {
            int itemIdentity = identityCollection.a();
            item = new FavoriteItem();
            identityCollection.a(itemIdentity, item);
            item.setHymnalId(parcel.readString());
            item.setNumber(parcel.readString());
            item.setBookCoverId(parcel.readString());
            // The repeat mode is stored as its enum name: null stays null, and a name with no
            // matching RepeatMode constant makes valueOf throw IllegalArgumentException.
            String repetitionMode = parcel.readString();
            RepeatMode repeatMode;
            if(repetitionMode == null) {
                repeatMode = null;
            } else {
                repeatMode = Enum.valueOf(RepeatMode.class, repetitionMode);
            }

            item.setRepeatStatus(repeatMode);
            item.setToolbarColor(parcel.readString());
            item.setAuthor(parcel.readString());
            item.setLanguage(parcel.readString());
            item.setTitle(parcel.readString());
            item.setStatusbarColor(parcel.readString());
            int flag;
            Long itemOrder;
            // write puts -1 before a null order and 1 before a present one, so a negative flag
            // means null and no long follows it.
            if(parcel.readInt() < 0) {
                itemOrder = null;
            } else {
                itemOrder = Long.valueOf(parcel.readLong());
            }

            item.setOrder(itemOrder);
            item.setSubtitle(parcel.readString());
            item.setId(parcel.readString());
            flag = parcel.readInt();
            // Each boolean is an int: 1 reads as true, and any other value reads as false.
            item.setHidden(flag == 1);
            flag = parcel.readInt();
            item.setDraggable(flag == 1);
            flag = parcel.readInt();
            item.setSelectable(flag == 1);
            flag = parcel.readInt();
            item.setSwipeable(flag == 1);
            flag = parcel.readInt();
            item.setEnabled(flag == 1);
            identityCollection.a(identity, item);
            return item;
        }
    }

    public static void write(FavoriteItem item, Parcel parcel, int flags, a identityCollection) {
        // A result other than -1 means the item was already written in this operation, so only its
        // identity goes into the parcel.
        int identity = identityCollection.a(item);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new item's identity is its position in a.a, the size after adding minus one, and
            // read expects this number first.
            identityCollection.a.add(item);
            parcel.writeInt(identityCollection.a.size() - 1);
            parcel.writeString(item.getHymnalId());
            parcel.writeString(item.getNumber());
            parcel.writeString(item.getBookCoverId());
            RepeatMode repeatStatus = item.getRepeatStatus();
            parcel.writeString(repeatStatus == null?null:repeatStatus.name());
            parcel.writeString(item.getToolbarColor());
            parcel.writeString(item.getAuthor());
            parcel.writeString(item.getLanguage());
            parcel.writeString(item.getTitle());
            parcel.writeString(item.getStatusbarColor());
            // Presence flag for the nullable order: order 5 writes 1 and then 5L, while null
            // writes only -1.
            if(item.getOrder() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.getOrder().longValue());
            }

            parcel.writeString(item.getSubtitle());
            parcel.writeString(item.getId());
            parcel.writeInt(item.isHidden()?1:0);
            parcel.writeInt(item.isDraggable()?1:0);
            parcel.writeInt(item.isSelectable()?1:0);
            parcel.writeInt(item.isSwipeable()?1:0);
            parcel.writeInt(item.isEnabled()?1:0);
        }
    }
}
