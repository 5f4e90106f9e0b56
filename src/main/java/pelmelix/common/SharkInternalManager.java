/*
 * Holds the internal network queue and per-slot dual-SIM data in static fields behind a lazily
 * created singleton. initShark creates a new SharkQueue and sets its id provider, initial server
 * address and init callback. getGuid, getIdent and sendShark all delegate to that queue, so
 * calling them before initShark dereferences a null queue. IMSIs live in a list indexed by slot,
 * and the dual-SIM flag is a plain static boolean; both are shared by every caller.
 */
package pelmelix.common;

import jalmerex.api.SharkInitCallback;

import com.qq.taf.jce.JceStruct;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kcsdkint.AppContext;
import kcsdkint.Logger;
import kcsdkint.SharkAddressConfig;
import kcsdkint.SharkIdProvider;
import kcsdkint.SharkQueue;

import pelmelix.common.sharknetwork.ISharkCallBack;
import pelmelix.common.sharknetwork.ISharkCallBackPro;

public class SharkInternalManager implements ISharkInterface {
    public static final int DEFAULT_SIM_SLOT = -1;
    private static final String TAG = "SharkInternalManager";
    public static final int FIRST_SIM_SLOT = 0;
    public static final int SECOND_SIM_SLOT = 1;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile SharkInternalManager mInstance = null;
    /**
     * Static and replaced on every initShark call, so later calls drop the earlier queue for all
     * callers.
     */
    private static SharkQueue mSharkQueue = null;
    private static boolean isDualSimCards = false;
    /**
     * The 2 is only an initial capacity; the list starts empty, so getSlotIMSI returns "" until
     * setIMSI runs.
     */
    private static List imsis = new ArrayList(2);

    private SharkInternalManager() {
    }

    public static SharkInternalManager getInstance() {
        if (mInstance == null) {
            synchronized (SharkInternalManager.class) {
                if (mInstance == null) {
                    mInstance = new SharkInternalManager();
                }
            }
        }

        Logger.info(TAG, "SharkInternalManager: " + mInstance);
        return mInstance;
    }

    @Override
    public String getGuid() {
        return mSharkQueue.getGuid();
    }

    @Override
    public long getIdent() {
        return mSharkQueue.getIdent();
    }

    public SharkQueue getSharkQueue() {
        return mSharkQueue;
    }

    /**
     * 获取IMSI
     */
    public String getSlotIMSI(int slot_id) {
        // A slot with no stored entry gives "".
        if (slot_id >= 0 && slot_id < imsis.size()) {
            return (String) imsis.get(slot_id);
        }
        return "";
    }

    @Override
    public boolean hasSharkQueuq() {
        return mSharkQueue != null;
    }

    @Override
    public int initShark(SharkInitCallback callback) {
        Logger.info(TAG, "initShark");
        // 初始化SharkQueue
        mSharkQueue = new SharkQueue(1L);
        // Set through static methods on SharkQueue rather than on the new instance.
        SharkQueue.setIdProvider(SharkIdProvider.getInstance());
        // 保存一份初始的地址信息
        SharkAddressConfig.saveInitialAddress(AppContext.getConfigValue(AppContext.getContext(), "tcp_server_address"));
        SharkQueue.setInitCallback(callback);

        // Always 0, and SharkContext.initShark passes this value back to its caller.
        return 0;
    }

    public boolean isDualSimCards() {
        return isDualSimCards;
    }

    @Override
    public WeakReference sendShark(int intUin,
                                   int flags,
                                   int cgiType,
                                   long mLongUin,
                                   long wid,
                                   int cmd,
                                   JceStruct request,
                                   byte[] data,
                                   JceStruct response,
                                   int timeout,
                                   ISharkCallBack callBack,
                                   ISharkCallBackPro callBackPro,
                                   long validTs,
                                   long category) {

        // 发送网络请求
        Logger.info(TAG, "sendShark");
        return mSharkQueue.sendShark(intUin, flags, cgiType, mLongUin, wid, cmd, request, data, response, timeout, callBack, callBackPro, validTs, category);
    }

    public void setDual(boolean dual) {
        isDualSimCards = dual;
    }

    public void setIMSI(int slotId, String imsi) {
        // Slots not yet set are filled with "", and an existing value for slotId is replaced.
        while (imsis.size() <= slotId) {
            imsis.add("");
        }
        // Example: on an empty list, setIMSI(1, x) adds "" twice and then replaces index 1,
        // leaving ["", x]. A negative slotId skips the loop and makes set throw
        // IndexOutOfBoundsException.
        imsis.set(slotId, imsi);
    }
}
