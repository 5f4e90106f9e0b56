/*
 * Fresco-based delegate that loads an image in two stages: a first-frame request, then a full
 * request when the schedule manager calls back. One lazily created network pipeline context is
 * passed as the context of every request. Each load sets the context's load type and URL before
 * loadImgInternal submits through the view. The load calls and the attach/detach callbacks share
 * hasCallLoadMethod, mFetchedImgUrl and mCurFirstFrameImgUrl. Fetch-success callbacks record the
 * fetched URL, so later unforced requests for it are skipped.
 */
package com.tencent.qqlive.modules.vb.image.impl.firstframe.drawee;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.pipeline_context.INetPipelineReporter;
import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineContext;
import com.facebook.pipeline_context.NetworkPipelineContextHelper;
import com.facebook.pipeline_context.NetworkPipelineStatus;
import com.facebook.pipeline_context.PipelineContextFactory;
import com.tencent.qqlive.modules.vb.image.export.IVBNetworkReporter;
import com.tencent.qqlive.modules.vb.image.export.VBImageNetworkData;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleCheckCacheLevel;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleType;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.VBImageScheduleManager;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.delegate.VBBaseFirstFrameImageDelegate;
import com.tencent.qqlive.modules.vb.image.impl.utils.VBImageScheduleUtils;

import java.util.concurrent.ConcurrentHashMap;

