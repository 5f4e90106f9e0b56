/*
 * Holds the three footer messages, the current display status and an optional retry callback, all
 * read by FooterItem each time it binds.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

/**
 * 列表底部栏的数据模型：加载中、无数据、重试三种状态
 */
public class FooterModel extends SimpleModel {

    public String loadingMsg;
    public String emptyMsg;
    public String retryMsg;
    /**
     * Read by FooterItem's switch and written by RecyclerScrollProxy.loadPage; values outside 1 to
     * 3 leave the footer views unchanged.
     */
    public int refreshStatus = 1;
    public RetryListener listener;
    public static final int STATUS_SHOW_LOADING_LAYOUT = 1;
    public static final int STATUS_SHOW_EMPTY_LAYOUT = 2;
    public static final int STATUS_SHOW_RETRY_LAYOUT = 3;


    /**
     * Starts in the loading state.
     */
    public FooterModel(String loadingMsg, String emptyMsg, String retryMsg) {
        this(loadingMsg, emptyMsg, retryMsg, STATUS_SHOW_LOADING_LAYOUT);
    }

    public FooterModel(String loadingMsg, String emptyMsg, String retryMsg, int refreshStatus) {
        super(null);
        this.loadingMsg = loadingMsg;
        this.emptyMsg = emptyMsg;
        this.retryMsg = retryMsg;
        this.refreshStatus = refreshStatus;
    }

    @Override
    public SimpleItem createItem() {
        // A new item wrapping this same model on every call, so status changes made on the model
        // show up in whichever item is bound.
        return new FooterItem(this);
    }

    public void setRetryListener(RetryListener listener) {
        this.listener = listener;
    }

    public interface RetryListener {
        void onRetry();
    }
}
