/*
 * Describes one downloadable book. The constructor derives its folder and file names from the book
 * name and language, and compareTo orders entries by their order number.
 */
package app.library;

import java.util.Arrays;
import java.util.List;

import app.library.model.FileType;

public class BookEntry implements Comparable {
    public int order;
    public String version;
    public String name;
    public String meta;
    public String image;
    public boolean active;
    public boolean hasTunes;
    public String mp3Zip;
    public String midZip;
    public String jsonZip;
    public String bucketRoot;
    public String language;
    public boolean premium;
    public String tunesRepeat;
    public List<FileType> udpateTargets;

    public BookEntry(int order, String version, String language, String name, boolean active,
                     boolean hasTunes, boolean hasMid, boolean hasMp3, boolean premium,
                     String tunesRepeat, String rootPath, FileType... updateTargets) {

        // Unlike BookBucket, this root path ends in the book name, not the language: rootPath
        // "/books/en" and name "hymns" give "/books/en/hymns".
        this.bucketRoot = rootPath + "/" + name;
        this.order = order;
        this.version = version;
        this.name = name;
        this.active = active;
        this.hasTunes = hasTunes;
        this.jsonZip = "json.zip";
        // A missing archive is stored as null, so readers must check midZip and mp3Zip before use;
        // jsonZip is always set.
        this.midZip = hasMid ? "mid.zip" : null;
        this.mp3Zip = hasMp3 ? "mp3.zip" : null;
        // Example: language "en" and name "hymns" give "en_hymns_meta.json" and
        // "en_hymns_book.png".
        this.meta = language + "_" + name + "_meta.json";
        this.image = language + "_" + name + "_book.png";
        this.language = language;
        this.premium = premium;
        this.tunesRepeat = tunesRepeat;
        // Arrays.asList wraps the varargs array in a fixed-size list, so adding or removing
        // targets throws; passing no targets gives an empty list.
        this.udpateTargets = Arrays.asList(updateTargets);
    }

    @Override
    public int compareTo(Object another) {
        BookEntry other = (BookEntry) another;
        // Sorts ascending by order, e.g. 1 before 2; the argument must be a BookEntry or the cast
        // throws ClassCastException.
        return ((Integer) this.order).compareTo(other.order);
    }

    @Override
    public String toString() {
        return "Bucket{" +
                "order=" + order +
                ", version='" + version + '\'' +
                ", udpateTargets=" + udpateTargets +
                ", name='" + name + '\'' +
                ", meta='" + meta + '\'' +
                ", image='" + image + '\'' +
                ", hasTunes=" + hasTunes +
                ", mp3Zip='" + mp3Zip + '\'' +
                ", midZip='" + midZip + '\'' +
                ", jsonZip='" + jsonZip + '\'' +
                ", bucketRoot='" + bucketRoot + '\'' +
                ", active=" + active +
                ", language='" + language + '\'' +
                ", tunesRepeat='" + tunesRepeat + '\'' +
                ", premium=" + premium +
                '}';
    }
}
