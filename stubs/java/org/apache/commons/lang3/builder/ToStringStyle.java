// Stand-in for org.apache.commons.lang3.builder.ToStringStyle (commons-lang3), as called by the app
// (G is a shrunk style constant; here: short class name, fields in brackets).
package org.apache.commons.lang3.builder;

public class ToStringStyle {

    public static final ToStringStyle G = new ToStringStyle(true);

    final boolean shortClassName;

    ToStringStyle(boolean shortClassName) {
        this.shortClassName = shortClassName;
    }
}
