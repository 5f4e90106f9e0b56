/*
 * Collects timing and metadata for one image load at a time and reports it as a VBRecordInfo.
 * Fresco controller and producer callbacks read the elapsed-realtime clock on the calling thread
 * and then hand the work to the collector's single executor, where the handle methods read and
 * write the shared fields. The mStatus field moves through network start and end, decode start and
 * end, final set and render end, and most handlers drop events that arrive out of that sequence or
 * carry a different request id. On success or failure the record goes to the registered
 * record-info listeners and, after range checks, to the load listener, and then the state is
 * cleared for the next load.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.facebook.fresco.ui.common.ControllerListener2;
import com.facebook.pipeline_context.CallContextWrapper;
import com.facebook.pipeline_context.NetworkPipelineContext;
import com.tencent.qqlive.modules.vb.image.export.IVBImageLoadListener;
import com.tencent.qqlive.modules.vb.image.export.bean.VBRecordInfo;
import com.tencent.qqlive.modules.vb.image.export.listeners.VBImageRecordInfoListener;
import com.tencent.qqlive.modules.vb.image.impl.listener.VBProducerListener;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Implements both the controller listener (final set, failure) and the producer listener (network
 * and decode stages); network and decode durations stay 0 unless the producer callbacks reach this
 * same instance.
 */
public class VBImageLoadCollector implements ControllerListener2, VBProducerListener {
    /**
     * Record built at final set and kept until render end fills in its render duration; null
     * outside that window.
     */
    private VBRecordInfo mRecordInfo;

    private IVBImageLoadListener mImageLoadListener;
    /**
     * Upper bound in milliseconds (5 * 60 * 1000 = 300000) for the load and render durations that
     * report accepts.
     */
    private int MINITES_FIVE = 5 * 60 * 1000;

    /**
     * Request id of the load in progress; set by network start or decode start, used to drop
     * callbacks for other requests, and null after reset.
     */
    private String mId;
    private String mUrl;
    private String mFormat;
    private String mOrigin;
    private String mOriginSub;
    private String mOriginUrl;
    private int mImgWidthManual;
    private long mEncodedSize;
    private int mEncodedWidth;
    private int mEncodedHeight;
    /**
     * Elapsed-realtime milliseconds at final set; render duration is measured from here.
     */
    private long mLoadSuccessTime;
    /**
     * Final set time minus the time_start_load extra; stays 0 when that extra is not a Long.
     */
    private long mLoadDuration;

    /**
     * Parsed from the decoder's byteCount extra; stays 0 when the extra is absent or empty.
     */
    private long mDecodedSize;
    private long mDecodeStartTime;
    private long mDecodedDuration;

    private long mNetworkStartTime;
    private long mNetworkDuration;

    private long mRenderDuration;

    /**
     * When true a successful load is reported only after renderEnd; when false it is reported
     * right at final set.
     */
    private boolean mCollectRender;

    /**
     * Guards handleRenderEnd: render end counts only after a final image has been set since the
     * last reset.
     */
    private boolean mLoadSuccessOnce;
    private boolean mIsPrefetch;

    private Map<String, Object> mInfosMap;


    /**
     * Stage values for mStatus, in the order the handlers advance them; handleReset returns to
     * STATUS_NONE.
     */
    public final int STATUS_NONE = 0;
    public final int STATUS_NETWORK_START = 1;
    public final int STATUS_NETWORK_END = 2;
    public final int STATUS_DECODE_START = 3;
    public final int STATUS_DECODE_END = 4;
    public final int STATUS_FINAL_SET = 5;
    public final int STATUS_RENDER_END = 6;
    /**
     * Network outcome: 0 when no network stage has finished, 1 when it succeeded, 2 when it
     * failed.
     */
    private int mIsDownloadResult = 0;

    private int mStatus;

    /**
     * Per-load record listeners; notifyListener decides which of them receive each record.
     */
    private final ListenerMgr<VBImageRecordInfoListener> mListeners = new ListenerMgr<>();

    public VBImageLoadCollector(boolean isCollectRenderStage, IVBImageLoadListener listener) {
        this.mCollectRender = isCollectRenderStage;
        this.mImageLoadListener = listener;
    }

    /**
     * Null listeners are ignored.
     */
    public void addRecordInfoListener(VBImageRecordInfoListener vbImageRecordInfoListener) {
        if (vbImageRecordInfoListener == null) {
            return;
        }
        mListeners.register(vbImageRecordInfoListener);
    }

