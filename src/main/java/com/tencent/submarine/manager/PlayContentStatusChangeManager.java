/*
 * Tracks how long the current video is watched and writes watch-history records through
 * WatchRecordServer, for one player at a time. registerPlayerWithUi holds the player weakly,
 * resets timing, and attaches forever-observers to the status, seek-progress and release live data
 * of a PlayerStatusHolderImpl; unregisterPlayerWithUi detaches them. A PLAYING status stamps the
 * start time. Error, pause, stop or complete (once a start time is set), a non-negative seek, or a
 * true release each run doWatchRecordOperation, which builds a record from the current VideoInfo
 * and posts it. Watch-history change callbacks restart the timing when the current video is no
 * longer in the history.
 */
package com.tencent.submarine.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchRecordStateCallback;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.Player.PlayerStatus;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerStatusHolderImpl;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.watchrecord.WatchRecordServer;
import com.tencent.submarine.teenguardian.TeenGuardianManager;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

/**
 * the class of content manager for watchRecord
 */
public class PlayContentStatusChangeManager implements IVBWatchRecordStateCallback {

    private static final String TAG = "PlayContentStatusChangeManager";

    /**
     * The creator ignores its args and passes a null marker to the public constructor, which
     * chains to the private one.
     */
    private final static Singleton<PlayContentStatusChangeManager> INSTANCE =
        new Singleton<PlayContentStatusChangeManager>() {
            @Override
            public PlayContentStatusChangeManager create(final Object... args) {
                return new PlayContentStatusChangeManager(null);
            }
        };

    public static PlayContentStatusChangeManager getInstance() {
        return INSTANCE.get();
    }

    /**
     * Weak so the long-lived singleton does not keep a player alive; null before the first
     * register and after unregisterPlayerWithUi.
     */
    @Nullable
    private WeakReference<PlayerWithUi> mPlayerWithUi;

    /**
     * the total watch time for this vid
     */
    private int mTotalWatchTime;

    /**
     * start watch time for player status playing
     */
    private long mStartWatchTime;

    /**
     * end watch time for player status error,pause,complete,stop
     */
    private long mEndWatchTime;

    /**
     * the last seek progress, -1 when none
     */
    private int mSeekProgress;

    /**
     * the default record type
     */
    private static final int DEFAULT_TYPE = 0;

    /**
     * the observer of playStatusChanged
     */
    private final Observer<Player.PlayerStatus> mPlayStatusChangedObserver = this::onPlayStatusChanged;

    /**
     * the observer of seek status
     */
    private final Observer<Integer> mPlaySeekObserver = this::onSeekChanged;

    /**
     * the observer of release
     */
    private final Observer<Boolean> mPlayReleaseObserver = this::onPlayRelease;

    /**
     * the data operate statuses collection
     */
    private final EnumSet<Player.PlayerStatus> playStatus = EnumSet.of(Player.PlayerStatus.STATUS_ERROR,
            Player.PlayerStatus.STATUS_PAUSED, Player.PlayerStatus.STATUS_STOPPED,
            Player.PlayerStatus.STATUS_COMPLETE);

    /**
     * default singleton constructor
     */
    private PlayContentStatusChangeManager() {
        // Every instance, including ones built through the public constructor, registers here;
        // only unregisterCallback removes it.
        WatchRecordServer.getInstance().registerRecordStateCallback(this);
    }

    /**
     * the constructor to initial the class of PlayContentStatusChangeManager
     * @param marker the constructor Marker to distinguish the constructor variable
     */
    public PlayContentStatusChangeManager(PlayManagerConstructorMarker marker) {
        // The marker is not read; it only gives this constructor a signature distinct from the
        // private no-arg one.
        this();
    }

    /**
     * Written to iHD when the VideoInfo has no current definition.
     */
    private final static int HD = -1;

    private final static int PLAY_FROM = 3;

