/*
 * Drives one DLNA cast session on a renderer. castVideo sets the transport URI and starts playback
 * on the worker handler. statusPoller then repeatedly queries transport state, positionPoller
 * queries the position once state 4 is reached, and progressTicker on the main thread advances the
 * shown position between queries. The runnables and control calls share the singleton's mutable
 * fields and compare against playId so results from a replaced or stopped session are dropped.
 * Listeners get every state and progress change on the main thread, and castVideo, play, pause,
 * stop and the volume calls throw through checkDevice unless setDevice was called first.
 */
package com.tencent.qqlive.module.dlna;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.utils.WeakListenerList;
import com.tencent.videolite.android.R;

import org.cybergarage.upnp.std.av.renderer.AvTransportControl;

public class DlnaPlayController {

    private static String logTag = "DlnaPlayManager";
    private static volatile DlnaPlayController instance;
    /**
     * Shared counter that hands out increasing session ids starting at 1; ids above 0 mark a
     * running session, while -1 marks none.
     */
    private static int playIdSeq = 1;

    /**
     * Every callback is delivered on mainHandler through postResult or postResultDelayed, with 0
     * for success and a negative code otherwise.
     */
    public interface ResultCallback {
        void onResult(int errCode);
    }

    private Context context;

    private DlnaDevice device;
    private AccountHolder videoInfo;

    /**
     * Device volume bounds as [min, max]. They are filled by doQueryVolumeRange, which falls back
     * to [0, 100] when the device reports nothing usable.
     */
    private int[] volumeRange;
    /**
     * Last volume, in the caller's 0-100 scale after setVolume, or the raw device value after
     * doQueryVolume.
     */
    private int volume = 0;
    private int duration; // 视频总时长（秒）
    private int position; // 播放进度（秒）
    private boolean hasVolumeRange = false;
    /**
     * Set only after setTransportUri succeeds; play and pause do nothing until then.
     */
    private boolean urlSet = false;
    /**
     * Id of the current session. A value of 0 or below makes the pollers, updatePosition and
     * notifyStateChange return early.
     */
    private int playId = -1; 
    private boolean hasPlayed = false; // 是否播放过
    private boolean live = false; // 是否直播视频
    private boolean stopped = false; // 是否停止
    /**
     * True while doSetPosition runs; doQueryPosition skips updatePosition during that time.
     */
    private boolean settingPosition = false;
    /**
     * Counts consecutive empty status replies after playback has started. Above 6 the state
     * becomes 9, and while it is non-zero progressTicker stops adding a second.
     */
    private int emptyStatusCount = 0;
    /**
     * When true, a PLAYING reply maps to state 5. It is set by pause() or by the stall check in
     * updatePositionTrack.
     */
    private boolean pausedByUser = false;
    private int stablePosition = -1; // 最近一次查询到的播放位置
    private long positionSince = 0; // 该播放位置首次出现的时间
    /**
     * Seek waiting for the first PLAYING reply; doQueryStatus posts and clears it, and stopAndWait
     * drops it.
     */
    private Runnable pendingSeek;

    private long playStartTime; // 播放开始时间（毫秒）
    // 1 开始投屏 2 已设置播放地址 3 缓冲中 4 播放中 5 暂停 6 停止 7 播放到结尾 8 出错 9 多次查询不到状态
    private int playState = 0;

    private Handler mainHandler;
    private Handler workHandler;

    private WeakListenerList<StateListener> listeners;

    /**
     * Re-queries transport state every 2 seconds while the state is 2, 3, 4 or 5. It stops
     * rescheduling on other states, on a stale or cleared playId, or when doQueryStatus returns
     * false.
     */
    private Runnable statusPoller = new Runnable() {
        @Override
        public void run() {
            boolean played = doQueryStatus(playId);
            // playId is read after the query because notifyStateChange may have set it to -1
            // during it.
            if (playId <= 0 || !played) {
                return;
            }
            if (playState == 5
                    || playState == 3
                    || playState == 2
                    || playState == 4) {
                // Removing first leaves at most one pending poll even if startStatusPolling queued
                // another.
                workHandler.removeCallbacks(statusPoller);
                workHandler.postDelayed(statusPoller, 2000);
            }
        }
    };

