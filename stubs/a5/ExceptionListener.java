// Small working replacement for the error-tracking SDK's exception listener (the SDK is not in this
// build).
package a5;

public interface ExceptionListener {
    void onException(String message, Throwable throwable);
}
