/*
 * Represents a hymn with book, theme, colour, lyric, audio and favorites data. Its equality
 * depends only on number and bookCoverId. equals and hashCode use just those two fields. So two
 * objects with different ids or titles but the same number and bookCoverId are equal and merge
 * into one in hash-based sets. compareTo sorts hymns by number as an integer.
 * Hymn$$Parcelable.read uses the no-argument constructor and then the setters. The long
 * constructor fills every field except lyric and audio.
 */
package com.ellalor.model;

import java.util.HashSet;
import java.util.Set;

import app.library.Model;
import app.library.model.RepeatMode;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Hymn extends Model<String> implements Comparable<Hymn> {

    public String author;
    public String number;
    public String bookCoverId;
    public String bookLanguage;
    public String bookShortTitle;
    public String bookTitle;
    /**
     * Starts as an empty set, but the full constructor and setFavorites store the given reference
     * as it is, including null.
     */
    public Set<String> favorites = new HashSet<>();
    public String releaseDate;
    public String title;
    public String themeId;
    public String subThemeId;

    public String toolbarColor;

    public String statusbarColor;

    public String lyric;

    public String audio;

    /**
     * May be null, and Hymn$$Parcelable then writes it as a null string.
     */
    public RepeatMode repeatStatus;


    /**
     * The favorites reference is stored, not copied, so later changes the caller makes to that set
     * appear here. lyric and audio stay null.
     */
    public Hymn(String id,
                String title,
                String number,
                String author,
                String bookCoverId,
                String bookTitle,
                String bookShortTitle,
                String bookLanguage,
                String themeId,
                String subThemeId,
                String releaseDate,
                String toolbarColor,
                String statusbarColor,
                RepeatMode repeatStatus,
                Set<String> favorites) {
        super(id);
        this.title = title;
        this.number = number;
        this.author = author;
        this.bookTitle = bookTitle;
        this.bookShortTitle = bookShortTitle;
        this.bookCoverId = bookCoverId;
        this.bookLanguage = bookLanguage;
        this.themeId = themeId;
        this.subThemeId = subThemeId;
        this.releaseDate = releaseDate;
        this.favorites = favorites;
        this.toolbarColor = toolbarColor;
        this.statusbarColor = statusbarColor;
        this.repeatStatus = repeatStatus;
    }

    public String getAudio() {
        return audio;
    }

    public String getAuthor() {
        return author;
    }

    public String getBookCoverId() {
        return bookCoverId;
    }

    public String getBookLanguage() {
        return bookLanguage;
    }

    public String getBookShortTitle() {
        return bookShortTitle;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public Set<String> getFavorites() {
        return favorites;
    }

    public String getLyric() {
        return lyric;
    }

    public String getNumber() {
        return number;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public RepeatMode getRepeatStatus() {
        return repeatStatus;
    }

    public String getStatusbarColor() {
        return statusbarColor;
    }

    public String getSubThemeId() {
        return subThemeId;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getTitle() {
        return title;
    }

    public String getToolbarColor() {
        return toolbarColor;
    }

    /**
     * False for null and for "", and true for any other string.
     */
    public boolean hasAudio() {
        return StringUtils.isNotEmpty(audio);
    }

    @Override
    public int hashCode() {
        // The fields that equals compares, so equal hymns hash alike.
        return new HashCodeBuilder(17, 37)
                .append(number)
                .append(bookCoverId)
                .toHashCode();
    }

    /**
     * Leaves the id and every string field null, with favorites left as the default empty set.
     */
    public Hymn() {
        super(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so an instance of a subclass is never equal to a Hymn.
        if (o == null || Hymn.class != o.getClass()) return false;

        Hymn that = (Hymn) o;

        // Only number and bookCoverId count. For example, number "12" with cover "c1" equals any
        // other "12"/"c1" hymn, even if the ids and titles differ.
        return new EqualsBuilder()
                .append(number, that.number)
                .append(bookCoverId, that.bookCoverId)
                .isEquals();
    }

    /**
     * Any entry makes this true, whatever its value. An empty set gives false.
     */
    public boolean isFavorite() {
        return !favorites.isEmpty();
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookCoverId(String bookCoverId) {
        this.bookCoverId = bookCoverId;
    }

    public void setBookLanguage(String bookLanguage) {
        this.bookLanguage = bookLanguage;
    }

    public void setBookShortTitle(String bookShortTitle) {
        this.bookShortTitle = bookShortTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setFavorites(Set<String> favorites) {
        this.favorites = favorites;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setRepeatStatus(RepeatMode repeatStatus) {
        this.repeatStatus = repeatStatus;
    }

    public void setStatusbarColor(String statusbarColor) {
        this.statusbarColor = statusbarColor;
    }

    public void setSubThemeId(String subThemeId) {
        this.subThemeId = subThemeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToolbarColor(String toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    @Override
    public String toString() {
        return "Hymn{" +
                "_id='" + getId() + '\'' +
                ", title='" + title + '\'' +
                ", number='" + number + '\'' +
                ", author='" + author + '\'' +
                ", bookTitle='" + bookTitle + '\'' +
                ", bookShortTitle='" + bookShortTitle + '\'' +
                ", bookCoverId='" + bookCoverId + '\'' +
                ", bookLanguage='" + bookLanguage + '\'' +
                ", themeId='" + themeId + '\'' +
                ", subThemeId='" + subThemeId + '\'' +
                ", releaseDate='" + releaseDate + '\'' +
                ", toolbarColor='" + toolbarColor + '\'' +
                ", statusbarColor='" + statusbarColor + '\'' +
                ", favorites=" + favorites +
                ", lyric='" + lyric + '\'' +
                ", audio='" + audio + '\'' +
                ", repeatStatus='" + repeatStatus + '\'' +
                '}';
    }

    @Override
    public int compareTo(Hymn hymn) {
        // Sorts by number value, not as text: "9" comes before "10", whereas String.compareTo
        // would put "10" first. Integer.valueOf throws NumberFormatException if either number is
        // null or not numeric.
        return Integer.valueOf(number).compareTo(Integer.valueOf(hymn.getNumber()));
    }

}
