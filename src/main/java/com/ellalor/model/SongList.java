/*
 * Holds a named, dated list of SongListEntry items. setCreatedDate keeps createdDate and
 * createTime in step. equals and hashCode use the id, name, createdDate and entries, but not
 * createTime. compareTo sorts lists by createdDate, oldest first. SongList$$Parcelable uses the
 * no-argument constructor and then the setters.
 */
package com.ellalor.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import m.f.d.p.e;
import m.f.d.p.h;
import app.library.Model;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@h
public class SongList extends Model<String> implements Comparable<SongList> {

    public String name;
    /**
     * Epoch milliseconds taken from createdDate by setCreatedDate. setCreateTime can also set it
     * on its own.
     */
    public Long createTime;
    public Date createdDate;
    public List<SongListEntry> entries = new ArrayList<>();

    /**
     * Leaves the id, createdDate and createTime null, with entries as an empty list.
     */
    public SongList(String name) {
        super(null);
        this.name = name;
    }

    /**
     * Goes through setCreatedDate so that createTime is filled too. The entries reference is
     * stored as given.
     */
    public SongList(String id, String name, Date createdDate, List<SongListEntry> entries) {
        super(id);
        this.name = name;
        this.entries = entries;
        setCreatedDate(createdDate);
    }

    public Long getCreateTime() {
        return createTime;
    }

    @e
    public Date getCreatedDate() {
        return createdDate;
    }

    public List<SongListEntry> getEntries() {
        return entries;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(name)
                .append(createdDate)
                .append(entries)
                .toHashCode();
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    @e
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
        // For example, a Date at epoch millisecond 5000 gives a createTime of 5000L. A null date
        // sets createTime back to null.
        this.createTime = createdDate != null ? createdDate.getTime() : null;
    }

    public void setEntries(List<SongListEntry> entries) {
        this.entries = entries;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    @e
    public String toString() {
        return "SongList{" +
                "id='" + getId() + '\'' +
                ", name='" + name + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", entries=" + entries +
                '}';
    }

    @Override
    @e
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SongList.class != o.getClass()) return false;

        SongList that = (SongList) o;

        // Entries are compared with List.equals, element by element in order, using
        // SongListEntry.equals.
        return new EqualsBuilder()
                .append(this.getId(), that.getId())
                .append(name, that.name)
                .append(createdDate, that.createdDate)
                .append(entries, that.entries)
                .isEquals();
    }

    public SongList() {
        super(null);
    }

    @Override
    @e
    public int compareTo(SongList songList) {
        // Oldest lists come first. A null createdDate on either side throws NullPointerException.
        return createdDate.compareTo(songList.getCreatedDate());
    }

}
