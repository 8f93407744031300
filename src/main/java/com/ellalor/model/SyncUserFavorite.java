/*
 * Carries a Favorite together with a language and a user id. The setters and the chainable
 * with-methods write the same three fields; each with-method changes this object and returns it
 * rather than a copy.
 */
package com.ellalor.model;

import m.f.d.p.e;
import m.f.d.p.h;


@h
public class SyncUserFavorite {

  public Favorite favorite;
  public String language;
  public String userId;


  public Favorite getFavorite() {
    return favorite;
  }

  @e
  public String getLanguage() {
    return language;
  }

  @e
  public String getUserId() {
    return userId;
  }

  public void setFavorite(Favorite favorite) {
    this.favorite = favorite;
  }

  @e
  public void setLanguage(String language) {
    this.language = language;
  }

  @e
  public void setUserId(String userId) {
    this.userId = userId;
  }

  @e
  public SyncUserFavorite withFavorite(Favorite favorite) {
    this.favorite = favorite;
    return this;
  }

  @e
  public SyncUserFavorite withLanguage(String language) {
    this.language = language;
    return this;
  }

  @e
  public SyncUserFavorite withUserId(String userId) {
    this.userId = userId;
    return this;
  }

}
