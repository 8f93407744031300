/*
 * Maps each supported language to its lowercase two-letter code.
 */
package app.library.model;

public enum Language {

    ENGLISH("en"),
    FRENCH("fr"),
    ITALIAN("it"),
    MALAGASY("mg"),
    SPANISH("es");

    /**
     * LibraryMeta uses this code as the key of each language's book bucket.
     */
    public final String countryCode;

    Language(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

}
