package talvarix.internal;

/**
 * Base for the SDK's callbacks: a log sink (println hands each line on to onLog) and a result
 * listener. Subclasses override what they handle; the rest does nothing.
 */
public abstract class BaseListener {

    public void println(int priority, String tag, String msg) {
        onLog(priority, tag, msg);
    }

    public void onLog(int level, String tag, String message) {
    }

    public void onResult(int errorCode, String message, String url) {
    }
}
