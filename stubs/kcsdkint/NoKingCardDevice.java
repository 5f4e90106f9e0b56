// plain stand-in for the carrier SDK's device side (king-card / dual-SIM check, kcsdkint): the
// carrier service is not here, so this device answers "not a carrier card" on a single SIM.
package kcsdkint;

import android.content.Context;

import dualsim.common.IKcActivationInterface;
import dualsim.common.IKcActivationViewer;
import dualsim.common.IKcApplyInterface;
import dualsim.common.IKcApplyViewer;
import dualsim.common.IKingCardInterface;
import dualsim.common.ISimInterface;
import dualsim.common.OrderCheckResult;

import java.util.ArrayList;
import java.util.Vector;

public class NoKingCardDevice implements IKingCardInterface, ISimInterface {

    /** OrderCheckResult.jalmerex for "not a carrier card". */
    public static final int NOT_CARRIER_CARD = -1;

    private final Vector<OnChangeListener> listeners = new Vector<>();

    @Override
    public OrderCheckResult getResult() {
        OrderCheckResult result = new OrderCheckResult();
        result.jalmerex = NOT_CARRIER_CARD;
        return result;
    }

    @Override
    public String getGuid() {
        return "";
    }

    @Override
    public Vector<OnChangeListener> getOnChangeListeners() {
        return listeners;
    }

    @Override
    public void registerOnChangeListener(OnChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unRegisterOnChangeListener(OnChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public IKcActivationInterface generateActivationInterface(Context context) {
        return null;
    }

    @Override
    public IKcActivationViewer generateActivationView(Context context) {
        return null;
    }

    @Override
    public IKcApplyInterface generateApplyInterface(Context context) {
        return null;
    }

    @Override
    public IKcApplyViewer generateApplyViewer(Context context) {
        return null;
    }

    @Override
    public ArrayList<Integer> getAvailableSimSlotsList(Context context) {
        ArrayList<Integer> slots = new ArrayList<>();
        slots.add(0);
        return slots;
    }

    @Override
    public String getSlotIMSI(int slotId, Context context) {
        return null;
    }

    @Override
    public String getSlotIccId(int slotId, Context context) {
        return null;
    }

    @Override
    public boolean fetchSoluAndSave() {
        return false;
    }

    @Override
    public boolean fetchSoluAndSaveSafely() {
        return false;
    }

    @Override
    public boolean isAdapterFetchSuccessAfterStartup() {
        return false;
    }

    @Override
    public boolean isDualSimAdapter() {
        return false;
    }

    @Override
    public boolean isDualSimCards() {
        return false;
    }

    @Override
    public boolean isPermInstalledPackagesWarning() {
        return false;
    }

    @Override
    public boolean isPermLocationWarning() {
        return false;
    }

    @Override
    public boolean isSingleSimCard() {
        return true;
    }

    @Override
    public boolean reFetchAdapterIfNeed(boolean simChanged) {
        return false;
    }

    @Override
    public int checkSpecialPermission(Context context, int step) {
        return 0;
    }

    @Override
    public int getActiveDataTrafficSimSlot(Context context) {
        return 0;
    }
}
