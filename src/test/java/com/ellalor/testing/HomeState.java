package com.ellalor.testing;

import app.data.Repository;
import app.data.dao.BaseDao;
import app.data.dao.BookDao;
import app.data.dao.ThemeDao;
import app.support.UserSync;

/**
 * Robolectric makes a new application (and database) for each test, while the data classes keep
 * their DAOs, open database and caches in static fields, and UserSync its cloud references: these
 * are dropped before a test loads the sample library, so it reads its own database.
 */
public final class HomeState {
    private HomeState() {
    }

    public static void forgetPreviousTest() {
        Repository.bookDao = null;
        Repository.favoriteDao = null;
        Repository.hymnDao = null;
        Repository.historyDao = null;
        Repository.subThemeDao = null;
        Repository.songListDao = null;
        Repository.songListEntryDao = null;
        if (BaseDao.database != null && BaseDao.database.isOpen()) {
            BaseDao.database.close();
        }
        BaseDao.database = null;
        BookDao.cache.clear();
        ThemeDao.cache.clear();
        UserSync.favoritesRef = UserSync.songListRef = null;
    }
}
