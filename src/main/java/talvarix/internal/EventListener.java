package talvarix.internal;

/**
 * Receiver of Logger3's lines; level uses android.util.Log's priorities.
 */
public abstract class EventListener {
    public final void log(int level, String tag, String msg) {
        onEvent(level, tag, msg);
    }

    public abstract void onEvent(int level, String tag, String msg);
}
