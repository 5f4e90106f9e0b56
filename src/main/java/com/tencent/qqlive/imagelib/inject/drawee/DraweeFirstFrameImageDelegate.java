/*
 * Drives a first-frame-then-full image load for a Drawee view through one lazily created network
 * pipeline context. A bind call or an attach starts a first-frame load. It sets the context's load
 * type and URL, then goes through the inherited loadImgInternal: the suffixed first-frame URL is
 * requested at disk level when already cached, otherwise the original URL from the network.
 * bindImageSchedule makes the schedule manager the context's pipeline callback, and
 * onCallLoadFullImg starts the follow-up full load. Fetch-success and interrupt hooks compare
 * request ids and fetched URLs against the shared context to cancel an animated fetch. Detach
 * clears the fetched URL and the bind flag so a later attach can reload.
 */
package com.tencent.qqlive.imagelib.inject.drawee;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.pipeline_context.LoadType;
import com.facebook.pipeline_context.NetworkPipelineContext;
import com.facebook.pipeline_context.NetworkPipelineContextHelper;
import com.facebook.pipeline_context.NetworkPipelineStatus;
import com.facebook.pipeline_context.PipelineContextFactory;
import com.tencent.qqlive.imagelib.inject.base.ImageScheduleConfig;
import com.tencent.qqlive.imagelib.inject.base.ImageScheduleConfigParams;
import com.tencent.qqlive.imagelib.inject.base.ImageScheduleUtils;
import com.tencent.qqlive.imagelib.inject.base.image_delegate.BaseFirstFrameImageDelegate;
import com.tencent.qqlive.imagelib.inject.base.schedule.RequestLevel;

