// Stand-in for com.firebase.jobdispatcher.Trigger (firebase-jobdispatcher), as called by the app:
// an execution window, in seconds from now.
package m.d.a;

public class w_2 {
    final int start;
    final int end;

    private w_2(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /** executionWindow(start, end) */
    public static w_2 a(int start, int end) {
        return new w_2(start, end);
    }
}
