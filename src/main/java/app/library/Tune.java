/*
 * Represents one playable track with its identity, playback settings and an optional nested
 * Metadata about the book it belongs to. Each instance gets a random uuid on creation, and that
 * uuid takes part in equals and hashCode, while compareTo orders only by position. getCoverArt
 * fills coverArt on first need from the metadata's cover id and keeps the result. The source
 * checks tell an empty path apart from a file that does not exist.
 */
package app.library;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.library.model.RepeatMode;
import app.support.AppUtils;
import app.support.FileUtils;

import org.apache.commons.lang3.StringUtils;

public class Tune implements Comparable<Tune> {

    /**
     * A new random value is made per instance. Because equals compares it, two tunes built
     * separately with every other field the same are still unequal unless this value is copied
     * over.
     */
    public String uuid = UUID.randomUUID().toString();
    public String hymnId;
    public String number;
    public Integer trackNumber;
    public String title;
    public long duration;
    public String artist;
    public String source;
    public String coverArt;
    public TimeUnit durationUnit;
    public boolean liked;
    public int position;
    public int verseCount;

    public RepeatMode repeatStatus;
    public Metadata metadata;

    /**
     * Sorts by position ascending only. Two tunes at the same position compare as 0 even when
     * equals is false, so a sorted set would keep just one of them.
     */
    @Override
    public int compareTo(Tune o) {
        return Integer.compare(this.position, o.position);
    }

    /**
     * Computes a path only when coverArt is null or empty and metadata has a non-empty
     * bookCoverId, then stores it so later calls return it directly; otherwise it returns coverArt
     * unchanged, possibly null. coverArt is part of equals and hashCode, so the first call can
     * change this tune's hash.
     */
    public String getCoverArt() {
        if (StringUtils.isEmpty(coverArt)) {
            if (metadata != null && StringUtils.isNotEmpty(metadata.bookCoverId)) {
                coverArt = AppUtils.getImageFile(metadata.bookCoverId).getAbsolutePath();
            }
        }

        return coverArt;
    }

    public boolean hasSource() {
        return StringUtils.isNotEmpty(source);
    }

    /**
     * hasSource runs first, so FileUtils.fileExists is only reached with a non-empty path.
     */
    public boolean hasValidSource() {
        return hasSource() && FileUtils.fileExists(source);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Requires the exact class, so an instance of a subclass never equals a Tune.
        if (o == null || Tune.class != o.getClass()) { return false; }
        Tune tune = (Tune) o;
        // Metadata declares no equals, so the metadata check passes only when both tunes hold the
        // same Metadata object or both hold null.
        return duration == tune.duration &&
                liked == tune.liked &&
                position == tune.position &&
                verseCount == tune.verseCount &&
                repeatStatus == tune.repeatStatus &&
                Objects.equals(uuid, tune.uuid) &&
                Objects.equals(hymnId, tune.hymnId) &&
                Objects.equals(number, tune.number) &&
                Objects.equals(trackNumber, tune.trackNumber) &&
                Objects.equals(title, tune.title) &&
                Objects.equals(artist, tune.artist) &&
                Objects.equals(source, tune.source) &&
                Objects.equals(coverArt, tune.coverArt) &&
                Objects.equals(durationUnit, tune.durationUnit) &&
                Objects.equals(metadata, tune.metadata);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal tunes get equal hashes; metadata contributes
        // its identity hash.
        return Objects.hash(uuid, hymnId, number, trackNumber, title, duration, artist, source, coverArt, durationUnit,
                liked, position, verseCount, repeatStatus, metadata);
    }

    @Override
    public String toString() {
        return "Tune{" +
                "uuid='" + uuid + '\'' +
                ", hymnId='" + hymnId + '\'' +
                ", number='" + number + '\'' +
                ", trackNumber=" + trackNumber +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", artist='" + artist + '\'' +
                ", source='" + source + '\'' +
                ", coverArt='" + coverArt + '\'' +
                ", durationUnit=" + durationUnit +
                ", liked=" + liked +
                ", position=" + position +
                ", verseCount=" + verseCount +
                ", repeatStatus=" + repeatStatus +
                ", metadata=" + metadata +
                '}';
    }

    /**
     * Book details attached to a tune; getCoverArt reads bookCoverId from here to find the cover
     * image file.
     */
    public static class Metadata {
        public String bookLanguage;
        public String bookCoverId;
        public String bookTitle;
        public String bookShortTitle;

        @Override
        public String toString() {
            return "Metadata{" +
                    "bookLanguage='" + bookLanguage + '\'' +
                    ", bookCoverId='" + bookCoverId + '\'' +
                    ", bookTitle='" + bookTitle + '\'' +
                    ", bookShortTitle='" + bookShortTitle + '\'' +
                    '}';
        }
    }

}