    private Runnable positionPoller = new Runnable() {
        @Override
        public void run() {
            int curPlayId = doQueryPosition(playId);
            if (playId <= 0 || playId != curPlayId) {
                Logger.info(logTag, "auto QueryPosition return");
                return;
            }
            // Near the end the delay drops to 1 s so updatePosition reaches the isNearEnd check
            // sooner. For example, with duration 600 and endOffset 5, the delay is 1000 ms from
            // position 585 onward.
            int delay = ((playState == 5 || playState == 4)
                    && position >= duration - videoInfo.endOffset - 10) ? 1000 : 2000;
            workHandler.removeCallbacks(positionPoller);
            workHandler.postDelayed(positionPoller, delay);
        }
    };

    /**
     * Runs on the main thread once per second while the state is 4 or 5. In state 4 it adds one
     * second to position between device replies, so listeners see a steady count.
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            int curPlayId = playId;
            if (curPlayId <= 0) {
                return;
            }
            int curPosition = position;
            // No second is added once status replies have come back empty, or while paused.
            if (emptyStatusCount <= 0 && playState == 4) {
                ++curPosition;
            }
            if (playState == 5
                    || playState == 4) {
                updatePosition(curPosition);
                mainHandler.postDelayed(progressTicker, 1000);
            }
        }
    };

    /**
     * Device calls posted to workHandler run in order on DlnaController's looper thread. Callbacks
     * and the ticker run on the main looper.
     */
    private DlnaPlayController() {
        mainHandler = new Handler(Looper.getMainLooper());
        workHandler = new Handler(DlnaController.getLooper());
        listeners = new WeakListenerList<>();
    }

    public static DlnaPlayController getInstance() {
        if (instance == null) {
            synchronized (DlnaPlayController.class)  {
                if (instance == null) {
                    instance = new DlnaPlayController();
                }
            }
        }
        return instance;
    }

    /**
     * Clears per-session fields but keeps playState, device, videoInfo, volume and volumeRange.
     * Resetting hasVolumeRange makes the next volume call query the range again, and playId -1
     * makes leftover work from the old session return early.
     */
    private void resetState() {
        playId = -1;
        urlSet = false;
        duration = 0;
        position = 0;
        hasPlayed = false;
        playStartTime = 0;
        live = false;
        hasVolumeRange = false;
        stopped = false;
        emptyStatusCount = 0;
        pausedByUser = false;
        stablePosition = -1;
    }

    /**
     * Moving to a different device resets the session and forgets the volume data. The device is
     * stored before the offline check, so an offline device still becomes current even though this
     * throws.
     */
    public void setDevice(DlnaDevice dev) {
        if (device != dev) {
            resetState();
            volumeRange = null;
            volume = 0;
        }
        device = dev;
        if (device.getDevice() == null) {
            throw new RuntimeException("device is offline");
        }
        Logger.info(logTag, "setDevice device:" + dev.getFriendlyName() + " " + dev.getLocationUrl());
    }

    public DlnaDevice getDevice() {
        return device;
    }

    private void checkDevice() {
        if (device == null) {
            throw new RuntimeException("not set play device");
        }
        if (device.getDevice() == null) {
            throw new RuntimeException("set play device is offline");
        }
    }

    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    /**
     * With duration 0 or less any non-negative position passes; with duration 300 only 0 to 300
     * pass.
     */
    private boolean isValidPosition(int pos) {
        return pos >= 0 && (duration <= 0 || pos <= duration);
    }

