/*
 * Keeps feed watch history keyed by lid and cid in one HistoryItemStore, loaded once from the
 * "KV_FEED_HISTORY_ITEM" key-value entry when the lazy singleton is first built. save updates that
 * in-memory store and then writes the whole store back asynchronously, so getItem sees a new entry
 * at once without waiting for the write. syncToServer separately posts a single item as a
 * SetHistoryRequest. Its success callback is empty, and a failure only prints a stack trace.
 */
package com.tencent.videolite.android.business.fullscreenplayer.history;

import com.tencent.qqlive.protocol.pb.FeedHisItem;
import com.tencent.qqlive.protocol.pb.SetHistoryRequest;
import com.tencent.videolite.android.business.protocol.pb.handler.QmfPbRequestHandler;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.kv.typed.KvObjectValue;
import com.tencent.videolite.android.util.common.LazyValue;

import java.util.ArrayList;
import java.util.List;

public class FeedHistoryManager {
    /**
     * The persisted copy falls back to an empty HistoryItemStore as its default value.
     */
    private static KvObjectValue<HistoryItemStore> cache          = new KvObjectValue<>("KV_FEED_HISTORY_ITEM", new HistoryItemStore());
    // 实例持有者
    private static LazyValue<FeedHistoryManager>   instanceHolder = new LazyValue<FeedHistoryManager>() {
        @Override
        protected FeedHistoryManager create(Object... params) {
            return new FeedHistoryManager();
        }
    };

    private HistoryItemStore store;

    private FeedHistoryManager() {
        // The store is read only once; later saves change this same object and then persist it.
        store = cache.get();
    }

    public static FeedHistoryManager getInstance() {
        return instanceHolder.get();
    }

    public HistoryItem getItem(String lid, String cid) {
        // Returns null when nothing has been saved under this lid and cid pair.
        return store.getItem(buildKey(lid, cid));
    }

    public void save(HistoryItem data) {
        if (data == null) {
            return;
        }
        String key = buildKey(data.lid, data.cid);
        // Saving again with the same lid and cid replaces the earlier item.
        store.putItem(key, data);
        // 异步保存历史记录
        cache.setValueAsync(store);
    }

    private static String buildKey(String lid, String cid) {
        // For example, lid "a" and cid "b" give "a_b", and null parts become "null" through string
        // concatenation; lid "a_b" with cid "c" gives the same key as lid "a" with cid "b_c".
        return lid + "_" + cid;
    }

    public void syncToServer(HistoryItem historyItem) {
        List<FeedHisItem> list = new ArrayList<>();
        list.add(toProtoItem(historyItem));
        // The request holds a one-element list and is passed as the tag of a POST handled by
        // QmfPbRequestHandler.
        SetHistoryRequest request = new SetHistoryRequest.Builder().setItem(list).buildRequest();

        HttpEngine.create(QmfPbRequestHandler.class)
                .setTag(request)
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int statusCode, Request request, Response response) {
                    }

                    @Override
                    public void onFailure(int statusCode, Request request, Response response, Throwable t) {
                        t.printStackTrace();
                    }
                })
                .send();
    }

    private static FeedHisItem toProtoItem(HistoryItem item) {
        // Seven fields are copied one to one, and featureVid is not part of the proto item.
        return new FeedHisItem.Builder()
                .setScene(item.scene)
                .setCid(item.cid)
                .setVid(item.vid)
                .setLid(item.lid)
                .setStartTime(item.startTime)
                .setEndTime(item.endTime)
                .setEpisodeNum(item.episodeNum)
                .buildItem();
    }
}
