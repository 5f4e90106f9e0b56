/*
 * Checked exception that carries only a message.
 */
package talvarix.internal;

public final class KcsException extends Exception {
    public KcsException(String message) {
        super(message);
    }
}
