/*
 * Unchecked exception that carries only a message.
 */
package talvarix.internal;

public final class SdkRuntimeException extends RuntimeException {
    public SdkRuntimeException(final String s) {
        super(s);
    }
}
