/*
 * Describes one language's set of books. The three-argument constructor derives the root path and
 * starts an empty book list, while the no-argument one leaves every field null.
 */
package app.library;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BookBucket {
    public String version;
    public String details;
    public String language;
    public String bucketRoot;
    public Map<String, BookEntry> allBookBuckets;
    public List<BookEntry> bookElements;


    public BookBucket() {
        // empty
    }

    public BookBucket(String version, String language, String rootPath) {
        this.version = version;
        this.language = language;
        // Example: rootPath "/books" and language "en" give "/books/en".
        this.bucketRoot = rootPath + "/" + language;
        this.details = "details";
        this.bookElements = new ArrayList<>();
    }
}
