/*
 * Replaces a download error code with a more specific one when the current storage state is 0. It
 * checks conditions in a fixed order, network first and storage last, and the first check that
 * matches decides the code. Storage status comes from the current device of
 * DownloadStorageManager.
 */
package com.tencent.submarine.business.offlinedownload.utils;

import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.submarine.basic.storage.StorageDevice;
import com.tencent.submarine.business.offlinedownload.manage.DownloadStorageManager;

public class DownloadErroHandlerUtil {
    public static int handleErrorCode(int currentStorageState, int errorCode) {
        // Any nonzero state passes errorCode through unchanged. With state 0 and no active network
        // the result is 1002, even when storage is also missing.
        if (currentStorageState != 0) {
            return errorCode;
        }

        if (!AppNetworkUtils.isNetworkActive()) {
            return 1002;
        }

        if (isMobileNetException()) {
            return 1001;
        }

        if (isUnicomApnException()) {
            return 1004;
        }

        if (isStorageException()) {
            return 1003;
        }

        return errorCode;
    }

    /**
     * 存储是否不足
     *
     * @return
     */
    public static boolean isStorageException() {
        // Both statuses 1 and 2 count, so missing storage and a full device give the same result.
        return getStorageStatus() != 0;
    }

    /**
     * 存储状态：0 正常，1 无可用存储，2 空间不足
     *
     * @return
     */
    private static int getStorageStatus() {
        // The current device is the first entry of the manager's list, so this depends on that
        // manager having been initialised.
        StorageDevice device = DownloadStorageManager.getInstance().getCurrentStorage();
        if (device == null) {
            return 1;
        } else if (!device.hasAvailableSpace()) {
            return 2;
        }
        return 0;
    }

    /**
     * 网络不是wifi
     *
     * @return
     */
    public static boolean isMobileNetException() {
        return false;
    }

    /**
     * 是否为联通渠道
     *
     * @return 是否为联通渠道
     */
    public static boolean isUnicomApnException() {

        return false;
    }

}
