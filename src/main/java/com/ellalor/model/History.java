/*
 * Holds one access-history record: an id passed to the Model superclass plus eight public string
 * fields. It has value-based equality and a newest-first ordering. The full constructor fills
 * every field. History$$Parcelable.read instead uses the no-argument constructor and then the
 * setters, field by field. equals and hashCode cover the same fields, plus the id and the
 * superclass result. compareTo parses latestAccessDate with DateUtils2.parseUtcDateTime, so that
 * field holds text rather than a Date.
 */
package com.ellalor.model;

import java.util.Date;

import app.library.Model;
import app.support.DateUtils2;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class History extends Model<String> implements Comparable<History> {

    /**
     * Stored as a string and parsed again by DateUtils2 each time compareTo runs.
     */
    public String latestAccessDate;
    public String number;
    public String title;
    public String hymnalId;
    public String bookCoverId;
    public String bookTitle;
    public String toolbarColor;
    public String statusbarColor;

    /**
     * Leaves the id passed to Model and every field null until the setters fill them.
     */
    public History() {
        super(null);
    }

    /**
     * The language argument is stored in title, and toString prints that field with the label
     * language.
     */
    public History(String id, String hymnalId, String language, String number, String bookCoverId, String bookTitle, String toolbarColor, String statusbarColor, String latestAccessDate) {
        super(id);
        this.hymnalId = hymnalId;
        this.title = language;
        this.number = number;
        this.bookCoverId = bookCoverId;
        this.bookTitle = bookTitle;
        this.toolbarColor = toolbarColor;
        this.statusbarColor = statusbarColor;
        this.latestAccessDate = latestAccessDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class rather than instanceof, so an instance of a subclass never
        // equals a History.
        if (o == null || History.class != o.getClass()) return false;

        History that = (History) o;

        // Includes the result of Model's equals as well as the id and all eight fields. Two
        // records are equal only if all of them match.
        return new EqualsBuilder()
                .appendSuper(super.equals(o))
                .append(this.getId(), that.getId())
                .append(hymnalId, that.hymnalId)
                .append(title, that.title)
                .append(number, that.number)
                .append(bookCoverId, that.bookCoverId)
                .append(bookTitle, that.bookTitle)
                .append(toolbarColor, that.toolbarColor)
                .append(statusbarColor, that.statusbarColor)
                .append(latestAccessDate, that.latestAccessDate)
                .isEquals();
    }

    public String getBookCoverId() {
        return bookCoverId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getHymnalId() {
        return hymnalId;
    }

    public String getLatestAccessDate() {
        return latestAccessDate;
    }

    public String getNumber() { return number; }

    public String getStatusbarColor() {
        return statusbarColor;
    }

    public String getTitle() { return title; }

    public String getToolbarColor() {
        return toolbarColor;
    }

    @Override
    public int hashCode() {
        // Uses 17 and 37 as the builder's seed and multiplier. It appends the same values as
        // equals, so equal records hash alike.
        return new HashCodeBuilder(17, 37)
                .appendSuper(super.hashCode())
                .append(getId())
                .append(hymnalId)
                .append(title)
                .append(number)
                .append(bookCoverId)
                .append(bookTitle)
                .append(toolbarColor)
                .append(statusbarColor)
                .append(latestAccessDate)
                .toHashCode();
    }

    public void setBookCoverId(String bookCoverId) {
        this.bookCoverId = bookCoverId;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setHymnalId(String hymnalId) {
        this.hymnalId = hymnalId;
    }

    public void setLatestAccessDate(String latestAccessDate) {
        this.latestAccessDate = latestAccessDate;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStatusbarColor(String statusbarColor) {
        this.statusbarColor = statusbarColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToolbarColor(String toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    @Override
    public String toString() {
        return "HistoryItem{" +
                "_id='" + getId() + '\'' +
                ", hymnalId='" + hymnalId + '\'' +
                ", language='" + title + '\'' +
                ", number='" + number + '\'' +
                ", bookCoverId='" + bookCoverId + '\'' +
                ", bookTitle='" + bookTitle + '\'' +
                ", toolbarColor='" + toolbarColor + '\'' +
                ", statusbarColor='" + statusbarColor + '\'' +
                ", latestAccessDate=" + latestAccessDate +
                '}';
    }

    // Most recently accessed entries sort first.
    @Override
    public int compareTo(History o) {
        // The names are swapped on purpose: thisDate holds o's date, so the comparison runs in
        // reverse. For example, if this record is dated 10:00 and o is dated 09:00, then
        // 09:00.compareTo(10:00) is negative and this record sorts first.
        Date thisDate = DateUtils2.parseUtcDateTime(o.getLatestAccessDate());
        Date thatDate = DateUtils2.parseUtcDateTime(getLatestAccessDate());
        return thisDate.compareTo(thatDate);
    }

}
