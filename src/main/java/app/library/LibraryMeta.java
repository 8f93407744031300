/*
 * Describes a catalog of books grouped into buckets keyed by language code. At class load it
 * builds a default catalog and stores it as pretty JSON in DEFAULT_JSON. The static block makes
 * one BookBucket per language and fills it with BookEntry items that carry sequential ids. It then
 * strips premium entries and drops any bucket left with none. Instances are plain data holders:
 * the no-argument constructor starts with an empty HashMap of buckets, while the three-argument
 * one adopts the map it is given.
 */
package app.library;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.db.contract.RecentsHymnalsTable;
import app.library.model.FileType;
import app.library.model.Language;
import app.library.model.RepeatMode;
import app.support.AppUtils;

import org.apache.commons.collections4.CollectionUtils;

public class LibraryMeta {

    /**
     * Set once, at the end of the static block, to the JSON text of a LibraryMeta that holds only
     * the non-premium books.
     */
    public static final String DEFAULT_JSON;
    public String version;
    public String description;
    /**
     * Keyed by Language.getCountryCode values, as the static block shows. Starts as an empty
     * HashMap for the no-argument constructor and is replaced outright by the three-argument one.
     */
    public Map<String, BookBucket> buckets = new HashMap<>();
    /**
     * Neither constructor sets this field, so it stays null until assigned; toString prints it as
     * it is.
     */
    public Map<String, BookEntry> allBookBuckets;

