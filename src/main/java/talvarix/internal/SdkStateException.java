/*
 * Unchecked exception that carries only a message, shaped like SdkRuntimeException.
 */
package talvarix.internal;

public final class SdkStateException extends RuntimeException {
    public SdkStateException(final String s) {
        super(s);
    }
}
