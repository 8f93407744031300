package com.media.audio.tunes.factory;

import com.ellalor.model.Hymn;

import app.library.Tune;

/**
 * Builds the player's Tune for a hymn.
 */
public class TuneFactory {

    /**
     * The hymn's audio file is the source, its book gives the metadata, and it is liked when it
     * belongs to a favorite list. verseCount stays 0 for the caller to set.
     */
    public static Tune fromHymn(Hymn hymn) {
        Tune tune = new Tune();
        tune.hymnId = hymn.getId();
        tune.number = hymn.getNumber();
        tune.title = hymn.getTitle();
        tune.artist = hymn.getAuthor();
        tune.source = hymn.getAudio();
        tune.liked = hymn.getFavorites() != null && !hymn.getFavorites().isEmpty();
        tune.position = positionOf(hymn.getNumber());
        tune.repeatStatus = hymn.getRepeatStatus();

        Tune.Metadata metadata = new Tune.Metadata();
        metadata.bookLanguage = hymn.getBookLanguage();
        metadata.bookCoverId = hymn.getBookCoverId();
        metadata.bookTitle = hymn.getBookTitle();
        metadata.bookShortTitle = hymn.getBookShortTitle();
        tune.metadata = metadata;
        return tune;
    }

    /**
     * The position of a hymn number in its book: "044" gives 44. A number that is not an integer
     * gives 0.
     */
    public static int positionOf(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
