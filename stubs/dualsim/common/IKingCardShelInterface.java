// plain stand-in for the carrier dual-SIM / king-card SDK API (dualsim.common): the device SDK is
// not here; the in-tree carrier code (talvarix, pelmelix) implements these types.
package dualsim.common;

import android.os.Handler;

/** Change notifications for a shell host, as Handler messages. */
public interface IKingCardShelInterface {
    void registerShellOnChangeListener(Handler.Callback callback);

    void unRegisterShellOnChangeListener(Handler.Callback callback);
}
