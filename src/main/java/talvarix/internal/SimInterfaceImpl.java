/*
 * Implements ISimInterface by forwarding each call to DataAdapterService.invoke with a fixed
 * operation code and an optional argument, then casting the result to the declared return type.
 * Failures of lookup, invocation or cast are caught and replaced by a fixed default per method.
 * Context arguments are accepted but never forwarded. The IMSI and ICCID results are also handed
 * to EventCollector.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Build;

import dualsim.common.ISimInterface;

import java.util.ArrayList;

public class SimInterfaceImpl implements ISimInterface {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ISimInterface instance = null;

    public static ISimInterface getInstance() {
        if (instance == null) {
            synchronized (SimInterfaceImpl.class) {
                if (instance == null) {
                    instance = new SimInterfaceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Each constant is passed as the first argument of invoke by the method with the matching
     * suffix.
     */
    public static final int CODE_isDualSimAdapter = 1001;
    public static final int CODE_isDualSimCards = 1002;
    public static final int CODE_isSingleSimCard = 1003;

    public static final int CODE_getSlotIMSI = 1007;
    public static final int CODE_getActiveDataTrafficSimSlot = 1010;
    public static final int CODE_getAvailableSimSlotsList = 1011;
    public static final int CODE_isAdapterFetchSuccessAfterStartup = 1012;
    public static final int CODE_fetchSoluAndSave = 1013;
    public static final int CODE_fetchSoluAndSaveSafely = 1014;
    public static final int CODE_reFetchAdapterIfNeed = 1015;
    public static final int CODE_checkSpecialPermission = 1016;
    public static final int CODE_isPermLocationWarning = 1017;
    public static final int CODE_isPermInstalledPackagesWarning = 1018;
    public static final int CODE_getSlotIccId = 1167;

    @Override
    public boolean isDualSimAdapter() {
        try {
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            // A null result makes the Boolean unboxing throw, which the catch turns into false.
            return (Boolean) proxy.invoke(CODE_isDualSimAdapter);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public boolean isDualSimCards() {
        try {
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            return (Boolean) proxy.invoke(CODE_isDualSimCards);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public boolean isSingleSimCard() {
        try {
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            return (Boolean) proxy.invoke(CODE_isSingleSimCard);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public String getSlotIMSI(int slotId, Context context) {
        try {
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            String imsi = (String) proxy.invoke(CODE_getSlotIMSI, slotId);
            // Below API level 29 the IMSI is also passed to EventCollector as event 0; from 29 on
            // it is only returned.
            if (Build.VERSION.SDK_INT < 29) {
                EventCollector.getInstance().recordEvent(0, imsi);
            }
            return imsi;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getSlotIccId(int slotId, Context context) {
        try {
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            String iccid = (String) proxy.invoke(CODE_getSlotIccId, slotId);
            // Passed to EventCollector as event 1 on every API level, even when the result is
            // null.
            EventCollector.getInstance().recordEvent(1, iccid);
            return iccid;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public boolean fetchSoluAndSave() {
        // Both log lines are written before the call, whatever its outcome.
        Logger.logError("DWT", "DualSimManagerCore fetchSoluAndSave");
        try {
            Logger.logError("DWT", "USE_DUAL_ADAPTION fetchSoluAndSave");
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            // Any exception falls through the empty catch to the false below.
            return (Boolean) proxy.invoke(CODE_fetchSoluAndSave);
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public boolean fetchSoluAndSaveSafely() {
        try {
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            return (Boolean) proxy.invoke(CODE_fetchSoluAndSaveSafely);
        } catch (Throwable e) {

        }
        return false;
    }

    @Override
    public boolean reFetchAdapterIfNeed(boolean simChanged) {
        try {
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            // simChanged is boxed and passed as the operation's argument.
            return (Boolean) proxy.invoke(CODE_reFetchAdapterIfNeed, simChanged);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public int getActiveDataTrafficSimSlot(Context context) {
        try {
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            return (Integer) proxy.invoke(CODE_getActiveDataTrafficSimSlot);
        } catch (Throwable e) {
            // Failure reports slot -1.
            return -1;
        }
    }

    @Override
    public boolean isPermLocationWarning() {
        try {
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            return (Boolean) proxy.invoke(CODE_isPermLocationWarning);
        } catch (Throwable e) {
        }
        // Unlike most boolean methods here, a failure reports true; the same holds for
        // isPermInstalledPackagesWarning.
        return true;
    }

    @Override
    public boolean isPermInstalledPackagesWarning() {
        try {
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            return (Boolean) proxy.invoke(CODE_isPermInstalledPackagesWarning);
        } catch (Throwable e) {
        }
        return true;
    }

    @Override
    public ArrayList<Integer> getAvailableSimSlotsList(Context context) {
        try {
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            // The raw ArrayList cast is unchecked, so non-Integer elements fail only later, when
            // an element is read as Integer.
            return (ArrayList) proxy.invoke(CODE_getAvailableSimSlotsList);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public boolean isAdapterFetchSuccessAfterStartup() {
        try {
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            return (Boolean) proxy.invoke(CODE_isAdapterFetchSuccessAfterStartup);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public int checkSpecialPermission(Context context, int step) {
        try {
            DataAdapterService proxy = ServiceLocator.get(DataAdapterService.class);
            return (Integer) proxy.invoke(CODE_checkSpecialPermission, step);
        } catch (Throwable e) {
            // Failure returns 2 instead of throwing; step is forwarded, context is not.
            return 2;
        }
    }
}