    /**
     * Merges two optional maps into a new HashMap without modifying either; on duplicate keys the
     * second map wins, e.g. both holding origin gives the second map's value.
     */
    private Map<String, Object> combine(@Nullable Map<String, Object> view, @Nullable Map<String, Object> pipe) {
        Map<String, Object> map = new HashMap<>();
        if (view != null) {
            map.putAll(view);
        }
        if (pipe != null) {
            map.putAll(pipe);
        }
        return map;
    }

    /**
     * Returns false when the map is null, the key is missing or the value is not a Boolean.
     */
    private boolean getBoolean(String key, Map<String, Object> map) {
        if (map == null) {
            return false;
        }
        Object obj = map.get(key);
        if (obj instanceof Boolean) {
            return (boolean) obj;
        }
        return false;
    }

    /**
     * Only Integer values count; a Long under the key yields 0, as does a missing key or a null
     * map.
     */
    private int getInt(String key, Map<String, Object> map) {
        if (map == null) {
            return 0;
        }
        Object obj = map.get(key);
        if (obj instanceof Integer) {
            return (int) obj;
        }
        return 0;
    }


    /**
     * A missing map or key gives an empty string; any other value is converted with toString.
     */
    private String getString(String key, Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        Object obj = map.get(key);
        return obj == null ? "" : obj.toString();
    }

    private boolean isSameStatus(int status) {
        return mStatus == status;
    }

    /**
     * Failures go to every listener. A render-end record goes only to listeners that collect
     * render duration and a final-set record only to those that don't, so render-collecting
     * listeners wait for the record with its render time filled in.
     */
    private void notifyListener(VBRecordInfo info, boolean error, boolean isRenderEnd) {
        mListeners.startNotify(vbImageRecordInfoListener -> {
            if (error) {
                vbImageRecordInfoListener.result(info);
            } else if (isRenderEnd) {
                if (vbImageRecordInfoListener.collectRenderDuration()) {
                    vbImageRecordInfoListener.result(info);
                }
            } else if (!vbImageRecordInfoListener.collectRenderDuration()) {
                vbImageRecordInfoListener.result(info);
            }
        });
    }

    /**
     * Failures are forwarded whenever a load listener is set. Successful records are dropped when
     * load or render duration is negative or above MINITES_FIVE, when network or decode duration
     * is negative, or when network plus decode exceeds load, e.g. 300 ms network plus 250 ms
     * decode against a 500 ms load.
     */
    private void report(VBRecordInfo recordInfo) {
        if (recordInfo == null) {
            return;
        }
        if (mImageLoadListener != null) {
            if (recordInfo.isSuccess()) {
                if (recordInfo.getLoadDuration() < 0 || recordInfo.getLoadDuration() > MINITES_FIVE) {
                    return;
                }
                if (recordInfo.getNetworkDuration() < 0) {
                    return;
                }
                if (recordInfo.getDecodedDuration() < 0) {
                    return;
                }

                if (recordInfo.getRenderDuration() < 0 || recordInfo.getRenderDuration() > MINITES_FIVE) {
                    return;
                }

                if (recordInfo.getNetworkDuration() + recordInfo.getDecodedDuration() > recordInfo.getLoadDuration()) {
                    return;
                }
            }
            mImageLoadListener.onLoadResult(recordInfo);
        }
    }


    /**
     * Records the id and start time; a repeated start while already in this stage keeps the first
     * timestamp. The current id is not checked, so a new request's network start takes over the
     * collector.
     */
    @WorkerThread
    private void handleNetworkStart(long startTime, String id) {
        if (isSameStatus(STATUS_NETWORK_START)) {
            return;
        }
        mId = id;
        setStatus(STATUS_NETWORK_START);
        mNetworkStartTime = startTime;
    }

    @WorkerThread
    private void handleNetworkEnd(long endTime, String id, boolean succeed) {
        // Accepted only directly after a network start with the same id; e.g. start 1000 and end
        // 1450 give a network duration of 450 ms.
        if (isSameStatus(STATUS_NETWORK_END)) {
            return;
        }
        if (!isSameStatus(STATUS_NETWORK_START)) {
            return;
        }
        if (isSameStatus(STATUS_NONE)) {
            return;
        }
        if (!TextUtils.equals(id, mId)) {
            return;
        }
        if (succeed) {
            mIsDownloadResult = 1;
        } else {
            mIsDownloadResult = 2;
        }
        setStatus(STATUS_NETWORK_END);
        mNetworkDuration = endTime - mNetworkStartTime;
    }


    /**
     * Adopts the id when none is held, for example when no network stage ran, or when it matches;
     * otherwise the event is ignored.
     */
    @WorkerThread
    private void handleDecodeStart(String id, long startTime) {
        if (isSameStatus(STATUS_DECODE_START)) {
            return;
        }
        if (TextUtils.isEmpty(mId) || TextUtils.equals(id, mId)) {
            mId = id;
            setStatus(STATUS_DECODE_START);
            mDecodeStartTime = startTime;
        }
    }

