/*
 * Six file type constants, including ALL; no data or methods.
 */
package app.library.model;

public enum FileType {

    ALL, JSON, MP3, MIDI, COVER, META

}
