/*
 * Describes one sub-theme: a title, start and end values, a book cover id, a theme id and a list
 * of hymns, plus the id kept by Model. equals and hashCode cover the id and all of these but not
 * rangeDisplayDisabled. compareTo sorts themes by the id read as a number. SubTheme$$Parcelable
 * rebuilds instances through the no-argument constructor and the setters.
 */
package com.ellalor.model;

import java.util.ArrayList;
import java.util.List;

import app.library.Model;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SubTheme extends Model<String> implements Comparable<SubTheme> {

  public String title;
  public String start;
  public String end;
  public String bookCoverId;
  public String themeId;
  public List<Hymn> hymns;
  /**
   * Set only through setRangeDisplayDisabled; toString shows it, but equals, hashCode and the
   * parcel leave it out.
   */
  public boolean rangeDisplayDisabled;


  // Default empty constructor.
  public SubTheme() {
    super(null);
    // Starts with an empty list, so getHymns returns non-null until setHymns stores something
    // else.
    hymns = new ArrayList<>();
  }

  @Override
  public boolean equals(Object o) {
    // Uses instanceof, so a subclass instance with the same values can equal a SubTheme.
    if (o == null || !(o instanceof SubTheme)) {
      return false;
    }
    SubTheme other = (SubTheme) o;

    EqualsBuilder builder =
        new EqualsBuilder();

    builder.append(getId(), other.getId());
    builder.append(title, other.getTitle());
    builder.append(start, other.getStart());
    builder.append(end, other.getEnd());
    builder.append(bookCoverId, other.getBookCoverId());
    builder.append(themeId, other.getThemeId());
    // Lists are compared element by element in order, so the same hymns in a different order make
    // two themes unequal.
    builder.append(hymns, other.getHymns());
    return builder.isEquals();
  }
  public SubTheme(String _id, String title, String start, String end, String bookCoverId, String
      themeId, List<Hymn> hymns) {
    super(_id);
    this.title = title;
    this.start = start;
    this.end = end;
    this.bookCoverId = bookCoverId;
    this.themeId = themeId;
    // Keeps the caller's list itself, so later changes to that list show up in this theme.
    this.hymns = hymns;
  }
  public String getBookCoverId() {
    return bookCoverId;
  }

  public String getEnd() {
    return end;
  }

  public List<Hymn> getHymns() {
    return hymns;
  }

  public String getStart() {
    return start;
  }

  public String getThemeId() {
    return themeId;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public int hashCode() {
    // Uses the builder's default constants and the same values as equals, keeping equal themes at
    // equal hash codes.
    HashCodeBuilder builder = new HashCodeBuilder();

    builder.append(getId());
    builder.append(title);
    builder.append(start);
    builder.append(end);
    builder.append(bookCoverId);
    builder.append(themeId);
    builder.append(hymns);
    return builder.toHashCode();

  }

  public void setBookCoverId(String bookCoverId) {
    this.bookCoverId = bookCoverId;
  }

  public void setEnd(String end) {
    this.end = end;
  }

  public void setHymns(List<Hymn> hymns) {
    this.hymns = hymns;
  }

  public void setRangeDisplayDisabled(boolean rangeDisplayDisabled) {
    this.rangeDisplayDisabled = rangeDisplayDisabled;
  }

  public void setStart(String start) {
    this.start = start;
  }

  public void setThemeId(String themeId) {
    this.themeId = themeId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("SubTheme{_id='");
    // title is printed under the label language, and bookCoverId under bookId.
    sb.append(getId()).append('\'').append(", language='");
    sb.append(title).append('\'').append(", start='");
    sb.append(start).append('\'').append(", end='");
    sb.append(end).append('\'').append(", bookId='");
    sb.append(bookCoverId).append('\'').append(", themeId='");
    sb.append(themeId).append('\'').append(", hymns=");
    sb.append(hymns);
    sb.append(", rangeDisplayDisabled=").append(rangeDisplayDisabled);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public int compareTo(SubTheme o) {
    // Compares ids as integers, so "10" sorts after "9", not before it as strings would. An id
    // that is null or not a decimal integer makes Integer.valueOf throw NumberFormatException.
    return Integer.valueOf(getId()).compareTo(Integer.valueOf(o.getId()));
  }
}
