/*
 * Base for delegates that load an image as a first frame and then as a full image, through a bound
 * view and schedule manager. A subclass binds the view and the manager, then calls
 * loadImgInternal. That method refills a single request-info object and hands it to the view,
 * unless the URL matches the last fetched one. The three public URL fields are state that
 * subclasses update across loads.
 */
package com.tencent.qqlive.modules.vb.image.impl.firstframe.delegate;

import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleCheckCacheLevel;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.VBImageScheduleManager;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule.VBBaseImageTaskScheduleMgr;

public abstract class VBBaseFirstFrameImageDelegate<T extends VBBaseImageTaskScheduleMgr, V extends IVBImageRequestView>
    implements IVBFirstFrameImage<T, V>, VBBaseImageTaskScheduleMgr.IImageTask {

    public String tag;
    public V mImageRequestView;
    public T mImageTaskScheduleMgr;

    public String mFetchedImgUrl = "";//加载完成的fullUrl
    public String mCurFirstFrameImgUrl = "";//当前请求的首帧url
    public String mRequestImgUrl = "";//当前请求的真实url

    /**
     * One request object serves every submission of this delegate. The view receives the same
     * instance each time, with its fields overwritten.
     */
    private VBDefaultImageRequestInfo mDefaultImageTaskInfo = new VBDefaultImageRequestInfo
        .ImageRequestInfoBuilder().build();

    @Override
    public void bindImageRequestView(V view) {
        mImageRequestView = view;
    }

    @Override
    public void bindImageSchedule(T mgr) {
        mImageTaskScheduleMgr = mgr;
        // Registering this delegate as an image task lets the manager call back into it.
        mImageTaskScheduleMgr.registerImageTaskSchedule(this);
    }

    public void loadImgInternal(String url, Object context, String from,
        VBImageScheduleCheckCacheLevel level, boolean force) {
        if (url == null) {
            url = "";
        }
        // level must be non-null, because name() is called on it. The logger also throws if the
        // manager was never initialized.
        log(from + " url: " + url + ", requestLevel: " + level.name()
            + "                    ---------[[[ fetched url: " + mFetchedImgUrl + ", isForce: "
            + force + "  ]]]");
        // An unforced request is skipped when its URL equals mFetchedImgUrl. For example, with
        // "a.jpg" already fetched, an unforced "a.jpg" submits nothing. Because null becomes "",
        // an unforced empty URL is also skipped while nothing has been fetched.
        if (force || !mFetchedImgUrl.equals(url)) {
            mDefaultImageTaskInfo.setImgUrl(url);
            mDefaultImageTaskInfo.setContext(context);
            mDefaultImageTaskInfo.setRequestLevel(level);
            // bindImageRequestView must have run before this line, otherwise the view is null.
            mImageRequestView.submitImgRequestExternal(mDefaultImageTaskInfo);
        }
    }

    public void log(String message) {
        VBImageScheduleManager.getInstance().getLogger().log(VBImageScheduleManager.SCHEDULE_TAG, message);
    }
}
