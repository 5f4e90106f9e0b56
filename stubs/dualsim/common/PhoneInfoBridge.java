// plain stand-in for the carrier dual-SIM / king-card SDK API (dualsim.common): the device SDK is
// not here; the in-tree carrier code (talvarix, pelmelix) implements these types.
package dualsim.common;

/**
 * The host app's side of {@link IPhoneInfoBridge}: the app answers getInfo (e.g. "model",
 * "brand", "android_id") and is told onCalledOnThread.
 */
public abstract class PhoneInfoBridge extends IPhoneInfoBridge.Stub {
    @Override
    public abstract Object getInfo(String dataType);

    @Override
    public abstract void onCalledOnThread(int runType, String jsonParams);
}
