/*
 * Drives a paged feed backed by protobuf PageRequest and PageResponse messages. Each request is
 * built from the shared page-parameter map plus an optional page context and sent through the
 * protocol manager. Network responses (via getResponseResultList) and disk-cache responses (via
 * loadDataFromDisk) both pass through handleResponseResultList, which parses modules into
 * controllers, refreshes first-page state, collects typed extra data and hands ad info to refresh,
 * reporting and mini-program caching. The model is its own cache callback: first pages are written
 * to a path derived from the disk cache key and page params. mCurrentRequestId marks an in-flight
 * request, and the load_type value left in mPageParams decides whether a page id goes into the ad
 * request context.
 */
package com.tencent.qqlive.universal.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.apputils.FileUtil;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.model.IModelCacheCallback;
import com.tencent.qqlive.model.ResponseInfo;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.vb.baseun.adapter.universal.base.BaseModuleController;
import com.tencent.qqlive.output.VBCommonReportUtils;
import com.tencent.qqlive.output.VBUniversalConfig;
import com.tencent.qqlive.protocol.pb.AdRequestContextInfo;
import com.tencent.qqlive.protocol.pb.AdResponseInfo;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.Module;
import com.tencent.qqlive.protocol.pb.PageExtraInfoKey;
import com.tencent.qqlive.protocol.pb.PageRequest;
import com.tencent.qqlive.protocol.pb.PageResponse;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.protocol.pb.StringValue;
import com.tencent.qqlive.qadcache.cachemanager.FeedADMiniProgramManager;
import com.tencent.qqlive.qadconfig.adbase.QAdResponseUtil;
import com.tencent.qqlive.qadcore.adfresh.QAdRefreshUtils;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdFunnelVRReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdFunnelVrReportHelper;
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.universal.model.base.PbModelConst;
import com.tencent.qqlive.universal.model.base.PbPreGetNextPageModel;
import com.tencent.qqlive.universal.parser.PBParseUtils;
import com.tencent.qqlive.universal.parser.base.ModulesFeedsParser;
import com.tencent.qqlive.universal.process.PageDataProcessManager;
import com.tencent.qqlive.universal.utils.DataUtils;
import com.tencent.qqlive.universal.utils.PBFileCacheUtil;
import com.tencent.qqlive.utils.QQLiveDebug;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okio.ByteString;

/**
 * Paged model whose items are module controllers; it also serves as its own disk-cache callback,
 * installed by the constructor.
 */
