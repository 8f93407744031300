// Stand-in for io.grpc.Status (gRPC) under its shrunk name: a_5 = code, c_3 = cause,
// g = CANCELLED, i = DEADLINE_EXCEEDED, a(int) = fromCodeValue, b(Throwable) = fromThrowable,
// a(Throwable) = withCause, b(String) = withDescription; nested b = Status.Code.
package q.a;

public final class z0 {

    public enum b {
        OK(0), CANCELLED(1), UNKNOWN(2), INVALID_ARGUMENT(3), DEADLINE_EXCEEDED(4), NOT_FOUND(5),
        ALREADY_EXISTS(6), PERMISSION_DENIED(7), RESOURCE_EXHAUSTED(8), FAILED_PRECONDITION(9),
        ABORTED(10), OUT_OF_RANGE(11), UNIMPLEMENTED(12), INTERNAL(13), UNAVAILABLE(14),
        DATA_LOSS(15), UNAUTHENTICATED(16);

        private final int value;

        b(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public static final z0 g = new z0(b.CANCELLED, null, null);

    public static final z0 i = new z0(b.DEADLINE_EXCEEDED, null, null);

    public final b a_5;

    private final String description;

    public final Throwable c_3;

    private z0(b code, String description, Throwable cause) {
        this.a_5 = code;
        this.description = description;
        this.c_3 = cause;
    }

    public static z0 a(int codeValue) {
        for (b code : b.values()) {
            if (code.value() == codeValue) {
                return new z0(code, null, null);
            }
        }
        return new z0(b.UNKNOWN, "Unknown code " + codeValue, null);
    }

    /** A throwable that carries no status becomes UNKNOWN with that cause. */
    public static z0 b(Throwable throwable) {
        return new z0(b.UNKNOWN, null, throwable);
    }

    public z0 a(Throwable cause) {
        return new z0(a_5, description, cause);
    }

    public z0 b(String description) {
        return new z0(a_5, description, c_3);
    }

    @Override
    public String toString() {
        return "Status{code=" + a_5 + ", description=" + description + ", cause=" + c_3 + "}";
    }
}
