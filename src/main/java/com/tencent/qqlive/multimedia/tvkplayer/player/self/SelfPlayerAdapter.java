/*
 * Adapts a native player wrapper to the ITVKPlayerBase interface and keeps a Java-side state code
 * in playState that decides which calls are accepted. Settings given before or between opens
 * (extra int parameters, headers, speed, mute, gain, loop range) are cached in fields.
 * applyExtraParams replays them onto each new native instance during openUrlInternal. Native
 * events arrive through nativeCallback and are posted to EventHandler on a pooled handler thread,
 * which turns them into listener event codes; fatal events end in reset(). Starting and surface
 * changes wait for the RenderTarget surface through surfaceCallback when it is not ready yet.
 */
package com.tencent.qqlive.multimedia.tvkplayer.player.self;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerThreadPool;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase;
import com.tencent.qqlive.multimedia.tvkplayer.player.RenderTarget;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.ITVKPlayerNativeCallBack;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.TVKPlayerNativeWrapper;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.TVKVideoFrameParams;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * The expected order is: set parameters and listeners, call openUrl, wait for the prepared event
 * (state 10003), then call start. Pause, seek and position queries are served only in the states
 * each method checks. reset() returns the adapter to 10001 and also clears the event listener and
 * render target, so both must be set again before the adapter is reused.
 */