public class PageModel extends PbPreGetNextPageModel<BaseModuleController, PageRequest, PageResponse>
        implements IModelCacheCallback<ResponseInfo<BaseModuleController>> {
    /**
     * Key in the adapter context extras under which the constructor stores a HashSet of block ids;
     * the set is emptied whenever a first page is handled.
     */
    public static final String EXIST_BLOCK_ID_SET = "exist_block_id_set";
    /**
     * Page-param key filled by addRequestTag before every request.
     */
    public static final String REQUEST_TAG = "RequestTag";
    public static final String RESULT_ID = "result_id";
    public static final String REQUEST_PUSH_FEED_RESULT = "request_push_feed_result";
    /**
     * Values reported as the result id of the push-feed result event: failure and success.
     */
    public static final String REQUEST_PUSH_FEED_RESULT_FAIL = "0";
    public static final String REQUEST_PUSH_FEED_RESULT_SUCCESS = "1";

    private static final String TAG = "PageModel";
    /**
     * Age limit in milliseconds for a non-empty cached response to count as fresh; a file written
     * 4000 ms ago gives 4000 < 10000, so the next plain sendRequest in first-use-valid-cache mode
     * is skipped.
     */
    private static final long SHORT_TIME_CACHE_VALID_LIME = 10000;
    private static final String REQUEST_PUSH_FEED = "request_push_feed";
    private static final String INSERT_DATA_KEY = "insert_data_key";
    private static final String PAGE_ID = "page_id";
    private static final String PAGE_FROM = "page_from";
    private static final String INSERT_KEY = "insert_key";
    private static final String IS_PAGE_VISIBLE = "is_page_visible";

    private String mDiskCacheKey;
    public AdapterContext mAdapterContext;
    /**
     * Id of the request in flight, or -1 when none. Volatile because it is written from response
     * callbacks and read by getNextPage and cancelRequest.
     */
    private volatile int mCurrentRequestId = -1;
    /**
     * Optional map from extra-info key to message class; keys listed here are parsed into that
     * class, all others are stored as the raw Any.
     */
    private Map<PageExtraInfoKey, Class> mConfigMap;
    /**
     * Extra data gathered from responses; cleared on each first page, while later pages add to or
     * overwrite its entries.
     */
    private Map<PageExtraInfoKey, Message> mExtraMap = new HashMap<>();
    private String mAutoPlayBlockId;
    /**
     * Starts with null id and dictionary and is replaced on every first page.
     */
    private PageInfo mPageInfo = new PageInfo(null, null);
    private OnUpdateDataListener mOnUpdateDataListener;
    private OnHandleResponseResultListListener mOnHandleResponseResultListListener;
    private String mCallee = "";
    private String mFunc = "";
    /**
     * Extra headers handed to the protocol manager with every request.
     */
    public Map<String, String> mExtraRequestHead;
    /**
     * Set by loadDataFromDisk when the cached page produced at least one controller; sent as
     * has_cache 1 or 0.
     */
    public boolean hasCache = false;
    public boolean mNeedSendVr = false;
    private QAdFunnelVrReportHelper mVrReportHelper;
    private Map<String, Object> mPageInfoForView;
    private Map<String, String> mPrePageContext;
    private boolean mUseCache;
    private boolean mNeedAutoRefresh;
    private boolean mHasPrePage;
    private boolean mUseFlexMerge;
    private boolean mUserRefresh;
    private IQuickPlayPageBusinessHandler mIQuickPlayBusinessHandler;
    /**
     * One-shot flag set by loadDataFirstUseValidCache and cleared by the next plain sendRequest.
     */
    private boolean mLoadDataFirstUseValidCacheMode;
    /**
     * Set by loadDataFromDisk when the cached response is younger than the short-time limit.
     */
    private boolean mCacheShortTimeValid;
    /**
     * Page id and insert key taken from the last request actually built, read back through
     * getPageId and getInsertDataKey.
     */
    private String mSendRequestPageId = "";
    private String mSendRequestInsertKey = "";
    /**
     * Insert key waiting to be attached to the next request only; getSendPageParams empties it
     * once used.
     */
    private String mInsertDataKey;
    private String mPageFrom;
    private OnGetRequestTagListener mOnGetRequestTagListener;
    private boolean mLogOriginData;
    private boolean isPageVisible = false;

    /**
     * Created as a ConcurrentHashMap by setPageParams, so it accepts no null keys or values.
     */
    public Map<String, String> mPageParams;

    /**
     * Request context copied from the latest response and echoed into the next request; cleared
     * after a cache load.
     */
    public Map<String, String> mRequestContext;

    private OnUpdateParamsListener mOnUpdateParamsListener;

    /**
     * Caller-supplied entries merged into every request's extra data after the ad request context,
     * so an entry under the same key replaces it.
     */
    public Map<Integer, Any> mExtraData;

    /**
     * 页面数据解析完成回调外抛
     */
    public interface OnUpdateDataListener {
        /**
         * Receives the parsed controllers for the page along with the page position and next-page
         * flag from the response info.
         */
        void updateData(List<BaseModuleController> modules, boolean isFirstPage, boolean hasNextPage);
    }

    /**
     * 页面请求发送前回调外抛
     */
    public interface OnUpdateParamsListener {
        /**
         * Receives the map about to be sent, which may be the model's own page params, so changes
         * made here can persist.
         */
        void updateParams(Map<String, String> pageParams);
    }

    /**
     * 返回请求使用的RequestTag
     */
    public interface OnGetRequestTagListener {
        String getRequestTag();
    }

    /**
     * 模块解析前回调外抛
     */
    public interface OnHandleResponseResultListListener {
        /**
         * Gets the module list after flex merging and debug test data, just before it is parsed,
         * for both network and cached responses.
         */
        void onHandlePageResponse(PageResponse response, boolean isFirstPage, boolean isCache,
                                  List<Module> moduleList);
    }

    /**
     * The adapter context must not be null, since its extras receive the block id set. Disk
     * caching is on by default because the model installs itself as cache callback, which also
     * sets mUseCache.
     */
    public PageModel(Map<String, String> pageParams, AdapterContext adapterContext) {
        mNeedAutoRefresh = true;
        mHasPrePage = false;
        mUseFlexMerge = false;
        mUserRefresh = false;
        mLoadDataFirstUseValidCacheMode = false;
        setPageParams(pageParams);
        mAdapterContext = adapterContext;
        mVrReportHelper = new QAdFunnelVrReportHelper();
        mAdapterContext.getExtra().put(EXIST_BLOCK_ID_SET, new HashSet<String>());
        setCacheCallback(this);
        mIQuickPlayBusinessHandler = VBUniversalConfig.getQuickPlayBusinessHandler();
    }

    public void setPageInfoForView(Map<String, Object> info) {
        mPageInfoForView = info;
    }

    @Override
    public ProtoAdapter<PageResponse> getProtoAdapter() {
        return PageResponse.ADAPTER;
    }

    /**
     * A missing flag counts as no next page.
     */
    @Override
    public boolean getHasNextPageFromResponse(PageResponse pageResponse) {
        Boolean has_next_page = pageResponse.has_next_page;
        return (has_next_page != null && has_next_page);
    }

    @Override
    public ArrayList<BaseModuleController> getResponseResultList(
            PageResponse pageResponse, boolean isFirstPage) {
        return handleResponseResultList(pageResponse, isFirstPage, false);
    }

    /**
     * Shared parse path. The order matters: first-page fields are reset before convertExtraData
     * fills mExtraMap, and the ad response entry is pulled out of mExtraMap before ad handling and
     * the success report use it.
     */
    public ArrayList<BaseModuleController> handleResponseResultList(
            PageResponse pageResponse,
            boolean isFirstPage, boolean isCache) {
        logOriginResponseData(pageResponse);
        handleExtra(pageResponse, isFirstPage, isCache);
        ArrayList<BaseModuleController> modControllerList = new ArrayList<>();
        List<Module> moduleList = new ArrayList<>();
        // Works on a copy so that merging and added test modules never touch the response's own
        // list.
        moduleList.addAll(pageResponse.modules);
        if (mUseFlexMerge) {
            moduleList = PageDataProcessManager.getInstance().innerMergeModulesIfNeeded(moduleList);
        }
        // Debug builds may append channel test modules, only on the first page.
        if (VBUniversalConfig.isDebug() && isFirstPage) {
            List<Module> testList = VBUniversalConfig.getChannelTestData(mPageParams);
            if (testList != null) {
                moduleList.addAll(testList);
            }
        }
        if (mOnHandleResponseResultListListener != null) {
            mOnHandleResponseResultListListener.onHandlePageResponse(pageResponse, isFirstPage, isCache, moduleList);
        }
        QQLiveLog.i(TAG, "[handleResponseResultList]:moduleList before Module Parser:"
                + moduleList.size());
        // 输出所有模块
        if (QQLiveDebug.isDebug()) {
            for (Module module : moduleList) {
                QQLiveLog.d(TAG, "[handleResponseResultList] for module " + module.toString());
            }
        }
        modControllerList.addAll(ModulesFeedsParser.parseModuleList(
                moduleList, mAdapterContext, isCache));
        QQLiveLog.i(TAG, "[handleResponseResultList]:modules after Module Parser:" + modControllerList.size());
        // First-page-only state: the extra map is emptied and page info, auto-play block id and
        // previous-page data are taken from this response.
        if (isFirstPage) {
            mExtraMap.clear();
            mPageInfo = new PageInfo(pageResponse.report_page_id, pageResponse.report_dict);
            mAutoPlayBlockId = parseAutoPlayBlockId(pageResponse.extra_data);
            QQLiveLog.i(TAG, "getResponseResultList: mAutoPlayBlockId=" + mAutoPlayBlockId);
            // A missing has_pre_page falls back to the message default.
            mHasPrePage = pageResponse.has_pre_page == null ? PageResponse.DEFAULT_HAS_PRE_PAGE :
                    pageResponse.has_pre_page;
            mPrePageContext = pageResponse.pre_page_context;
        }
        convertExtraData(pageResponse.extra_data);
        // Removes the ad response entry from mExtraMap, so each page's ad info is handled once and
        // does not linger for the next page.
        Object adResponseExtraData = getExtraData();
        handleAdResonseInfo(isFirstPage, adResponseExtraData);
        // Walks the merged list, so test modules added in debug builds are included.
        handleAdReportAndCache(moduleList);
        addRespSuccVrReport(isCache, moduleList, adResponseExtraData);
        return modControllerList;
    }

    @Override
    public Object sendRequest() {
        if (mLoadDataFirstUseValidCacheMode) {
            mLoadDataFirstUseValidCacheMode = false;
            //本地缓存短时间内有效就不发请求
            if (mCacheShortTimeValid) {
                QQLiveLog.d("PageModel", "sendRequest return sendParams:" + mPageParams);
                return null;
            }
        }
        return sendRequest((Map<String, String>) null);
    }

    @Override
    public Object sendGetNextPageRequest() {
        // Load type 3 marks a next-page load and stays in the params until refresh or loadData
        // overwrites it.
        mPageParams.put("load_type", "3");
        return sendRequest(mPageContext);
    }

    @Override
    public boolean needPreGetNextPage() {
        return mNeedAutoRefresh;
    }

    @Override
    public void cancelRequest(Object requestData) {
        if (mCurrentRequestId == -1) {
            return;
        }
        super.cancelRequest(requestData);
        mCurrentRequestId = -1;
    }

    @Override
    public boolean isFirstPage(PageRequest request) {
        Map<String, String> pageContext = request.page_context;
        return pageContext == null || pageContext.isEmpty();
    }

    @Override
    public void onPbResponseSucc(int requestId, PageRequest pageRequest, PageResponse pageResponse) {
        mCurrentRequestId = -1;
        super.onPbResponseSucc(requestId, pageRequest, pageResponse);
        mPageParams.put("first_push",DataUtils.FIRST_DEFAULT + "");
        QQLiveLog.i(TAG, "onPbResponseSucc 成功 "  + getPageRequestInsertDataKey(pageRequest));
        if (isInsertKeyHaveData(getPageRequestInsertDataKey(pageRequest))) {
            reportRequestPushFeedResultEvent(REQUEST_PUSH_FEED_RESULT_SUCCESS, getPageRequestInsertDataKey(pageRequest));
        }
    }

    /**
     * The data object must be a PageResponse (or null), since it is cast and kept for
     * writeDataToDisk.
     */
    @Override
    public ResponseInfo<BaseModuleController> getResponseInfo(boolean isFirstPage,
                                                              boolean isHaveNextPage,
                                                              ArrayList<BaseModuleController> moduleList,
                                                              Object data) {

        return new PageResponseInfo(isFirstPage, isHaveNextPage, moduleList, (PageResponse) data);
    }

    @Override
    public void onPbResponseFail(int requestId, PageRequest pageRequest,
                                 PageResponse pageResponse, int errorCode) {
        super.onPbResponseFail(requestId, pageRequest, pageResponse, errorCode);
        mCurrentRequestId = -1;
        QQLiveLog.i(TAG, "onPbResponseFail 失败 " + getPageRequestInsertDataKey(pageRequest));
        if (isInsertKeyHaveData(getPageRequestInsertDataKey(pageRequest))) {
            reportRequestPushFeedResultEvent(REQUEST_PUSH_FEED_RESULT_FAIL, getPageRequestInsertDataKey(pageRequest));
        }
        sendRespFailVr(requestId, errorCode);
    }

    private boolean isInsertKeyHaveData(String insertKey) {
        return !TextUtils.isEmpty(insertKey);
    }

    /**
     * Returns an empty string when the request, its params or the key is absent.
     */
    private String getPageRequestInsertDataKey(PageRequest pageRequest) {
        String insertDataKey = "";
        if (pageRequest != null && pageRequest.page_params != null &&
                pageRequest.page_params.containsKey(INSERT_DATA_KEY)) {
            insertDataKey = pageRequest.page_params.get(INSERT_DATA_KEY);
        }
        return insertDataKey;
    }

    /**
     * Funnel failure report with status 7, carrying the error code and the int request id; sent
     * only when funnel reporting is on.
     */
    private void sendRespFailVr(int requestId, int errorCode) {
        if (mNeedSendVr) {
            QAdFunnelVRReportInfo vrReportInfo = new QAdFunnelVRReportInfo();
            vrReportInfo.setReportStatus(7).setFailReason(errorCode)
                    .setResuestId(String.valueOf(requestId));
            mVrReportHelper.sendRespFailVrReport(vrReportInfo, mPageInfoForView);
        }
    }

    /**
     * Read-once accessor: the id is handed out one time and then replaced by an empty string.
     */
    public String getAutoPlayBlockIdAndReset() {
        String autoPlayBlockId = mAutoPlayBlockId;
        mAutoPlayBlockId = "";
        return autoPlayBlockId;
    }

    /**
     * Looks up the auto-play key in the extra data and unpacks it as a StringValue; returns an
     * empty string when either is missing.
     */
    private String parseAutoPlayBlockId(ExtraData extraData) {
        String blockId = "";
        if (extraData != null && !Utils.isEmpty(extraData.data)) {
            StringValue stringValue = PBParseUtils.parseAnyData(StringValue.class,
                    extraData.data.get(PageExtraInfoKey.PAGE_EXTRA_INFO_KEY_AUTO_PLAY_BLOCK_ID.getValue()));
            if (stringValue != null) {
                blockId = stringValue.value;
            }
        }
        return blockId;
    }

    public Map<String, String> getPageParams() {
        return mPageParams;
    }

    public PageInfo getPageInfo() {
        return mPageInfo;
    }

    /**
     * Empty or null keys resolve to an empty string in getDiskCacheKey.
     */
    public void setDiskCacheKey(@PbModelConst.PageModelKey String diskCacheKey) {
        mDiskCacheKey = diskCacheKey;
    }

    /**
     * Requests go through the callee/func overload only when both are non-empty.
     */
    public void setCalleeAndFunc(String callee, String func) {
        mCallee = callee;
        mFunc = func;
    }

    /**
     * Builds and sends one request. The params come from getSendPageParams, which also sets the
     * request tag. extraData is the page context: null for a first page, the saved context for a
     * next page.
     */
    private int sendRequest(Map<String, String> extraData) {
        PageRequest.Builder pageRequestBuilder = new PageRequest.Builder();
        Map<String, String> sendParams = getSendPageParams();
        if (sendParams != null) {
            // Written into sendParams, which is mPageParams itself unless an insert key was
            // pending, so the flag usually stays in the shared params.
            sendParams.put(IS_PAGE_VISIBLE,
                    String.valueOf(isPageVisible ? 1 : 0));
            if (mOnUpdateParamsListener != null) {
                mOnUpdateParamsListener.updateParams(sendParams);
            }
        }
        QQLiveLog.d("PageModel", "sendRequest sendParams:" + sendParams + " pageContext:" + extraData + " model:" + this);
        // Records the page id and insert key of this request and reports the insert event.
        // addRequestTag has already run, so it saw the page id of the previous request.
        reportInsertPosterKeyEvent(sendParams);
        try {
            pageRequestBuilder.page_params(sendParams);
        } catch (Exception e) {
            QQLiveLog.e(TAG, "builder.page_params" + e.getMessage());
        }
        if (extraData != null) {
            pageRequestBuilder.page_context(extraData);
        }
        if (mRequestContext != null) {
            pageRequestBuilder.request_context(mRequestContext);
        }
        pageRequestBuilder.has_cache(hasCache ? 1 : 0);
        // This UUID ties the funnel report to the ad request context; it is separate from the int
        // id returned by the protocol manager.
        String requestId = AdCoreUtils.getUUID();
        ExtraData reqExtraData = createRequestExtra(requestId);
        pageRequestBuilder.extra_data(reqExtraData);
        sendReqVrReport(requestId);
        // The quick-play handler may adjust the builder before it is built.
        if (mIQuickPlayBusinessHandler != null) {
            mIQuickPlayBusinessHandler.onHandleRequest(pageRequestBuilder);
        }

        // Stores the protocol manager's id so later getNextPage and cancelRequest calls can tell a
        // request is in flight.
        mCurrentRequestId = sendRequest(pageRequestBuilder.build());
        return mCurrentRequestId;
    }

    private int sendRequest(PageRequest pageRequest) {
        if (!TextUtils.isEmpty(mCallee) && !TextUtils.isEmpty(mFunc)) {
            return EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(pageRequest, this,
                    mCallee, mFunc, mPageParams, mExtraRequestHead);
        } else {
            return EnumSingleton.INSTANCE.PbProtocolManager().sendRequest(pageRequest, this,
                    mPageParams, mExtraRequestHead);
        }
    }

    private void sendReqVrReport(String requestId) {
        if (!mNeedSendVr) {
            return;
        }
        QAdFunnelVRReportInfo vrReportInfo = new QAdFunnelVRReportInfo();
        vrReportInfo.setReportStatus(1).setResuestId(requestId).setView(false);
        mVrReportHelper.sendReqVrReport(vrReportInfo, mPageInfoForView);
    }

    /**
     * Packs an ad request context into extra data. With load_type "1" (refresh with clear) or "0"
     * (refresh or cache load) the page id is dropped, so the context is built with a null page id;
     * with "2" or "3" it keeps page_id from the params.
     */
    private ExtraData createRequestExtra(String requestId) {
        String page_id = mPageParams != null ? mPageParams.get(PAGE_ID) : "";
        String loadType = mPageParams != null ? mPageParams.get("load_type") : "";
        //刷新不传
        if (("1".equals(loadType)) || "0".equals(loadType)) {
            page_id = null;
        }
        Message requestContext = QAdRequestInfoHelper.createAdRequestContextInfo(requestId, page_id,
                QAdVideoHelper.getAdRequestContextExtraMap(mPageInfoForView));
        // With no ad context, the request carries no extra data at all, including caller entries
        // from mExtraData.
        if (requestContext == null) {
            return null;
        }
        // Wraps the encoded context as an Any whose type URL is the standard prefix plus the
        // message class name.
        final Any adRequestContextInfo =
                new Any.Builder()
                        .value(ByteString.of(requestContext.encode()))
                        .type_url("type.googleapis.com/" + AdRequestContextInfo.class.getName())
                        .build();
        ExtraData.Builder builder = new ExtraData.Builder();
        builder.data.put(
                PageExtraInfoKey.PAGE_EXTRA_INFO_KEY_AD_REQUEST_CONTEXT_INFO.getValue(),
                adRequestContextInfo);
        putExtraMap(builder, mExtraData);
        return builder.build();
    }

    /**
     * Runs for cached and network responses alike, so mRequestContext is overwritten either way;
     * loadDataFromDisk clears it again afterwards.
     */
    private void handleExtra(PageResponse pageResponse, boolean isFirstPage, boolean isCache) {
        mRequestContext = pageResponse.request_context;
        // The quick-play handler sees network responses only.
        if (mIQuickPlayBusinessHandler != null && !isCache) {
            mIQuickPlayBusinessHandler.onHandleResponse(pageResponse);
        }
        if (isFirstPage) {
            clearExistBlockIdSet();
        }
    }

    public boolean hasNextPageData() {
        return mHaveNextPage;
    }

    public boolean hasPrePageData() {
        return mHasPrePage;
    }

    /**
     * Empties the shared set in place, so holders of the same set instance see it cleared.
     */
    private void clearExistBlockIdSet() {
        HashSet<String> existIds = (HashSet<String>) mAdapterContext.getExtra().get(EXIST_BLOCK_ID_SET);
        if (existIds != null) {
            existIds.clear();
        }
    }

    /**
     * clearPage true sends load type "1" and leaves mUserRefresh false; false sends "0" and marks
     * the refresh as user-driven.
     */
    public void refresh(boolean clearPage) {
        mVrReportHelper.refresh();
        mPageParams.put("load_type", clearPage ? "1" : "0");
        mUserRefresh = !clearPage;
        refresh();
    }

    /**
     * Load type "0" when cached data may be returned, "2" otherwise; either way it is not a user
     * refresh.
     */
    public void loadData(boolean isReturnCache) {
        mPageParams.put("load_type", isReturnCache ? "0" : "2");
        mUserRefresh = false;
        loadData();
    }

    /**
     * Sets the one-shot mode before loading, so a cache found fresh by loadDataFromDisk can
     * suppress the following sendRequest.
     */
    public void loadDataFirstUseValidCache(boolean isReturnCache) {
        mLoadDataFirstUseValidCacheMode = true;
        loadData(isReturnCache);
    }

    public void setOnUpdateDataListener(OnUpdateDataListener listener) {
        mOnUpdateDataListener = listener;
    }

    @Override
    public void updateCustomData(ResponseInfo<BaseModuleController> responseInfo) {
        if (mOnUpdateDataListener != null) {
            mOnUpdateDataListener.updateData(responseInfo.getData(), responseInfo.isFirstPage(),
                    responseInfo.isHaveNextPage());
        }
    }

    /**
     * Keys unknown to PageExtraInfoKey are skipped. For example, a known key with a class in
     * mConfigMap is stored as the parsed message, while one without a class is stored as the raw
     * Any.
     */
    private void convertExtraData(ExtraData extraData) {
        if (extraData == null || extraData.data == null) {
            return;
        }
        Map<Integer, Any> extraMap = extraData.data;
        for (Map.Entry<Integer, Any> entry : extraMap.entrySet()) {
            PageExtraInfoKey key = PageExtraInfoKey.fromValue(entry.getKey());
            if (key == null) {
                continue;
            }
            Any value = entry.getValue();
            Class configClz = null;
            if (mConfigMap != null) {
                configClz = mConfigMap.get(key);
            }
            if (configClz == null) {
                mExtraMap.put(key, value);
            } else {
                mExtraMap.put(key, PBParseUtils.parseAnyData(configClz, value));
            }
        }
    }

    /**
     * Accepts a raw Any or an already parsed AdResponseInfo; anything else, including null, is
     * ignored.
     */
    private void handleAdResonseInfo(boolean isFirstPage, Object adResponseInfoExtraData) {
        if (adResponseInfoExtraData instanceof Any) {
            adResponseInfoExtraData = PBParseUtils.parseAnyData(AdResponseInfo.class, (Any) adResponseInfoExtraData);
        }
        if (adResponseInfoExtraData instanceof AdResponseInfo) {
            String pageId = mPageParams != null ? mPageParams.get(PAGE_ID) : "";
            AdResponseInfo adResponseInfo = (AdResponseInfo) adResponseInfoExtraData;
            // Ad refresh context is recorded only when a page id is set and the response carries
            // fresh info; feed handling runs in every case.
            if (!TextUtils.isEmpty(pageId) && adResponseInfo.ad_fresh_info != null) {
                QAdRefreshUtils.addAdFreshContext(pageId, adResponseInfo.ad_fresh_info.ad_fresh_inside_list, isFirstPage);
                QAdRefreshUtils.addHasGetAdId(adResponseInfo.ad_fresh_info.ad_fresh_list);
            }
            QAdResponseUtil.handleFeedResponse((AdResponseInfo) adResponseInfoExtraData);
        }
    }

    /**
     * Removes and returns the ad response entry, unpacking a raw Any into AdResponseInfo.
     */
    private Object getExtraData() {
        Object data = mExtraMap.remove(PageExtraInfoKey.PAGE_EXTRA_INFO_KEY_AD_RESPONSE_INFO);
        if (data instanceof Any) {
            data = PBParseUtils.parseAnyData(AdResponseInfo.class, (Any) data);
        }
        return data;
    }

    /**
     * Walks module, section and block, skipping empty levels; every block is reported and offered
     * to both mini-program managers.
     */
    private void handleAdReportAndCache(List<Module> moduleList) {
        if (AdCoreUtils.isEmpty(moduleList)) {
            return;
        }
        for (Module module : moduleList) {
            List<Section> sections = module.sections;
            if (AdCoreUtils.isEmpty(sections)) {
                continue;
            }
            for (Section section : sections) {
                if (section == null || section.block_list == null || AdCoreUtils.isEmpty(section.block_list.blocks)) {
                    continue;
                }
                List<Block> blocks = section.block_list.blocks;
                for (Block block : blocks) {
                    VBCommonReportUtils.reportFeedGetAdSuccess(block);
                    (new FeedADMiniProgramManager()).cacheMiniProgramResource(block);
                    WechatMiniProgramManager.getInstance().preloadMiniProgramAndGame(block);
                }
            }
        }
    }

    public void onDataInsertAdapterFinish(int uiInsertCount) {
        mVrReportHelper.onDataInsertAdapterFinish(uiInsertCount);
    }

    /**
     * Only network responses are reported, and only when funnel reporting is on.
     */
    private void addRespSuccVrReport(boolean isCache, List<Module> moudleList, Object adResponse) {
        if (!mNeedSendVr || isCache) {
            return;
        }
        mVrReportHelper.sendRespSuccVrReport(moudleList,
                QAdVideoHelper.getExtraReportMapFromAdResponseInfo(adResponse),
                mPageInfoForView);
    }

    @Override
    public ResponseInfo<BaseModuleController> loadDataFromDisk() {
        mCacheShortTimeValid = false;
        PageResponse pageResponse;
        long responseTime;
        final String cachePath = getPageModelCachePath();
        PageModelCache.PageResponseWrapper pageResponseWrapper = PageModelCache.getInstance().getPageResponse(cachePath);
        if (pageResponseWrapper == null) {
            pageResponse = PBFileCacheUtil.readPBFromFile(cachePath, PageResponse.class);
            if (pageResponse != null) {
                responseTime = FileUtil.readLastModifyTime(cachePath);
                QQLiveLog.d("PageModel", "loadDataFromDisk: lastResponseTime = " + responseTime);
                PageModelCache.getInstance().putPageResponse(mPageParams, cachePath, pageResponse, responseTime);
            } else {
                // Stays zero when nothing was cached.
                responseTime = 0;
            }
        } else {
            pageResponse = pageResponseWrapper.pageResponse;
            responseTime = pageResponseWrapper.timeMillisecond;
        }
        QQLiveLog.ddf(TAG, "loadDataFromDisk: cachePath = %s", cachePath);
        if (pageResponse != null) {
            // Parsed as a cached first page.
            ArrayList<BaseModuleController> moduleControllerList = handleResponseResultList(pageResponse, true, true);
            hasCache = moduleControllerList != null && moduleControllerList.size() > 0;
            // Restores the page context so a later next-page request continues from the cached
            // page, and drops the request context that handleExtra just copied.
            mPageContext = pageResponse.page_context;
            mRequestContext = null;
            // For example, response time 1000 and current time 8000 give 7000 < 10000, so the
            // cache counts as fresh; an empty parse never does.
            if (hasCache && System.currentTimeMillis() - responseTime < SHORT_TIME_CACHE_VALID_LIME) {
                mCacheShortTimeValid = true;
                QQLiveLog.ddf(TAG, "loadDataFromDisk: mCacheShortTimeValid = true");
            }
            Boolean hasNext = pageResponse.has_next_page;
            // Here a missing has_next_page counts as true, unlike getHasNextPageFromResponse.
            return getResponseInfo(true, hasNext == null ? true : hasNext,
                    moduleControllerList, pageResponse);
        }
        return null;
    }

    @Override
    public void writeDataToDisk(ResponseInfo<BaseModuleController> responseInfo) {
        if (responseInfo != null && responseInfo.isFirstPage()) {
            PageResponse pageResponse = null;
            if (responseInfo instanceof PageResponseInfo) {
                pageResponse = ((PageResponseInfo) responseInfo).mResponse;
            }
            pageResponse = removeAutoPlayBlockId(pageResponse);
            if (!Utils.isEmpty(responseInfo.getData())) {
                final String cachePath = getPageModelCachePath();
                final PageResponse finalPageResponse = pageResponse;
                PageModelCache.getInstance().putPageResponse(mPageParams, cachePath, finalPageResponse, System.currentTimeMillis());
                boolean success = PBFileCacheUtil.writePB2File(cachePath, finalPageResponse);
                QQLiveLog.ddf(TAG, "writeDataToDisk: cachePath = %s, success = %b", cachePath, success);
            }
        }
    }

    @Override
    public Map<String, String> getPageContextFromResponse(PageResponse pageResponse) {
        return pageResponse.page_context;
    }

    /**
     * Returns a rebuilt response without the auto-play entry, or the same object when there is
     * nothing to remove.
     */
    public PageResponse removeAutoPlayBlockId(PageResponse data) {
        if (data != null) {
            ExtraData extraData = data.extra_data;
            int key = PageExtraInfoKey.PAGE_EXTRA_INFO_KEY_AUTO_PLAY_BLOCK_ID.getValue();
            if (extraData != null && !Utils.isEmpty(extraData.data) && extraData.data.containsKey(key)) {
                ExtraData.Builder builder = extraData.newBuilder();
                builder.data.remove(key);
                data = data.newBuilder().extra_data(builder.build()).build();
            }
        }
        return data;
    }

    @VisibleForTesting
    public String getDiskCacheKey() {
        return Utils.isEmpty(mDiskCacheKey) ? "" : mDiskCacheKey;
    }

    /**
     * Path derived from the disk cache key and the current page params, so changed params can
     * point to a different file.
     */
    public String getPageModelCachePath() {
        return PbModelConst.getPageModelCachePath(getDiskCacheKey(), mPageParams);
    }

    @Override
    public synchronized void setCacheCallback(IModelCacheCallback<ResponseInfo<BaseModuleController>> cacheCallback) {
        super.setCacheCallback(cacheCallback);
        mUseCache = cacheCallback != null;
    }

    @Override
    public synchronized void getNextPage() {
        QQLiveLog.d("PageModel", "getNextPage1");
        if (mCurrentRequestId != -1) {
            return;
        }

        QQLiveLog.d("PageModel", "getNextPage2");
        super.getNextPage();
    }

    public void setNeedAutoRefresh(boolean needAutoRefresh) {
        mNeedAutoRefresh = needAutoRefresh;
    }

    public void setUseFlexMerge(boolean useFlexMerge) {
        mUseFlexMerge = useFlexMerge;
    }

    public boolean isUseCache() {
        return mUseCache;
    }

    public boolean isUserRefresh() {
        return mUserRefresh;
    }

    public boolean isUseFlexMerge() {
        return mUseFlexMerge;
    }

    public Map<String, String> getPrePageContext() {
        return mPrePageContext;
    }

    public boolean isNeedSendVr() {
        return mNeedSendVr;
    }

    public void setNeedSendVr(boolean needSendVr) {
        mNeedSendVr = needSendVr;
    }

    /**
     * Returns the page id of the last request built, not a value from the params.
     */
    public String getPageId() {
        return mSendRequestPageId;
    }

    public String getInsertDataKey() {
        return mSendRequestInsertKey;
    }

    /**
     * Public setter for the pending key; the private map overload with the same name records the
     * key sent.
     */
    public void setInsertDataKey(String insertDataKey) {
        mInsertDataKey = insertDataKey;
    }

    /**
     * 如果mInsertDataKey有值，需要将其带入请求并重置
     */
    private Map<String, String> getSendPageParams() {
        // Tags the shared params first, then decides what to send.
        addRequestTag(mOnGetRequestTagListener, mSendRequestPageId, mPageParams);
        if (!TextUtils.isEmpty(mInsertDataKey) && mPageParams != null) {
            QQLiveLog.i(TAG, "getSendPageParams: mInsertDataKey=" + mInsertDataKey);
            // When an insert key is pending, it and page_from go into a copy of the params. Only
            // this one request carries them, and both are cleared afterwards. A null page_from is
            // left out, since the request builder rejects null values.
            Map<String, String> sendParams = new HashMap<>(mPageParams);
            if (!Utils.isEmpty(mPageParams)) {
                sendParams.putAll(mPageParams);
            }
            sendParams.put(INSERT_DATA_KEY, mInsertDataKey);
            if (mPageFrom != null) {
                sendParams.put(PAGE_FROM, mPageFrom);
            }
            mInsertDataKey = "";
            mPageFrom = "";
            return sendParams;
        }
        // Without a pending insert key the shared map itself is returned, so later writes to it
        // persist across requests.
        return mPageParams;
    }

    /**
     * Tag priority is listener tag, then the given page id, then page_id from the params. For
     * example, a listener returning "" and a page id "p1" give RequestTag "p1". A null map is
     * swapped for a new local map.
     */
    public void addRequestTag(OnGetRequestTagListener onGetRequestTagListener, String sendRequestPageId,
                              Map<String, String> pageParams) {
        if (pageParams == null) {
            pageParams = new HashMap<>();
        }
        if (onGetRequestTagListener != null) {
            String requestTag = onGetRequestTagListener.getRequestTag();
            if (!TextUtils.isEmpty(requestTag)) {
                pageParams.put(REQUEST_TAG, requestTag);
                return;
            }
        }

        if (!TextUtils.isEmpty(sendRequestPageId)) {
            pageParams.put(REQUEST_TAG, sendRequestPageId);
            return;
        }

        String pageId = pageParams.get(PAGE_ID);
        if (!TextUtils.isEmpty(pageId)) {
            pageParams.put(REQUEST_TAG, pageId);
        }
    }

    /**
     * Saves the page id and insert key of this request, and reports a push-feed event when the key
     * is non-empty.
     */
    private void reportInsertPosterKeyEvent(Map<String, String> sendParams) {
        //保存本次请求的pageId和InsertDataKey
        setPageId(sendParams);
        setInsertDataKey(sendParams);

        mSendRequestPageId = getPageId();
        mSendRequestInsertKey = getInsertDataKey();
        if (isInsertKeyHaveData(mSendRequestInsertKey)) {
            Map<String, String> params = new HashMap<>(5);
            params.put(PAGE_ID, mSendRequestPageId);
            params.put(INSERT_KEY, mSendRequestInsertKey);
            params.put("eid", REQUEST_PUSH_FEED);
            VBCommonReportUtils.reportEvent("imp", null, params);
        }
    }

    public OnGetRequestTagListener getOnGetRequestTagListener() {
        return mOnGetRequestTagListener;
    }

    public void setOnGetRequestTagListener(OnGetRequestTagListener onGetRequestTagListener) {
        mOnGetRequestTagListener = onGetRequestTagListener;
    }

    /**
     * Updates only when the params hold the key; otherwise the value from an earlier request is
     * kept.
     */
    private void setPageId(Map<String, String> sendParams) {
        if (sendParams != null && sendParams.containsKey(PAGE_ID)) {
            mSendRequestPageId = sendParams.get(PAGE_ID);
        }
    }

    /**
     * Same rule as setPageId: without the key in the params the earlier value stays.
     */
    private void setInsertDataKey(Map<String, String> sendParams) {
        if (sendParams != null && sendParams.containsKey(INSERT_DATA_KEY)) {
            mSendRequestInsertKey = sendParams.get(INSERT_DATA_KEY);
        }
    }

    /**
     * A null or empty argument keeps the current params; otherwise they are replaced.
     */
    private void setPageParams(Map<String, String> pageParams) {
        if (mPageParams == null) {
            mPageParams = new ConcurrentHashMap<>();
        }
        if (!Utils.isEmpty(pageParams)) {
            mPageParams.clear();
            mPageParams.putAll(pageParams);
        }
    }

    public void setOnUpdateParamsListener(OnUpdateParamsListener onUpdateParamsListener) {
        mOnUpdateParamsListener = onUpdateParamsListener;
    }

    public void setOnHandleResponseResultListListener(OnHandleResponseResultListListener onHandleResponseResultListListener) {
        mOnHandleResponseResultListListener = onHandleResponseResultListListener;
    }

    public void setExtraData(Map<Integer, Any> extraData) {
        mExtraData = extraData;
    }

    public void setExtraRequestHead(Map<String, String> extraRequestHead) {
        mExtraRequestHead = extraRequestHead;
    }

    /**
     * Later entries overwrite existing ones with the same key.
     */
    private void putExtraMap(@NonNull ExtraData.Builder builder, @Nullable Map<Integer, Any> extraData) {
        if (extraData != null) {
            builder.data.putAll(extraData);
        }
    }

    public Message getExtraValue(PageExtraInfoKey key) {
        return mExtraMap.get(key);
    }

    public Map<PageExtraInfoKey, Message> getExtraMap() {
        return mExtraMap;
    }

    /**
     * Applies only to responses converted after this call.
     */
    public void configExtraMap(Map<PageExtraInfoKey, Class> map) {
        mConfigMap = map;
    }

    public void setLogOriginResponseModules(boolean needLog) {
        mLogOriginData = needLog;
    }

    /**
     * Logs every original module when enabled; a null or empty module list is logged as a whole.
     */
    private void logOriginResponseData(PageResponse pageResponse) {
        if (!mLogOriginData) {
            QQLiveLog.i(TAG, "[logOriginResponseData]: mLogOriginData = false");
            return;
        }
        if (pageResponse == null || Utils.isEmpty(pageResponse.modules)) {
            QQLiveLog.i(TAG, "[logOriginResponseData]: response = " + pageResponse);
            return;
        }
        QQLiveLog.i(TAG, "[logOriginResponseData]: for response.modules.size() = " + pageResponse.modules.size());
        for (int i = 0; i < pageResponse.modules.size(); i++) {
            QQLiveLog.i(TAG, "[logOriginResponseData]: for response.module[" + i + "] = " + pageResponse.modules.get(i));
        }
    }

    /**
     * Same effect as setNeedModelDiskCache: true installs this model as cache callback, false
     * removes it.
     */
    public void enableCacheCallback(boolean enable) {
        if (enable) {
            setCacheCallback(this);
        } else {
            setCacheCallback(null);
        }
    }

    public void setNeedModelDiskCache(boolean needModelDiskCache) {
        if (needModelDiskCache) {
            setCacheCallback(this);
        } else {
            setCacheCallback(null);
        }
    }


    /**
     * Keeps the raw response next to the parsed controllers so that writeDataToDisk can store it.
     */
    public static class PageResponseInfo extends ResponseInfo<BaseModuleController> {
        private PageResponse mResponse;

        public PageResponseInfo(boolean isFirstPage, boolean isHaveNextPage, List<BaseModuleController> data,
                                PageResponse response) {
            super(isFirstPage, isHaveNextPage, data);
            mResponse = response;
        }

        public PageResponse getResponse() {
            return mResponse;
        }
    }

    /**
     * Reports the push-feed result event with the given result id and insert key.
     */
    public static void reportRequestPushFeedResultEvent(String result, String insertDataPrama) {
        Map<String, String> params = new HashMap<>(5);
        params.put(RESULT_ID, result);
        params.put(INSERT_KEY, insertDataPrama);
        params.put("eid", REQUEST_PUSH_FEED_RESULT);
        VBCommonReportUtils.reportEvent("imp", null, params);
    }

    /**
     * Sent only together with a pending insert key, and cleared once that request is built.
     */
    public void setPageFrom(String from) {
        mPageFrom = from;
    }

    /**
     * Sent as is_page_visible 1 or 0 with every later request.
     */
    public void setPageVisible(boolean visible) {
        isPageVisible = visible;
        QQLiveLog.d("PageModel", "setPageVisible:" + visible + " model:" + this);
    }
}
