/*
 * Value object for one hymn reference: id, number, language, book cover id, title and color, plus
 * a history flag. Instances sort by the number read as an integer and compare equal only when all
 * seven fields match. They are written to and read back from a Parcel field by field, in one fixed
 * order shared by writeToParcel and the private Parcel constructor.
 */
package app.ui.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class HymnWrapper implements m.b.a.z.b.a, Comparable {
    public String id;
    public String number;
    public String language;
    public String bookCoverId;
    public String bookTitle;
    public String bookColor;
    /**
     * The six-argument constructor leaves this false; only the seven-argument one sets it.
     */
    public boolean history = false;


    public HymnWrapper(String id, String number, String language, String bookCoverId, String bookTitle, String bookColor, boolean history) {
        this(id, number, language, bookCoverId, bookTitle, bookColor);
        this.history = history;
    }

    public HymnWrapper(String id, String number, String language, String bookCoverId, String bookTitle, String bookColor) {
        this.id = id;
        this.number = number;
        this.language = language;
        this.bookCoverId = bookCoverId;
        this.bookTitle = bookTitle;
        this.bookColor = bookColor;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Parses both numbers as ints, so "9" sorts before "12". A null or non-numeric number
        // throws NumberFormatException, and comparing to anything but a HymnWrapper throws
        // ClassCastException.
        return Integer.valueOf(this.number).compareTo(Integer.valueOf(((HymnWrapper) o).number));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HymnWrapper)) return false;
        HymnWrapper val = (HymnWrapper) obj;
        // Each field is compared in turn, and two nulls count as equal.
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(history, val.history);
        builder.append(id, val.id);
        builder.append(number, val.number);
        builder.append(language, val.language);
        builder.append(bookCoverId, val.bookCoverId);
        builder.append(bookTitle, val.bookTitle);
        builder.append(bookColor, val.bookColor);
        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal wrappers get equal hash
        // codes; the order differs from equals, which does not affect that consistency.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        builder.append(id);
        builder.append(number);
        builder.append(language);
        builder.append(bookCoverId);
        builder.append(bookTitle);
        builder.append(bookColor);
        builder.append(history);
        return builder.toHashCode();
    }

    @Override
    public String o() {
        // Number "12" and language "en" give "12 - en".
        return number  + " - " + language;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("HymnWrapper{");
        sb.append("_id='").append(id).append('\'');
        sb.append(", number='").append(number).append('\'');
        sb.append(", language='").append(language).append('\'');
        sb.append(", bookCoverId='").append(bookCoverId).append('\'');
        sb.append(", bookTitle='").append(bookTitle).append('\'');
        sb.append(", bookColor='").append(bookColor).append('\'');
        sb.append(", history=").append(history);
        sb.append('}');
        return sb.toString();
    }

    public static final Parcelable.Creator<HymnWrapper> CREATOR = new Parcelable.Creator() {
        @Override
        public HymnWrapper createFromParcel(Parcel source) {
            return new HymnWrapper(source);
        }

        @Override
        public HymnWrapper[] newArray(int size) {
            return new HymnWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor; history travels as a
        // single byte, 1 or 0.
        dest.writeString(this.id);
        dest.writeString(this.number);
        dest.writeString(this.language);
        dest.writeString(this.bookCoverId);
        dest.writeString(this.bookTitle);
        dest.writeString(this.bookColor);
        dest.writeByte((byte) (this.history ? 1 : 0));
    }

    private HymnWrapper(Parcel in) {
        this.id = in.readString();
        this.number = in.readString();
        this.language = in.readString();
        this.bookCoverId = in.readString();
        this.bookTitle = in.readString();
        this.bookColor = in.readString();
        // Any nonzero byte reads back as true.
        this.history = in.readByte() != 0;
    }
}