    /**
     *  do watch record operation
     */
    private void doWatchRecordOperation() {
        if (isEmptyPlayerWithUi()) {
            return;
        }

        VideoInfo videoInfo = mPlayerWithUi.get().getVideoInfo();
        if (videoInfo == null) {
            return;
        }

        // creator content is not written to the watch history
        if (videoInfo.getCreatorInfo() != null) {
            return;
        }

        // without a seek progress fall back to the current position in seconds
        int videoTime = mSeekProgress > -1 ? mSeekProgress :
            (int)(mPlayerWithUi.get().getCurrentPos() / 1000L);
        // Nothing is written for a zero time, e.g. a seek to 0 or a position of 900 ms, which
        // truncates to 0 seconds.
        if (videoTime == 0) {
            return;
        }
        mEndWatchTime = System.currentTimeMillis();
        // Whole seconds since the last PLAYING stamp or resetTime, e.g. start 10000 ms and end
        // 25600 ms give 15; the start is not moved here, so repeated writes in one playing stretch
        // all measure from the same start.
        int singleDuration = (int)((mEndWatchTime - mStartWatchTime) / 1000L);
        VBWatchRecord vbWatchRecord = getVBWatchRecordFromVideoInfo(videoInfo);
        vbWatchRecord.recordType = DEFAULT_TYPE;
        vbWatchRecord.playFrom = PLAY_FROM;
        vbWatchRecord.fromContext = "";
        vbWatchRecord.iHD = videoInfo.getCurrentDefinition() != null ? videoInfo.getCurrentDefinition().value()
                                                                     : HD;
        vbWatchRecord.videoTime = videoTime;
        // viewDate is the start of the stretch, not the moment of writing.
        vbWatchRecord.viewDate = mStartWatchTime;
        // Taken from getKeyId only after cid, vid and lid have been copied in.
        vbWatchRecord.recordId = vbWatchRecord.getKeyId();
        if (TextUtils.isEmpty(vbWatchRecord.vid) || TextUtils.isEmpty(vbWatchRecord.cid)) {
            QQLiveLog.e(TAG, "vid和cid不能为空");
            return;
        }
        // For a video not yet in the history the stretches accumulate, e.g. 15 s then 20 s write
        // 15 then 35; once it is present each write carries only the latest stretch, and the total
        // keeps its value until resetTime.
        if (!WatchRecordServer.getInstance().hasExistInWatchRecord(vbWatchRecord)) {
            mTotalWatchTime += singleDuration;
            vbWatchRecord.totalWatchTime = mTotalWatchTime;
            QQLiveLog.i(TAG,
                "vid:" + vbWatchRecord.vid + "is notInWatchRecord,so use total time ："
                    + mTotalWatchTime + "s");
        } else {
            vbWatchRecord.totalWatchTime = singleDuration;
            QQLiveLog.i(TAG,
                "vid:" + vbWatchRecord.vid + "is already hasExistInWatchRecord,so use single time ："
                    + singleDuration + "s");
        }
        WatchRecordServer.getInstance().updateWatchRecord(vbWatchRecord, true);
    }

    /**
     * change the videoInfo to the VBWatchRecord
     * @return return VBWatchRecord of vbWatchRecord
     */
    @NonNull
    private VBWatchRecord getVBWatchRecordFromVideoInfo(@NonNull VideoInfo videoInfo) {
        // Copies only the three ids; doWatchRecordOperation fills every other field.
        VBWatchRecord vbWatchRecord = VBWatchRecord.create();
        vbWatchRecord.cid = videoInfo.getCid();
        vbWatchRecord.vid = videoInfo.getVid();
        vbWatchRecord.lid = videoInfo.getLid();
        return vbWatchRecord;
    }

    /**
     * whether the PlayerWithUi is null or not
     * @return true means the PlayerWithUi is null false is reverse
     */
    private boolean isEmptyPlayerWithUi() {
        // True both before any register and after the weakly held player has been collected.
        return mPlayerWithUi == null || mPlayerWithUi.get() == null;
    }

    /**
     * the operation when the video is release
     */
    private void onPlayRelease(@Nullable Boolean isRelease) {
        // Null and false are ignored; only a true release writes a record.
        if (isRelease != null && isRelease) {
            doWatchRecordOperation();
        }
    }

    /**
     * the operation when player status change
     */
    private void onPlayStatusChanged(@Nullable PlayerStatus playerStatus) {
        // Restamping on PLAYING makes the next write measure only the newest stretch.
        if (playerStatus == PlayerStatus.STATUS_PLAYING) {
            mStartWatchTime = System.currentTimeMillis();
        }
        // The start-time check only blocks writes while the field still holds its initial zero,
        // since resetTime sets it to the current time.
        if (playStatus.contains(playerStatus) && mStartWatchTime > 0) {
            doWatchRecordOperation();
        }
        // 开启儿童防沉迷
        if (playerStatus == PlayerStatus.STATUS_PLAYING) {
            TeenGuardianManager.getInstance().onStartTimer();
        } else if (playerStatus == PlayerStatus.STATUS_PAUSED || playerStatus == PlayerStatus.STATUS_STOPPED) {
            TeenGuardianManager.getInstance().onStopTimer();
        }
    }

    /**
     * the operation when player seek
     */
    private void onSeekChanged(@Nullable Integer progress) {
        // A negative progress is still stored, which makes later writes fall back to the player
        // position, but it writes nothing now.
        mSeekProgress = progress;
        if (progress >= 0) {
            doWatchRecordOperation();
        }
    }