    /**
     * Returns false only for a missing info or URL. Otherwise it returns true at once, and later
     * failures reach listeners as state 8 with codes 1 or 2.
     */
    public boolean castVideo(final Context ctx, final AccountHolder info, final MediaContainer container) {
        checkDevice();
        context = ctx.getApplicationContext();
        if (info == null || TextUtils.isEmpty(info.url)) {
            Logger.info(logTag, "castVideo videoInfo is null or videoPlayUrl is empty");
            return false;
        }
        // Drops queued polls and commands of the previous session. Because of this, the stop
        // posted next and then the new cast run in that order on the worker thread.
        workHandler.removeCallbacksAndMessages(null);
        if (!stopped) {
            // The posted stop keeps the worker thread busy for up to about 3 seconds waiting for
            // STOPPED, so the new URI is only sent afterwards.
            stopAndWait();
        }
        resetState();
        if (info.duration > 0) {
            duration = info.duration;
        }
        videoInfo = info;
        live = info.live;
        // A new id makes any in-flight query of the old session discard its result.
        playId = playIdSeq++;
        // State 1 is published only because playId is already positive; notifyStateChange ignores
        // changes while playId is 0 or below.
        changeState(1);
        Logger.info(logTag, "castVideo videoInfo:" + info + " mCurPlayId:" + playId);
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                String playUrl = info.url;
                Logger.info(logTag, "castVideo run playUrl:" + playUrl);
                // When the device's udn contains this marker, the URL goes through
                // DlnaUtil.adaptPlayUrl, and the original is kept if that yields an empty string.
                if (device.udn != null && device.udn.contains("Samsung")) {
                    String urlValue = DlnaUtil.adaptPlayUrl(playUrl);
                    if (!TextUtils.isEmpty(urlValue)) {
                        playUrl = urlValue;
                    }
                }

                final org.cybergarage.upnp.std.av.server.object.item.UriItem uriItem = DlnaUtil.createItem(
                        playUrl, info.headers, container);
                int ret = DlnaController.getControlPoint().setTransportUri(
                        device.getDevice(),
                        uriItem,
                        container != null ? container.getItems() : null);
                // A return of 1 triggers a single retry with the same item; any other non-zero
                // value fails at once.
                if (ret == 1) {
                    ret = DlnaController.getControlPoint().setTransportUri(
                            device.getDevice(),
                            uriItem,
                            container != null ? container.getItems() : null);
                }
                Logger.info(logTag, "setAVTransportURI ret:" + ret);
                if (ret != 0) {
                    notifyError(1, "setAVTransportURI error");
                } else {
                    urlSet = true;
                    changeState(2);
                    ret = doPlay();
                    if (ret == 0) {
                        playStartTime = System.currentTimeMillis();
                        // A start offset applies only to non-live items, above 1 second and within
                        // the duration. The seek waits in pendingSeek until the renderer reports
                        // PLAYING.
                        if (!live && isValidPosition(info.startPosition)
                                && info.startPosition > 1) {
                            scheduleSeek(info.startPosition);
                        }
                        startStatusPolling();
                    } else {
                        // A play result of -4 also shows a toast before the error state is
                        // published.
                        if (ret == -4) {
                            DlnaUtil.showToast(ctx, R.string.d_, 1);
                        }
                        notifyError(2, "play error");
                    }
                }
            }
        });
        return true;
    }

    public int getPosition() {
        return position;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Only stores the seek; a later call replaces an earlier one that has not run yet.
     */
    private void scheduleSeek(final int pos) {
        pendingSeek = new Runnable() {
            @Override
            public void run() {
                if (doSetPosition(pos)) {
                    updatePosition(pos);
                }
            }
        };
    }

    private void postResult(final ResultCallback callback, final int result) {
        postResultDelayed(callback, result, 0);
    }

    private void postResultDelayed(final ResultCallback callback, final int result, int delay) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        }, delay);
    }

    /**
     * Live items and negative positions fail with -1 at once, and states other than 4 and 5 give
     * -2. In states 4 and 5 the callback receives 0 after one second in every branch.
     */
    public void seek(final int pos, final ResultCallback callback) {
        Logger.info(logTag, "setPosition position:" + pos + " mCurPlayState:" + playState);
        if (live || pos < 0) {
            postResult(callback, -1);
            return;
        }

        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playState == 5
                        || playState == 4) {
                    if (doSetPosition(pos)) {
                        updatePosition(pos);
                    } else if (playState == 5) {
                        scheduleSeek(pos);
                        if (doPlay() == 0) {
                            startStatusPolling();
                        }
                    }
                    postResultDelayed(callback, 0, 1000);
                } else {
                    postResult(callback, -2);
                }
            }
        });
    }

    /**
     * Maps the caller's 0-100 value onto the device range. For example, range [0, 60] with target
     * 50 gives 0 + 60*50/100 = 30, and range [10, 110] with target 25 gives 10 + 100*25/100 = 35.
     */
    public void setVolume(final int target, final ResultCallback callback) {
        Logger.info(logTag, "setVolume volume:" + target);
        checkDevice();
        DlnaController.post(new Runnable() {
            @Override
            public void run() {
                int v = target;
                if (v < 0) {
                    v = 0;
                } else if (v > 100) {
                    v = 100;
                }
                // hasVolumeRange stays false when the fallback [0, 100] was used, so the range is
                // asked again on every call.
                if (!hasVolumeRange) {
                    doQueryVolumeRange();
                }
                if (volumeRange[1] > volumeRange[0]) {
                    v = (volumeRange[1] - volumeRange[0]) * v / 100 + volumeRange[0];
                    boolean ret = DlnaController.getControlPoint().setVolume(device.getDevice(), v);
                    if (ret) {
                        // volume keeps the caller-scale value rather than the mapped device value.
                        volume = target;
                    }
                    Logger.info(logTag, "setVolume volume:" + v + " ret:" + ret);
                    postResult(callback, ret ? 0 : -1);
                } else {
                    postResult(callback, -2);
                }
            }
        });
    }

    /**
     * Result 0 means a non-empty device reply was parsed into volume. That value is the device's
     * own number and is not rescaled to 0-100.
     */
    public void queryVolume(final ResultCallback callback) {
        checkDevice();
        DlnaController.post(new Runnable() {
            @Override
            public void run() {
                if (!hasVolumeRange) {
                    doQueryVolumeRange();
                }
                boolean result = volumeRange != null && doQueryVolume();
                postResult(callback, result ? 0 : -1);
            }
        });
    }

    /**
     * On success it publishes state 4 at once, which starts position polling, and re-checks the
     * real state a second later. Clearing stablePosition keeps the stall check in
     * updatePositionTrack from comparing against a position taken before the resume.
     */
    public void play() {
        Logger.info(logTag, "play");
        checkDevice();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!urlSet) {
                    return;
                }
                int ret = doPlay();
                if (ret == 0) {
                    changeState(4);
                    pausedByUser = false;
                    stablePosition = -1;
                    workHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stablePosition = -1;
                            doQueryStatus(playId);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Retries once. On success, pausedByUser makes later PLAYING replies map to state 5 until
     * play() clears it or the reported position moves again.
     */
    public void pause() {
        Logger.info(logTag, "pause");
        checkDevice();
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!urlSet) {
                    return;
                }
                boolean ret = DlnaController.getControlPoint().pause(device.getDevice());
                if (!ret) {
                    ret = DlnaController.getControlPoint().pause(device.getDevice());
                }
                if (ret) {
                    pausedByUser = true;
                    stablePosition = -1;
                    changeState(5);
                    workHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stablePosition = -1;
                            doQueryStatus(playId);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * State 6 is published before playId is cleared, because notifyStateChange drops changes once
     * playId is -1.
     */
    public void stop() {
        Logger.info(logTag, "stop");
        checkDevice();
        changeState(6);
        playId = -1;
        stopAndWait();
    }

    /**
     * Cancels queued worker tasks and the ticker, then posts a device stop. After a successful
     * stop, it polls transport state every 100 ms for up to 3 seconds until STOPPED is reported.
     */
    private void stopAndWait() {
        pendingSeek = null;
        workHandler.removeCallbacksAndMessages(null);
        stopProgressTicker();
        stopped = true;
        emptyStatusCount = 0;
        pausedByUser = false;
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                boolean ret = DlnaController.getControlPoint().stop(device.getDevice());
                // The second attempt is made only if the first one failed within 3 seconds.
                if (!ret && System.currentTimeMillis() - startTime <= 3000) {
                    ret = DlnaController.getControlPoint().stop(device.getDevice());
                }
                if (!ret) {
                    return;
                }
                Logger.info(logTag, "stop ret:" + ret);
                startTime = System.currentTimeMillis();
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                    String state = DlnaController.getControlPoint()
                            .getTransportInfo(device.getDevice(), (AvTransportControl.TransportInfo) null);
                    if ("STOPPED".equals(state)) {
                        break;
                    }
                } while (System.currentTimeMillis() - startTime <= 3000);
            }
        });
    }

    private void startStatusPolling() {
        workHandler.removeCallbacks(statusPoller);
        workHandler.post(statusPoller);
    }

    /**
     * The ticker starts immediately, while the first device position query follows 2 seconds
     * later.
     */
    private void startPositionPolling() {
        mainHandler.removeCallbacks(progressTicker);
        mainHandler.post(progressTicker);
        workHandler.postDelayed(positionPoller, 2000);
    }

    private void stopProgressTicker() {
        mainHandler.removeCallbacks(progressTicker);
    }

    /**
     * Returns the control point's result after at most one retry, with 0 meaning success.
     */
    private int doPlay() {
        int ret = DlnaController.getControlPoint().play(device.getDevice());
        if (ret != 0) {
            ret = DlnaController.getControlPoint().play(device.getDevice());
        }
        Logger.info(logTag, "doPlay ret:" + ret);
        return ret;
    }

    private boolean doQueryVolume() {
        String valStr = DlnaController.getControlPoint().getVolume(device.getDevice());
        Logger.info(logTag, String.format("doQueryVolume()=%s status=%d", valStr, playState));
        if (!TextUtils.isEmpty(valStr)) {
            volume = DlnaUtil.parseInt(valStr, volume);
            return true;
        }
        return false;
    }

    /**
     * Expects "min max" separated by one space, so "0 100" gives [0, 100]. A reply whose max is
     * not above min, or is 0 or below, is ignored. The fallback [0, 100] applies only if no range
     * was stored before, and it leaves hasVolumeRange false.
     */
    private void doQueryVolumeRange() {
        String valStr = DlnaController.getControlPoint().getVolumeRange(device.getDevice());
        Logger.info(logTag, String.format("doQueryVolumeRange()=%s status=%d", valStr, playState));
        int min, max;
        if (valStr != null) {
            String[] parts = valStr.split(" ");
            if (parts.length == 2) {
                min = DlnaUtil.parseInt(parts[0], 0);
                max = DlnaUtil.parseInt(parts[1], 0);
                if (max > min && max > 0) {
                    volumeRange = new int[2];
                    volumeRange[0] = min;
                    volumeRange[1] = max;
                    hasVolumeRange = true;
                }
            }
        }
        if (volumeRange == null) {
            volumeRange = new int[2];
            volumeRange[0] = 0;
            volumeRange[1] = 100;
        }
    }

    /**
     * Positions near the end are clamped to the duration and formatted as HH:MM:SS, so 3725 s
     * becomes 01:02:05. Only states 4 and 5 send the seek, with one retry. A successful seek that
     * lands near the end moves straight to state 7.
     */
    private boolean doSetPosition(int pos) {
        settingPosition = true;
        if (isNearEnd(pos)) {
            pos = duration;
        }
        String positionStr = "";
        boolean ret = false;
        if (playState == 4
                || playState == 5) {
            int h = pos / 3600;
            int m = (pos / 60) % 60;
            int s = pos % 60;
            positionStr = String.format("%02d:%02d:%02d", h, m, s);
            ret = DlnaController.getControlPoint().seek(device.getDevice(), positionStr);
            if (!ret) {
                ret = DlnaController.getControlPoint().seek(device.getDevice(), positionStr);
            }
        }
        Logger.info(logTag, String.format("doSetPosition(pos=%s)=%b status=%d", positionStr, ret, playState));
        if (ret && isNearEnd(pos)) {
            changeState(7);
        }
        settingPosition = false;
        return ret;
    }

    /**
     * Returns the id it was given; positionPoller compares it with playId to decide whether to
     * keep polling.
     */
    private int doQueryPosition(int curPlayId) {
        Logger.info(logTag, "doQueryPosition curPlayState:" + playState);
        if (playState != 4
                && playState != 5) {
            return curPlayId;
        }
        AvTransportControl.PositionInfo positionInfo = new AvTransportControl.PositionInfo();
        boolean ret = DlnaController.getControlPoint().getPositionInfo(device.getDevice(),
                 positionInfo);
        Logger.info(logTag, "doQueryPosition ret:" + ret
                + " newPos:" + positionInfo.getPosition()
                + " duration:" + positionInfo.getDuration()
                + " playId:" + curPlayId);
        // A session change during the blocking device call discards the reply.
        if (curPlayId != playId) {
            return curPlayId;
        }
        if (ret) {
            int newDuration = DlnaUtil.parseTime(positionInfo.getDuration());
            // When the reply has no duration and none is known yet, the media info is asked
            // instead.
            if (newDuration <= 0 && duration == 0) {
                newDuration = DlnaUtil.parseTime(DlnaController.getControlPoint().getMediaDuration(device.getDevice()));
            }
            if (newDuration > 0) {
                duration = newDuration;
            }
            int newPosition = DlnaUtil.parseTime(positionInfo.getPosition());
            updatePositionTrack(newPosition);
            // With last position 100, a reply of 99 is within 2 seconds backwards and keeps 100. A
            // reply of 120 becomes 121, and a reply of 50 becomes 51.
            if (newPosition >= position || Math.abs(newPosition - position) > 2) {
                ++newPosition;
            } else {
                // 比上次位置小且相差不超过2秒时视为没有变化
                newPosition = position;
            }
            if (newPosition >= 0 && !settingPosition) {
                updatePosition(newPosition);
            }
        }
        return curPlayId;
    }

    /**
     * After playback has been seen, a position unchanged for more than 4 seconds sets
     * pausedByUser, and any change clears it. Since stablePosition must be above 0, a stall at
     * position 0 is not detected.
     */
    private void updatePositionTrack(int newPosition) {
        if (hasPlayed) {
            if (stablePosition > 0) {
                if (stablePosition == newPosition) {
                    if (System.currentTimeMillis() - positionSince > 4000) {
                        pausedByUser = true;
                    }
                } else {
                    pausedByUser = false;
                }
            }
        }
        if (stablePosition != newPosition) {
            stablePosition = newPosition;
            positionSince = System.currentTimeMillis();
        }
    }

    /**
     * Position 0 never counts as the end. With duration 600 and endOffset 5, this is true from
     * position 594 on.
     */
    private boolean isNearEnd(int pos) {
        return pos > 0 && duration > 0 && pos >= duration - videoInfo.endOffset - 1;
    }

    /**
     * Turns the renderer's transport state string into a play state, where 0 means no change. It
     * returns false only when the state is already 8 or the id is stale, which stops statusPoller.
     */
    private boolean doQueryStatus(int curPlayId) {
        AvTransportControl.TransportInfo info = new AvTransportControl.TransportInfo();
        String queryState = DlnaController.getControlPoint().getTransportInfo(device.getDevice(),
                info);
        Logger.info(logTag, "doQueryStatus queryState:" + queryState
                + " status:" + info.status + " speed:" + info.speed
                + " curPlayState:" + playState
                + " pos:" + position
                + " duration:" + duration
                + " playID:" + curPlayId);
        // A null reply is treated as empty, so after playback it counts toward emptyStatusCount.
        if (queryState == null) {
            queryState = "";
        }
        if (playState == 8) {
            return false;
        }
        if (curPlayId != playId) {
            return false;
        }
        int newPlayState = 0;
        boolean failed = false;
        if (queryState.equals("STOPPED")) {
            newPlayState = 6;
        } else if (queryState.startsWith("PAUSED")) {
            // A PAUSED reply counts only when coming from state 2, 4 or 5.
            newPlayState = playState == 4
                    || playState == 5
                    || playState == 2 ? 5 : 0;
        } else if (queryState.equals("PLAYING")) {
            newPlayState = pausedByUser ? 5 : 4;
            hasPlayed = true;
            // The deferred seek is posted to run after this query finishes.
            if (pendingSeek != null) {
                workHandler.post(pendingSeek);
            }
            pendingSeek = null;
        } else if (queryState.equals("TRANSITIONING")) {
            newPlayState = 3;
        } else if (queryState.equals("NO_MEDIA_PRESENT")) {
            // Before any playback and within the first 5 seconds, NO_MEDIA_PRESENT is treated as
            // an empty reply.
            if (hasPlayed || System.currentTimeMillis() - playStartTime >= 5000) {
                newPlayState = 8;
            } else {
                queryState = "";
            }
        }
        Logger.info(logTag, "doQueryStatus newPlayState:" + newPlayState
                + " mHasPlayed:" + hasPlayed
                + " playID:" + curPlayId);
        if (!hasPlayed) { // 播放前有错误就只通知错误，不改变状态
            boolean playError = queryState.equals("STOPPED")
                    && "ERROR_OCCURRED".equals(info.status);
            boolean hlsError = queryState.equals("NO_MEDIA_PRESENT");
            boolean waitTimeout = System.currentTimeMillis() - playStartTime
                    > 10000
                    && !queryState.equals("TRANSITIONING")
                    && !queryState.equals("PLAYING");
            // An ERROR_OCCURRED stop or NO_MEDIA_PRESENT on an HLS item marks the device media
            // type 2, stops it and reports error 3. More than 10 seconds without TRANSITIONING or
            // PLAYING reports error 4.
            if (playError || hlsError || waitTimeout) {
                if ((playError || hlsError) && videoInfo.hls) {
                    device.setMediaType(2);
                    stopAndWait();
                    failed = true;
                    notifyError(3, "hls not support");
                } else if (waitTimeout) {
                    notifyError(4, "query status time out");
                    failed = true;
                }
            } else if (newPlayState == 6) {
                newPlayState = playState;
            }
        } else if (TextUtils.isEmpty(queryState)) {
            newPlayState = 0;
            ++emptyStatusCount;
            if (emptyStatusCount > 6) {
                newPlayState = 9;
            }
        } else {
            emptyStatusCount = 0;
        }
        if (!failed && newPlayState != 0) {
            // Entering state 4 from another state records the device as successfully used.
            if (playState != 4 && newPlayState == 4) {
                startPlayback();
            } else if (newPlayState == 6 && hasPlayed
                    && isNearEnd(position)) {
                newPlayState = 7;
            }
            changeState(newPlayState);
        }
        return true;
    }

    /**
     * HLS items mark the device media type 1. DlnaPolicyManager uses that type as the priority
     * when no explicit priority matches, so such devices sort first, while type 2 from an HLS
     * failure sorts them last.
     */
    private void startPlayback() {
        if (videoInfo.hls) {
            device.setMediaType(1);
        }
        DlnaPolicyManager.getInstance().resetDevice(device, true, context);
    }

    /**
     * Acts only in states 4 and 5 with a running session and only on a changed value. Reaching the
     * end publishes state 7 instead of a progress callback.
     */
    private void updatePosition(final int newPosition) {
        int curPlayId = playId;
        if (curPlayId <= 0 || (playState != 5
                && playState != 4)) {
            return;
        }
        if (newPosition != position) {
            position = newPosition;
            if (isNearEnd(newPosition)) {
                changeState(7);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listeners.notifyListeners(new WeakListenerList.Notifier<StateListener>() {
                            @Override
                            public void onNotify(StateListener listener) {
                                // Reads position and duration when the callback runs, so it
                                // reports the latest values rather than the ones at posting time.
                                listener.onStateChanged(videoInfo, position, duration);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Errors are published as state 8 carrying the code and message.
     */
    private void notifyError(int code, String errMsg) {
        StateListener.ErrorInfo errorInfo = new StateListener.ErrorInfo();
        errorInfo.code = code;
        errorInfo.message = errMsg;
        notifyStateChange(8, errorInfo);
    }

    /**
     * Repeated states are dropped, so listeners see each change once. Failure states, as judged by
     * DlnaStateUtil, end the session and stop the ticker. Entering state 4 for non-live items
     * starts position polling.
     */
    private void notifyStateChange(int state, final StateListener.ErrorInfo errorInfo) {
        int curPlayId = playId;
        if (curPlayId <= 0) {
            return;
        }
        if (state != playState) {
            playState = state;
            if (DlnaStateUtil.isFailureState(playState)) {
                playId = -1;
                emptyStatusCount = 0;
                stopProgressTicker();
            } else if (playState == 4 && !live) {
                startPositionPolling();
            }
            Logger.info(logTag, "notifyPlayStateChange state:" + state);
            final int notifiedState = state;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listeners.notifyListeners(new WeakListenerList.Notifier<StateListener>() {
                        @Override
                        public void onNotify(StateListener listener) {
                            // onStateError carries every state change; errorInfo is non-null only
                            // when notifyError sent it.
                            listener.onStateError(videoInfo, notifiedState, errorInfo);
                        }
                    });
                }
            });
        }
    }

    private void changeState(int state) {
        notifyStateChange(state, null);
    }
}
