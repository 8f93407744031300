package app.library.model;

/**
 * On-disk format of a book's lyrics or tunes. The extension names both the book's folder for the
 * files (from the zip of the same name) and each file's extension, e.g. json/12.json.
 */
public enum FileFormat {

    JSON("json"), MIDI("mid"), MP3("mp3");

    public final String extension;

    FileFormat(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

}
