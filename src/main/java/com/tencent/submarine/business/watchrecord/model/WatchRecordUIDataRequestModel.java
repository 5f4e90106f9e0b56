/*
 * Turns watch records that need UI data into protocol records and passes them, with a message key
 * and the callback, to the model's single RequestManager. The manager's return value is passed
 * back to the caller. The callback later gets the error code, the same key, the records that were
 * sent and the UI data that came back.
 */
package com.tencent.submarine.business.watchrecord.model;

import androidx.annotation.NonNull;

import watchrecorddata.WatchRecord;

import watchrecordconvert.WatchRecordConverter;

import com.tencent.qqlive.protocol.pb.WatchRecordUiData;
import com.tencent.qqlive.protocol.pb.WatchRecordV1;

import java.util.List;

public class WatchRecordUIDataRequestModel {

    public final RequestManager requestManager = new RequestManager();

    public int fetchUiData(int msgKey, @NonNull List<WatchRecord> needUIFillWatchRecordList, @NonNull WatchRecordUIDataFetchCallback callback) {
        // An empty list sends no request, so no callback is started, and the method returns -1.
        if (needUIFillWatchRecordList.size() > 0) {
            List<WatchRecordV1> records = WatchRecordConverter.toWatchRecordV1List(needUIFillWatchRecordList);
            return requestManager.requestUiData(msgKey, records, callback);
        }
        return -1;
    }

    /**
     * UIData请求回调。<br>
     */
    public interface WatchRecordUIDataFetchCallback {
        /**
         * UIData请求结果的回调
         *
         * @param errCode    错误码
         * @param msgKey     消息Key
         * @param records    用于请求的record数据
         * @param uiDataList 拉到的UIData列表
         */
        void onUiDataFetched(int errCode, int msgKey, List<WatchRecordV1> records, List<WatchRecordUiData> uiDataList);
    }
}
