package talvarix.internal;

/**
 * Transport error codes. A failure's code is a class in steps of 10000 (-500000 connect,
 * -420000 socket, -440000 security, -130000 timeout, -70000 unknown host, -900000 other, ...)
 * less the errno that the exception text names, so -500111 is a connect failure with
 * ECONNREFUSED.
 */
public final class ErrorMapper {
    private static final String[] ERRNO_NAMES = {"EPERM", "EACCES", "EPIPE", "EADDRINUSE", "EADDRNOTAVAIL",
            "ENETDOWN", "ENETUNREACH", "ECONNABORTED", "ECONNRESET", "ETIMEDOUT", "ECONNREFUSED", "EHOSTUNREACH"};
    private static final int[] ERRNO_VALUES = {1, 13, 32, 98, 99, 100, 101, 103, 104, 110, 111, 113};

    /**
     * base less the errno named in the exception text; base itself when the text names none.
     */
    public static int getErrorCode(String text, int base) {
        if (text == null) {
            return base;
        }
        for (int i = 0; i < ERRNO_NAMES.length; i++) {
            if (text.contains(ERRNO_NAMES[i])) {
                return base - ERRNO_VALUES[i];
            }
        }
        return base;
    }

    /**
     * The class of a code: -500111 gives -500000. Codes above -10000 are their own class.
     */
    public static int map(int code) {
        if (code > -10000) {
            return code;
        }
        return code - (code % 10000);
    }

    /**
     * True for the failures after which another address may still connect: unknown host,
     * timeout, connect, socket and other errors. No network, a security failure, success and the
     * local codes are not retried.
     */
    public static boolean isRetryable(int code) {
        switch (map(code)) {
            case -70000:
            case -130000:
            case -500000:
            case -420000:
            case -900000:
                return true;
            default:
                return false;
        }
    }
}
