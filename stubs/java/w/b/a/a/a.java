// Stand-in for org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch (diff-match-patch), as called by
// the app under its shrunk name; hands the work on to the served jar
// (org.bitbucket.cowwoc:diff-match-patch).
package w.b.a.a;

import java.util.LinkedList;

import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch;

public class a {

    private final DiffMatchPatch dmp = new DiffMatchPatch();

    /** Diff timeout in seconds (diffTimeout); 0 or less means no limit. */
    public float a_5 = dmp.diffTimeout;

    /** diff_main with a deadline in epoch milliseconds (Long.MAX_VALUE: none). */
    public LinkedList<a_2> a(String text1, String text2, boolean checklines, long deadline) {
        dmp.diffTimeout = deadline == Long.MAX_VALUE ? 0f
                : Math.max(1L, deadline - System.currentTimeMillis()) / 1000f;
        LinkedList<a_2> diffs = new LinkedList<>();
        for (DiffMatchPatch.Diff diff : dmp.diffMain(text1, text2, checklines)) {
            diffs.add(new a_2(diff.operation, diff.text));
        }
        return diffs;
    }

    /** One piece of a diff (Diff): its operation (DELETE, INSERT, EQUAL) and text. */
    public static class a_2 {

        public final DiffMatchPatch.Operation a_5;

        public final String b;

        public a_2(DiffMatchPatch.Operation operation, String text) {
            this.a_5 = operation;
            this.b = text;
        }
    }
}
