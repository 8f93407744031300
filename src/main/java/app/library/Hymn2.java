/*
 * Models a hymn with its verses in a queue. Hymns sort by their number read as an integer, and
 * equality and hash codes cover the same six fields.
 */
package app.library;

import java.util.LinkedList;
import java.util.Queue;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 *
 * Pojo model of a Hymn.
 *
 */
public class Hymn2 implements Comparable {
    public String number;
    public String title;
    public String date;
    public String author;
    public String copyright;

    /**
     * A collection of all verses included in a hymn
     */
    public Queue<Verse> verses = new LinkedList<>();

    @Override
    public int compareTo(Object another) {
        Hymn2 otherHymn = (Hymn2) another;
        // number must hold decimal integer text, or Integer.valueOf throws NumberFormatException.
        // Numeric comparison puts "9" before "10", which plain string order would not.
        return Integer.valueOf(this.number).compareTo(Integer.valueOf(otherHymn.number));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Hymn2)) return false;

        Hymn2 hymn = (Hymn2) o;

        EqualsBuilder ebuilder = new EqualsBuilder();
        ebuilder.append(number, hymn.number);
        ebuilder.append(title, hymn.title);
        ebuilder.append(date, hymn.date);
        ebuilder.append(author, hymn.author);
        ebuilder.append(copyright, hymn.copyright);
        // The default verses queue is a LinkedList, whose equals compares elements in order, so
        // two hymns with the same verses in another order are unequal.
        ebuilder.append(verses, hymn.verses);
        return ebuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same fields as equals, so equal hymns always get equal hash codes.
        HashCodeBuilder hbuilder = new HashCodeBuilder(17, 37);
        hbuilder.append(number);
        hbuilder.append(title);
        hbuilder.append(date);
        hbuilder.append(author);
        hbuilder.append(copyright);
        hbuilder.append(verses);
        return hbuilder.toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
