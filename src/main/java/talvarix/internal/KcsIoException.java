/*
 * Checked exception with a message, told apart from KcsException only by type.
 */
package talvarix.internal;

public final class KcsIoException extends Exception {
    public KcsIoException(String message) {
        super(message);
    }
}