    @WorkerThread
    private void handleDecodeEnd(long endTime, String id, Map<String, String> extras) {
        // Accepted only directly after a decode start with the same id; e.g. start 2000 and end
        // 2080 give 80 ms.
        if (isSameStatus(STATUS_DECODE_END)) {
            return;
        }
        if (!isSameStatus(STATUS_DECODE_START)) {
            return;
        }
        if (isSameStatus(STATUS_NONE)) {
            return;
        }
        if (!TextUtils.equals(id, mId)) {
            return;
        }
        setStatus(STATUS_DECODE_END);
        mDecodedDuration = endTime - mDecodeStartTime;
        // An empty byteCount sets the size to 0 and returns; an unparsable value leaves
        // mDecodedSize unchanged.
        if (extras != null && extras.containsKey("byteCount")) {
            String byteCount = extras.get("byteCount");
            if (TextUtils.isEmpty(byteCount)) {
                mDecodedSize = 0;
                return;
            }
            try {
                mDecodedSize = Long.parseLong(byteCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 最终图片设置成功后，汇总本次加载信息并通知监听者。
     */
    @WorkerThread
    private void handleOnFinalImageSet(long endTime, String id, @Nullable Object imageInfo, Map<String, Object> infosMap) {
        // Without extras there is no id to match against, so the event is dropped.
        if (infosMap == null) {
            return;
        }
        String newId = getString("id", infosMap);
        // A held id must match the id extra; when no id is held, any final set is accepted.
        if (!TextUtils.isEmpty(mId) && !TextUtils.equals(mId, newId)) {
            return;
        }
        // Status jumps to final set whatever the previous stage, so render end can follow even
        // when network or decode callbacks were missed.
        setStatus(STATUS_FINAL_SET);
        mLoadSuccessTime = endTime;
        mLoadSuccessOnce = true;

        // Values from the caller context map override same-named extras; if that map changes while
        // being copied, the whole load is discarded by resetting.
        CallContextWrapper callerContext = (NetworkPipelineContext) infosMap.get("caller_context");
        if (callerContext != null && callerContext.getCallContext() instanceof Map) {
            Map callContext = (Map) callerContext.getCallContext();
            try {
                infosMap = combine(infosMap, callContext);
            } catch (ConcurrentModificationException e) {
                handleReset();
                return;
            }

        }
        mUrl = getString("uri_source", infosMap);
        mOrigin = getString("origin", infosMap);
        mOriginSub = getString("origin_sub", infosMap);
        mFormat = getString("image_format", infosMap);
        mIsPrefetch = getBoolean("prefetch", infosMap);
        // The encoded size, width and height count only when stored as Integer; otherwise they are
        // 0.
        mEncodedSize = getInt("encoded_size", infosMap);
        mEncodedWidth = getInt("encoded_width", infosMap);
        mEncodedHeight = getInt("encoded_height", infosMap);
        mInfosMap = infosMap;

        // e.g. time_start_load 2000 and final set at 2600 give a load duration of 600 ms.
        Object time_load_start = infosMap.get("time_start_load");
        if (time_load_start instanceof Long) {
            long timeStartLoad = (long) time_load_start;
            mLoadDuration = mLoadSuccessTime - timeStartLoad;
        }

        Object originUrl = mInfosMap.get("origin_url");
        if (originUrl instanceof String) {
            mOriginUrl = String.valueOf(originUrl);
        }

        Object imgViewWidthManual = mInfosMap.get("image_width_manual");
        if (imgViewWidthManual instanceof Integer) {
            mImgWidthManual = (Integer) imgViewWidthManual;
        }

        mNetworkStartTime = 0;

        // The record is built before render end, so its render duration is 0 until handleRenderEnd
        // sets it on this same object.
        VBRecordInfo recordInfo = packageInfo(true, null);
        mRecordInfo = recordInfo;
        notifyListener(recordInfo, false, false);
        // Without render collection the load is reported and the state cleared at once; otherwise
        // both wait for renderEnd.
        if (!mCollectRender) {
            report(recordInfo);
            handleReset();
        }

    }

    @WorkerThread
    private void handleOnFailure(String id, @Nullable Throwable throwable, Map<String, Object> infosMap) {
        if (infosMap == null) {
            return;
        }
        String newId = getString("id", infosMap);
        // Unlike final set, the ids must be equal exactly; getString never returns null, so when
        // no id is held, as after a reset, the failure is dropped.
        if (!TextUtils.equals(mId, newId)) {
            return;
        }

        CallContextWrapper callerContext = (NetworkPipelineContext) infosMap.get("caller_context");
        if (callerContext != null && callerContext.getCallContext() instanceof Map) {
            Map callContext = (Map) callerContext.getCallContext();
            try {
                infosMap = combine(infosMap, callContext);
            } catch (ConcurrentModificationException e) {
                handleReset();
                return;
            }

        }
        mUrl = getString("uri_source", infosMap);
        mOrigin = getString("origin", infosMap);
        mOriginSub = getString("origin_sub", infosMap);
        mFormat = getString("image_format", infosMap);
        mIsPrefetch = getBoolean("prefetch", infosMap);
        long encoded_size = getInt("encoded_size", infosMap);
        // An encoded_size of -1 is stored as 0.
        mEncodedSize = encoded_size == -1 ? 0 : encoded_size;
        mInfosMap = infosMap;

        Object originUrl = mInfosMap.get("origin_url");
        if (originUrl instanceof String) {
            mOriginUrl = String.valueOf(originUrl);
        }
        Object imgViewWidthManual = mInfosMap.get("image_width_manual");
        if (imgViewWidthManual instanceof Integer) {
            mImgWidthManual = (Integer) imgViewWidthManual;
        }

        // Failures skip render collection: listeners and the load listener are told at once and
        // the state is cleared.
        VBRecordInfo info = packageInfo(false, throwable);
        mRecordInfo = info;
        notifyListener(info, true, false);
        report(info);
        handleReset();
    }

    @WorkerThread
    private void handleRenderEnd(long endTime) {
        // Acts at most once per successful load, right after final set; a second renderEnd finds
        // the status changed or the state reset.
        if (!mLoadSuccessOnce) {
            return;
        }
        if (mRecordInfo == null) {
            return;
        }
        if (!isSameStatus(STATUS_FINAL_SET)) {
            return;
        }
        setStatus(STATUS_RENDER_END);
        // e.g. final set at 5000 and render at 5120 give a render duration of 120 ms.
        mRenderDuration = endTime - mLoadSuccessTime;
        mRecordInfo.setRenderDuration(mRenderDuration);
        notifyListener(mRecordInfo, false, true);
        report(mRecordInfo);
        handleReset();
    }

    @WorkerThread
    private void handleReset() {
        // Returns every per-load field to its initial value and the status to STATUS_NONE;
        // registered listeners and the render-collection setting are kept.
        mId = null;
        mUrl = null;
        mFormat = null;
        mOrigin = null;
        mOriginSub = null;
        mOriginUrl = null;
        mImgWidthManual = 0;
        mEncodedSize = 0;
        mEncodedWidth = 0;
        mEncodedHeight = 0;

        mLoadSuccessTime = 0;
        mLoadDuration = 0;

        mDecodedSize = 0;
        mDecodeStartTime = 0;
        mDecodedDuration = 0;

        mNetworkStartTime = 0;
        mNetworkDuration = 0;

        mRenderDuration = 0;

        mInfosMap = null;
        mLoadSuccessOnce = false;
        mIsPrefetch = false;
        mIsDownloadResult = 0;
        setStatus(STATUS_NONE);
        mRecordInfo = null;
    }

    @WorkerThread
    private VBRecordInfo packageInfo(boolean isSuccess, @Nullable Throwable throwable) {
        // Builds a new record from the current field values; the throwable is null on success.
        VBRecordInfo recordInfo = new VBRecordInfo();
        recordInfo.setSuccess(isSuccess);
        recordInfo.setUrl(mUrl);
        recordInfo.setPrefetch(mIsPrefetch);
        recordInfo.setOrigin(mOrigin);
        recordInfo.setOriginSub(mOriginSub);
        recordInfo.setFormat(mFormat);
        recordInfo.setEncodedSize(mEncodedSize);
        recordInfo.setEncodedWidth(mEncodedWidth);
        recordInfo.setEncodedHeight(mEncodedHeight);
        recordInfo.setDecodedSize(mDecodedSize);
        recordInfo.setLoadDuration(mLoadDuration);
        recordInfo.setRenderDuration(mRenderDuration);
        recordInfo.setDecodedDuration(mDecodedDuration);
        recordInfo.setNetworkDuration(mNetworkDuration);
        recordInfo.setThrowable(throwable);
        recordInfo.setExtras(mInfosMap);
        recordInfo.setImgViewWidth(mImgWidthManual);
        recordInfo.setOriginUrl(mOriginUrl);
        recordInfo.setDownloadResult(mIsDownloadResult);

        return recordInfo;
    }

    private void setStatus(int status) {
        mStatus = status;
    }

    @Override
    public void decodeEnd(String id, Map<String, String> extras) {
        // The timestamp is taken on the callback thread before hand-off, so time spent waiting on
        // the executor is not counted. If ThreadHooker.execute returns false, the runnable is
        // submitted to the executor directly; a NullPointerException during hand-off is printed
        // and the event is lost.
        long endTime = SystemClock.elapsedRealtime();
        try {
            Executor singleExecutor = VBCollectorExecutor.getInstance().getSingleExecutor();
            Runnable runnable = () -> handleDecodeEnd(endTime, id, extras);
            if (!ThreadHooker.execute(singleExecutor, runnable)) {
                singleExecutor.execute(runnable);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void decodeStart(String id) {
        // Same hand-off as decodeEnd.
        long startTime = SystemClock.elapsedRealtime();
        try {
            Executor singleExecutor = VBCollectorExecutor.getInstance().getSingleExecutor();
            Runnable runnable = () -> handleDecodeStart(id, startTime);
            if (!ThreadHooker.execute(singleExecutor, runnable)) {
                singleExecutor.execute(runnable);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void networkEnd(String id, boolean succeed) {
        long endTime = SystemClock.elapsedRealtime();
        // Negative clock readings are clamped to 0 before hand-off.
        if (endTime < 0) {
            endTime = 0;
        }
        long finalEndTime = endTime;
        try {
            Executor singleExecutor = VBCollectorExecutor.getInstance().getSingleExecutor();
            Runnable runnable = () -> handleNetworkEnd(finalEndTime, id, succeed);
            if (!ThreadHooker.execute(singleExecutor, runnable)) {
                singleExecutor.execute(runnable);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void networkStart(String id) {
        // Same hand-off as decodeEnd.
        long startTime = SystemClock.elapsedRealtime();
        try {
            Executor singleExecutor = VBCollectorExecutor.getInstance().getSingleExecutor();
            Runnable runnable = () -> handleNetworkStart(startTime, id);
            if (!ThreadHooker.execute(singleExecutor, runnable)) {
                singleExecutor.execute(runnable);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String id, @Nullable Throwable throwable, @Nullable Extras extras) {
        try {
            Map<String, Object> infosMap = null;
            // View and pipe extras are merged on the calling thread, pipe values winning on
            // duplicate keys, so the handler gets its own map.
            if (extras != null) {
                infosMap = combine(extras.view, extras.pipe);
            }
            Map<String, Object> finalExtras = infosMap;
            Executor singleExecutor = VBCollectorExecutor.getInstance().getSingleExecutor();
            Runnable runnable = () -> handleOnFailure(id, throwable, finalExtras);
            if (!ThreadHooker.execute(singleExecutor, runnable)) {
                singleExecutor.execute(runnable);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Extras extras) {
        try {
            Map<String, Object> infoMap = null;
            if (extras != null) {
                infoMap = combine(extras.view, extras.pipe);
            }
            Map<String, Object> finalExtras = infoMap;
            // The end time is captured after merging extras, but still before hand-off.
            long endTime = SystemClock.elapsedRealtime();
            Executor singleExecutor = VBCollectorExecutor.getInstance().getSingleExecutor();
            Runnable runnable = () -> handleOnFinalImageSet(endTime, id, imageInfo, finalExtras);
            if (!ThreadHooker.execute(singleExecutor, runnable)) {
                singleExecutor.execute(runnable);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Intermediate results, release and submit add nothing to the record and are ignored.
     */
    @Override
    public void onIntermediateImageFailed(String id) {

    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {

    }

    @Override
    public void onRelease(String id, @Nullable Extras extras) {

    }

    /**
     * 调用此方法认为图片已经被展示
     */
    public void renderEnd() {
        // Marks the image as displayed; it takes effect only when render collection is on and a
        // final image has been set.
        try {
            long endTime = SystemClock.elapsedRealtime();
            Executor singleExecutor = VBCollectorExecutor.getInstance().getSingleExecutor();
            Runnable runnable = () -> handleRenderEnd(endTime);
            if (!ThreadHooker.execute(singleExecutor, runnable)) {
                singleExecutor.execute(runnable);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        // Clears the collected state on the executor rather than on the caller's thread.
        try {
            Executor singleExecutor = VBCollectorExecutor.getInstance().getSingleExecutor();
            Runnable runnable = () -> handleReset();
            if (!ThreadHooker.execute(singleExecutor, runnable)) {
                singleExecutor.execute(runnable);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmit(String id, Object callerContext, Extras extras) {

    }

}
