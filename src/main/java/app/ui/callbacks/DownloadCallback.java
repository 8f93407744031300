/*
 * Reports success, failure with its exception, cancellation and progress, each with a Boolean
 * uploads flag.
 */
package app.ui.callbacks;

public interface DownloadCallback
  {

    void onSuccess(Boolean uploads);

    void onFailure(Boolean uploads, Exception e);

    void onCancel(Boolean uploads);

    void onProgressChanged(Boolean uploads);
}
