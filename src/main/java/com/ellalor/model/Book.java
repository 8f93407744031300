/*
 * Holds the data for one book: text fields such as titles, description, language and colours, a
 * page number, several enum settings, a file path and a list of Theme objects, with its id passed
 * to the Model base class. The long constructor turns strings into enum values and fills in
 * defaults for some settings. The no-argument constructor and the setters store values as given,
 * which is how Book$$Parcelable rebuilds an instance. equals and hashCode use the same eighteen
 * declared fields and never call getId. hasTunes looks only at tunesStatus.
 */
package com.ellalor.model;

import java.util.ArrayList;
import java.util.List;

import app.library.Model;
import app.library.model.ActivationState;
import app.library.model.FileFormat;
import app.library.model.DownloadState;
import app.library.model.RepeatMode;
import app.library.model.SourceType;
import app.support.AppUtils;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Book
        extends Model<String> {

    public String coverId;

    public String title;
    public String shortTitle;
    public String description;

    public String details;

    public String language;
    public int page;

    public String toolbarColor;
    public String statusbarColor;

    public String date;

    public SourceType type;

    public ActivationState status;

    public FileFormat lyricsFormat;

    public DownloadState tunesStatus;
    public FileFormat tunesFormat;
    public RepeatMode tunesRepeat;

    public String path;

    /**
     * Starts as an empty list, so a Book from the no-argument constructor has a non-null list; the
     * long constructor and setThemes can replace it with null.
     */
    public List<Theme> themes = new ArrayList<>();

    /**
     * Passes a null id to Model. Book$$Parcelable uses this constructor and then fills every
     * field, including the id, through setters. The enum fields stay null here, unlike the
     * defaults the long constructor applies.
     */
    public Book() {
        super(null);
    }

    /**
     * Enum settings arrive as strings. A string that passes AppUtils.isNotEmpty is converted;
     * otherwise a default applies. lyricsFormat becomes JSON, tunesStatus becomes AVAILABLE and
     * tunesRepeat becomes NONE, while type, status and tunesFormat become null. The themes list is
     * stored as passed, not copied.
     */
    public Book(String id,
                String coverId,
                String title,
                String shortTitle,
                String description,
                String details,
                String language,
                int page,
                String toolbarColor,
                String statusbarColor,
                String date,
                String type,
                String status,
                String lyricsFormat,
                String tunesFormat,
                String downloadStatus,
                String tunesRepeat,
                String path,
                List<Theme> themes) {
        super(id);
        this.title = title;
        this.shortTitle = shortTitle;
        this.description = description;
        this.details = details;
        this.language = language;
        this.page = page;
        this.coverId = coverId;
        this.toolbarColor = toolbarColor;
        this.statusbarColor = statusbarColor;
        this.date = date;
        // valueOf throws IllegalArgumentException when the text does not exactly match a constant
        // name, so such a string makes the whole constructor fail.
        this.type = AppUtils.isNotEmpty((CharSequence) type) ? SourceType.valueOf(type) : null;
        // status and tunesRepeat go through their enums' own of methods rather than valueOf, so
        // the text they accept is whatever those methods allow.
        this.status = AppUtils.isNotEmpty((CharSequence) status) ? ActivationState.of(status) : null;
        this.lyricsFormat = AppUtils.isNotEmpty((CharSequence) lyricsFormat) ? FileFormat.valueOf(lyricsFormat) : FileFormat.JSON;
        this.tunesFormat = AppUtils.isNotEmpty((CharSequence) tunesFormat) ? FileFormat.valueOf(tunesFormat) : null;
        // The downloadStatus parameter fills tunesStatus; an empty value means AVAILABLE, which
        // makes hasTunes return true.
        this.tunesStatus = AppUtils.isNotEmpty((CharSequence) downloadStatus) ? DownloadState.valueOf(downloadStatus) : DownloadState.AVAILABLE;
        this.tunesRepeat = AppUtils.isNotEmpty((CharSequence) tunesRepeat) ? RepeatMode.of(tunesRepeat) : RepeatMode.NONE;
        this.themes = themes;
        this.path = path;
    }

    /**
     * The getClass check means a Book never equals an instance of a subclass. All eighteen fields
     * declared here are compared, themes through List equality and therefore through Theme.equals;
     * the id held by Model is not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Book book = (Book) obj;
        return new EqualsBuilder()
                .append(this.coverId, book.coverId)
                .append(this.page, book.page)
                .append(this.title, book.title)
                .append(this.shortTitle, book.shortTitle)
                .append(this.description, book.description)
                .append(this.details, book.details)
                .append(this.language, book.language)
                .append(this.toolbarColor, book.toolbarColor)
                .append(this.statusbarColor, book.statusbarColor)
                .append(this.date, book.date)
                .append(this.type, book.type)
                .append(this.status, book.status)
                .append(this.lyricsFormat, book.lyricsFormat)
                .append(this.tunesStatus, book.tunesStatus)
                .append(this.tunesFormat, book.tunesFormat)
                .append(this.tunesRepeat, book.tunesRepeat)
                .append(this.path, book.path)
                .append(this.themes, book.themes)
                .isEquals();
    }

    /**
     * Hashes the same eighteen fields equals compares, so equal books give equal hash codes.
     * Changing any of them, including the contents of the themes list, changes the hash, which
     * matters while a Book sits in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(this.coverId)
                .append(this.title)
                .append(this.shortTitle)
                .append(this.description)
                .append(this.details)
                .append(this.language)
                .append(this.page)
                .append(this.toolbarColor)
                .append(this.statusbarColor)
                .append(this.date)
                .append(this.type)
                .append(this.status)
                .append(this.lyricsFormat)
                .append(this.tunesStatus)
                .append(this.tunesFormat)
                .append(this.tunesRepeat)
                .append(this.path)
                .append(this.themes)
                .toHashCode();
    }

    /**
     * The id is not part of this text.
     */
    @Override
    public String toString() {
        return "Book{" +
                ", coverId='" + coverId + '\'' +
                ", title='" + title + '\'' +
                ", shortTitle='" + shortTitle + '\'' +
                ", description='" + description + '\'' +
                ", details='" + details + '\'' +
                ", language='" + language + '\'' +
                ", page=" + page +
                ", toolbarColor='" + toolbarColor + '\'' +
                ", statusbarColor='" + statusbarColor + '\'' +
                ", date='" + date + '\'' +
                ", type=" + type +
                ", status=" + status +
                ", lyricsFormat=" + lyricsFormat +
                ", tunesStatus=" + tunesStatus +
                ", tunesFormat=" + tunesFormat +
                ", tunesRepeat=" + tunesRepeat +
                ", path='" + path + '\'' +
                ", themes=" + themes +
                '}';
    }

    public String getCoverId() {
        return coverId;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public String getLanguage() {
        return language;
    }

    public FileFormat getLyricsFormat() {
        return lyricsFormat;
    }

    public int getPage() {
        return page;
    }

    public String getPath() {
        return path;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public ActivationState getStatus() {
        return status;
    }

    public String getStatusbarColor() {
        return statusbarColor;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this Book and its hash
     * code.
     */
    public List<Theme> getThemes() {
        return themes;
    }

    public String getTitle() {
        return title;
    }

    public String getToolbarColor() {
        return toolbarColor;
    }

    public FileFormat getTunesFormat() {
        return tunesFormat;
    }

    public RepeatMode getTunesRepeat() {
        return tunesRepeat;
    }

    public DownloadState getTunesStatus() {
        return tunesStatus;
    }

    public SourceType getType() {
        return type;
    }

    /**
     * Only the UNAVAILABLE state gives false. A null tunesStatus, as left by the no-argument
     * constructor, counts as having tunes because UNAVAILABLE.equals(null) is false. The result is
     * a boxed Boolean.
     */
    public Boolean hasTunes() {
        return !DownloadState.UNAVAILABLE.equals(this.tunesStatus);
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLyricsFormat(FileFormat lyricsFormat) {
        this.lyricsFormat = lyricsFormat;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setStatus(ActivationState status) {
        this.status = status;
    }

    public void setStatusbarColor(String statusbarColor) {
        this.statusbarColor = statusbarColor;
    }

    /**
     * Accepts null; Book$$Parcelable writes a null list as -1 and reads it back as null.
     */
    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToolbarColor(String toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    public void setTunesFormat(FileFormat tunesFormat) {
        this.tunesFormat = tunesFormat;
    }

    public void setTunesRepeat(RepeatMode tunesRepeat) {
        this.tunesRepeat = tunesRepeat;
    }

    public void setTunesStatus(DownloadState tunesStatus) {
        this.tunesStatus = tunesStatus;
    }

    public void setType(SourceType type) {
        this.type = type;
    }
}
