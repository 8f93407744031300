/*
 * Holds one theme: a title, start and end strings, an optional book cover id, a display flag and
 * an ordered list of SubTheme items, plus an id passed to the Model base class and read back
 * through getId. Equality and hashing cover the id, the four strings and the list, but not
 * rangeDisplayDisabled, so two themes that differ only in that flag are equal. The no-argument
 * constructor leaves everything unset except an empty list, and Theme$$Parcelable then fills the
 * object through the setters.
 */
package com.ellalor.model;

import java.util.ArrayList;
import java.util.List;

import app.library.Model;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Theme extends Model<String> {

    /**
     * Any of the four strings may be null; nothing here checks them.
     */
    public String  start, end, title, bookCoverId;
    /**
     * Starts as an empty list, but the full constructor and setSubThemes replace it with whatever
     * they receive, null included.
     */
    public List<SubTheme> subThemes = new ArrayList<>();
    public boolean rangeDisplayDisabled;

    /**
     * After this constructor bookCoverId stays null and rangeDisplayDisabled false. The list is
     * stored as given, so later changes to the caller's list appear here.
     */
    public Theme( final String id, final String title, final String start, final String end,
            final List<SubTheme> subThemes ) {
        super( id );
        this.start = start;
        this.end = end;
        this.title = title;
        this.subThemes = subThemes;
    }

    /**
     * The id is null after this constructor.
     */
    public Theme() {
        super( null );
    }

    public String getBookCoverId() {
        return bookCoverId;
    }

    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }

    public List<SubTheme> getSubThemes() {
        return subThemes;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRangeDisplayDisabled() {
        return rangeDisplayDisabled;
    }

    public void setBookCoverId( final String bookCoverId ) {
        this.bookCoverId = bookCoverId;
    }

    public void setEnd( final String end ) {
        this.end = end;
    }

    public void setRangeDisplayDisabled( final boolean rangeDisplayDisabled ) {
        this.rangeDisplayDisabled = rangeDisplayDisabled;
    }

    public void setStart( final String start ) {
        this.start = start;
    }

    public void setSubThemes( final List<SubTheme> subThemes ) {
        this.subThemes = subThemes;
    }

    public void setTitle( final String title ) {
        this.title = title;
    }

    @Override
    public boolean equals( final Object obj ) {
        // instanceof also accepts subclasses, so a subclass instance can compare equal to a Theme.
        if ( ( obj == null ) || !( obj instanceof Theme ) ) {
            return false;
        }
        final Theme that = ( Theme ) obj;
        // Values compare with null-safe equals. The lists compare element by element in order, so
        // the same sub-themes in a different order are not equal.
        return new EqualsBuilder().append( this.getId(), that.getId() ).append( this.start,
                that.getStart() ).append( this.end, that.getEnd() ).append( this.title,
                that.getTitle() ).append( this.bookCoverId, that.getBookCoverId() ).append(
                this.subThemes, that.getSubThemes() ).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same six values as equals, so equal themes hash alike. Changing subThemes or a
        // string after a Theme is used as a HashMap key or HashSet element changes its hash.
        return new HashCodeBuilder().append( getId() ).append( start ).append( end ).append( title ).append(
                bookCoverId ).append( subThemes ).toHashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append( "Theme{" );
        sb.append( "_id='" ).append( this.getId() ).append( '\'' );
        sb.append( ", start='" ).append( start ).append( '\'' );
        sb.append( ", end='" ).append( end ).append( '\'' );
        sb.append( ", language='" ).append( title ).append( '\'' );
        sb.append( ", bookCoverId='" ).append( bookCoverId ).append( '\'' );
        sb.append( ", subThemes=" ).append( subThemes );
        // Unlike equals and hashCode, the text includes the flag.
        sb.append( ", rangeDisplayDisabled=" ).append( rangeDisplayDisabled );
        sb.append( '}' );
        return sb.toString();
    }

}
