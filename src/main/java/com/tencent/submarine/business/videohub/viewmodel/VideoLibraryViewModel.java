/*
 * Loads the video library's tab list through a network requester, turns each category-item block
 * of the response into a TabInfo, publishes the list through LiveData and tracks which tab is
 * selected. loadData installs a listener and then sends the request. On success the modules,
 * sections and blocks are flattened into tabs, and unusable items are dropped. A response with no
 * usable tab is reported as errorType 1 with ERR_NO_DATA, and a network failure as errorType 2.
 * Completion callbacks and the tab-list update are posted to the main looper. setSelectedTab only
 * works once a tab list has been set, and it publishes only when the index changes.
 */
package com.tencent.submarine.business.videohub.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoCategoryItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoCategoryListResponse;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频库的“视图模型”（即 MVVM 中的 VM，它处于 Model-Repository 与 View-Activity 中间承上启下）
 */
public class VideoLibraryViewModel extends ViewModel {

    private static final String TAG = "VideoLibraryViewModel";

    /**
     * Error code sent with errorType 1 when the response parses but yields no usable tab.
     */
    public static final int ERR_NO_DATA = -1;

    // “视频库”中的tab列表情况
    public static class TabInfo {
        /**
         * When built by convertToTabInfo, title and pageRequestParams are non-empty; the other
         * fields are copied from the item unchecked and may be null or empty.
         */
        @NonNull
        public final String title;
        @NonNull
        public final Map<String, String> pageRequestParams;
        public final String subtitle;
        public final String tabId;
        public final String backgroundImageUrl;

        /**
         * The block's report_dict, passed through unchanged.
         */
        public final Map<String, String> reportDic;

        public TabInfo(@NonNull String title, @NonNull Map<String, String> pageRequestParams,
                       String subtitle, String tabId, String backgroundImageUrl, Map<String, String> reportDic) {
            this.title = title;
            this.pageRequestParams = pageRequestParams;
            this.subtitle = subtitle;
            this.tabId = tabId;
            this.backgroundImageUrl = backgroundImageUrl;
            this.reportDic = reportDic;
        }
    }

    // 加载数据的“回调”接口
    public interface OnLoadDataCompleted {
        // @param: errorType
        //   0: 网络请求无错误
        //   1: 网络请求无错误，但是数据有误或者其他非预期等情况
        //   2: 网络请求有错误
        // @param: errorCode
        //   当 errorType 不为 0 时，存储具体的错误号
        void onResult(int errorType, int errorCode);
    }

    @NonNull
    private final VideoLibraryTabListRequester mVideoLibraryTabListRequester = new VideoLibraryTabListRequester();

    // tab 列表相关
    @NonNull
    private final MutableLiveData<List<TabInfo>> mTabList = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<TabInfo> mSelectedTab = new MutableLiveData<>();
    /**
     * Because -1 never equals a valid index, the first valid setSelectedTab call publishes a
     * value. The index is not reset when a new tab list is loaded.
     */
    private int mSelectedIndex = -1;    // 当前选中的 index ，初始值：-1

    @NonNull
    public MutableLiveData<List<TabInfo>> getTabList() {
        return mTabList;
    }

    @NonNull
    public MutableLiveData<TabInfo> getSelectedTab() {
        return mSelectedTab;
    }

