// Stand-in for com.google.firebase.storage.StorageTask (firebase-storage), as called by the app:
// a finished download whose success and failure listeners run on the main thread.
package m.f.d.e0;

import m.f.a.b.m.e;
import m.f.a.b.m.f;
import m.f.a.b.m.h;

public class y extends h<s_2.a> {

    y(s_2.a snapshot, Exception failure) {
        super(snapshot, failure);
    }

    /** addOnSuccessListener(listener) */
    public y a_6(f<s_2.a> listener) {
        if (e()) post(() -> listener.a(b()));
        return this;
    }

    /** addOnFailureListener(listener) */
    public y a_7(e listener) {
        if (!e()) post(() -> listener.a(a()));
        return this;
    }
}
