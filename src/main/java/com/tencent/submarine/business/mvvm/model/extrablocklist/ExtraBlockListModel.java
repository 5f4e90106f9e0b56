/*
 * Builds an ExtraBlockListRequest from the page id and data key given to init, so init must
 * precede loadData. It sends the request through a requester made lazily and kept for later loads,
 * with itself as the callback. On a reply it stores the block list, next data key, permanent block
 * ids and has-next flag. It then posts the outcome to registered listeners on the main thread. The
 * getters expose the stored values of the last successful reply, and a reply with no blocks is
 * reported as errCode -1.
 */
package com.tencent.submarine.business.mvvm.model.extrablocklist;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.protocol.pb.BlockList;
import com.tencent.qqlive.protocol.pb.ExtraBlockListRequest;
import com.tencent.qqlive.protocol.pb.ExtraBlockListResponse;
import com.tencent.qqlive.route.v3.pb.PbEngineGenerator;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.List;

/**
 * 二级页请求Model
 */
public class ExtraBlockListModel extends PbEngineGenerator<ExtraBlockListRequest, ExtraBlockListResponse> {
    private static final String TAG = "ExtraBlockListModel";
    private String pageId;

    private String dataKey;

    /**
     * Bound to the main looper, so listeners run on the UI thread whatever thread the network
     * reply arrives on.
     */
    public Handler mUiHandler = new Handler(Looper.getMainLooper());

    public ListenerMgr<IModelListener> mListenerMgr = new ListenerMgr<>();

    private ExtraBlockListRequester requester;

    private BlockList mBlockList;
    private String nextDataKey;
    private List<String> permanentBlockIdList;
    private boolean hasNext = false;

    // 设置监听
    public void register(IModelListener listener) {
        mListenerMgr.register(listener);
    }

    public void unregister(IModelListener listener) {
        mListenerMgr.unregister(listener);
    }


    @Override
    public ExtraBlockListRequest generatorPbRequest() {
        return null;
    }

    @Override
    public ExtraBlockListResponse generatorPbResponse(byte[] response) {
        return null;
    }

    @Override
    public ProtoAdapter<ExtraBlockListResponse> getProtoAdapter() {
        return ExtraBlockListResponse.ADAPTER;
    }

    @Override
    public void onPbResponseSucc(int i, @NonNull ExtraBlockListRequest extraBlockListRequest, @NonNull ExtraBlockListResponse extraBlockListResponse) {
        // A null response is treated as a failure with errCode -1.
        if (extraBlockListResponse == null) {
            QQLiveLog.i(TAG, "onPbResponseSucc extraBlockListResponse null");
            onPbResponseFail(i, extraBlockListRequest, null, -1);
            return;
        }

        // Stored before posting, so listeners can read them through the getters when the post
        // runs.
        mBlockList = extraBlockListResponse.block_list;
        nextDataKey = extraBlockListResponse.next_data_key;
        permanentBlockIdList = extraBlockListResponse.permanent_block_id_list;
        hasNext = PBParseUtils.read(extraBlockListResponse.has_next_page);

        // Either a missing block list or one whose blocks list is empty counts as empty; it is
        // then reported as errCode -1 with isEmpty true, giving the manager's listener a null
        // result.
        boolean localEmpty = mBlockList == null || Utils.isEmpty(mBlockList.blocks);
        QQLiveLog.i(TAG, "onPbResponseSucc isEmpty:" + localEmpty);

        if (localEmpty) {
            sendMessageToUI(this, -1, false, hasNext, true);
        } else {
            sendMessageToUI(this, 0, false, hasNext, false);
        }
    }

    @Override
    public void onPbResponseFail(int requestId, @NonNull ExtraBlockListRequest extraBlockListRequest, ExtraBlockListResponse extraBlockListResponse, int errCode) {
        QQLiveLog.i(TAG, "onPbResponseFail errCode:" + errCode);
        sendMessageToUI(this, errCode);
    }

    /**
     * Failures are always posted with isRefresh true and both hasNextPage and isEmpty false.
     */
    public void sendMessageToUI(final ExtraBlockListModel model, final int errCode) {
        sendMessageToUI(model, errCode, true, false, false);
    }

    public void sendMessageToUI(final ExtraBlockListModel model, final int errCode, final boolean isRefresh, final boolean hasNextPage, final boolean isEmpty) {
        synchronized (this) {
            mUiHandler.post(() -> {
                // 通知
                mListenerMgr.startNotify(listener -> listener.onLoadFinish(model, errCode, isRefresh, hasNextPage, isEmpty));
            });
        }
    }

    /**
     * dataKey and pageId come from the last init call; before any init both are null in the
     * request.
     */
    public void loadData() {
        ExtraBlockListRequest.Builder builder = new ExtraBlockListRequest.Builder();
        builder.data_key(this.dataKey);
        builder.page_id(this.pageId);
        ExtraBlockListRequest mExtraBlockListRequest = builder.build();
        sendRequest(mExtraBlockListRequest);

        QQLiveLog.i(TAG, "loadData dataKey:" + this.dataKey);
    }

    public void init(String pageId, String dataKey) {
        this.dataKey = dataKey;
        this.pageId = pageId;
    }

    public BlockList getBlockList() {
        return mBlockList;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getNextDataKey() {
        return nextDataKey;
    }

    public List<String> getPermanentBlockIdList() {
        return permanentBlockIdList;
    }

    public boolean hasNext() {
        return hasNext;
    }

    // Model回调
    public interface IModelListener {

        void onLoadFinish(@NonNull ExtraBlockListModel model,
                          int errCode,
                          boolean isRefresh,
                          boolean hasNextPage,
                          boolean isEmpty);

    }

    /**
     * One requester per model, created on the first load and reused afterwards.
     */
    private void sendRequest(ExtraBlockListRequest request) {
        if (requester == null) {
            requester = new ExtraBlockListRequester();
        }
        requester.sendRequest(request, this);
    }
}