public class DraweeFirstFrameImageDelegate
        extends BaseFirstFrameImageDelegate<DraweeFirstFrameTaskScheduleMgr, DraweeImageView>
        implements DraweeDelegate {
    public static final int IMAGE_LIB_TYPE_OLD = 0;

    private static final String REQUEST_FF_FROM_ON_ATTACH = "requestFFOnAttach";
    private static final String REQUEST_FF_FROM_BIND_VIEW = "requestFFOnBindView";
    private static final String REQUEST_FULL_FROM_CALL_FULL = "requestFullOnCallback";
    private static final String REQUEST_FULL_FROM_BIND_VIEW = "requestFullOnBindView";

    /**
     * Set by loadFirstFrameImg and cleared on detach; onAttachInternal starts its own load only
     * while this is false, so a bind-driven load is not repeated on attach.
     */
    private boolean hasCallLoadMethod = false;

    /**
     * One context is reused by every load of this delegate; each load overwrites its load type and
     * URL, and full loads also reset its status.
     */
    private NetworkPipelineContext mNetworkPipelineContext;

    /**
     * Created on first use, so bindImageSchedule and every load path see the same instance.
     */
    private NetworkPipelineContext getNetworkPipelineContext() {
        if (mNetworkPipelineContext == null) {
            mNetworkPipelineContext = PipelineContextFactory.createNewNetworkPipelineContext(null);
        }
        return mNetworkPipelineContext;
    }

    /**
     * With check level MEMORY only the bitmap memory cache is consulted; any other level also does
     * a synchronous disk-cache lookup on the calling thread and returns true if either cache hits.
     * An empty first-frame URL returns false, which sends the caller to the network path.
     */
    private boolean isFirstFrameInCache() {
        if (TextUtils.isEmpty(mCurFirstFrameImgUrl)) {
            this.log("url is empty when on isFirstFrameInCache");
            return false;
        }
        if (ImageScheduleConfig.getCheckFirstFrameCacheLevel() == RequestLevel.MEMORY) {
            ImageRequest firstImageRequest = mImageRequestView.getImageRequest(mCurFirstFrameImgUrl,
                    ImageRequest.RequestLevel.DISK_CACHE);
            return Fresco.getImagePipeline().isInBitmapMemoryCache(firstImageRequest);
        } else {
            ImageRequest firstImageRequest = mImageRequestView.getImageRequest(mCurFirstFrameImgUrl,
                    ImageRequest.RequestLevel.DISK_CACHE);
            boolean inMemCache =
                    Fresco.getImagePipeline().isInBitmapMemoryCache(firstImageRequest);

            // Only the disk lookup is timed, and its cost in milliseconds is logged.
            long nowTime = System.currentTimeMillis();
            boolean inDiskCache =
                    Fresco.getImagePipeline()
                            .isInDiskCacheSync(Uri.parse(mCurFirstFrameImgUrl), ImageRequest.CacheChoice.DEFAULT);
            long timeOut = System.currentTimeMillis() - nowTime;
            ImageScheduleConfig.getLogger().log("image_perform", "isInDiskCache cost: " + timeOut);
            return inMemCache || inDiskCache;
        }
    }

    @Override
    public ControllerListenerDelegate getControllerDelegate() {
        return mImageTaskScheduleMgr;
    }

    @Override
    public String getRequestUrl() {
        return mRequestImgUrl;
    }

    @Override
    public void loadFirstFrameImg(String url, String tag) {
        // Records a bind-driven load so a later attach does not start a second first-frame load.
        hasCallLoadMethod = true;
        loadFirstFrameImgInner(url, tag, REQUEST_FF_FROM_BIND_VIEW);
    }

    @Override
    public void loadFullImg(String url, String tag) {
        // LOAD_FULL_IMAGE_DIRECTLY is converted to IGNORE when the manager reports the submit,
        // unlike the full load started from the first-frame callback.
        getNetworkPipelineContext().setLoadType(LoadType.LOAD_FULL_IMAGE_DIRECTLY);
        getNetworkPipelineContext().setPipelineStatus(NetworkPipelineStatus.IDLE);
        this.tag = tag;

        // A null URL becomes "" so neither the context nor loadImgInternal receives null.
        if (url == null) {
            this.log("url is empty when on loadFullImg");
            url = "";
        }
        getNetworkPipelineContext().setUrl(url);
        loadImgInternal(url, getNetworkPipelineContext(), REQUEST_FULL_FROM_BIND_VIEW, RequestLevel.NETWORK, true);
    }

    private void loadFirstFrameImgByAttach(String url, String tag) {
        loadFirstFrameImgInner(url, tag, REQUEST_FF_FROM_ON_ATTACH);
    }

    private void loadFirstFrameImgInner(String url, String tag, String fromTag) {
        // Keeps the caller's unsuffixed URL for getRequestUrl, even when the cached first-frame
        // URL is what actually gets requested.
        mRequestImgUrl = url;
        getNetworkPipelineContext().setLoadType(LoadType.LOAD_FIRST_FRAME_ONLY);
        this.tag = tag;
        // A null URL requests "" from the network and leaves mCurFirstFrameImgUrl holding the
        // value from any earlier load.
        if (url == null) {
            getNetworkPipelineContext().setUrl("");
            loadImgInternal("", getNetworkPipelineContext(), fromTag, RequestLevel.NETWORK, true);
        } else {
            // The suffixed URL is stored so attach and the full-image callback can later recover
            // the real URL through getRealUrlString.
            mCurFirstFrameImgUrl = ImageScheduleUtils.appendFirstFrameSuffix(url);
            // On a cache hit the first-frame URL is requested at DISK level; on a miss the
            // original URL is requested at NETWORK level under the same first-frame load type.
            if (isFirstFrameInCache()) {
                getNetworkPipelineContext().setUrl(mCurFirstFrameImgUrl);
                loadImgInternal(mCurFirstFrameImgUrl, getNetworkPipelineContext(), fromTag, RequestLevel.DISK,
                        true);
            } else {
                getNetworkPipelineContext().setUrl(url);
                loadImgInternal(url, getNetworkPipelineContext(), fromTag, RequestLevel.NETWORK, true);
            }
        }
    }

    /**
     * Full load that follows a ready first frame; its load type is reported as LOAD_FULL_IMG on
     * submit, and needNewImage is passed through to loadImgInternal.
     */
    private void loadFullInner(String url, String tag, boolean needNewImage) {
        getNetworkPipelineContext().setLoadType(LoadType.LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY);
        // Clears the status left on the shared context by the preceding first-frame load.
        getNetworkPipelineContext().setPipelineStatus(NetworkPipelineStatus.IDLE);
        this.tag = tag;

        if (url == null) {
            this.log("url is empty when on loadFullInner");
            url = "";
        }
        getNetworkPipelineContext().setUrl(url);
        loadImgInternal(url, getNetworkPipelineContext(), REQUEST_FULL_FROM_CALL_FULL, RequestLevel.NETWORK,
                needNewImage);
    }

    @Override
    public boolean onAttachInternal() {
        boolean hasCallLoadFFImg =
                DraweeImageScheduleConfig.getScheduleType() == ImageScheduleConfigParams.ScheduleType.LOAD_FIRST_FRAME_FIRST;
        if (!hasCallLoadFFImg) {
            return false;
        }
        if (TextUtils.isEmpty(mCurFirstFrameImgUrl)) {
            this.log("url is empty when on attach");
            return false;
        }
        if (!ImageScheduleConfig.needLoadFirstFrameOnAttach()) {
            return false;
        }
        if (!hasCallLoadMethod) {
            mImageRequestView.ensureHolderAttached();
            // Rebuilds the real URL from the stored suffixed one and reuses the current tag; the
            // inner load then re-derives mCurFirstFrameImgUrl from it.
            loadFirstFrameImgByAttach(ImageScheduleUtils.getRealUrlString(mCurFirstFrameImgUrl), tag);
            return true;
        }
        return false;
    }

    @Override
    public void onCallLoadFullImg() {
        // Skipped while detached; when attached it loads the real URL with needNewImage false.
        if (mImageRequestView.isAttached()) {
            loadFullInner(ImageScheduleUtils.getRealUrlString(mCurFirstFrameImgUrl), tag, false);
        }
    }

    @Override
    public boolean onDetachInternal() {
        // Clearing the fetched URL keeps onInterruptRequestIfNeed from matching a fetch made
        // before detach; clearing the flag lets the next attach load again.
        mFetchedImgUrl = "";
        hasCallLoadMethod = false;
        return false;
    }

    @Override
    public void onFetchSuccess(String requestId, String imageUrl) {
        // Only the request id currently stored on the context counts, so callbacks for earlier
        // requests, or any before an id is set, leave mFetchedImgUrl unchanged.
        if (!TextUtils.isEmpty(getNetworkPipelineContext().getRequestId()) &&
                getNetworkPipelineContext().getRequestId().equals(requestId)) {
            mFetchedImgUrl = imageUrl;
        }
    }

    @Override
    public void onInterruptRequestIfNeed(String requestId, String url) {
        // Cancels only when the given URL equals the real form of the last fetched URL and the
        // context reports an animated image still being fetched.
        if (ImageScheduleUtils.getRealUrlString(mFetchedImgUrl).equals(url) &&
                NetworkPipelineContextHelper.isFetchingAnimatedImg(getNetworkPipelineContext())) {
            this.log("onInterruptRequestIfNeed, url : " + mCurFirstFrameImgUrl);
            getNetworkPipelineContext().forceCancel(requestId);
        }
    }

    @Override
    public void bindImageSchedule(DraweeFirstFrameTaskScheduleMgr imageTaskScheduleMgr) {
        super.bindImageSchedule(imageTaskScheduleMgr);
        // Passes the field rather than the parameter, so it relies on super.bindImageSchedule
        // having stored the manager first.
        getNetworkPipelineContext().setPipelineCallback(mImageTaskScheduleMgr);
    }
}
