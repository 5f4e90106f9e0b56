/*
 * Adapts the shared FSViewModel to the LocalRequest interface. Each sendRequest registers an
 * observer on the model's result events and asks the model for the page that matches the current
 * request type. The observer turns each FeedResult into a success call with a page code or a
 * failure call. It also keeps the latest paging so hasNext and hasPrevious can decide whether
 * later requests are sent.
 */
package com.tencent.videolite.android.business.fullscreenplayer.data;

import android.arch.lifecycle.Observer;
import android.support.v4.app.FragmentActivity;

import com.tencent.videolite.android.business.framework.model.ItemHolder;
import com.tencent.videolite.android.business.fullscreenplayer.focus_float.PagingUtil;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.model.LocalRequest;
import com.tencent.videolite.android.viewmodel.ViewModelHelper;

import java.util.List;
import java.util.Map;

/**
 * 通过FSViewModel加载全屏流数据的LocalRequest
 */
public class FullScreenLocalRequest implements LocalRequest {

    FSViewModel viewModel = null;
    private int requestType = 0;
    private ResultObserver resultObserver = new ResultObserver();
    private Paging lastPaging;

    public FullScreenLocalRequest(FragmentActivity context, Map<String, String> params) {
        viewModel = ViewModelHelper.obtainViewModel(context, FSViewModel.class);
        // FSViewModel.init runs its setup only once per model instance, so requests that share the
        // model share its lists and initial load.
        viewModel.init(params);
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void sendRequest(LocalRequestCallback callback) {
        resultObserver.setCallback(callback);
        viewModel.getResultEvents().observeForever(resultObserver);

        // Load-more and pull-down are sent only when the last paging received says a further page
        // exists; otherwise nothing is sent and no new result arrives.
        if (requestType == 2 && hasNext()) {
            viewModel.requestFeed(requestType);
        } else if (requestType == 1 && hasPrevious()) {
            viewModel.requestFeed(requestType);
        }

        if (requestType == 0) {
            viewModel.requestFeed(requestType);
        }
    }

    public boolean hasPrevious() {
        return PagingUtil.hasPrePage(lastPaging);
    }

    public boolean hasNext() {
        return PagingUtil.hasNextPage(lastPaging);
    }

    public List<ItemHolder> getItems() {
        return viewModel.getPlaylist().getValue();
    }

    private class ResultObserver implements Observer<FeedResult> {

        private LocalRequestCallback callback;

        public void setCallback(LocalRequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onChanged(FeedResult newData) {
            if (newData == null) {
                return;
            }
            // Failures pass on only errorCode, so a server error, whose code is stored in
            // serverCode, reaches the callback as 0.
            if (newData.serverCode == 0 && newData.errorCode == 0) {

                // 1003: 初始加载, 1002: 加载更多, 1001: 下拉刷新
                int code = 1003;
                if (newData.refreshType == 2) {
                    code = 1002;
                } else if (newData.refreshType == 1) {
                    code = 1001;
                }
                // Paging is saved before the callback runs, so the callback can already query
                // hasNext or hasPrevious.
                lastPaging = newData.paging;
                callback.onSuccess(newData.playlist, code);
            } else {
                callback.onFailed(newData.errorCode);
            }
        }
    }
}
