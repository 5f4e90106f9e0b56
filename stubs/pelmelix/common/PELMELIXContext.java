package pelmelix.common;

import android.content.Context;

/**
 * Small working replacement for the phone-clean SDK's entry point (the SDK is not in the tree):
 * init keeps the context (the SDK's StoragePaths finds the storage volumes from it) and succeeds.
 */
public final class PELMELIXContext {

    private static Context sContext;
    private static boolean sLogEnable;

    private PELMELIXContext() {
    }

    public static void setPELMELIXLogEnable(boolean enable) {
        sLogEnable = enable;
    }

    public static boolean init(Context context, String channel, ITMSApplicaionConfig config) {
        sContext = context;
        return context != null;
    }

    public static Context getApplicationContext() {
        return sContext;
    }
}
