/*
 * Records one hymn's place in a song list, with copies of hymn and book details and the moment it
 * was added, on top of the id kept by Model. dateAdded and timeAdded describe that same moment:
 * setDateAdded and the nine-argument constructor derive timeAdded from the date, while
 * setTimeAdded sets it on its own. equals and hashCode combine Model's result with every field
 * here except timeAdded, and compareTo orders entries by dateAdded. SongListEntry$$Parcelable
 * builds instances through the no-argument constructor and the setters.
 */
package com.ellalor.model;

import java.util.Date;

import m.f.d.p.e;
import m.f.d.p.h;
import app.library.Model;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@h
public class SongListEntry extends Model<String> implements Comparable<SongListEntry> {

  public String songListId;
  public String hymnId;
  public String hymnNumber;
  public String hymnTitle;
  public String bookTitle;
  public String bookColor;
  public String bookCoverId;
  /**
   * Set this through setDateAdded to keep timeAdded in step; assigning the public field directly
   * leaves timeAdded unchanged.
   */
  public Date dateAdded;
  public Long timeAdded;



  @Override
  @e
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing exact classes means a subclass instance is never equal to a SongListEntry, even
    // with the same field values.
    if (o == null || SongListEntry.class != o.getClass()) return false;

    SongListEntry that = (SongListEntry) o;

    EqualsBuilder e = new EqualsBuilder();
    // Starts from Model's own equals, so entries whose Model part differs are unequal. timeAdded
    // is not compared, so entries that differ only there are equal.
    e.appendSuper(super.equals(o));
    e.append(getSongListId(), that.getSongListId());
    e.append(getHymnId(), that.getHymnId());
    e.append(getHymnNumber(), that.getHymnNumber());
    e.append(getHymnTitle(), that.getHymnTitle());
    e.append(getBookTitle(), that.getBookTitle());
    e.append(getBookColor(), that.getBookColor());
    e.append(getBookCoverId(), that.getBookCoverId());
    e.append(getDateAdded(), that.getDateAdded());
    return e.isEquals();
  }

  public String getBookColor() {
    return bookColor;
  }

  public String getBookCoverId() {
    return bookCoverId;
  }

  public String getBookTitle() {
    return bookTitle;
  }

  @e
  public Date getDateAdded() {
    return dateAdded;
  }

  public String getHymnId() {
    return hymnId;
  }

  public String getHymnNumber() {
    return hymnNumber;
  }

  public String getHymnTitle() {
    return hymnTitle;
  }
  @e
  public String getSongListId() {
    return songListId;
  }

  public Long getTimeAdded() {
    return timeAdded;
  }

  @Override
  @e
  public int hashCode() {
    // 17 and 37 are the builder's seed and multiplier. The appended values match the ones equals
    // compares, which keeps equal entries at equal hash codes; changing one list without the other
    // breaks hashed collections.
    HashCodeBuilder h = new HashCodeBuilder(17, 37);
    h.appendSuper(super.hashCode());
    h.append(getSongListId());
    h.append(getHymnId());
    h.append(getHymnNumber());
    h.append(getHymnTitle());
    h.append(getBookTitle());
    h.append(getBookColor());
    h.append(getBookCoverId());
    h.append(getDateAdded());
    return h.toHashCode();
  }

  public void setBookColor(String bookColor) {
    this.bookColor = bookColor;
  }

  public void setBookCoverId(String bookCoverId) {
    this.bookCoverId = bookCoverId;
  }

  public void setBookTitle(String bookTitle) {
    this.bookTitle = bookTitle;
  }

  @e
  public void setDateAdded(Date dateAdded) {
    this.dateAdded = dateAdded;
    // timeAdded becomes the date's epoch milliseconds: a date whose getTime() is 1000 gives 1000L,
    // and a null date clears both fields.
    this.timeAdded = dateAdded != null ? dateAdded.getTime() : null;
  }

  public void setHymnId(String hymnId) {
    this.hymnId = hymnId;
  }

  public void setHymnNumber(String hymnNumber) {
    this.hymnNumber = hymnNumber;
  }

  public void setHymnTitle(String hymnTitle) {
    this.hymnTitle = hymnTitle;
  }

  @e
  public void setSongListId(String songListId) {
    this.songListId = songListId;
  }

  public void setTimeAdded(Long timeAdded) {
    this.timeAdded = timeAdded;
  }

  @Override
  public String toString() {
    // The text lists the named fields but not the id or timeAdded.
    StringBuilder sb = new StringBuilder("SongListEntry{songListId='");
    sb.append(songListId).append('\'').append(", hymnId='");
    sb.append(hymnId).append('\'').append(", hymnNumber='");
    sb.append(hymnNumber).append('\'').append(", hymnTitle='");
    sb.append(hymnTitle).append('\'').append(", bookTitle='");
    sb.append(bookTitle).append('\'').append(", bookColor='");
    sb.append(bookColor).append('\'').append(", bookCoverId='");
    sb.append(bookCoverId).append('\'').append(", dateAdded=");
    sb.append(dateAdded);
    sb.append('}');
    return sb.toString();
  }

  public SongListEntry(String id, String songListId, String hymnId, String hymnNumber, String hymnTitle,
                       String bookTitle, String bookColor, String bookCoverId, Date dateAdded) {
    super(id);
    this.songListId = songListId;
    this.hymnId = hymnId;
    this.hymnNumber = hymnNumber;
    this.hymnTitle = hymnTitle;
    this.bookTitle = bookTitle;
    this.bookColor = bookColor;
    this.bookCoverId = bookCoverId;
    this.dateAdded = dateAdded;
    // Repeats the assignment above, and also fills timeAdded from the date.
    setDateAdded(dateAdded);
  }
  /**
   * Orders entries by dateAdded, earliest first. Both entries need a non-null date, because a null
   * on either side throws NullPointerException. Entries with equal dates compare as 0 even when
   * their other fields differ.
   */
  @Override
  @e
  public int compareTo(SongListEntry num) {
    // determine which object is greater...
    return this.getDateAdded().compareTo(num.getDateAdded());
  }

  // Default empty constructor.
  public SongListEntry() {
    // Leaves the id null and every field unset; the parcel reader starts here and fills each field
    // through setters, ending with the id.
    super(null);
  }
  public SongListEntry(String songListId, String hymnId, String hymnNumber, String hymnTitle,
                       String bookTitle, String bookColor, String bookCoverId) {
    // Leaves the id, dateAdded and timeAdded null, so compareTo cannot be used on such an entry
    // until a date is set.
    super(null);
    this.songListId = songListId;
    this.hymnId = hymnId;
    this.hymnNumber = hymnNumber;
    this.hymnTitle = hymnTitle;
    this.bookTitle = bookTitle;
    this.bookColor = bookColor;
    this.bookCoverId = bookCoverId;
  }
}
