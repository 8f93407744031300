/*
 * Holds a named list of FavoriteItem entries, a language, a creation timestamp kept as UTC text
 * and a Long counter, with its id passed to Model. The sort methods reorder the item list in place
 * and return that same list, so callers and this object share one order. compareTo orders
 * favourites newest first, parsing createdDate on each call. equals and hashCode use the id,
 * title, language, items and createdDate but not the counter.
 */
package com.ellalor.model;

import com.ellalor.support.recyclerview.items.FavoriteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.library.Model;
import app.support.DateUtils2;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Favorite
        extends Model<String>
        implements Comparable<Favorite> {

    public String title;
    public String language;
    public String createdDate;
    public List<FavoriteItem> items;
    public Long counter;

    /**
     * Stamps createdDate with the current time formatted by DateUtils2, then sets an empty mutable
     * item list and a zero counter; Favorite(String) builds on these defaults.
     */
    public Favorite() {
        super(null);
        this.createdDate = DateUtils2.formatUtcDateTime(new Date());
        this.items = new ArrayList<>();
        this.counter = 0L;
    }

    public Favorite(String title) {
        this();
        this.title = title;
    }

    /**
     * Does not set counter, so it stays null, and stores the given item list without copying it.
     */
    public Favorite(String id, String title, String language, String createdDate, List<FavoriteItem> items) {
        super(id);
        this.title = title;
        this.language = language;
        this.items = items;
        this.createdDate = createdDate;
    }

    @Override
    public boolean equals(Object o) {
        // Using instanceof rather than a class check lets a subclass instance equal a Favorite.
        if (o == null || !(o instanceof Favorite)) {
            return false;
        }
        Favorite favorite = (Favorite) o;
        return new EqualsBuilder()
                .append(getId(), favorite.getId())
                .append(title, favorite.getTitle())
                .append(language, favorite.getLanguage())
                .append(items, favorite.getItems())
                .append(createdDate, favorite.getCreatedDate())
                .isEquals();
    }

    public Long getCounter() {
        return counter;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public List<FavoriteItem> getItems() {
        return items;
    }

    public String getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(getId())
                .append(title)
                .append(language)
                .append(items)
                .append(createdDate)
                .toHashCode();
    }

    public void setCounter(Long counter) {
        this.counter = counter;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setItems(List<FavoriteItem> items) {
        this.items = items;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sorts in place by record date, oldest first; a null item list makes Collections.sort throw
     * NullPointerException. The sort is stable, so items with equal dates keep their relative
     * order.
     */
    public List<FavoriteItem> sortByDateAsc() {
        Collections.sort(this.items, (first, other)
                -> first.getRecordDate().compareTo(other.getRecordDate()));
        return this.items;
    }

    public List<FavoriteItem> sortByDateDesc() {
        Collections.sort(this.items, (first, other)
                -> other.getRecordDate().compareTo(first.getRecordDate()));
        return this.items;
    }

    /**
     * Sorts by each item's order value, ascending; the Desc variants swap the operands.
     */
    public List<FavoriteItem> sortByOrderAsc() {
        Collections.sort(this.items, (first, other) -> first.getOrder().compareTo(other.getOrder()));
        return this.items;
    }

    public List<FavoriteItem> sortByOrderDesc() {
        Collections.sort(this.items, (first, other) -> other.getOrder().compareTo(first.getOrder()));
        return this.items;
    }

    @Override
    public String toString() {
        return "Favorite{" +
                "_id='" + getId() + '\'' +
                ", title='" + title + '\'' +
                ", language='" + language + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", items=" + items +
                '}';
    }

    /**
     * Compares the other favourite's parsed date with this one's, reversing the natural order. If
     * this one was created earlier, the result is positive and it sorts after the other, so a
     * sorted list runs newest first. Both dates are parsed again on every comparison.
     */
    @Override
    public int compareTo(Favorite favorite) {
        return DateUtils2.parseUtcDateTime(favorite.getCreatedDate())
                .compareTo(DateUtils2.parseUtcDateTime(this.createdDate));
    }
}
