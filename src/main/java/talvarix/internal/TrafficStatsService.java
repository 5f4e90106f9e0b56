package talvarix.internal;

import dualsim.common.ILogPrint;

/**
 * The ILogPrint service of the SDK: prints the SDK's log lines through Logger2.
 */
public final class TrafficStatsService implements ILogPrint {
    private static final String TAG = "KcSdk";

    @Override
    public void print(String message) {
        Logger2.logInfo(TAG, message);
    }
}
