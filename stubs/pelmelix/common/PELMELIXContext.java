package pelmelix.common;

import android.content.Context;

/**
 * Plain stand-in for the phone-clean SDK's entry point (the SDK is not in the tree): init keeps
 * the context and the config the host hands in, and succeeds.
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
