/*
 * Drives the home feed page on top of FeedPageLogic. Every first, next or previous page request
 * first gets a per-page request counter added to its parameters, and a successful page replaces,
 * prepends or appends module controllers by load type. Two flags coordinate manual insertion with
 * loading: onlyInsertItems makes the next first page append after an item inserted into an empty
 * list, and insertBeforeRefresh makes setModules ignore replacements until loadFirstPage clears
 * it. Debug builds assert the ids of added modules.
 */
package com.tencent.submarine.business.mvvm.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.kvimpl.KV;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;
import com.tencent.submarine.business.mvvm.model.PageModel;
import com.tencent.submarine.business.mvvm.model.RequestTask;

import java.util.List;
import java.util.Map;

public class HomeFeedPageLogic extends FeedPageLogic {
    public static final String TAG = "HomeFeedPageLogic";

    public static final String HOME_FEED_MODULE_ID = "1";
    public static final String HOME_FEED_SECTION_ID = "0";
    // 用于记录频道请求次数
    private static final String KEY_CHANNEL_REQUEST_TIME = "channel_request_time";
    // 频道请求次数，限制在1000以内
    private static final int KEY_CHANNEL_REQUEST_TIMES_MAX = 1000;
    // 频道请求次数超过上限后重置为此值
    private static final int KEY_CHANNEL_REQUEST_TIMES_RESET = 100;
    private final HomeFeedsItemHandler feedItemHandler = new HomeFeedsItemHandler();
    private boolean insertBeforeRefresh = false;
    private boolean onlyInsertItems = false;

    public HomeFeedPageLogic(@NonNull RecyclerView recyclerView, Map<String, String> defaultRequestParams, boolean isInsertMergedContent) {
        super(recyclerView, defaultRequestParams, isInsertMergedContent, TAG);
    }

    /**
     * Counts requests per page in KV storage, keyed by the page_id value itself, and writes the
     * new count into the caller's map under channel_request_time, so that map must be modifiable.
     * A null map or empty page_id leaves both untouched.
     */
    private void addChannelRequestTimesParam(Map<String, String> extraRequestParams) {
        if (extraRequestParams == null || TextUtils.isEmpty(extraRequestParams.get("page_id"))) {
            QQLiveLog.i(TAG, "addChannelRequestTimesParam extraParams invalid");
            return;
        }
        String pageId = extraRequestParams.get("page_id");
        int channelRequestTimes = KV.getInteger(pageId, 0);
        // Bounds the counter: a stored 999 becomes 1000, but a stored 1000 gives 1001 > 1000 and
        // is reset to 100, so sent values stay within 1..1000.
        if (channelRequestTimes + 1 > KEY_CHANNEL_REQUEST_TIMES_MAX) {
            channelRequestTimes = KEY_CHANNEL_REQUEST_TIMES_RESET;
        } else {
            channelRequestTimes++;
        }
        KV.put(pageId, channelRequestTimes);
        extraRequestParams.put(KEY_CHANNEL_REQUEST_TIME, String.valueOf(channelRequestTimes));
    }

    /**
     * 检查模块以及Section的id。
     * 每个module的id须为HOME_FEED_MODULE_ID，且module里包含Video section.
     */
    private void checkModulesId(@NonNull List<BaseModuleController> modulesAdd) {
        // Checks run only in debug builds; release builds accept any ids.
        if (Config.isDebug()) {
            for (BaseModuleController controller : modulesAdd) {
                if (!HOME_FEED_MODULE_ID.equals(controller.getId())) {
                    throw new AssertionError("home feed module id unexpected");
                }
                if (controller.getSectionController(HOME_FEED_SECTION_ID) == null) {
                    throw new AssertionError("home feed is missing video section");
                }
            }
        }
    }

    @Override
    public void appendModules(@NonNull List<BaseModuleController> modulesAdd) {
        super.appendModules(modulesAdd);
        checkModulesId(modulesAdd);
    }

    @Override
    public String getPlayErrorSource() {
        return "feeds";
    }

