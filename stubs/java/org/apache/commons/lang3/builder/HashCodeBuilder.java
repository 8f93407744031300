// Stand-in for org.apache.commons.lang3.builder.HashCodeBuilder (commons-lang3), as called by the
// app: real names and the shrunk ones (a = append, field m = the running total).
package org.apache.commons.lang3.builder;

import java.util.Arrays;

public class HashCodeBuilder {

    private final int multiplier;

    /** The running hash: each append multiplies it and adds the value's hash. */
    public int m;

    public HashCodeBuilder() {
        this(17, 37);
    }

    public HashCodeBuilder(int initialOddNumber, int multiplierOddNumber) {
        if (initialOddNumber % 2 == 0 || multiplierOddNumber % 2 == 0) {
            throw new IllegalArgumentException("HashCodeBuilder requires odd numbers");
        }
        m = initialOddNumber;
        multiplier = multiplierOddNumber;
    }

    public HashCodeBuilder append(Object object) {
        int hash;
        if (object == null) {
            hash = 0;
        } else if (object.getClass().isArray()) {
            hash = Arrays.deepHashCode(new Object[] {object});
        } else {
            hash = object.hashCode();
        }
        m = m * multiplier + hash;
        return this;
    }

    public HashCodeBuilder append(int value) {
        m = m * multiplier + value;
        return this;
    }

    public HashCodeBuilder append(boolean value) {
        m = m * multiplier + (value ? 0 : 1);
        return this;
    }

    public HashCodeBuilder a(Object object) {
        return append(object);
    }

    public HashCodeBuilder a(int value) {
        return append(value);
    }

    public HashCodeBuilder a(boolean value) {
        return append(value);
    }

    public HashCodeBuilder appendSuper(int superHashCode) {
        m = m * multiplier + superHashCode;
        return this;
    }

    public int toHashCode() {
        return m;
    }
}