public class SelfPlayerAdapter
    implements ITVKPlayerBase
{
    /**
     * One cached parameter set, stored in extraParams under its parameter id and sent again to
     * every new native player.
     */
    private static class ExtraParam
    {
        /**
         * Tells applyExtraParams how to replay the entry: 0 sends the integer fields and 1 sends
         * the four string fields. The constructor always sets 0.
         */
        private int mode;
        /**
         * Despite its name, this holds the integer value passed as param to setIntParamEx;
         * getExtraIntOrDefault returns this field.
         */
        public int paramType;
        public long longParam1;
        long longParam2;
        public String strParam1;
        public String strParam2;
        public String strParam3;
        public String strParam4;

        /**
         * i becomes paramType, and j and j1 become the two long arguments.
         */
        ExtraParam(int i, long j, long j1)
        {
            paramType = i;
            longParam1 = j;
            longParam2 = j1;
            mode = 0;
        }

        int getMode(){
            return mode;
        }
    }

    /**
     * Created in openUrlInternal on the pooled thread's looper and set to null by reset(). Native
     * events and the internal timeout messages 61 and 63 all pass through it.
     */
    private EventHandler eventHandler;
    private ITVKPlayerBase.EventListener eventListener;
    private ITVKPlayerBase.VideoDataListener videoDataListener;
    private ITVKPlayerBase.DecryptListener decryptListener;
    private ITVKPlayerBase.CaptureListener captureListener;
    private android.content.Context context;
    private com.tencent.qqlive.multimedia.tvkplayer.player.RenderTarget renderTarget;
    /**
     * reset() does not clear this map, so values set once are replayed on every later open.
     */
    private android.util.SparseArray<SelfPlayerAdapter.ExtraParam> extraParams;
    /**
     * Replaced with a tag that contains the native player id once initPlayer succeeds.
     */
    private String logTag;
    private android.os.HandlerThread handlerThread;
    private int playerId;
    private TVKPlayerNativeWrapper nativePlayer;
    /**
     * Java-side state code. It is 10001 after construction and reset, 10002 once a native player
     * is created, 10003 on the prepared event, 10004 after start or resume, and 10005 after pause.
     * It is 10006 while an asynchronous stop is pending, and 10007 on stop, completion or a fatal
     * error before reset runs.
     */
    private int playState;
    private java.util.Map<String,String> headers;
    private boolean outputMuted;
    private float audioGain;
    private float playSpeed;
    private boolean loopback;
    private long loopStart;
    private long loopEnd;
    private boolean loopbackStarted;
    /**
     * Set by start() when the surface is not ready; surfaceCallback then performs the start.
     */
    private boolean needStart;
    /**
     * Set to 1 by setBackground, which makes canUseMediaCodec return 0; reset() sets it back to 0.
     */
    private int decoderState;
    /**
     * Set by setRenderTarget when the new target's surface is not ready; surfaceCallback then
     * hands the surface to the native player.
     */
    private boolean needUpdateView;
    private boolean offline;
    /**
     * Decoding mode reported by native event 30. getPlayerType maps 1 to 3 and any other value to
     * 2.
     */
    private int videoDecMode;
    private ITVKPlayerBase.PLAYER_AVFRAME_TYPE videoFormat;
    private ITVKPlayerBase.PLAYER_AVFRAME_TYPE audioFormat;
    /**
     * Stays -1 until read from the native player and is cached once it is non-negative.
     */
    private long duration;
    /**
     * Last non-negative position read. openUrlInternal seeds it with the start position.
     */
    private long lastPosition;
    private int videoWidth;
    private int videoHeight;
    /**
     * -1 means the rotation has not been read yet; event 34 or getRotation fills it in.
     */
    private int rotation;
    /**
     * Codec id read on the prepared event. When choosing a decoder, 1 maps to "video/avc" and 3
     * maps to "video/hevc"; -1 means unknown.
     */
    private int videoCodec;
    /**
     * rotated is set by event 34. rotateSwapped records whether the render target reported that
     * width and height must be swapped for that rotation.
     */
    private boolean rotated;
    private boolean rotateSwapped;
    /**
     * Taken from setIntParam id 46. A positive value arms the prepare timeout message 63 after
     * prepareAsync.
     */
    private int prepareTimeoutMs;
    /**
     * Bridges native callbacks to this adapter. Events are posted to eventHandler, while data,
     * decrypt and capture calls go straight to the listeners on the thread that calls them.
     */
    com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.ITVKPlayerNativeCallBack nativeCallback;
    private com.tencent.qqlive.multimedia.tvkplayer.player.RenderTarget.SurfaceCallback surfaceCallback;
    /**
     * Receives the results of TextureView captures made through ImageCaptureManager and passes
     * them to captureListener.
     */
    com.tencent.qqlive.multimedia.tvkplayer.capture.ImageCapturer.CaptureListener captureCallback;

    /**
     * Only stores defaults and builds the three callbacks; no native player or thread exists until
     * openUrl is called.
     */
    public SelfPlayerAdapter(Context context, RenderTarget rendTarget){
        logTag = "MediaPlayerMgr[TVKPlayerAdapter.java]";
        handlerThread = null;
        playerId = 0;
        nativePlayer = null;
        headers = null;
        outputMuted = false;
        audioGain = 1.0F;
        playSpeed = 1.0F;
        loopback = false;
        loopStart = 0L;
        loopEnd = 0L;
        decoderState = 0;
        videoDecMode = 2;
        videoFormat = PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_NONE;
        audioFormat = PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_NONE;
        duration = -1L;
        lastPosition = -1L;
        videoWidth = 0;
        videoHeight = 0;
        rotation = -1;
        videoCodec = -1;
        rotated = false;
        rotateSwapped = false;
        offline = false;
        loopbackStarted = false;
        needStart = false;
        needUpdateView = false;
        prepareTimeoutMs = -1;
        nativeCallback = new ITVKPlayerNativeCallBack() {

            @Override
            public void onEvent(int i, byte[] data, long l, long l1)
            {
                Logger2.i(logTag, (new StringBuilder("mNativeCallback, id: ")).append(i).append(", param1: ").append(l).append(", param2: ").append(l1).toString());
                // The two long parameters are cast to int for the Message, so values outside the
                // int range keep only their low 32 bits; the byte payload travels in obj.
                HandlerUtils.sendMessage(eventHandler, i, (int)l, (int)l1, data);
            }

            @Override
            public void onVideoData_YUV(byte[] yData, byte[] uData, byte[] vData, int i, int j, int k, int l, int i1, long l1, int j1)
            {
                // Only the third to fifth int arguments and the timestamp reach the listener; the
                // first two ints and the last one are not forwarded.
                if(videoDataListener != null)
                    videoDataListener.onVideoDataYUV(yData, uData, vData, k, l, i1, l1);
            }

            @Override
            public void onVideoData_RGB(byte[] data, int i, int j, int k, int l, long l1)
            {
                // Forwards the first, second and fourth int and the timestamp; the third int is
                // not passed on.
                if(videoDataListener != null)
                    videoDataListener.onVideoDataRGB(data, i, j, l, l1);
            }

            @Override
            public void onAudioData_PCM(byte data[], int i, int j, long l)
            {
                if(videoDataListener != null)
                    videoDataListener.onAudioDataPCM(data, i, j, l);
            }

            @Override
            public long decryptIOOpen(String s)
            {
                // Without a decrypt listener, each of the three decrypt calls returns -1.
                if(decryptListener != null)
                    return decryptListener.decryptOpen(s);
                else
                    return -1L;
            }

            @Override
            public long decryptIORead(String s, byte[] buffer, int i, long l)
            {
                if(decryptListener != null)
                    return decryptListener.decryptRead(s, buffer, i, l);
                else
                    return -1L;
            }

            @Override
            public long decryptIOClose(String s)
            {
                if(decryptListener != null)
                    return decryptListener.decryptClose(s);
                else
                    return -1L;
            }

            @Override
            public void onCaptureSucceed(int i, long l, int j, int k, Bitmap bitmap, int l1)
            {
                if(captureListener != null)
                    captureListener.onCaptureSucceed(i, l, j, k, bitmap, l1);
            }

            @Override
            public void onCaptureFailed(int i, int j)
            {
                if(captureListener != null)
                    captureListener.onCaptureFailed(i, j);
            }

            // Multitrack frames and subtitle data are accepted and ignored.
            @Override
            public void onVideoData_multitrack(TVKVideoFrameParams frameParams[], long l, int i)
            {
            }

            @Override
            public void onSubtitleData(byte data[], int i, int j, byte extraData[], int k)
            {
            }

        };
        surfaceCallback = new com.tencent.qqlive.multimedia.tvkplayer.player.RenderTarget.SurfaceCallback() {

            @Override
            public void onSurfaceCreated(Object obj){
                // Runs once the render target reports its surface. It serves both deferred cases:
                // needUpdateView set by setRenderTarget and needStart set by start().
                Logger2.i(logTag, (new StringBuilder("onSurfaceCreated, mIsNeedStart: ")).append(needStart).append(", isNeedUpdateView: ").append(needUpdateView).toString());
                if(!needStart) {
                    // With no pending start, the flag is cleared and the surface is pushed only if
                    // a native player exists.
                    if(needUpdateView)
                    {
                        needUpdateView = false;
                        if(nativePlayer != null)
                            updateRenderSurface(renderTarget);
                    }
                } else {
                    // In the deferred-start branch, the surface is pushed only when a native
                    // player exists, and needUpdateView stays set otherwise. startPlayback then
                    // runs; if it fails, the failure is logged and not rethrown.
                    if(needUpdateView)
                    {
                        if(nativePlayer != null) {
                            needUpdateView = false;
                            updateRenderSurface(renderTarget);
                        }
                    }
                    needStart = false;
                    try {
                        startPlayback();
                        return;
                    } catch (Exception ex) {
                        Logger2.w(logTag, ex.toString());
                    }
                }
            }

            @Override
            public void onSurfaceChanged(Object obj) {
            }

            @Override
            public void onSurfaceDestroyed(Object obj) {
            }

        };
        captureCallback = new com.tencent.qqlive.multimedia.tvkplayer.capture.ImageCapturer.CaptureListener() {

            @Override
            public void onCaptureSucceed(int i, long l, int j, int k, Bitmap bitmap, long l1) {
                Logger2.i(logTag, (new StringBuilder("onCaptureSucceed , id: ")).append(i).append(", width: ").append(j).append(" height: ").append(k).append(", times: ").append(l1).toString());
                if(captureListener != null) {
                    captureListener.onCaptureSucceed(i, l, j, k, bitmap, l1);
                }
            }

            @Override
            public void onCaptureFailed(int i, int j) {
                Logger2.e(logTag, (new StringBuilder("onCaptureFailed , id: ")).append(i).append(", errCode: ").append(j).toString());
                if(captureListener != null) {
                    captureListener.onCaptureFailed(i, j);
                }
            }

        };
        // The handler is created only when openUrlInternal obtains a thread.
        eventHandler = null;
        this.context = context;
        renderTarget = rendTarget;
        // On a fresh adapter, 10001 lets openUrl proceed.
        playState = 10001;
        offline = false;
    }

    @Override
    public void setIntParam(int id, int param)
    {
        // Id 46 also sets the prepare timeout in milliseconds; every id, including 46, is then
        // cached and forwarded the same way.
        if(id == 46)
            prepareTimeoutMs = param;
        setIntParamEx(id, param, 0L, 0L);
    }

    @Override
    public void setIntParamEx(int id, int param, long param1, long param2)
    {
        // Entries are cached even when no native player exists, and a repeated id replaces the
        // earlier entry. When a native player is live, the value is also sent at once.
        if(extraParams == null)
            extraParams = new SparseArray<>();
        SelfPlayerAdapter.ExtraParam extraParam = new SelfPlayerAdapter.ExtraParam(param, param1, param2);
        extraParams.put(id, extraParam);
        if(nativePlayer != null)
            nativePlayer.setExtraIntegerParameters(id, param, param1, param2);
    }

    @Override
    public void setVideoFormat(PLAYER_AVFRAME_TYPE playerAVFrame)
    {
        // Read only in applyExtraParams, so a change takes effect at the next open.
        videoFormat = playerAVFrame;
    }

    @Override
    public void openUrl(String sUrl, String[] bakUrl, long startPos, long subPos) throws Exception
    {
        openUrlInternal(sUrl, bakUrl, startPos, subPos, false);
    }

    public void openUrlInternal(String sUrl, String[] bakUrl, long startPos, long subPos, boolean routetoCKey)
            throws Exception
    {
        // Opening is allowed only from 10001 or 10007. Any other state resets the adapter first,
        // so even a rejected call tears down the current playback before throwing.
        if(playState != 10001 && playState != 10007)
        {
            reset();
            throw new Exception((new StringBuilder("player error state: ")).append(playState).toString());
        }
        // Both null and "" count as empty.
        if(TextUtils.isEmpty(sUrl))
        {
            reset();
            throw new Exception("url is null");
        }
        // The thread and handler are reused across opens until reset() returns them to the pool.
        if(handlerThread == null){
            try {
                handlerThread = HandlerThreadPool.getInstance().obtainThread("TVK_SelfMPAdapt");
                eventHandler = new EventHandler(handlerThread.getLooper());
            } catch (Throwable ex) {
                reset();
                throw new Exception("thread start failed");
            }
        }
        Logger2.i(logTag, "OpenPlayerByURL enter");
        nativePlayer = new TVKPlayerNativeWrapper(context);
        if(nativePlayer == null) {
            throw new Exception("TVKPlayerAdapter, create player instance failed");
        }
        // From here until the prepared event moves the state to 10003, getIntParam and getRotation
        // return 0 and getCurrentPosition returns lastPosition.
        playState = 10002;
        lastPosition = startPos;
        // Chooses the initPlayer call from the value cached under key 3 (0 when unset) and from
        // configuration flags; each branch passes nativeCallback and 5.
        if(getExtraIntOrDefault(3, 0) == 2 && TVKMediaPlayerConfig.PlayerConfig.enable_multitrack_for_live_hls.getValue().booleanValue())
        {
            playerId = nativePlayer.initPlayer(nativeCallback, 5);
        } else
        if(getExtraIntOrDefault(3, 0) == 1 && TVKMediaPlayerConfig.PlayerConfig.enable_multitrack_for_live_flv.getValue().booleanValue())
        {
            playerId = nativePlayer.initPlayer(nativeCallback, 5);
        } else
        if(getExtraIntOrDefault(3, 0) == 6 && TVKMediaPlayerConfig.PlayerConfig.enable_multitrack_for_vod_whole_mp4.getValue().booleanValue())
        {
            playerId = nativePlayer.initPlayer(nativeCallback, 5);
        } else
        if(getExtraIntOrDefault(3, 0) == 7 && TVKMediaPlayerConfig.PlayerConfig.enable_multitrack_for_vod_5min_mp4.getValue().booleanValue())
        {
            playerId = nativePlayer.initPlayer(nativeCallback, 5);
        } else
        if(getExtraIntOrDefault(3, 0) == 8 && TVKMediaPlayerConfig.PlayerConfig.enable_multitrack_for_vod_20min_mp4.getValue().booleanValue())
        {
            playerId = nativePlayer.initPlayer(nativeCallback, 5);
        } else
        if(getExtraIntOrDefault(3, 0) == 5 && TVKMediaPlayerConfig.PlayerConfig.enable_multitrack_for_vod_hls.getValue().booleanValue())
        {
            playerId = nativePlayer.initPlayer(nativeCallback, 5);
        } else
        if(getExtraIntOrDefault(3, 0) == 99 && TVKMediaPlayerConfig.PlayerConfig.enable_multitrack_for_ad.getValue().booleanValue())
        {
            playerId = nativePlayer.initPlayer(nativeCallback, 5);
        } else
        if(getExtraIntOrDefault(3, 0) == 9)
        {
            playerId = nativePlayer.initPlayer(nativeCallback, 5);
        } else
        if(sUrl.startsWith("<?xml"))
        {
            playerId = nativePlayer.initPlayer(nativeCallback, 5);
        } else
        if(getExtraIntOrDefault(3, 0) == 5)
        {
            playerId = nativePlayer.initPlayer(nativeCallback, 5);
        } else
        if(TVKMediaPlayerConfig.PlayerConfig.enable_multitrack_for_other.getValue().booleanValue())
        {
            playerId = nativePlayer.initPlayer(nativeCallback, 5);
        } else
        {
            playerId = nativePlayer.initPlayer(nativeCallback, 5);
        }
        // A negative id is treated as failure; reset() releases the instance and the thread before
        // the exception is thrown.
        if(playerId < 0){
            reset();
            throw new Exception("apply player id failed, may be so error !!");
        }
        logTag = (new StringBuilder("MediaPlayerMgr_")).append(playerId).toString();
        // Cached parameters must reach the native player after initPlayer and before setDataSource
        // and prepareAsync, so that they apply to this open.
        applyExtraParams();
        nativePlayer.setDataSource(sUrl, bakUrl, routetoCKey);
        // When both values are zero, no range is sent. For example, startPos 30000 with subPos 0
        // still sends the pair.
        if(startPos > 0L || subPos > 0L)
            nativePlayer.setStartAndEndPosition(startPos, subPos);
        // A non-zero result from prepareAsync is treated as failure and undoes the whole open
        // through reset().
        if(nativePlayer.prepareAsync() != 0){
            reset();
            throw new Exception("prepareAsync failed!!");
        }
        // The prepared event cancels timeout message 63. If the message fires while the state is
        // still 10002, the handler stops and resets the player.
        if(eventHandler != null && TVKMediaPlayerConfig.PlayerConfig.selfplayer_prepared_timeout_enable.getValue().booleanValue())
        {
            if(prepareTimeoutMs > 0)
            {
                eventHandler.removeMessages(63);
                HandlerUtils.sendMessageDelayed(eventHandler, 63, 0, 0, null, prepareTimeoutMs);
            }
        }
    }

    @Override
    public void switchDefinition(String s, String[] bakUrl)
    {
        // Forwards only when a native player exists; the state is logged but not checked.
        Logger2.i(logTag, (new StringBuilder("switchDefForURL, state: ")).append(playState).toString());
        if(nativePlayer != null)
            nativePlayer.switchDefDataSource(s, bakUrl);
    }

    @Override
    public void setRenderTarget(RenderTarget rendTarget)
    {
        try{
            // For the same target nothing happens, so the callback is not registered twice.
            if(renderTarget == rendTarget)
                return;
            // The old target must drop surfaceCallback so that its later surface events no longer
            // drive this adapter.
            if(renderTarget != null)
                renderTarget.removeSurfaceCallback(surfaceCallback);
            renderTarget = rendTarget;
            // With no native player only the field changes; initDecoder picks up the target's
            // surface at the first start.
            if(nativePlayer != null)
                if(renderTarget != null){
                    applyRenderSize(renderTarget);
                    // When the surface is not ready, onSurfaceCreated hands it over later through
                    // needUpdateView.
                    if(!renderTarget.isSurfaceReady()){
                        needUpdateView = true;
                        Logger2.e(logTag, (new StringBuilder("updateRenderSurface, surface not ready, so wait, : ")).append(playState).toString());
                        renderTarget.addSurfaceCallback(surfaceCallback);
                        return;
                    }
                    updateRenderSurface(renderTarget);
                } else {
                    // A null target detaches the video surface, because updateRenderSurface then
                    // passes null.
                    updateRenderSurface(renderTarget);
                }
        } catch (Exception ex) {
            Logger2.logException(logTag, ex);
        }
    }

    /**
     * Replays cached settings onto the newly created native player. Id 58 always gets the platform
     * SDK level first, then every cached entry in key order, then the configuration-driven ids, so
     * for a repeated id the later call is sent last.
     */
    private void applyExtraParams()
    {
        nativePlayer.setExtraIntegerParameters(58, android.os.Build.VERSION.SDK_INT, 0L, 0L);
        if(extraParams != null && extraParams.size() > 0)
        {
            for(int i = 0; i < extraParams.size(); i++)
            {
                int j = extraParams.keyAt(i);
                SelfPlayerAdapter.ExtraParam param = (SelfPlayerAdapter.ExtraParam)extraParams.get(j);
                if(param == null){
                    continue;
                }
                if(param.getMode() == 0) {
                    nativePlayer.setExtraIntegerParameters(j, param.paramType, param.longParam1, param.longParam2);
                } else if(param.getMode() == 1) {
                    nativePlayer.setExtraStringParameters(j, param.strParam1, param.strParam2, param.strParam3, param.strParam4);
                }
            }
        }
        if(TVKMediaPlayerConfig.PlayerConfig.player_audio_decode_mode.getValue().equals("mediacodec"))
            nativePlayer.setExtraIntegerParameters(55, 8, 0L, 0L);
        // Both video output formats send the same three ids and differ only in the value for id
        // 32: 3 for RGB565 and 2 for YUV.
        if(videoFormat == PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_V_RGB565) {
            nativePlayer.setExtraIntegerParameters(54, 1, 0L, 0L);
            nativePlayer.setExtraIntegerParameters(62, 0, 0L, 0L);
            nativePlayer.setExtraIntegerParameters(75, 1, 0L, 0L);
            nativePlayer.setExtraIntegerParameters(32, 3, 0L, 0L);
        } else if(videoFormat == PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_V_YUV) {
            nativePlayer.setExtraIntegerParameters(54, 1, 0L, 0L);
            nativePlayer.setExtraIntegerParameters(62, 0, 0L, 0L);
            nativePlayer.setExtraIntegerParameters(75, 1, 0L, 0L);
            nativePlayer.setExtraIntegerParameters(32, 2, 0L, 0L);
        }
        if(audioFormat == PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_A_PCM)
            nativePlayer.setExtraIntegerParameters(76, 1, 0L, 0L);
        if(TVKMediaPlayerConfig.PlayerConfig.enable_multi_decode_thread.getValue().booleanValue())
        {
            // With multi-thread decoding enabled, id 18 gets the device CPU count.
            int k = DeviceUtils.getCpuCount();
            nativePlayer.setExtraIntegerParameters(18, k, 0L, 0L);
        }
        // Both settings must be positive. The interval is multiplied by 1000, so a configured 5 is
        // sent as 5000.
        if(TVKMediaPlayerConfig.PlayerConfig.skip_max_frame.getValue().intValue() > 0 && TVKMediaPlayerConfig.PlayerConfig.skip_internal_time.getValue().intValue() > 0)
        {
            nativePlayer.setExtraIntegerParameters(64, 0, 1000 * TVKMediaPlayerConfig.PlayerConfig.skip_internal_time.getValue().intValue(), 0L);
            nativePlayer.setExtraIntegerParameters(63, TVKMediaPlayerConfig.PlayerConfig.skip_max_frame.getValue().intValue(), 0L, 0L);
        }
        // Headers go through applyHeaders, which acts only while nativePlayer is set.
        applyHeaders();
        // Default values (speed 1.0, unmuted, gain 1.0, loop off) are not sent; only values
        // changed through the setters are.
        if(playSpeed != 1.0F)
            nativePlayer.setPlaySpeedRatio(playSpeed);
        if(outputMuted)
            nativePlayer.setAudioOutputMute(outputMuted);
        if(audioGain != 1.0F)
            nativePlayer.setAudioVolumeGain(audioGain);
        int loopFlag = loopback ? 1 : 0;
        if(loopFlag != 0)
            nativePlayer.setExtraIntegerParameters(17, loopFlag, loopStart, loopEnd);
    }

    @Override
    public void start() throws Exception {
        // Requires a state above 10002, so 10001 and 10002 throw. Higher states reach
        // startPlayback, where any state other than 10003 or 10005 is only logged.
        if(playState <= 10002){
            Logger2.e(logTag, (new StringBuilder("Start failed, state error: ")).append(playState).toString());
            throw new Exception((new StringBuilder("Start failed, state error: ")).append(playState).toString());
        }
        // When the surface is not ready, the start is deferred: onSurfaceCreated calls
        // startPlayback later, and this call returns without error.
        if(renderTarget != null && !renderTarget.isSurfaceReady()){
            needStart = true;
            Logger2.e(logTag, (new StringBuilder("start, surface not ready, so wait, : ")).append(playState).toString());
            renderTarget.addSurfaceCallback(surfaceCallback);
            return;
        }
        startPlayback();
        return;
    }


    @Override
    public void pause()
    {
        // Only the playing state 10004 is paused; other states return silently.
        if(playState != 10004)
            return;
        int i;
        // A native failure, whether thrown or a negative result, leaves the state at 10004.
        try {
            i = nativePlayer.pause();
        }catch (Throwable ex) {
            Logger2.logException(logTag, ex);
            return;
        }
        if(i < 0) {
            Logger2.e(logTag, (new StringBuilder("pause, fail, ret= ")).append(i).toString());
            return;
        }
        playState = 10005;
        // Cancels an armed buffering timeout (message 61) so it cannot end the session while
        // playback is paused.
        if(eventHandler != null)
            if(TVKMediaPlayerConfig.PlayerConfig.buffer_timeout_1080.getValue().intValue() > 0)
                eventHandler.removeMessages(61);
        return;
    }

    @Override
    public void stop()
    {
        stopPlayer();
    }

    @Override
    public void stopAsync()
    {
        Logger2.i(logTag, (new StringBuilder("stopAsync,  id: ")).append(playerId).toString());
        // Uses the same state check as stopPlayer, done here so the caller gets the exception
        // synchronously.
        if(playState == 10007 || playState == 10001)
            throw new IllegalStateException((new StringBuilder("stop, error state: ")).append(playState).toString());
        // 10006 is set at once, and the actual stop runs on the handler thread, where exceptions
        // are swallowed. Without a handler, the state stays at 10006.
        playState = 10006;
        if(eventHandler != null)
        {
            eventHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    try {
                        stopPlayer();
                        return;
                    } catch (Exception ex) {
                        return;
                    }
                }

            });
            return;
        } else {
            return;
        }
    }

    private void stopPlayer()
    {
        // 10007 is set before the native stop; reset() then moves the state to 10001 and releases
        // the native player and thread.
        if(playState == 10007 || playState == 10001)
            throw new IllegalStateException((new StringBuilder("stop, error state: ")).append(playState).toString());
        playState = 10007;
        nativePlayer.stop();
        reset();
    }

    @Override
    public void seekTo(int value, int mode)
    {
        Logger2.i(logTag, (new StringBuilder("In selfplayer SeekTo, value= ")).append(value).append(" mode= ").append(mode).append(", mState = ").append(playState).toString());
        // Fills duration lazily if the prepared event did not set it.
        if(duration < 0L && nativePlayer != null)
            duration = nativePlayer.getDuration();
        int state = playState;
        // Seeking is allowed in the prepared (10003), playing and paused states. A negative native
        // result throws and keeps the state as it was before the call.
        if(state == 10004 || state == 10005 || state == 10003)
        {
            int i = nativePlayer.seekTo(value, mode);
            if(i < 0)
            {
                playState = state;
                Logger2.e(logTag, (new StringBuilder("seekTo, fail, ret= ")).append(i).toString());
                throw new IllegalStateException((new StringBuilder("seekTo fail: ")).append(i).toString());
            }
        } else
        {
            throw new IllegalStateException((new StringBuilder("error state: ")).append(playState).toString());
        }
    }

    @Override
    public void seekToNextClip(){
        Logger2.i(logTag, (new StringBuilder("In selfplayer seekToNextClip, mState = ")).append(playState).toString());
        if(playState == 10004 || playState == 10005 || playState == 10003)
        {
            if(duration < 0L)
                duration = nativePlayer.getDuration();
            if(nativePlayer != null)
            {
                int i = nativePlayer.seekToNextClip();
                if(i < 0)
                {
                    Logger2.e(logTag, (new StringBuilder("seekToNextClip, fail, ret= ")).append(i).toString());
                    throw new IllegalStateException((new StringBuilder("seekToNextClip fail: ")).append(i).toString());
                }
            }
        } else
        {
            throw new IllegalStateException((new StringBuilder("error state: ")).append(playState).toString());
        }
    }

    /**
     * Cached so applyExtraParams can send it again at the next open. Returns -1 when no native
     * player exists.
     */
    @Override
    public int setPlaySpeedRatio(float f)
    {
        Logger2.i(logTag, (new StringBuilder("setPlaySpeedRatio:")).append(f).toString());
        playSpeed = f;
        if(nativePlayer != null)
            return nativePlayer.setPlaySpeedRatio(f);
        else
            return -1;
    }

    @Override
    public long getDuration()
    {
        // Once a non-negative duration is cached, it is returned without asking the native player.
        // An unknown duration reads as 0, but the field stays negative so later calls try again.
        if(duration >= 0L)
            return duration;
        if(nativePlayer != null) {
            duration = nativePlayer.getDuration();
        }
        return duration >= 0L ? duration : 0L;
    }

    @Override
    public long getCurrentPosition()
    {
        // -1 stands for no reading. The native player is queried only outside 10001, 10002, 10003,
        // 10006 and 10007, that is while playing or paused, and any failure keeps l at -1.
        long l = -1L;
        try   {
            if(nativePlayer != null && playState != 10001 && playState != 10002 && playState != 10006 && playState != 10007 && playState != 10003)
                l = nativePlayer.getCurrentPosition();
            if(l >= 0L)
                lastPosition = l;
        } catch (Throwable t) {

        }
        if(l > duration && duration > 0L)
        {
            Logger2.e(logTag, (new StringBuilder("getCurrentPositionMs, position Error=")).append(l).append(", use lastpostion: ").append(lastPosition).append(", duration: ").append(duration).toString());
            return lastPosition;
        }
        // When l is -1, the previous reading is returned: the start position after an open, or -1
        // on a fresh adapter.
        if(l >= 0L)
            lastPosition = l;
        return lastPosition;
    }

    @Override
    public String getHlsTagInfo(String key)
    {
        // Returns an empty string when no native player exists.
        return nativePlayer != null ? nativePlayer.getHlsTagInfo(key) : "";
    }

    @Override
    public long getBufferLength()
    {
        // Returns 0 without a native player or in states 10001, 10006 and 10007.
        return nativePlayer == null || playState == 10006 || playState == 10007 || playState == 10001 ? 0L : nativePlayer.getPlayerBufferLenMs();
    }

    @Override
    public int getPlayingSliceNo()
    {
        return nativePlayer != null ? nativePlayer.getPlayingSliceNO() : 0;
    }

    @Override
    public int getLastErrorNo()
    {
        return nativePlayer != null ? nativePlayer.getLastErrNO() : 0;
    }

    @Override
    public int getVideoWidth()
    {
        return videoWidth;
    }

    @Override
    public int getVideoHeight()
    {
        return videoHeight;
    }

    @Override
    public int getRotation()
    {
        // A cached rotation is returned directly. In 10001, 10002 or 10007 the method returns 0
        // without caching, so a later call reads it again.
        if(rotation != -1)
            return rotation;
        if(nativePlayer != null)
        {
            if(playState == 10007 || playState == 10002 || playState == 10001){
                return 0;
            }
            rotation = (int)nativePlayer.getLongParam(39);
            return rotation;
        }
        return 0;
    }

    @Override
    public boolean isPlaying()
    {
        return playState == 10004;
    }

    @Override
    public boolean isPaused()
    {
        return 10005 == playState;
    }

    @Override
    public int getPlayerType()
    {
        if(videoDecMode == 1)
            return 3;
        else
            return 2;
    }

    @Override
    public void setEventListener(ITVKPlayerBase.EventListener eventListener1)
    {
        eventListener = eventListener1;
    }

    @Override
    public void setVideoDataListener(ITVKPlayerBase.VideoDataListener videoDataListener1)
    {
        videoDataListener = videoDataListener1;
    }

    @Override
    public void setDecryptListener(ITVKPlayerBase.DecryptListener decryptListener1)
    {
        decryptListener = decryptListener1;
    }

    @Override
    public void setCaptureListener(ITVKPlayerBase.CaptureListener captureListener1)
    {
        captureListener = captureListener1;
    }

    @Override
    public void setBackground()
    {
        // Takes effect at the next decoder check, where canUseMediaCodec returns 0; reset()
        // restores 0.
        decoderState = 1;
    }

    @Override
    public int getPlayPercent()
    {
        // Buffered length plus current position, as a percentage of duration. For example, 5000 ms
        // buffered at position 20000 of 100000 gives 25; a duration of 0 gives 0. The result is
        // not capped at 100.
        long l = getBufferLength() + getCurrentPosition();
        long l1 = getDuration();
        double d;
        if(l1 != 0L)
            d = (double)(l * 100L) / (double)l1;
        else
            d = 0.0D;
        return (int)d;
    }

    @Override
    public boolean setOutputMute(boolean flag)
    {
        Logger2.i(logTag, (new StringBuilder("setOutputMute: ")).append(flag).toString());
        // Cached for replay at the next open and sent now if a native player exists; the method
        // always returns true.
        outputMuted = flag;
        if(nativePlayer != null)
            nativePlayer.setAudioOutputMute(flag);
        return true;
    }

    @Override
    public void setAudioGainRatio(float value)
    {
        Logger2.i(logTag, (new StringBuilder("setAudioGainRatio: ")).append(value).toString());
        // Cached for replay at the next open; sent now only when a native player exists.
        audioGain = value;
        if(nativePlayer != null)
            nativePlayer.setAudioVolumeGain(value);
    }

    @Override
    public void setLoopback(boolean flag, long l, long l1)
    {
        Logger2.i(logTag, (new StringBuilder("setLoopback:")).append(flag).append("loopStartPosition:").append(l).append("loopEndPosition:").append(l1).toString());
        // The range is cached even when flag is false, but applyExtraParams replays it only when
        // looping is enabled. With a native player, both on and off are sent immediately.
        loopStart = l;
        loopEnd = l1;
        loopback = flag;
        if(nativePlayer != null)
        {
            int i = flag ? 1 : 0;
            try {
                nativePlayer.setExtraIntegerParameters(17, i, l, l1);
            } catch (Exception ex) {
                Logger2.logException(logTag, ex);
            }
        }
    }

    @Override
    public boolean isOutputMuted()
    {
        return outputMuted;
    }

    @Override
    public String getStreamDumpInfo2()
    {
        // Returns null without a native player, without dump data or when decoding fails;
        // otherwise returns the UTF-8 text, trimmed.
        String s = null;
        if(nativePlayer != null) {
            try {
                byte streamDumpInfo[];
                streamDumpInfo = nativePlayer.getStreamDumpInfo();
                if(streamDumpInfo != null)
                {
                    s = (new String(streamDumpInfo, "UTF-8")).trim();
                    if(!TextUtils.isEmpty(s))
                        Logger2.i(logTag, (new StringBuilder("getStreamDumpInfo()=")).append(s).toString());
                }
            } catch (Throwable ex) {
                Logger2.logException(logTag, ex);
            }
        }
        return s;
    }

    @Override
    public void setHeaders(Map<String, String> headers1)
    {
        // Only stored here; headers reach the native player in applyHeaders during the next open.
        headers = headers1;
    }

    /**
     * Each header is sent as its own id 33 call, with the key and value as the first two strings
     * and the last two empty.
     */
    private void applyHeaders()
    {
        if(nativePlayer != null)
        {
            if(headers != null && headers.size() > 0)
            {
                for(Map.Entry<String, String> entry : headers.entrySet())
                {
                    // header values may carry credentials, so only the key is logged
                    Logger2.i(logTag, (new StringBuilder("header : key ==")).append(entry.getKey().toString()).toString());
                    nativePlayer.setExtraStringParameters(33, entry.getKey().toString(), entry.getValue().toString(), "", "");
                }
            }
        }
    }

    @Override
    public long getExtraLongInfo()
    {
        // Only positive values are returned. Zero, a negative value or any throwable, including
        // one caused by a missing native player, gives 0.
        try {
            long longParam = nativePlayer.getLongParam(65);
            if(longParam > 0L)
                return longParam;
        } catch (Throwable ex) {
            Logger2.logException(logTag, ex);
        }
        return 0L;
    }

    @Override
    public void setHeadPhonePlug(boolean plugged)
    {
        if(nativePlayer != null)
            nativePlayer.setHeadPhonePlug(plugged);
    }

    /**
     * Every listener callback goes through here so that a throwing listener cannot break the
     * handler. With no listener, for example after reset, events are dropped.
     */
    private void notifyListener(int what, int arg1, int arg2, Object obj)
    {
        try {
            if(eventListener != null)
                eventListener.onEvent(what, arg1, arg2, obj);
        } catch (Throwable ex) {
            Logger2.logException(logTag, ex);
        }
    }

    /**
     * This method is synchronized and is reached both from start() and from surfaceCallback. On
     * the first start from 10003, it sets up the surface and decoder choices in initDecoder,
     * applies the sizes, then starts natively; any later call resumes from pause.
     */
    private synchronized void startPlayback()
            throws Exception
    {
        if(playState == 10003)
        {
            initDecoder();
            applyRenderSize(renderTarget);
            // A non-zero native result throws and leaves the state at 10003.
            if(nativePlayer.start() != 0)
                throw new Exception("start failed!!");
            playState = 10004;
        } else
        {
            resume();
        }
    }

    private void resume()
            throws Exception
    {
        // Any state other than 10005 is only logged, so calling start() on a playing adapter does
        // nothing.
        if(playState != 10005)
        {
            Logger2.e(logTag, (new StringBuilder("resume, state error, state: ")).append(playState).toString());
            return;
        }
        if(nativePlayer.resume() != 0)
            throw new Exception("resume failed!!");
        playState = 10004;
    }

    /**
     * Runs once per start from 10003, before the native start. It sets the surface first, then the
     * decoder hints: id 61 gets checkDecoderSupport and id 60 gets canUseMediaCodec, each 0 if its
     * check throws. It always returns true.
     */
    private boolean initDecoder()
    {
        if(renderTarget != null)
        {
            Logger2.i(logTag, "initDecoder view is not null ");
            Surface surface = getSurfaceFrom(renderTarget);
            nativePlayer.setVideoSurface(surface);
        }
        // On SDK 19 with the configuration flag set, a known frame smaller than 0xe1000 pixels
        // also sends id 54 with 1. For example, 854x480 = 409920 qualifies, while an unknown size
        // of 0 never does.
        if(TVKMediaPlayerConfig.PlayerConfig.is19_480p_below_force_soft.getValue().booleanValue() && android.os.Build.VERSION.SDK_INT == 19 && videoWidth != 0 && videoHeight != 0 && videoWidth * videoHeight < 0xe1000)
            nativePlayer.setExtraIntegerParameters(54, 1, 0L, 0L);
        int i = 0;
        int j = 0;
        try {
            i = canUseMediaCodec();
            j = checkDecoderSupport();
        } catch (Exception e) {
            Logger2.e(logTag, (new StringBuilder("get API_level failed !!")).append(e.toString()).toString());
        }
        nativePlayer.setExtraIntegerParameters(61, j, 0L, 0L);
        nativePlayer.setExtraIntegerParameters(60, i, 0L, 0L);
        // Id 59 gets the frame area, for example 2073600 for 1920x1080, when the configuration
        // asks for it or on the one device model named.
        if(TVKMediaPlayerConfig.PlayerConfig.mediacodec_set_input_buffer_size.getValue().booleanValue() || !TextUtils.isEmpty(android.os.Build.MODEL) && android.os.Build.MODEL.equals("vivo X5L"))
        {
            nativePlayer.setExtraIntegerParameters(59, videoWidth * videoHeight, 0L, 0L);
        }
        return true;
    }

    /**
     * Returns 1 only when every check passes: SDK 16 or newer, not backgrounded, MediaCodec
     * enabled by configuration, a render target present, codec AVC or HEVC, not blocked for the
     * current view, and supported at the current size. Any failed check returns 0.
     */
    private int canUseMediaCodec() {
        if(android.os.Build.VERSION.SDK_INT < 16) {
            return 0;
        } else if(1 == decoderState) {
            return 0;
        } else if(!TVKMediaPlayerConfig.PlayerConfig.is_use_mediacodec.getValue().booleanValue()) {
            return 0;
        } else if(renderTarget == null) {
            Logger2.w(logTag, "This device is not support view is null");
            return 0;
        } else {
            String codecId = null;
            // Codec 1 maps to AVC, 3 maps to HEVC, and any other value, including -1, leaves
            // codecId null. A null codecId is still passed to isHardwareDecodeBlocked before it is
            // rejected.
            if(videoCodec == 1)
            {
                codecId = "video/avc";
            } else
            {
                codecId = null;
            }
            if(videoCodec == 3)
            {
                codecId = "video/hevc";
            }
            if(com.tencent.qqlive.multimedia.tvkplayer.player.self.mediacodec.DecoderCapability.isHardwareDecodeBlocked(context, codecId, renderTarget.getCurrentDisplayView()))
            {
                return 0;
            } else
            {
                if(codecId == null)
                {
                    Logger2.w(logTag, "videoType is null");
                    return 0;
                }
                if(!TextUtils.isEmpty(codecId) && !com.tencent.qqlive.multimedia.tvkplayer.player.self.mediacodec.DecoderCapability.isSupported(codecId, true, videoWidth, videoHeight))
                {
                    Logger2.w(logTag, (new StringBuilder("This device is not support ")).append(codecId).append(" ").toString() + videoWidth + "x" + videoHeight + " !");
                    return 0;
                } else {
                    return 1;
                }
            }
        }
    }

    /**
     * Returns 0 when decoderState is 2, or for HEVC when the device's software decode level is
     * below the level required for the frame size. Offline content and the two listed models skip
     * the level test. All other codecs return 1.
     */
    private int checkDecoderSupport() {
        if(2 == decoderState)
        {
            return 0;
        }
        if(videoCodec == 3)
        {
            if(offline)
                return 1;
            if(!TextUtils.isEmpty(android.os.Build.MODEL) && ("PRO 7 Plus".equals(android.os.Build.MODEL) || "PRO 7-H".equals(android.os.Build.MODEL)))
                return 1;
            if(com.tencent.qqlive.multimedia.tvkplayer.player.self.mediacodec.DecoderCapability.getSoftDecodeLevel() < com.tencent.qqlive.multimedia.tvkplayer.player.self.mediacodec.DecoderCapability.getRequiredDecodeLevel(videoWidth, videoHeight))
                return 0;
        }
        return 1;
    }

    /**
     * Prepares the render object and converts it. A SurfaceHolder yields its Surface, a
     * SurfaceTexture (SDK above 14) is wrapped in a new Surface on every call, and a Surface is
     * used as is. Other types, null or an exception give null.
     */
    private Surface getSurfaceFrom(RenderTarget renderTarget1)
    {
        Surface surface = null;
        try {
            renderTarget1.prepareRenderObject();
            Object viewObj = renderTarget1.getRenderObject();
            if(viewObj != null && (viewObj instanceof SurfaceHolder))
                surface = ((SurfaceHolder)viewObj).getSurface();
            else
            if(viewObj != null && (viewObj instanceof SurfaceTexture) && android.os.Build.VERSION.SDK_INT > 14)
                surface = new Surface((SurfaceTexture)viewObj);
            else
            if(viewObj != null && (viewObj instanceof Surface))
                surface = (Surface)viewObj;
        } catch (Exception ex) {
            Logger2.logException(logTag, ex);
            return null;
        }
        return surface;
    }

    /**
     * The aspect ratio comes from native ids 48 and 49 through getIntParam, which returns 0 before
     * the prepared state, so it is set only once both values are known. The video size is always
     * pushed, even 0x0.
     */
    private void applyRenderSize(RenderTarget renderTarget1)
    {
        if(renderTarget1 != null)
        {
            int i = getIntParam(48);
            int j = getIntParam(49);
            if(i != 0 && j != 0)
                renderTarget1.setAspectRatio(i, j);
        }
        if(renderTarget1 != null)
            renderTarget1.setVideoSize(videoWidth, videoHeight);
    }

    /**
     * Also stores the target in renderTarget. A null target, or one whose surface cannot be
     * obtained, sends null to the native player; an invalid surface is only logged and is still
     * sent.
     */
    private void updateRenderSurface(RenderTarget renderTarget1)
    {
        Logger2.i(logTag, (new StringBuilder("updateRenderSurface, dispView is null: ")).append(renderTarget1 == null).append(", mState:").append(playState).toString());
        renderTarget = renderTarget1;
        try {
            Surface surface = null;
            if(renderTarget != null)
            {
                surface = getSurfaceFrom(renderTarget);
                Logger2.i(logTag, (new StringBuilder("About to change display view!! surface is null:")).append(surface == null).toString());
                if(surface != null && !surface.isValid())
                    Logger2.e(logTag, "mVideoSurface is invalid");
            }
            if(surface != null && renderTarget1 != null){
                nativePlayer.setVideoSurface(surface);
            } else {
                nativePlayer.setVideoSurface(null);
            }
        } catch (Exception ex) {
            Logger2.logException(logTag, ex);
        }
    }

    /**
     * Returns the adapter to state 10001. The native player is taken out of the field before it is
     * reset and released, and the thread goes back to the pool. Cached extra parameters, headers,
     * speed, mute, gain and loop settings are kept.
     */
    private void reset()
    {
        Logger2.i(logTag, "reset ");
        playState = 10001;
        TVKPlayerNativeWrapper player = nativePlayer;
        nativePlayer = null;
        if(player != null)
        {
            player.reset();
            player.release();
        }
        try {
            // Failures from the pool are ignored so the rest of reset still runs.
            if(handlerThread != null)
            {
                HandlerThreadPool.getInstance().releaseThread(handlerThread, eventHandler);
                handlerThread = null;
            }
        } catch (Throwable t) {
        }
        eventHandler = null;
        videoCodec = -1;
        rotation = -1;
        rotated = false;
        rotateSwapped = false;
        // With the listener cleared, events handled after this point reach no one until a new
        // listener is set.
        eventListener = null;
        needStart = false;
        if(renderTarget != null)
        {
            renderTarget.removeSurfaceCallback(surfaceCallback);
            renderTarget = null;
        }
        decoderState = 0;
        videoFormat = PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_NONE;
        audioFormat = PLAYER_AVFRAME_TYPE.PLAYER_AVFRAME_OUTPUT_FORMAT_NONE;
        offline = false;
    }

    @Override
    public void onEmptyEvent(String s, String s1)
    {
        // Only the key "offline" is handled. It lets checkDecoderSupport accept HEVC regardless of
        // decode level until reset clears the flag.
        if("offline".equals(s))
            offline = true;
    }

    @Override
    public void setFlagByKey(String s, String s1, String as[])
    {
    }

    public int getIntParam(int key)
    {
        Logger2.i(logTag, (new StringBuilder("getIntParam: ")).append(key).toString());
        // Returns 0 before the prepared state, in 10007 or without a native player; otherwise
        // returns the native long cast to int. Every call is logged.
        if(nativePlayer != null && playState != 10001 && playState != 10002 && playState != 10007)
            return (int)nativePlayer.getLongParam(key);
        else
            return 0;
    }

    @Override
    public void onEmptyCallback(int i, int j)
    {
    }

    @Override
    public void onSeekCallback(long l)
    {
    }

    @Override
    public int captureImage(String s, int i, int j, int k, int l, int i1, long l1){
        // On SDK 14 or newer with a TextureView as the display view, the frame is captured from
        // the view through ImageCaptureManager and the result comes back through captureCallback;
        // otherwise the native player captures it.
        if(android.os.Build.VERSION.SDK_INT >= 14 && renderTarget != null && renderTarget.getCurrentDisplayView() != null && (renderTarget.getCurrentDisplayView() instanceof android.view.TextureView))
        {
            Logger2.i(logTag, "CaptureImageWithPosition, get textureview bitmap ");
            return com.tencent.qqlive.multimedia.tvkplayer.capture.ImageCaptureManager.getInstance(context).captureImage(captureCallback, renderTarget.getCurrentDisplayView(), s, i, getCurrentPosition(), j, k, l);
        }
        int captureId = -1;
        if(nativePlayer == null)
            return captureId;
        // Native capture needs an id first. The method returns -1 without a native player or when
        // id allocation fails, and otherwise returns the id; results arrive later through
        // nativeCallback.
        captureId = nativePlayer.initImageCapture(s, i);
        if(captureId < 0)
        {
            Logger2.e(logTag, "CaptureImageWithPosition, app id failed ");
            return -1;
        }
        nativePlayer.captureImage(captureId, getCurrentPosition(), j, k, "", l, i1, l1);
        return captureId;
    }

    /**
     * Reads the cached integer value for a key, or the default when nothing was set; it works even
     * with no native player.
     */
    private int getExtraIntOrDefault(int key, int defaultValue){
        SelfPlayerAdapter.ExtraParam param = extraParams != null ? extraParams.get(key) : null;
        if(param == null)
            return defaultValue;
        else
            return param.paramType;
    }

    /**
     * Runs on the pooled handler thread and turns native event ids into listener event codes.
     * Fatal events set 10007, notify, then reset; the notify must come first because reset clears
     * the listener.
     */
    private class EventHandler extends Handler{

        @Override
        public void handleMessage(Message message)
        {
            Logger2.i(logTag, (new StringBuilder("mNativeCallback, id: ")).append(message.what).append(", param1: ").append(message.arg1).append(", param2: ").append(message.arg2).toString());
            // Event 56 is handled before the switch as a fatal error and reported as 112101.
            if(message.what == 56){
                Logger2.e(logTag, "ISelfMediaPlayerCallBack handle EV_PLAYER_STREAM_ERR ");
                // The listener runs with the state at 10007, so for example isPlaying() is false
                // during the callback.
                playState = 10007;
                notifyListener(112101, message.arg1, message.arg2, null);
                reset();
                return;
            }
            switch (message.what){
            // EV_PLAYER_PREPARED
            case 0:
                // Accepted only in 10002, so an event that arrives after stop or reset is ignored.
                // Size, duration and codec are read first because the decoder checks below depend
                // on them.
                Logger2.i(logTag, (new StringBuilder("mNativeCallback handle EV_PLAYER_PREPARED, width: ")).append(message.arg1).append(", height: ").append(message.arg2).toString());
                if (10002 != playState){
                    Logger2.i(logTag, (new StringBuilder("mNativeCallback handle EV_PLAYER_PREPARED state error : ")).append(playState).toString());
                    return;
                }
                playState = 10003;
                videoWidth = message.arg1;
                videoHeight = message.arg2;
                try {
                    if (nativePlayer != null) {
                        duration = nativePlayer.getDuration();
                        videoCodec = (int)nativePlayer.getLongParam(9);
                    }
                } catch (Exception e) {
                    Logger2.logException(logTag, e);
                }
                // If neither MediaCodec nor software decoding is usable, the listener gets 112108
                // for HEVC or 112105 otherwise, with the last position, and the player is stopped.
                // Otherwise event 2 reports that the player is ready.
                if(canUseMediaCodec() == 0 && checkDecoderSupport() == 0){
                    if(videoCodec == 3) {
                        Logger2.e(logTag, (new StringBuilder("soft and hw not support position: ")).append(lastPosition).append("switch h264").toString());
                        notifyListener(112108, (int)lastPosition, 0, null);
                        stopPlayer();
                    } else {
                        Logger2.e(logTag, (new StringBuilder("soft and hw not support position: ")).append(lastPosition).toString());
                        notifyListener(112105, (int)lastPosition, 0, null);
                        stopPlayer();
                    }
                } else {
                    notifyListener(2, 0, 0, null);
                }
                // The prepared event cancels the prepare timeout on both its success and failure
                // paths.
                if(eventHandler != null && TVKMediaPlayerConfig.PlayerConfig.selfplayer_prepared_timeout_enable.getValue().booleanValue()){
                    eventHandler.removeMessages(63);
                }
                return;
                //EV_PLAYER_COMPLETED
            case 1:
                // Ignored when the state is already 10007, so a completion following another
                // terminal event is not reported twice.
                Logger2.i(logTag, "ISelfMediaPlayerCallBack handle EV_PLAYER_COMPLETED");
                if(10007 == playState){
                    return;
                }
                playState = 10007;
                notifyListener(0, message.arg1, message.arg2, null);
                reset();
                return;
                //EV_PLAYER_SEEK_COMPLETED;
            case 2:
                Logger2.i(logTag, "handle EV_PLAYER_SEEK_COMPLETED");
                notifyListener(1, message.arg1, message.arg2, null);
                return;
                //EV_PLAYER_COMPLETED
            case 10:
                // Handled like event 1 but reported to the listener as code 4.
                Logger2.i(logTag, "ISelfMediaPlayerCallBack handle EV_PLAYER_COMPLETED");
                if(10007 == playState){
                    return;
                }
                playState = 10007;
                notifyListener(4, message.arg1, message.arg2, null);
                reset();
                return;
                //EV_PLAYER_SIZE_CHANGE
            case 3:
                // The listener gets the size from the event unrotated. The render target gets it
                // swapped when a 90 or 270 rotation was applied and the target asked for swapping,
                // so 1920x1080 becomes 1080x1920; the swapped values stay in the fields.
                videoWidth = message.arg1;
                videoHeight = message.arg2;
                Logger2.i(logTag, (new StringBuilder("ISelfMediaPlayerCallBack handle EV_PLAYER_SIZE_CHANGE, width: ")).append(videoWidth).append(", height: ").append(videoHeight).toString());
                notifyListener(3, videoWidth, videoHeight, null);
                try {
                    if(renderTarget != null)
                    {
                        if(rotated && rotateSwapped && (rotation == 90 || rotation == 270)) {
                            int i = videoWidth;
                            videoWidth = videoHeight;
                            videoHeight = i;
                        }
                        renderTarget.setVideoSize(videoWidth, videoHeight);
                    }
                } catch (Exception ex) {
                    Logger2.logException(logTag, ex);

                }
                return;
                //EV_PLAYER_START_BUFFERING
            case 6:
                Logger2.i(logTag, "ISelfMediaPlayerCallBack handle EV_PLAYER_START_BUFFERING ");
                // Each buffering start re-arms message 61 with the configured delay in ms and the
                // current time as obj; the end of buffering or a pause cancels it.
                notifyListener(21, message.arg1, message.arg2, null);
                if(eventHandler != null)
                {
                    if(TVKMediaPlayerConfig.PlayerConfig.buffer_timeout_1080.getValue().intValue() > 0){
                        eventHandler.removeMessages(61);
                        HandlerUtils.sendMessageDelayed(eventHandler, 61, 0, 0, Long.valueOf(System.currentTimeMillis()), TVKMediaPlayerConfig.PlayerConfig.buffer_timeout_1080.getValue().intValue());
                    }
                }
                return;
                //EV_PLAYER_ENDOF_BUFFERING
            case 7:
                Logger2.i(logTag, "ISelfMediaPlayerCallBack handle EV_PLAYER_ENDOF_BUFFERING ");
                notifyListener(22, message.arg1, message.arg2, null);
                if(eventHandler != null)
                {
                    if(TVKMediaPlayerConfig.PlayerConfig.buffer_timeout_1080.getValue().intValue() > 0)
                        eventHandler.removeMessages(61);
                }
                return;
                //EV_PLAYER_NOMORE_DATA
            case 8:
                Logger2.i(logTag, "ISelfMediaPlayerCallBack handle EV_PLAYER_NOMORE_DATA ");
                notifyListener(26, message.arg1, message.arg2, null);
                return;
                //EV_PLAYER_SWITCH_URL
            case 11:
                Logger2.i(logTag, "handle EV_PLAYER_SWITCH_URL ");
                notifyListener(28, message.arg1, message.arg2, null);
                return;
                // reported to the listener only once
            case 12:
                // loopbackStarted is not cleared by reset, so this event is also reported only
                // once across opens.
                if(!loopbackStarted) {
                    loopbackStarted = true;
                    notifyListener(29, message.arg1, message.arg2, null);
                }
                return;
                //EV_PLAYER_ABLOOPBACK_CHANGED
            case 24:
                Logger2.i(logTag, "ISelfMediaPlayerCallBack handle EV_PLAYER_ABLOOPBACK_CHANGED ");
                // Only arg2 is forwarded, as the listener's first argument.
                notifyListener(10, message.arg2, 0, null);
                return;
                //EV_PLAYER_LOOPBACK_END_ONE_LOOP
            case 25:
                Logger2.i(logTag, "ISelfMediaPlayerCallBack handle EV_PLAYER_LOOPBACK_END_ONE_LOOP ");
                notifyListener(11, message.arg1, message.arg2, null);
                return;
                //EV_PLAYER_LOOPBACK_START_ONE_LOOP
            case 26:
                Logger2.i(logTag, "ISelfMediaPlayerCallBack handle EV_PLAYER_LOOPBACK_START_ONE_LOOP ");
                notifyListener(12, message.arg1, message.arg2, null);
                return;
                //EV_PLAYER_NET_ERROR
            case 52:
                Logger2.e(logTag, "ISelfMediaPlayerCallBack handle EV_PLAYER_NET_ERROR ");
                playState = 10007;
                notifyListener(112141, message.arg1, message.arg2, null);
                reset();
                return;
                //EV_PLAYER_OPEN_FAILED
            case 53:
                Logger2.e(logTag, "ISelfMediaPlayerCallBackhandle EV_PLAYER_OPEN_FAILED ");
                // Open and URL errors are acted on only in 10002; in any other state they are
                // logged and dropped.
                if(playState != 10002) {
                    Logger2.e(logTag, (new StringBuilder("ISelfMediaPlayerCallBack handle EV_PLAYER_OPEN_FAILED state error : ")).append(playState).toString());
                    return;
                }
                playState = 10007;
                notifyListener(112112, message.arg1, message.arg2, null);
                reset();
                return;
                //EV_PLAYER_ERR_TIMEOUT
            case 54:
                Logger2.e(logTag, "ISelfMediaPlayerCallBack handle EV_PLAYER_ERR_TIMEOUT ");
                playState = 10007;
                notifyListener(112142, message.arg1, message.arg2, null);
                reset();
                return;
                //EV_PLAYER_URL_ERROR
            case 51:
                Logger2.e(logTag, "mNativeCallback handle EV_PLAYER_URL_ERROR ");
                if(playState != 10002){
                    Logger2.e(logTag, (new StringBuilder("mNativeCallback handle EV_PLAYER_URL_ERROR state error : ")).append(playState).toString());
                    return;
                }
                playState = 10007;
                notifyListener(112111, message.arg1, message.arg2, null);
                reset();
                return;
                //EV_PLAYER_DECODER_FAIL_OPEN, EV_PLAYER_DECODER_HEVC_FAIL_OPEN
            case 60:
                // A decoder open failure reports 112108 for HEVC and 112106 otherwise, with the
                // position from arg1, then resets without setting 10007 first.
                if(videoCodec == 3) {
                    Logger2.e(logTag, (new StringBuilder("eventHandler EV_PLAYER_DECODER_HEVC_FAIL_OPEN, switch player, position: ")).append(message.arg1).toString());
                    notifyListener(112108, message.arg1, 0, null);
                    reset();
                } else {
                    Logger2.e(logTag, (new StringBuilder("eventHandler EV_PLAYER_DECODER_FAIL_OPEN, switch player, position: ")).append(message.arg1).toString());
                    notifyListener(112106, message.arg1, 0, null);
                    reset();
                }
                return;
                //EV_PLAYER_ERR_UNKNOW
            case 50:
                Logger2.e(logTag, "mNativeCallback handle EV_PLAYER_ERR_UNKNOW ");
                playState = 10007;
                notifyListener(112100, message.arg1, message.arg2, null);
                reset();
                return;
                // buffering timeout
            case 61:
                // Fires when buffering lasts longer than the configured delay; it stops the native
                // player, reports 112160 and resets.
                Logger2.i(logTag, "eventHandler buffering timeout.");
                try {
                    if(nativePlayer != null)
                        nativePlayer.stop();
                    notifyListener(112160, 0, 0, null);
                } catch (Exception e) {
                    Logger2.logException(logTag, e);
                }
                reset();
                return;
                //EV_PLAYER_SYS_CLOCK_BIG_JUMP
            case 62:
                Logger2.i(logTag, (new StringBuilder("ISelfMediaPlayerCallBack handle EV_PLAYER_SYS_CLOCK_BIG_JUMP param1:")).append(message.arg1).append(",param2:").append(message.arg2).toString());
                try {
                    if(message.obj != null)
                    {
                        // Text events decode obj as UTF-8; when there is no payload, nothing is
                        // reported.
                        String s1 = new String((byte[])(byte[])message.obj, "UTF-8");
                        notifyListener(112161, message.arg1, message.arg2, s1);
                    }
                } catch (Exception e) {
                    Logger2.logException(logTag, e);
                }
                return;
                // render init failed
            case 64:
                // Stops the native player, reports 112163 and resets, even if the stop throws.
                Logger2.i(logTag, "eventHandler RenderInitFail.");
                try {
                    if(nativePlayer != null)
                        nativePlayer.stop();
                    notifyListener(112163, 0, 0, null);
                } catch (Exception e) {
                    Logger2.logException(logTag, e);
                }
                reset();
                return;
                // prepared timeout
            case 63:
                // Ignored unless the state is still 10002, since the prepared event may already
                // have run; otherwise it stops the player, reports 112162 and resets.
                Logger2.i(logTag, "eventHandler onprepared timeout.");
                if(playState != 10002)
                    return;
                try {
                    if(nativePlayer != null)
                        nativePlayer.stop();
                    notifyListener(112162, 0, 0, null);
                } catch (Exception e) {
                    Logger2.logException(logTag, e);
                }
                reset();
                return;
                //EV_PLAYER_VIDEO_DEC_MODE_CHANGE
            case 30:
                Logger2.i(logTag, (new StringBuilder("ISelfMediaPlayerCallBack handle EV_PLAYER_VIDEO_DEC_MODE_CHANGE param1:")).append(message.arg1).append(",param2:").append(message.arg2).toString());
                // Stores arg2 as the decoding mode that getPlayerType reads.
                videoDecMode = message.arg2;
                notifyListener(36, message.arg2, 0, null);
                return;
                //EV_PLAYER_SKIP_LOTS_OF_FRAMES
            case 15:
                Logger2.i(logTag, (new StringBuilder("ISelfMediaPlayerCallBack handle EV_PLAYER_SKIP_LOTS_OF_FRAMES param1:")).append(message.arg1).append(",param2:").append(message.arg2).toString());
                notifyListener(7, message.arg1, message.arg2, null);
                return;
                //EV_PLAYER_SkipTooManyFramesInTime
            case 31:
                Logger2.i(logTag, (new StringBuilder("ISelfMediaPlayerCallBack handle EV_PLAYER_SkipTooManyFramesInTime param1:")).append(message.arg1).append(",param2:").append(message.arg2).toString());
                // Only arg2 is forwarded, as the listener's first argument.
                notifyListener(37, message.arg2, 0, null);
                return;
                //PLAYER_BASE_INFO_HLS_M3U8_TAG
            case 32:
                Logger2.i(logTag, (new StringBuilder("ISelfMediaPlayerCallBack handle PLAYER_BASE_INFO_HLS_M3U8_TAG param1:")).append(message.arg1).append(",param2:").append(message.arg2).toString());
                try {
                    if(message.obj != null)
                    {
                        String s3 = new String((byte[])(byte[])message.obj, "UTF-8");
                        notifyListener(38, message.arg1, message.arg2, s3);
                    }
                } catch (Exception e) {
                    Logger2.logException(logTag, e);
                }
                return;
                // EV_PLAYER_READY_SWITCH_DEF
            case 16:
                Logger2.i(logTag, (new StringBuilder("ISelfMediaPlayerCallBack handle EV_PLAYER_READY_SWITCH_DEF param1:")).append(message.arg1).append(",param2:").append(message.arg2).toString());
                notifyListener(8, message.arg1, message.arg2, null);
                return;
                // EV_PLAYER_CHANGED_SWITCH_DEF
            case 17:
                Logger2.i(logTag, (new StringBuilder("ISelfMediaPlayerCallBack handle EV_PLAYER_CHANGED_SWITCH_DEF param1:")).append(message.arg1).append(",param2:").append(message.arg2).toString());
                notifyListener(9, message.arg1, message.arg2, null);
                return;
                // EV_PLAYER_SUB_FINISH
            case 13:
                Logger2.i(logTag, (new StringBuilder("ISelfMediaPlayerCallBack handle EV_PLAYER_SUB_FINISH param1:")).append(message.arg1).append(",param2:").append(message.arg2).toString());
                notifyListener(5, message.arg1, message.arg2, null);
                return;
                // EV_PLAYER_SUB_ERROR
            case 14:
                Logger2.i(logTag, (new StringBuilder("ISelfMediaPlayerCallBack handle EV_PLAYER_SUB_ERROR param1:")).append(message.arg1).append(",param2:").append(message.arg2).toString());
                notifyListener(6, message.arg1, message.arg2, null);
                return;
                // forwards the event text carried as UTF-8 bytes
            case 9:
                try {
                    if(message.obj != null)
                    {
                        String s2 = new String((byte[])(byte[])message.obj, "UTF-8");
                        notifyListener(27, message.arg1, message.arg2, s2);
                    }
                } catch (UnsupportedEncodingException e) {
                    Logger2.logException(logTag, e);
                }

                return;
            // Events 18 to 22, 33, 35 and 36 are forwarded under new codes with both arguments
            // unchanged.
            case 18:
                notifyListener(30, message.arg1, message.arg2, null);
                return;
            case 19:
                notifyListener(31, message.arg1, message.arg2, null);
                return;
            case 20:
                notifyListener(32, message.arg1, message.arg2, null);
                return;
            case 21:
                notifyListener(34, message.arg1, message.arg2, null);
                return;
            case 22:
                notifyListener(35, message.arg1, message.arg2, null);
                return;
            case 33:
                notifyListener(23, message.arg1, message.arg2, null);
                return;
                // NeedToRotateSurface
            case 34:
                // Records the rotation, lets the render target apply it and reloads width and
                // height from native ids 15 and 16. For 90 or 270 it swaps them when the target
                // asks, so 1920x1080 at 90 becomes 1080x1920 for the view.
                Logger2.i(logTag, (new StringBuilder("eventHandler NeedToRotateSurface, rotation:")).append(message.arg2).toString());
                rotated = true;
                rotation = message.arg2;
                try {
                    if(renderTarget != null)
                    {
                        rotateSwapped = renderTarget.setVideoRotation(rotation);
                        if(nativePlayer != null)
                        {
                            videoWidth = (int)nativePlayer.getLongParam(15);
                            videoHeight = (int)nativePlayer.getLongParam(16);
                        }
                        if((rotation == 90 || rotation == 270) && rotateSwapped)
                        {
                            int j = videoWidth;
                            videoWidth = videoHeight;
                            videoHeight = j;
                            renderTarget.setVideoSize(videoWidth, videoHeight);
                        }
                    }
                } catch (Exception e) {
                    Logger2.logException(logTag, e);
                }
                return;
            case 35:
                notifyListener(39, message.arg1, message.arg2, null);
                return;
            case 36:
                notifyListener(40, message.arg1, message.arg2, null);
                return;
            }
        }

        public EventHandler(Looper looper)
        {
            super(looper);
        }
    }

}