    @Override
    public void updateBaseModuleControllers(List<BaseModuleController> list) {
        // Does not call the superclass version; it only fills in the play error source on the
        // given controllers.
        inflatePlayErrorSource(list);
    }

    @Override
    @NonNull
    public RequestTask loadFirstPage(ILoadPageListener listener, Map<String, String> extraRequestParams) {
        // Clears the insert guard before the request is sent, so the fresh first page can replace
        // the list.
        insertBeforeRefresh = false;
        addChannelRequestTimesParam(extraRequestParams);
        return super.loadFirstPage(listener, extraRequestParams);
    }

    @Override
    @NonNull
    public RequestTask loadNextPage(ILoadPageListener listener, Map<String, String> extraRequestParams) {
        addChannelRequestTimesParam(extraRequestParams);
        return super.loadNextPage(listener, extraRequestParams);
    }

    @Override
    @NonNull
    public RequestTask loadPrePage(ILoadPageListener listener, Map<String, String> extraRequestParams) {
        addChannelRequestTimesParam(extraRequestParams);
        return super.loadPrePage(listener, extraRequestParams);
    }

    @Override
    public void onLoadPageSucceeded(@NonNull List<BaseModuleController> modules, @Nullable Map<Integer, List<BaseModuleController>> specialModules, ILoadPageListener listener, @PageModel.LoadType int loadType) {
        // An empty result reports code 1 with -1 and returns early, leaving onlyInsertItems set
        // for the next load.
        int cellCount = countCells(modules);
        if (cellCount == 0) {
            invokeListener(listener, 1, -1, "no cell found");
            return;
        }

        QQLiveLog.i(TAG, "onLoadPageSucceeded size=" + modules.size() + ",loadType=" + loadType);
        // 1: 首页加载, 2: 加载上一页, 其余: 加载下一页
        if (loadType == 1) {
            mFirstPageReceived = true;
            // Appends instead of replacing so items inserted into the empty list are kept ahead of
            // the loaded page.
            if (onlyInsertItems) {
                QQLiveLog.i(TAG, "onLoadPageSucceeded LOAD_FIRST onlyInsertItems");
                this.appendModules(modules, specialModules);
            } else {
                setModules(modules);
                setSpecialModules(specialModules);
            }
        } else if (loadType == 2) {
            offerFirstModules(modules);
            offerFirstSpecialModules(specialModules);
        } else {
            appendModules(modules, specialModules);
        }
        invokeListener(listener, 0, 0, null);

        // Cleared only after a non-empty page is handled, so append-on-first-load covers one
        // successful load.
        onlyInsertItems = false;
    }

    private void appendModules(@NonNull List<BaseModuleController> modulesAdd, @Nullable Map<Integer, List<BaseModuleController>> specialModulesAdd) {
        // Resolves to the public override, so these modules also pass the debug id check.
        appendModules(modulesAdd);
        appendSpecialModules(specialModulesAdd);
    }

    @Override
    public void setModules(@NonNull List<BaseModuleController> modules) {
        QQLiveLog.i(TAG, "setModules, size=" + modules.size() + ",insertBeforeRefresh=" + insertBeforeRefresh);
        // While an insertion is pending, replacement lists are dropped so the inserted item is not
        // wiped, though setSpecialModules in onLoadPageSucceeded still runs.
        if (insertBeforeRefresh) {
            return;
        }
        super.setModules(modules);
        checkModulesId(modules);
    }

    public void insertFeedsItem(@NonNull FeedsInsertParams.Builder builder) {
        QQLiveLog.i(TAG, "insertFeedsItem");
        // With 0 modules the item fills an empty list and the next first page is appended; with 5
        // modules, setModules is blocked until loadFirstPage runs.
        if (getModuleDataProvider().getModulesCount() == 0) {
            onlyInsertItems = true;
        } else {
            insertBeforeRefresh = true;
        }
        // Attached here because the handler reads them from the built params; any values the
        // caller set for them are overwritten.
        builder.moduleDataProvider(getModuleDataProvider()).feedsAdapter(getModuleFeedsAdapter());
        feedItemHandler.insertFeedsItem(builder.build());
    }
}
