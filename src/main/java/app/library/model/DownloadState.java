/*
 * Five download states; the enum carries no data or methods.
 */
package app.library.model;

public enum DownloadState {

    DOWNLOADING, CANCELLING, DOWNLOADED, AVAILABLE, UNAVAILABLE

}
