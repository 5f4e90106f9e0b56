package talvarix.internal;

/**
 * Whether the app may read the phone state (SIM and telephony facts).
 */
public final class PermissionChecker {
    public static boolean isAllowed() {
        return ContextUtils.checkPermission(SdkEnv.getAppContext(), "android.permission.READ_PHONE_STATE");
    }
}
