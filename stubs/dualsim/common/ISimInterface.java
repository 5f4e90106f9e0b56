// plain stand-in for the carrier dual-SIM / king-card SDK API (dualsim.common): the device SDK is
// not here; the in-tree carrier code (talvarix, pelmelix) implements these types.
package dualsim.common;

import android.content.Context;

import java.util.ArrayList;

/** Dual-SIM slot queries. */
public interface ISimInterface {
    ArrayList<Integer> getAvailableSimSlotsList(Context context);

    String getSlotIMSI(int slotId, Context context);

    String getSlotIccId(int slotId, Context context);

    boolean fetchSoluAndSave();

    boolean fetchSoluAndSaveSafely();

    boolean isAdapterFetchSuccessAfterStartup();

    boolean isDualSimAdapter();

    boolean isDualSimCards();

    boolean isPermInstalledPackagesWarning();

    boolean isPermLocationWarning();

    boolean isSingleSimCard();

    boolean reFetchAdapterIfNeed(boolean simChanged);

    int checkSpecialPermission(Context context, int step);

    int getActiveDataTrafficSimSlot(Context context);
}
