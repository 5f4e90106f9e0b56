/*
 * Lazily created singleton listener that acts only on push command 6050. It reads up to four
 * entries of the params list. Each non-empty entry is parsed as a long and stored in
 * ModelConfigManager preferences under the matching ConfigKeys entry. The outcome is then reported
 * through the IConchManager that was fetched from GourdEnv at construction.
 */
package talvarix.internal;

import android.text.TextUtils;

import java.util.List;

import pelmelix.common.gourd.GourdEnv;
import pelmelix.common.gourd.vine.IConchManager;
import pelmelix.common.gourd.vine.cirrus.IConchPushListener;

public class ConchPushAdapter implements IConchPushListener {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ConchPushAdapter instance = null;
    public IConchManager conchManager = null;

    public ConchPushAdapter() {
        // Looked up once; a null result makes the later reportConchResult calls throw, which the
        // outer catch only logs.
        conchManager = GourdEnv.getInstance().getService(IConchManager.class);
    }

    public static ConchPushAdapter getInstance() {
        if (instance == null) {
            synchronized (ConchPushAdapter.class) {
                if (instance == null) {
                    instance = new ConchPushAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public void onRecvPush(long sequence, long timestamp, int cmdId, int errorCode, List<String> params) {
        try {
            // Any other command id is ignored without a report.
            if (cmdId == 6050) {
                // Fewer than three params reports counts 3 and 2; three or more reports 3 and 1.
                if (params != null && params.size() >= 3) {
                    Logger.logError("adpater_conch", "cloud params: " + params);
                    String param1 = params.get(0);
                    String param2 = params.get(1);
                    String param3 = params.get(2);
                    if (!TextUtils.isEmpty(param1)) {
                        ModelConfigManager.getInstance();
                        // parseLong sits outside the inner try, so a non-numeric value such as
                        // "abc" goes to the outer catch: later params are not stored and no result
                        // is reported.
                        long value = Long.parseLong(param1);
                        try {
                            // A failing preference write is swallowed, so the remaining params are
                            // still processed.
                            ModelConfigManager.getPrefs().putLong(ConfigKeys.PARAM_1, value);
                        } catch (Throwable ignored) {
                        }
                    }
                    if (!TextUtils.isEmpty(param2)) {
                        ModelConfigManager.getInstance();
                        long value = Long.parseLong(param2);
                        try {
                            ModelConfigManager.getPrefs().putLong(ConfigKeys.PARAM_2, value);
                        } catch (Throwable ignored) {
                        }
                    }
                    if (!TextUtils.isEmpty(param3)) {
                        ModelConfigManager.getInstance();
                        long value = Long.parseLong(param3);
                        try {
                            ModelConfigManager.getPrefs().putLong(ConfigKeys.PARAM_3, value);
                        } catch (Throwable ignored) {
                        }
                    }
                    // The fourth entry is optional; a fifth or later entry is never read.
                    if (params.size() > 3) {
                        String param4 = params.get(3);
                        if (!TextUtils.isEmpty(param4)) {
                            ModelConfigManager.getInstance();
                            long value = Long.parseLong(param4);
                            try {
                                ModelConfigManager.getPrefs().putLong(ConfigKeys.PARAM_4, value);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    // Counts 3 and 1 are sent even when some of the entries were empty and
                    // skipped.
                    conchManager.reportConchResult(sequence, timestamp, cmdId, errorCode, 3, 1);
                } else {
                    conchManager.reportConchResult(sequence, timestamp, cmdId, errorCode, 3, 2);
                }
            }
        } catch (Throwable e) {
            Logger.logError("adpater_conch", e);
        }
    }
}