    static {
        // Local value used for every bucket and entry. The LibraryMeta built at the end gets its
        // own "4.0" literal, so changing one does not change the other.
        String version = "4.0";

        // The same key, such as sdaSDN or sdaBK, is reused in several language buckets, so a key
        // alone does not tell entries apart; the id taken from counter does.
        String sdaSDN = "sda1";
        String sdaBK = "sda2";
        String aysKey = "ays";
        String cdlKey = "cdl";
        String atgKey = "atg";
        String sdaFR = "sdac";
        String hkySDN = "hira";
        String hkyKey = "jem1";
        String salKey = "jem2";
        String psmKey = "jem3";
        String kitKey = "jemk";
        String safKey = "saf";

        // Iteration order follows Utils.compareNatural, not the order in which languages
        // are added below.
        Map<String, BookBucket> buckets = new TreeMap<>(RecentsHymnalsTable.Utils::compareNatural);

        // Book ids keep counting across all languages
        int counter = 0;
        String currentCountryCode;
        BookBucket bookBucket;

        // Adding English books
        currentCountryCode = Language.ENGLISH.getCountryCode();
        // Each bucket is built from the version, the language code and the root name "data", and
        // its bucketRoot is then passed into every entry added to it.
        bookBucket = new BookBucket(version, currentCountryCode, "data");
        // Ids follow the order of addition: English gets 0 to 2, Spanish 3 and 4, French 5 to 13,
        // Italian 14 and Malagasy 15, for 16 in all. They are assigned before the premium filter,
        // so the kept entries can have gaps in their ids.
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, sdaSDN, true,
                false, false, false, false, RepeatMode.NONE.getMode(), bookBucket.bucketRoot,
                FileType.COVER, FileType.JSON));
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, sdaBK, true,
                true, true, false, false, RepeatMode.ALL.getMode(), bookBucket.bucketRoot, FileType.COVER,
                FileType.JSON));
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, aysKey, false,
                false, false, false, false, RepeatMode.NONE.getMode(), bookBucket.bucketRoot,
                FileType.COVER, FileType.JSON));

        // The language code is the map key, so a second put with the same code would replace the
        // earlier bucket; each language needs its own distinct code.
        buckets.put(currentCountryCode, bookBucket);

        // Adding Spanish books
        currentCountryCode = Language.SPANISH.getCountryCode();
        bookBucket = new BookBucket(version, currentCountryCode, "data");
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, sdaSDN, true,
                true, true, false, false, RepeatMode.ALL.getMode(), bookBucket.bucketRoot, FileType.COVER,
                FileType.JSON));
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, sdaBK, true,
                true, false, false, false, RepeatMode.ALL.getMode(), bookBucket.bucketRoot, FileType.COVER,
                FileType.JSON));

        buckets.put(currentCountryCode, bookBucket);

        // Adding French books
        currentCountryCode = Language.FRENCH.getCountryCode();
        bookBucket = new BookBucket(version, currentCountryCode, "data");
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, sdaSDN, true,
                true, true, false, false, RepeatMode.ONE.getMode(), bookBucket.bucketRoot, FileType.COVER,
                FileType.JSON));
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, sdaBK, true,
                true, true, false, false, RepeatMode.ONE.getMode(), bookBucket.bucketRoot, FileType.COVER,
                FileType.JSON));
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, sdaFR, false,
                false, false, false, false, RepeatMode.NONE.getMode(), bookBucket.bucketRoot, FileType.COVER,
                FileType.JSON));
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, hkyKey, false,
                true, true, false, true, RepeatMode.ALL.getMode(), bookBucket.bucketRoot, FileType.COVER,
                FileType.JSON));
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, salKey, false,
                true, true, false, true, RepeatMode.ALL.getMode(), bookBucket.bucketRoot, FileType.COVER,
                FileType.JSON));
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, psmKey, false,
                true, true, false, true, RepeatMode.ALL.getMode(), bookBucket.bucketRoot, FileType.COVER,
                FileType.JSON));
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, kitKey, false,
                true, true, false, true, RepeatMode.ALL.getMode(), bookBucket.bucketRoot, FileType.COVER,
                FileType.JSON));
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, safKey, false,
                true, true, false, true, RepeatMode.ALL.getMode(), bookBucket.bucketRoot, FileType.COVER,
                FileType.JSON));
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, atgKey, false,
                false, false, false, true, RepeatMode.NONE.getMode(), bookBucket.bucketRoot,
                FileType.COVER, FileType.JSON));

        buckets.put(currentCountryCode, bookBucket);

        // Adding Italian books
        currentCountryCode = Language.ITALIAN.getCountryCode();
        bookBucket = new BookBucket(version, currentCountryCode, "data");
        // This Italian entry and the Malagasy one below are the only ones that also pass
        // FileType.META, and only the Malagasy entry adds FileType.MIDI.
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, cdlKey, true,
                true, false, true, false, RepeatMode.ALL.getMode(), bookBucket.bucketRoot, FileType.META,
                FileType.COVER, FileType.JSON));

        buckets.put(currentCountryCode, bookBucket);

        // Adding Malagasy books
        currentCountryCode = Language.MALAGASY.getCountryCode();
        bookBucket = new BookBucket(version, currentCountryCode, "data");
        bookBucket.bookElements.add(new BookEntry(counter++, version, currentCountryCode, hkySDN, true,
                true, true, false, false, RepeatMode.ONE.getMode(), bookBucket.bucketRoot, FileType.META,
                FileType.COVER, FileType.JSON, FileType.MIDI));

        buckets.put(currentCountryCode, bookBucket);

        // Keep only non-premium books; drop buckets left empty
        Collection<BookEntry> filteredBucketItems;
        // Ids are collected here and removed after the loop, because removing from the TreeMap
        // while iterating its entrySet would throw ConcurrentModificationException.
        List<String> deleteBucketIds = new ArrayList<>();
        for (Map.Entry<String, BookBucket> bucketEntry : buckets.entrySet()) {
            // CollectionUtils.select copies the matching entries into a new collection, so
            // clearing bookElements on the next line does not empty filteredBucketItems.
            filteredBucketItems = CollectionUtils.select(bucketEntry.getValue().bookElements, item -> !item.premium);
            bucketEntry.getValue().bookElements.clear();

            // When every entry of a bucket is premium, nothing survives the filter, and the bucket
            // is marked for removal rather than kept with no books.
            if (filteredBucketItems.isEmpty()) {
                deleteBucketIds.add(bucketEntry.getKey());
            } else {
                bucketEntry.getValue().bookElements.addAll(filteredBucketItems);
            }
        }

        for (String bucketId : deleteBucketIds) {
            buckets.remove(bucketId);
        }

        // The instance passed here holds the filtered TreeMap as its buckets, and its
        // allBookBuckets is left null.
        DEFAULT_JSON = AppUtils.toPrettyJson(new LibraryMeta("4.0",
                "Add 'Canti Di Lode' of Italian version", buckets), LibraryMeta.class);
    }

    /**
     * Leaves version and description null and buckets as an empty HashMap, for code that fills the
     * fields afterward.
     */
    public LibraryMeta() {
        // do nothing
    }

    /**
     * Stores the given map itself, not a copy, so later changes to that map show through this
     * instance; a null map is kept as null.
     */
    public LibraryMeta(String version, String description, Map<String, BookBucket> buckets) {
        this.version = version;
        this.description = description;
        this.buckets = buckets;
    }

    @Override
    public String toString() {
        // Prints all four fields, with the maps rendered through their own toString.
        return "LibraryMeta{" +
                "version='" + version + '\'' +
                ", description='" + description + '\'' +
                ", buckets=" + buckets +
                ", allBookBuckets=" + allBookBuckets +
                '}';
    }

}