public class VBDraweeFirstFrameImageDelegate extends
    VBBaseFirstFrameImageDelegate<VBDraweeFirstFrameTaskScheduleMgr, VBDraweeImageView>
    implements VBDraweeDelegate {

    public static final int IMAGE_LIB_TYPE_NEW = 1;
    /**
     * These origin labels are passed as the from argument of loadImgInternal, which uses them only
     * in its log line.
     */
    private static final String REQUEST_FF_FROM_BIND_VIEW = "requestFFOnBindView";
    private static final String REQUEST_FF_FROM_ON_ATTACH = "requestFFOnAttach";
    private static final String REQUEST_FULL_FROM_BIND_VIEW = "requestFullOnBindView";
    private static final String REQUEST_FULL_FROM_CALL_FULL = "requestFullOnCallback";

    /**
     * Set by loadFirstFrameImg or loadFullImg and cleared on detach. While set, onAttachInternal issues no second
     * first-frame request.
     */
    private boolean hasCallLoadMethod = false;
    private NetworkPipelineContext mNetworkPipelineContext;

    /**
     * Packs the pipeline's flat report arguments into a VBImageNetworkData object and forwards it.
     * Reports that arrive before setReporter is called are built and then dropped.
     */
    public static class NetContextReporter implements INetPipelineReporter {

        private IVBNetworkReporter mReporter;

        @Override
        public void onReport(int eventCode, String msg, String url,
            String imageType, String loadType, String connectTime, String fetchTime,
            String fetchSize, String firstFrameSize, String totalSize,
            int responsecode, String decodeFirstFrameTime, String imageWidth,
            String imageHeight, String clientIP, String serverIP, int imageLibType,
            Throwable throwable) {
            // Each report gets a new data object, so a reporter can keep it without later reports
            // overwriting it.
            VBImageNetworkData data = new VBImageNetworkData();
            data.eventCode = eventCode;
            data.msg = msg;
            data.url = url;
            data.imageType = imageType;
            data.loadType = loadType;
            data.connectTime = connectTime;
            data.fetchTime = fetchTime;
            data.fetchSize = fetchSize;
            data.firstFrameSize = firstFrameSize;
            data.totalSize = totalSize;
            data.responseCode = responsecode;
            data.decodeFirstFrameTime = decodeFirstFrameTime;
            data.imageWidth = imageWidth;
            data.imageHeight = imageHeight;
            data.clientIP = clientIP;
            data.serverIP = serverIP;
            data.imageLibType = imageLibType;
            data.throwable = throwable;
            if (mReporter != null) {
                mReporter.onReport(data);
            }
        }

        public void setReporter(IVBNetworkReporter reporter) {
            mReporter = reporter;
        }
    }

    @Override
    public VBControllerListenerDelegate getControllerDelegate() {
        // The schedule manager serves as the controller listener. It is null until
        // bindImageSchedule has run.
        return mImageTaskScheduleMgr;
    }

    /**
     * Created once per delegate, backed by a ConcurrentHashMap. Because every load reuses it,
     * settings such as the load type stay in place until the next load overwrites them.
     */
    private NetworkPipelineContext getNetworkPipelineContext() {
        if (mNetworkPipelineContext == null) {
            mNetworkPipelineContext = PipelineContextFactory
                .createNewNetworkPipelineContext(new ConcurrentHashMap<>());
        }
        return mNetworkPipelineContext;
    }

    @Override
    public String getRequestUrl() {
        return mRequestImgUrl;
    }

    // 是否在缓存中
    private boolean isFirstFrameInCache() {
        // Empty when no first-frame load with a non-null URL has run yet.
        if (TextUtils.isEmpty(mCurFirstFrameImgUrl)) {
            log("url is empty when on isFirstFrameInCache");
            return false;
        }

        if (VBImageScheduleManager.getInstance().getCheckFirstFrameCacheLevel()
            == VBImageScheduleCheckCacheLevel.MEMORY) {
            ImageRequest imageRequest = mImageRequestView
                .getImageRequest(mCurFirstFrameImgUrl, ImageRequest.RequestLevel.DISK_CACHE);
            return Fresco.getImagePipeline().isInBitmapMemoryCache(imageRequest);
        } else {
            ImageRequest imageRequest = mImageRequestView
                .getImageRequest(mCurFirstFrameImgUrl, ImageRequest.RequestLevel.DISK_CACHE);
            boolean isInMemory = Fresco.getImagePipeline().isInBitmapMemoryCache(imageRequest);
            long startTime = System.currentTimeMillis();
            // Unlike the memory check, which uses the view's request, the disk check parses the
            // URL directly and uses the default cache choice.
            boolean isInDisk = Fresco.getImagePipeline()
                .isInDiskCacheSync(Uri.parse(mCurFirstFrameImgUrl),
                    ImageRequest.CacheChoice.DEFAULT);
            VBImageScheduleManager.getInstance().getLogger().log(VBImageScheduleManager.PERFORM_TAG,
                "isInDiskCache cost: " + (System.currentTimeMillis() - startTime));
            return isInMemory || isInDisk;
        }
    }

    @Override
    public void loadFirstFrameImg(String url, String tag) {
        // Set before loading, so an attach callback arriving afterwards does not issue a duplicate
        // first-frame request.
        hasCallLoadMethod = true;
        loadFirstFrameImgInner(url, tag, REQUEST_FF_FROM_BIND_VIEW);
    }

    @Override
    public void loadFullImg(String url, String tag) {
        hasCallLoadMethod = true;
        // Resets the pipeline status to IDLE so state left from an earlier stage does not carry
        // into this direct full load.
        getNetworkPipelineContext().setLoadType(LoadType.LOAD_FULL_IMAGE_DIRECTLY);
        getNetworkPipelineContext().setPipelineStatus(NetworkPipelineStatus.IDLE);
        this.tag = tag;
        if (url == null) {
            log("url is empty when on loadFullImg");
            url = "";
        }
        getNetworkPipelineContext().setUrl(url);
        // Forced, so it submits even when the same URL was already fetched.
        loadImgInternal(url, getNetworkPipelineContext(), REQUEST_FULL_FROM_BIND_VIEW,
            VBImageScheduleCheckCacheLevel.NETWORK, true);
    }

    @Override
    public void onCallLoadFullImg() {
        // Works only while the view is attached. It turns the current first-frame URL back into
        // the real URL and loads it unforced. If that URL is already recorded as fetched, for
        // example on a repeated callback, nothing is submitted.
        if (mImageRequestView.isAttached()) {
            loadFullInner(VBImageScheduleUtils.getRealUrlString(mCurFirstFrameImgUrl), tag, false);
        }
    }

    @Override
    public boolean onAttachInternal() {
        // Checked in order: the schedule type must prefer first frames, a first-frame URL must be
        // known, and the manager must ask for attach-time loading.
        boolean isSupportOnAttach =
            VBImageScheduleManager.getInstance().getScheduleType()
                == VBImageScheduleType.LOAD_FIRST_FRAME_FIRST;
        if (!isSupportOnAttach) {
            return false;
        }
        if (TextUtils.isEmpty(mCurFirstFrameImgUrl)) {
            log("url is empty when on attach");
            return false;
        }
        if (!VBImageScheduleManager.getInstance().needLoadFirstFrameOnAttach()) {
            return false;
        }
        if (!hasCallLoadMethod) {
            // 当未回调loadFFImg/loadFullImg方法且调用onAttach相关视图才执行内部的onAttach策略
            mImageRequestView.ensureHolderAttached();
            loadFirstFrameImgByAttach(VBImageScheduleUtils.getRealUrlString(mCurFirstFrameImgUrl), tag);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDetachInternal() {
        // Clearing the fetched URL lets the next load of the same URL go through. Clearing the
        // flag lets the next attach reload the first frame.
        mFetchedImgUrl = "";
        hasCallLoadMethod = false;
        return false;
    }

    @Override
    public void onFetchSuccess(String requestId, String url) {
        // Callbacks are ignored until the context has a request id. Only a matching id records the
        // URL, so a callback from an older request cannot mark a newer URL as fetched.
        if (TextUtils.isEmpty(getNetworkPipelineContext().getRequestId())) {
            return;
        }
        if (getNetworkPipelineContext().getRequestId().equals(requestId)) {
            this.mFetchedImgUrl = url;
        }
    }

    private void loadFirstFrameImgInner(String url, String tag, String requestFrom) {
        // Stores the caller's URL as given, even null; getRequestUrl returns it.
        mRequestImgUrl = url;
        getNetworkPipelineContext().setLoadType(LoadType.LOAD_FIRST_FRAME_ONLY);
        this.tag = tag;
        // A null URL is submitted as "" at NETWORK level, and mCurFirstFrameImgUrl keeps its
        // previous value.
        if (url == null) {
            getNetworkPipelineContext().setUrl("");
            loadImgInternal("", getNetworkPipelineContext(), requestFrom,
                VBImageScheduleCheckCacheLevel.NETWORK, true);
        } else {
            // If the suffixed first-frame URL is cached, that URL is requested at DISK level.
            // Otherwise the original URL is requested at NETWORK level. Both requests are forced.
            mCurFirstFrameImgUrl = VBImageScheduleUtils.appendFirstFrameSuffix(url);
            if (isFirstFrameInCache()) {
                getNetworkPipelineContext().setUrl(mCurFirstFrameImgUrl);
                loadImgInternal(mCurFirstFrameImgUrl, getNetworkPipelineContext(), requestFrom,
                    VBImageScheduleCheckCacheLevel.DISK, true);
            } else {
                getNetworkPipelineContext().setUrl(url);
                loadImgInternal(url, getNetworkPipelineContext(), requestFrom,
                    VBImageScheduleCheckCacheLevel.NETWORK, true);
            }
        }
    }

    private void loadFirstFrameImgByAttach(String url, String tag) {
        loadFirstFrameImgInner(url, tag, REQUEST_FF_FROM_ON_ATTACH);
    }

    private void loadFullInner(String url, String tag, boolean force) {
        // Tells the pipeline to fetch the full image once the first frame is ready, and resets its
        // status to IDLE.
        getNetworkPipelineContext().setLoadType(LoadType.LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY);
        getNetworkPipelineContext().setPipelineStatus(NetworkPipelineStatus.IDLE);
        this.tag = tag;
        if (url == null) {
            log("url is empty when on loadFullInner");
            url = "";
        }
        getNetworkPipelineContext().setUrl(url);
        loadImgInternal(url, getNetworkPipelineContext(), REQUEST_FULL_FROM_CALL_FULL,
            VBImageScheduleCheckCacheLevel.NETWORK, force);
    }

    @Override
    public void onInterruptRequestIfNeed(String currentImgUrl, String src) {
        // Cancels only when the real form of the fetched URL equals src and the context reports an
        // animated image being fetched. The cancel targets currentImgUrl, while the log line shows
        // the first-frame URL.
        if (VBImageScheduleUtils.getRealUrlString(mFetchedImgUrl).equals(src)
            && NetworkPipelineContextHelper.isFetchingAnimatedImg(getNetworkPipelineContext())) {
            log("onInterruptRequestIfNeed, " + "url : " + mCurFirstFrameImgUrl);
            getNetworkPipelineContext().forceCancel(currentImgUrl);
        }
    }

    @Override
    public void bindImageSchedule(VBDraweeFirstFrameTaskScheduleMgr imageTaskMgr) {
        super.bindImageSchedule(imageTaskMgr);
        // Must follow super, because super is what assigns mImageTaskScheduleMgr. The manager then
        // becomes the pipeline callback.
        getNetworkPipelineContext().setPipelineCallback(mImageTaskScheduleMgr);
    }

}
