package common.reporting;

/**
 * Sends error reports to the crash reporting service.
 */
public class ErrorReporter {

    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void report(String message) {
        m.f.d.o.i.a().a(message);
    }

}
