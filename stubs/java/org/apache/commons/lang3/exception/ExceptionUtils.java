// Stand-in for org.apache.commons.lang3.exception.ExceptionUtils (commons-lang3), as called by the
// app (shrunk names: a = getMessage, b = getStackTrace).
package org.apache.commons.lang3.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtils {

    /** getMessage: "SimpleClassName: message", "" for null. */
    public static String a(Throwable th) {
        if (th == null) {
            return "";
        }
        String name = th.getClass().getName();
        name = name.substring(name.lastIndexOf('.') + 1);
        return name + ": " + (th.getMessage() == null ? "" : th.getMessage());
    }

    /** getStackTrace: the printed stack trace. */
    public static String b(Throwable th) {
        StringWriter out = new StringWriter();
        if (th != null) {
            th.printStackTrace(new PrintWriter(out, true));
        }
        return out.toString();
    }
}
