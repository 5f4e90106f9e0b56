package pelmelix.core;

/**
 * Plain stand-in for the phone-clean SDK's scan task base (the SDK is not in the tree): it holds
 * the task's context, its native scan engine stand-in, the cancel flag and the callback; run()
 * runs the scan and reports an error when it fails. handleScanPath scans nothing.
 */
public abstract class ScanTaskBase implements Runnable {
    protected ScanContext scanContext;
    protected final ScanEngine engine = new ScanEngine();
    protected volatile boolean cancelled;
    protected ScanCallback callback;

    protected ScanTaskBase(ScanContext scanContext) {
        this.scanContext = scanContext;
    }

    public void setCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (!runScan()) {
            onScanError();
        }
    }

    protected abstract boolean runScan();

    protected abstract void onScanError();

    protected void handleScanPath(String path, ScanConfig config) {
    }

    /** The scan's error report. */
    public interface ScanCallback {
        void onError(int errorCode);
    }
}
