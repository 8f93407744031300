// Stand-in for org.apache.commons.lang3.builder.EqualsBuilder (commons-lang3), as called by the app:
// real names and the shrunk ones (a = append, field l = the running isEquals flag).
package org.apache.commons.lang3.builder;

import java.util.Arrays;

public class EqualsBuilder {

    /** Stays true while every appended pair is equal. */
    public boolean l = true;

    public EqualsBuilder append(Object lhs, Object rhs) {
        if (l && lhs != rhs) {
            if (lhs == null || rhs == null) {
                l = false;
            } else if (lhs instanceof Object[] && rhs instanceof Object[]) {
                l = Arrays.deepEquals((Object[]) lhs, (Object[]) rhs);
            } else if (lhs.getClass().isArray() && rhs.getClass().isArray()) {
                l = Arrays.deepEquals(new Object[] {lhs}, new Object[] {rhs});
            } else {
                l = lhs.equals(rhs);
            }
        }
        return this;
    }

    public EqualsBuilder append(int lhs, int rhs) {
        l = l && lhs == rhs;
        return this;
    }

    public EqualsBuilder append(boolean lhs, boolean rhs) {
        l = l && lhs == rhs;
        return this;
    }

    public EqualsBuilder a(Object lhs, Object rhs) {
        return append(lhs, rhs);
    }

    public EqualsBuilder a(int lhs, int rhs) {
        return append(lhs, rhs);
    }

    public EqualsBuilder a(boolean lhs, boolean rhs) {
        return append(lhs, rhs);
    }

    public EqualsBuilder appendSuper(boolean superEquals) {
        l = l && superEquals;
        return this;
    }

    public boolean isEquals() {
        return l;
    }
}
