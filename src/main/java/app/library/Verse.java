/*
 * Models one verse or chorus of a hymn as a queue of stanza strings. Verses sort by their order
 * field, while equality and hash codes use the order, the chorus flag, the number and the stanza
 * contents.
 */
package app.library;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 *
 * A verse of a hymn, holding its stanzas.
 *
 */
public class Verse  implements Comparable<Verse> {
    public int order = 0;
    public String number = "";
    public boolean isChorus;
    public Queue<String> stanzas = new LinkedBlockingQueue<>();

    @Override
    public int compareTo(Verse another) {
        // Only order is compared, so two different verses with the same order compare as 0 even
        // though equals may return false.
        return Integer.compare(order, another.order);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Verse)) return false;

        Verse verse = (Verse) o;

        EqualsBuilder ebuilder = new EqualsBuilder();
        ebuilder.append(order, verse.order);
        ebuilder.append(isChorus, verse.isChorus);
        ebuilder.append(number, verse.number);
        // LinkedBlockingQueue keeps Object's identity equals, so both queues are copied into lists
        // to compare stanzas by content and order; hashCode does the same to stay consistent with
        // equals.
        ebuilder.append(new ArrayList<>(stanzas), new ArrayList<>(verse.stanzas));
        return ebuilder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hbuilder = new HashCodeBuilder(17, 37);
        hbuilder.append(order);
        hbuilder.append(isChorus);
        hbuilder.append(number);
        hbuilder.append(new ArrayList<>(stanzas));
        return hbuilder.toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
