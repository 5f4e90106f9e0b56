/*
 * Event listener that does nothing with any event passed to onEvent.
 */
package talvarix.internal;

public final class EmptyEventListener extends EventListener {
    @Override
    public final void onEvent(int i, String str, String str2) {
    }
}
