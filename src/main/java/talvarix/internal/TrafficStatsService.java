package talvarix.internal;

import dualsim.common.ILogPrint;

/**
 * The ILogPrint service of the SDK: prints the SDK's log lines through Logger.
 */
public final class TrafficStatsService implements ILogPrint {
    private static final String TAG = "KcSdk";

    @Override
    public void print(String message) {
        Logger.logInfo(TAG, message);
    }
}
