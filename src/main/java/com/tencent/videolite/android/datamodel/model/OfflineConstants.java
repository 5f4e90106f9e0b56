package com.tencent.videolite.android.datamodel.model;

/**
 * Constants of the offline (cached) video downloads.
 */
public class OfflineConstants {

    /**
     * Why an offline download action, or the P2P downloader's status, is not a plain success; the
     * record keeps its int value.
     */
    public enum OfflineErrorCode {
        ERROR_CODE_SUCCESS(0),
        ERROR_CODE_START_IN_QUEEN(1),
        ERROR_CODE_STORAGE_SIZE_UN_ENOUGH(2),
        ERROR_CODE_P2P_QUERY_NON(3),
        ERROR_CODE_P2P_STATUS_PREPARE(10),
        ERROR_CODE_P2P_STATUS_QUEUE_WAITING(11),
        ERROR_CODE_P2P_STATUS_DOWNLOAD(12),
        ERROR_CODE_P2P_STATUS_PAUSE(13),
        ERROR_CODE_P2P_STATUS_FINISH(14),
        ERROR_CODE_P2P_STATUS_ERROR(15),
        ERROR_CODE_P2P_STATUS_NEED_RESTART(16),
        ERROR_CODE_P2P_ACTION_ADD_CALLBACK_FAIL(20),
        ERROR_CODE_P2P_ACTION_START_FAIL(21),
        ERROR_CODE_P2P_ACTION_START_CALLBACK_FAIL(22),
        ERROR_CODE_P2P_ACTION_PAUSE_FAIL(23),
        ERROR_CODE_P2P_ACTION_PAUSE_CALLBACK_FAIL(24),
        ERROR_CODE_P2P_ACTION_DELETE_FAIL(25),
        ERROR_CODE_P2P_ACTION_DELETE_CALLBACK_FAIL(26),
        ERROR_CODE_BATCH_START_DATA_NON(30),
        ERROR_CODE_BATCH_START_TIMEOUT_OR_FAIL(31),
        ERROR_CODE_BATCH_PAUSE_DATA_NON(32),
        ERROR_CODE_BATCH_PAUSE_TIMEOUT_OR_FAIL(33),
        ERROR_CODE_BATCH_DELETE_DATA_NON(34),
        ERROR_CODE_BATCH_DELETE_TIMEOUT_OR_FAIL(35);

        public final int value;
        /** The code's name, for the logs. */
        public final String msg;

        OfflineErrorCode(int value) {
            this.value = value;
            this.msg = name();
        }
    }
}