    /**
     * register player
     * @param playerWithUi the instance of the playerWithUi
     */
    private void register(@NonNull PlayerWithUi playerWithUi) {
        mPlayerWithUi = new WeakReference<>(playerWithUi);
        // Runs before the status-holder check, so timing and the total restart even when no
        // observers get attached.
        resetTime();
        if (isEmptyPlayerWithUi()) {
            return;
        }
        // Only a PlayerStatusHolderImpl exposes the live data used here; for other holders the
        // player is stored but not observed.
        if (mPlayerWithUi.get().getPlayerStatusHolder() instanceof PlayerStatusHolderImpl) {
            PlayerStatusHolderImpl playerStatusHolder =
                (PlayerStatusHolderImpl)mPlayerWithUi.get().getPlayerStatusHolder();
            if (playerStatusHolder == null) {
                return;
            }
            // observeForever ignores lifecycles, so these stay attached until
            // unregisterPlayerWithUi; the observers live in fields so removeObserver can match the
            // same instances.
            playerStatusHolder.getLivePlayerStatus().observeForever(mPlayStatusChangedObserver);
            playerStatusHolder.getLiveSeekProgress().observeForever(mPlaySeekObserver);
            playerStatusHolder.getLiveIsPlayerRelease().observeForever(mPlayReleaseObserver);
        }
    }

    /**
     * Both stamps go to now, the total to zero, and the seek progress to -1, meaning no seek.
     */
    private void resetTime() {
        mStartWatchTime = System.currentTimeMillis();
        mEndWatchTime = System.currentTimeMillis();
        mTotalWatchTime = 0;
        mSeekProgress = -1;
    }

    @Override
    public void onDataReady() {
        // watch record data ready
    }

    @Override
    public void onDataRefreshed() {
        // watch record data refresh
    }

    @Override
    public void onDataChange() {
        // on history data change
        QQLiveLog.i(TAG, "onDataChange");
        // Without a live player there is no current video to compare against the history.
        if (isEmptyPlayerWithUi()) {
            return;
        }

        final VideoInfo videoInfo = mPlayerWithUi.get().getVideoInfo();
        if (videoInfo == null) {
            QQLiveLog.i(TAG, "videoInfo is null");
            return;
        }
        VBWatchRecord record = getVBWatchRecordFromVideoInfo(videoInfo);
        // If the current video has left the history, e.g. after it was cleared, accumulation
        // restarts so the next write counts from zero.
        if (!WatchRecordServer.getInstance().hasExistInWatchRecord(record)) {
            QQLiveLog.i(TAG, "resetTime");
            resetTime();
        }
    }

    /**
     * onResume to re-register the playerWithUi if needed
     */
    public void onResume(@NonNull PlayerWithUi playerWithUi) {
        // unregisterPlayerWithUi后直接调用 onResume而不调用registerPlayerWithUi时
        if (isEmptyPlayerWithUi()) {
            // Registers only when no live player is held; an already registered player is kept
            // even if a different one is passed.
            register(playerWithUi);
        }
    }

    /**
     * register the playerWithUi
     * @param playerWithUi the instance of the playerWithUi
     */
    public void registerPlayerWithUi(@NonNull PlayerWithUi playerWithUi) {
        if (!isEmptyPlayerWithUi()) {
            // Detaching first keeps observers on at most one player at a time.
            unregisterPlayerWithUi();
        }
        register(playerWithUi);
    }

    /**
     * unregister record state callback
     */
    public void unregisterCallback() {
        // Removes the callback added in the constructor; the manager then stops receiving
        // data-change events.
        WatchRecordServer.getInstance().unregisterRecordStateCallback(this);
    }

    /**
     * unregister the playerWithUi
     */
    public void unregisterPlayerWithUi() {
        if (isEmptyPlayerWithUi()) {
            return;
        }

        if (mPlayerWithUi.get().getPlayerStatusHolder() instanceof PlayerStatusHolderImpl) {
            PlayerStatusHolderImpl playerStatusHolder =
                (PlayerStatusHolderImpl)mPlayerWithUi.get().getPlayerStatusHolder();
            if (playerStatusHolder == null) {
                return;
            }
            playerStatusHolder.getLivePlayerStatus().removeObserver(mPlayStatusChangedObserver);
            playerStatusHolder.getLiveSeekProgress().removeObserver(mPlaySeekObserver);
            playerStatusHolder.getLiveIsPlayerRelease().removeObserver(mPlayReleaseObserver);
        }
        // Clearing the reference lets onResume register a player again.
        mPlayerWithUi = null;
    }
}
