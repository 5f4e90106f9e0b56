// Small working replacement for the error-tracking SDK's settings (the SDK is not in this build):
// the listener that tracked exceptions go to.
package a5;

public class TrackerConfig {

    private final ExceptionListener exceptionListener;

    public TrackerConfig(ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    public ExceptionListener getExceptionListener() {
        return exceptionListener;
    }
}
