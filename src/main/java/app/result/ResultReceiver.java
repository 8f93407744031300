/*
 * Passes a result callback between processes as a Parcelable binder. writeToParcel creates a
 * ResultReceiverStub on first use and writes its binder, and the Parcel constructor reads that
 * binder back as a RemoteReceiver. A call to send on the reading side goes over the binder to the
 * stub. The stub then posts onReceiveResult to handler when one is set, or calls it directly.
 */
package app.result;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class ResultReceiver implements Parcelable {
    public final boolean local;
    public RemoteReceiver receiver;
    public final Handler handler;
    public class ResultReceiverStub extends RemoteReceiver.Stub {
        public ResultReceiverStub() { }

        @Override
        public void send(int resultCode, Bundle resultData) {
            // Incoming binder calls arrive on a binder thread, so posting to handler moves
            // onReceiveResult onto that handler's thread.
            if ((handler != null)) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }

    public class ResultRunnable implements Runnable {
        public final int code;
        public final Bundle resultData;

        public ResultRunnable(int resultCode, Bundle resultData) {
            code = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(code, resultData);
        }
    }

    public ResultReceiver(Parcel in) {
        super();
        local = false;
        handler = null;
        receiver = RemoteReceiver.Stub.asInterface(in.readStrongBinder());
    }

    public void send(int resultCode, Bundle resultData) {
        if ((local)) {
            if ((handler != null)) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
            return;
        }
        if ((receiver != null)) {
            try {
                // A RemoteException, such as one from a dead remote process, is swallowed, so the
                // result is dropped without notice.
                receiver.send(resultCode, resultData);
            } catch (RemoteException e) { }
        }
    }

    public void onReceiveResult(int resultCode, Bundle resultData) { }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Synchronized so that concurrent writes create at most one stub and every parcel carries
        // the same binder.
        synchronized (this) {
            if ((receiver == null)) {
                receiver = new ResultReceiverStub();
            }
            out.writeStrongBinder(receiver.asBinder());
        }
    }

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel src) {
            return new ResultReceiver(src);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
}
