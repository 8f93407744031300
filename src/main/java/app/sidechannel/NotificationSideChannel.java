/*
 * Defines a one-method binder interface that posts a Notification under a package name, an id and
 * a tag. Stub serves the receiving side and Proxy the calling side. Proxy.postNotification writes
 * an interface token, the three fields, a presence flag and then the notification, and sends them
 * as a one-way transaction. Stub.onTransact checks the token and unpacks the same fields. Both
 * sides must agree on the descriptor string and the field order, or the reads misalign.
 */
package app.sidechannel;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {
    void postNotification(String packageName, int id, String tag, Notification notification) throws RemoteException;

    abstract class Stub extends Binder implements NotificationSideChannel {
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it in the same process, so no proxy is built.
            attachInterface(this, "android.support.v4.app.INotificationSideChannel");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads what Proxy.postNotification writes, in the same order, and hands it to
         * postNotification.
         */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only FIRST_CALL_TRANSACTION is handled here; any other code falls back to Binder's
            // default handling.
            if (code != IBinder.FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            // enforceInterface throws SecurityException when the token does not match the
            // descriptor that Proxy writes.
            data.enforceInterface("android.support.v4.app.INotificationSideChannel");
            String pkg = data.readString();
            int id = data.readInt();
            String tag = data.readString();
            // A flag of 0 means a null notification and nothing follows; any other value means a
            // parcelled Notification comes next.
            Notification notification = data.readInt() != 0 ? Notification.CREATOR.createFromParcel(data) : null;
            postNotification(pkg, id, tag, notification);
            return true;
        }

        /**
         * Casts a binder to the side channel interface, wrapping it in a proxy when it is remote.
         */
        public static NotificationSideChannel asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("android.support.v4.app.INotificationSideChannel");
            if (((iin != null) && (iin instanceof NotificationSideChannel))) {
                return ((NotificationSideChannel) iin);
            }
            return new Proxy(obj);
        }
        public static class Proxy implements NotificationSideChannel {
            public IBinder binder;

            public Proxy(IBinder remote) {
                binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void postNotification(String pkg, int id, String tag, Notification notification) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.app.INotificationSideChannel");
                    data.writeString(pkg);
                    data.writeInt(id);
                    data.writeString(tag);
                    if ((notification != null)) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY makes transact return without waiting for the remote side, which
                    // is why reply is null and remote exceptions do not come back to the caller.
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when a write or
                    // transact throws.
                    data.recycle();
                }
            }
        }
    }
}
