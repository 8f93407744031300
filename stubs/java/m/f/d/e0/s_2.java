// Stand-in for com.google.firebase.storage.FileDownloadTask (firebase-storage), as called by the app.
package m.f.d.e0;

public class s_2 extends y {

    s_2(a snapshot, Exception failure) {
        super(snapshot, failure);
    }

    /** FileDownloadTask.TaskSnapshot */
    public static class a {
    }
}
