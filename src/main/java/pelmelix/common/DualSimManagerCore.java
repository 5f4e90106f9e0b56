/*
 * Serves the dual-SIM interface through one lazily created instance. Each call goes either to an
 * external implementation fetched once at construction or, when that is null, to
 * AdapterManager.getAdapterResult with a fixed integer code for that method. The branch is fixed
 * at construction: if the external lookup fails, the field stays null and every later call uses
 * AdapterManager. Every interface method catches any Throwable and returns its own default
 * instead, so callers never see an exception and cannot tell a failure from a real default value.
 */
package pelmelix.common;

import android.content.Context;

import jalmerex.api.DualSimInterface;

import java.util.ArrayList;

import kcsdkint.AdapterManager;
import kcsdkint.StatReporter;
import kcsdkint.Logger;

public class DualSimManagerCore implements DualSimInterface {
    public static final String TAG = "DualSimManagerCore";
    /**
     * Volatile so that the double-checked locking in getSinglgInstance hands other threads a fully
     * constructed object.
     */
    private static volatile DualSimInterface mSingleObj = null;
    /**
     * Set only in the constructor; null sends every call to the AdapterManager branch for the life
     * of the singleton.
     */
    private DualSimInterface mIExtSimInterface;


    private DualSimManagerCore() {
        try {
            // Any Throwable from the lookup, including a class that fails to load, leaves the
            // field null instead of failing construction.
            mIExtSimInterface = TMDUALSDKContextStub.getExternalISimInterface();
        } catch (Throwable e) {
        }
    }

