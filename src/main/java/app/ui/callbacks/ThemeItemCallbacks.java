package app.ui.callbacks;

import android.content.Context;

import app.download.FileDeleteTask;
import app.download.TunesDownloader;

/**
 * Item callbacks; onHymnSelected takes a FileDeleteTask, and the others take a TunesDownloader.
 */
public interface ThemeItemCallbacks {

    void onHymnSelected(FileDeleteTask item);

    void onItemSelected(TunesDownloader item);

    void onItemAction(TunesDownloader item, String action);

    void onItemLongSelected(TunesDownloader item);

    Context getContext();
}