    /**
     * post enqueues the runnable, so it runs on a later loop turn even when the caller is already
     * on the main thread.
     */
    private static void runInMainThread(@NonNull Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * A null completion is allowed and is skipped.
     */
    private static void invokeCompletion(OnLoadDataCompleted completed,
                                         int errorType,
                                         int errorCode) {
        if (completed != null) {
            completed.onResult(errorType, errorCode);
        }
    }

    private static void logUnexpectedError(@NonNull final String message) {
        QQLiveLog.e(TAG, message);
    }

    /**
     * Skips null entries, which are items that convertToTabInfo rejected.
     */
    private static void pushTabInfoToList(@NonNull List<TabInfo> tabList,
                                          TabInfo tabInfo) {
        if (tabInfo != null) {
            tabList.add(tabInfo);
        }
    }

    @NonNull
    private static List<TabInfo> getTabInfoList(@NonNull SubmarineVideoCategoryListResponse response) {
        List<TabInfo> tabList = new ArrayList<>();
        for (Module module : response.modules) {
            for (Section section : module.sections) {
                for (Block block : section.block_list.blocks) {
                    if (block.block_type == BlockType.BLOCK_TYPE_SUBMARINE_VIDEO_CATEGORY_ITEM) {
                        TabInfo info = convertToTabInfo(
                                PBParseUtils.parseAnyData(SubmarineVideoCategoryItem.class, block.data),
                                block.report_dict);

                        pushTabInfoToList(tabList, info);
                    }
                }
            }
        }
        return tabList;
    }

    // @return: nil 数据有误，无法创建 TabInfo
    private static TabInfo convertToTabInfo(SubmarineVideoCategoryItem item, Map reportDict) {
        if (item == null) {
            return null;
        }

        // 检测数据是否有误，决定 TabInfo 是空还是非空
        if (TextUtils.isEmpty(item.title)) {
            return null;
        }
        if (item.video_page_request_map == null || item.video_page_request_map.isEmpty()) {
            return null;
        }

        return new TabInfo(
                item.title, item.video_page_request_map,
                item.subtitle, item.video_category_id,
                item.background_image_url, reportDict);
    }

    /**
     * mTabList is not touched here, so a list from an earlier successful load stays published.
     */
    private void onLoadDataFailed(int errorType,
                                  int errorCode,
                                  Throwable throwable,
                                  OnLoadDataCompleted completed) {
        QQLiveLog.e(TAG, throwable, "Load page failed: errorCode="+ errorCode);
        runInMainThread(() -> invokeCompletion(completed, errorType, errorCode));
    }

    /**
     * Runs on whatever thread the requester calls its listener on. Parsing happens there, and only
     * the LiveData write and the callback are moved to the main thread.
     */
    private void onLoadDataSucceeded(@NonNull SubmarineVideoCategoryListResponse response,
                                     OnLoadDataCompleted completed) {
        // 遍历 Network data-model，将 Network data-model 的 base 层取出来，并生成 Business data-model
        List<TabInfo> tabInfoList = getTabInfoList(response);

        // 检测 tab 信息是不是空数组
        if (tabInfoList.isEmpty()) {
            // An empty result goes down the failure path, so callers get errorType 1 and no empty
            // list is published.
            onLoadDataFailed(1, ERR_NO_DATA, new RuntimeException("response has no tab info"), completed);
            return;
        }

        // setValue must run on the main thread. The callback runs after the list is set, so a
        // caller reading getTabList in onResult sees the new data.
        runInMainThread(() -> {
            mTabList.setValue(tabInfoList);
            invokeCompletion(completed, 0, 0);
        });
    }

    /**
     * Replaces any listener set by an earlier call before sending, so only the latest completion
     * is notified.
     */
    public void loadData(OnLoadDataCompleted completion) {
        mVideoLibraryTabListRequester.setListener(new VideoLibraryTabListRequester.IResponseListener() {
            @Override
            public void onSuccess(@NonNull SubmarineVideoCategoryListResponse response) {
                onLoadDataSucceeded(response, completion);
            }

            @Override
            public void onFailure(int errCode, SubmarineVideoCategoryListResponse response, Throwable throwable) {
                onLoadDataFailed(2, errCode, throwable, completion);
            }
        });
        mVideoLibraryTabListRequester.sendRequest();
    }

    /**
     * Ignores and logs a negative index, a missing or empty tab list, or an index past the end.
     * Example: with 3 tabs, index 3 is rejected; index 1 when 1 is already selected publishes
     * nothing. It uses setValue, so call it on the main thread.
     */
    public void setSelectedTab(int index) {
        if (index < 0) {
            logUnexpectedError("invalid index: " + index);
            return;
        }
        if (mTabList.getValue() == null || mTabList.getValue().isEmpty()) {
            logUnexpectedError("no tab data");
            return;
        }
        if (index >= mTabList.getValue().size()) {
            logUnexpectedError("invalid index: " + index);
            return;
        }
        if (mSelectedIndex != index) {
            mSelectedIndex = index;
            mSelectedTab.setValue(mTabList.getValue().get(mSelectedIndex));
        }
    }
}
