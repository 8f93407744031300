/*
 * Base list row holding an id, title, subtitle and update count. Equality and hashing use only the
 * id, so items of different subclasses or with different titles count as equal when their ids
 * match.
 */
package app.ui.dialog;

import o.a.b.q.a;
import o.a.d.c;

public abstract class BaseListItem<VH extends c> extends a<VH> {

  public String id;

  public String title;

  public String subtitle = "";

  public int updates;

  public BaseListItem(String id) {
    this.id = id;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof BaseListItem) {
      BaseListItem item = (BaseListItem) o;
      // A null id on this item throws NullPointerException here and in hashCode, while a null id
      // on the other item just gives false.
      return this.id.equals(item.id);
    }
    return false;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public int getUpdates() {
    return updates;
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  public void increaseUpdates() {
    updates++;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    return new StringBuilder().append("id=").append(id).append(", title=").append(title)
        .toString();
  }
}