    /**
     * 获取DualSimManager对象
     */
    public static DualSimInterface getSinglgInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // under the lock keeps two threads that both saw null from creating two instances.
        if (mSingleObj == null) {
            synchronized (DualSimManagerCore.class) {
                if (mSingleObj == null) {
                    mSingleObj = new DualSimManagerCore();
                }
            }
        }
        return mSingleObj;
    }

    /**
     * 判断是否符合特殊权限要求
     */
    @Override
    public int checkSpecialPermission(Context context, int slotId) {
        try {
            if (mIExtSimInterface != null) {
                return mIExtSimInterface.checkSpecialPermission(context, slotId);
            } else {
                // getAdapterResult returns an Object that is cast and unboxed, so a null or
                // non-Integer result throws, is caught, and yields 2.
                return (Integer) AdapterManager.getInstance().getAdapterResult(1016, slotId);
            }
        } catch (Throwable e) {
        }

        return 2;
    }

    /**
     * 下载厂商双卡适配器并保存
     *
     * @return true 下载成功 false 下载失败
     */
    @Override
    public boolean fetchSoluAndSave() {
        Logger.debug("DWT", "DualSimManagerCore fetchSoluAndSave");
        try {
            if (mIExtSimInterface != null) {
                return mIExtSimInterface.fetchSoluAndSave();
            } else {
                Logger.debug("DWT", "USE_DUAL_ADAPTION fetchSoluAndSave");
                // A null result fails when unboxed to boolean and ends in the false default, the
                // same value as a failed download.
                return (Boolean) AdapterManager.getInstance().getAdapterResult(1013);
            }
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * 下载厂商双卡适配器并保存
     *
     * @return true 下载成功 false 下载失败
     */
    @Override
    public boolean fetchSoluAndSaveSafely() {
        try {
            if (mIExtSimInterface != null) {
                return mIExtSimInterface.fetchSoluAndSaveSafely();
            } else {
                return (Boolean) AdapterManager.getInstance().getAdapterResult(1014);
            }
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * 获取开启移动网络开关的卡槽
     */
    @Override
    public int getActiveDataTrafficSimSlot(Context context) {
        try {
            if (mIExtSimInterface != null) {
                return mIExtSimInterface.getActiveDataTrafficSimSlot(context);
            } else {
                return (Integer) AdapterManager.getInstance().getAdapterResult(1010);
            }
        } catch (Throwable e) {
        }
        // Returned when either branch throws, including when AdapterManager yields null.
        return -1;
    }

    /**
     * 获取当前可用的Sim卡槽
     */
    @Override
    public ArrayList getAvailableSimSlotsList(Context context) {
        try {
            if (mIExtSimInterface != null) {
                return mIExtSimInterface.getAvailableSimSlotsList(context);
            } else {
                // A null result passes through the reference cast unchanged, so null here can mean
                // either that AdapterManager returned null or that a call failed.
                return (ArrayList) AdapterManager.getInstance().getAdapterResult(1011);
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 获取卡对应的IMSI
     */
    @Override
    public String getSlotIMSI(int SlotIndex, Context context) {
        try {
            if (mIExtSimInterface != null) {
                return mIExtSimInterface.getSlotIMSI(SlotIndex, context);
            } else {
                // Unlike the boolean and int methods, a null result is returned as is rather than
                // turned into a default.
                return (String) AdapterManager.getInstance().getAdapterResult(1007, SlotIndex);
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 当前双卡SDK启动后是否成功获取到适配器
     */
    @Override
    public boolean isAdapterFetchSuccessAfterStartup() {
        try {
            if (mIExtSimInterface != null) {
                return mIExtSimInterface.isAdapterFetchSuccessAfterStartup();
            } else {
                return (Boolean) AdapterManager.getInstance().getAdapterResult(1012);
            }
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * 双卡适配器是否成功加载
     *
     * @return true如果成功加载双卡适配器
     */
    @Override
    public boolean isDualSimAdapter() {
        try {
            if (mIExtSimInterface != null) {
                return mIExtSimInterface.isDualSimAdapter();
            } else {
                return (Boolean) AdapterManager.getInstance().getAdapterResult(1001);
            }
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * 手机是否安装双卡
     */
    @Override
    public boolean isDualSimCards() {
        try {
            if (mIExtSimInterface != null) {
                return mIExtSimInterface.isDualSimCards();
            } else {
                // Only this branch reports 399345, and only when needReport() is true; calls
                // through the external implementation report nothing.
                if (AdapterManager.getInstance().needReport()) {
                    StatReporter.getInstance().report(399345, 0);
                }
                return (Boolean) AdapterManager.getInstance().getAdapterResult(1002);
            }
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * 特权权限中关于 读取已安装列表的权限 是否需要提示
     *
     * @return true 需要，被禁止了 false 不需要 没有被禁止
     */
    @Override
    public boolean isPermInstalledPackagesWarning() {
        try {
            if (mIExtSimInterface != null) {
                return mIExtSimInterface.isPermInstalledPackagesWarning();
            } else {
                return (Boolean) AdapterManager.getInstance().getAdapterResult(1018);
            }
        } catch (Throwable e) {
        }

        // Failure returns true here, so the warning counts as needed when the state cannot be
        // read, unlike most boolean methods here, which fail to false.
        return true;
    }

    /**
     * 特权权限中关于 位置权限 是否需要提示
     *
     * @return true 需要，被禁止了 false 不需要 没有被禁止
     */
    @Override
    public boolean isPermLocationWarning() {
        try {
            if (mIExtSimInterface != null) {
                return mIExtSimInterface.isPermLocationWarning();
            } else {
                return (Boolean) AdapterManager.getInstance().getAdapterResult(1017);
            }
        } catch (Throwable e) {
        }

        return true;
    }

    /**
     * 是否单卡
     */
    @Override
    public boolean isSingleSimCard() {
        try {
            if (mIExtSimInterface != null) {
                return mIExtSimInterface.isSingleSimCard();
            } else {
                return (Boolean) AdapterManager.getInstance().getAdapterResult(1003);
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 按需重新获取适配器
     *
     * @param need_refetch 是否需要重新获取
     */
    @Override
    public boolean reFetchAdapterIfNeed(boolean need_refetch) {
        try {
            if (mIExtSimInterface != null) {
                return mIExtSimInterface.reFetchAdapterIfNeed(need_refetch);
            } else {
                // need_refetch reaches only the external implementation; the AdapterManager branch
                // passes just the code 1015 and ignores the flag.
                return (Boolean) AdapterManager.getInstance().getAdapterResult(1015);
            }
        } catch (Throwable e) {
        }

        return false;
    }
}
