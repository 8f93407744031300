// Stand-in for android.support.v4.media.MediaDescriptionCompat (media), as called by the app:
// wraps the framework android.media.MediaDescription. mMediaId and l are the media id under its
// field name and its shrunk name.
package android.support.v4.media;

import android.media.MediaDescription;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class MediaDescriptionCompat implements Parcelable {

    public final String mMediaId;
    public final String l;

    private final MediaDescription description;

    MediaDescriptionCompat(MediaDescription description) {
        this.description = description;
        this.mMediaId = description.getMediaId();
        this.l = mMediaId;
    }

    public CharSequence getTitle() {
        return description.getTitle();
    }

    public CharSequence getSubtitle() {
        return description.getSubtitle();
    }

    public Uri getIconUri() {
        return description.getIconUri();
    }

    /** The framework description this one wraps. */
    public Object getMediaDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        description.writeToParcel(dest, flags);
    }

    /** Read by reflection when an Intent extra holding a description is unparceled. */
    public static final Creator<MediaDescriptionCompat> CREATOR = new Creator<MediaDescriptionCompat>() {
        @Override
        public MediaDescriptionCompat createFromParcel(Parcel in) {
            return new MediaDescriptionCompat(MediaDescription.CREATOR.createFromParcel(in));
        }

        @Override
        public MediaDescriptionCompat[] newArray(int size) {
            return new MediaDescriptionCompat[size];
        }
    };
}
