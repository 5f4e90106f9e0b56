package talvarix.internal;

/**
 * The SDK's Callback2 service: on completion the statistics that StatReporter has queued are
 * uploaded at once instead of at its next timed upload.
 */
public final class ReportUploader2 implements Callback2 {
    @Override
    public void onComplete() {
        StatReporter reporter = StatReporter.Holder.getInstance();
        if (reporter != null && reporter.handler != null) {
            reporter.handler.removeMessages(1);
            reporter.handler.sendEmptyMessage(1);
        }
    }
}
