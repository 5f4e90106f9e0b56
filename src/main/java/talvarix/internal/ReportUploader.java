package talvarix.internal;

/**
 * Reports the outcome of a phone-number fetch (PhoneNumberFetcher) as one event of the SDK's
 * statistics (StatReporter, uploaded in batches as command 3651): the state, error and sub codes,
 * the mode, the message and the number masked. A report that cannot be queued is dropped.
 */
public final class ReportUploader {
    /** The event id of the phone-number fetch's results (SimInfoFetcher's check result). */
    public static final int EVENT_PHONE_RESULT = 399392;

    public static void report(ResultHolder result) {
        if (result == null) {
            return;
        }
        try {
            StatReporter.report(EVENT_PHONE_RESULT, String.valueOf(result.state), String.valueOf(result.errorCode),
                    String.valueOf(result.subCode), String.valueOf(result.mode), result.message,
                    RuleUtils.maskPhoneNumber(result.phone));
        } catch (Throwable t) {
            // A report that cannot be queued (no task thread yet) does not change the fetch's result.
            Logger.logError("ReportUploader", t);
        }
    }
}
