/*
 * A response callback for a StatReporter upload: it runs onDone only when the second argument n2
 * is 0, and prints any Throwable from onDone instead of propagating it.
 */
package talvarix.internal;

public final class UploadCallback implements ResponseCallback
{
    public final Runnable onDone;
    public final StatReporter owner;
    
    public UploadCallback(final StatReporter owner, final Runnable onDone) {
        this.owner = owner;
        this.onDone = onDone;
    }
    
    @Override
    public final void onResponse(final int n, final int n2, final int n3, final JceStruct2 jceStruct2) {
        try {
            if (this.onDone != null && n2 == 0) {
                this.onDone.run();
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
