package app.ui.callbacks;

import android.content.Context;

import app.download.FileDeleteTask;
import app.download.TunesDownloader;

/**
 * The end of a tunes removal (FileDeleteTask) and of a tunes download (TunesDownloader).
 */
public interface ThemeItemCallbacks {

    void onTunesDeleted(FileDeleteTask task);

    void onTunesDownloadCancelled(TunesDownloader downloader);

    void onTunesDownloadFailed(TunesDownloader downloader, String message);

    void onTunesDownloaded(TunesDownloader downloader);

    Context getContext();
}
