/*
 * Static helpers for the offline-download screens: they format group sizes and state labels from
 * string resources, check download permission by account level, and turn an OfflineRecord plus its
 * OfflineVideoSource into a VideoInfo for offline playback. createPlayerParams parses the record's
 * groupId with parseQuery and attaches the map from buildReportMap. It then calls applyWatchRecord
 * to copy any saved watch position. Watch history is read through WatchRecordManager here and
 * again in getWatchProgress and getWatchDuration. Three public comparators order records by index,
 * lastUpdateTime or lastPlayPosition. Resource strings are read through the application context on
 * every call rather than cached.
 */
package com.tencent.videolite.android.offlinevideo.storage;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacyFieldUtil;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.utils.StorageUtils;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.TextViewUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.dialog.DialogHelper;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.submarine.android.component.player.api.meta.PlayType;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.datamodel.model.WatchRecord;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadLevel;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.player.playback.OfflineVideoSource;
import com.tencent.videolite.android.offlinevideo.player.watchrecord.WatchRecordKeys;
import com.tencent.videolite.android.offlinevideo.player.watchrecord.WatchRecordManager;
import com.tencent.videolite.android.network2.NetworkStateMonitor;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.stat.AppActionReporter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OfflineUtils {

    /**
     * 构建查询字符串
     */
    public static String buildQuery(String cid, String collectionId, String title) {
        // Only one entry is ever put, chosen in order cid, then collectionId, then title; e.g. an
        // empty cid with collectionId "c1" stores "c1" and ignores the title.
        LinkedHashMap<String, String> params = new LinkedHashMap<>(4);
        if (!TextUtils.isEmpty(cid)) {
            params.put("", cid);
        } else if (!TextUtils.isEmpty(collectionId)) {
            params.put("", collectionId);
        } else {
            // 都为空，用标题补充
            params.put("", title);
        }
        // joinParams serializes the single entry; parseQuery, used by createPlayerParams on a
        // record's groupId, is the reading side built on the matching StringUtils.parseParams.
        return StringUtils.joinParams(params, "", "");
    }

    public static Map<String, String> parseQuery(String query) {
        // A new map is created on every call and filled by StringUtils.parseParams, so this method
        // itself hands back a map, possibly empty, never null.
        Map<String, String> params = new HashMap<>(4);
        StringUtils.parseParams(query, "", params, "");
        return params;
    }


    /**
     * 创建OfflineGroup的拷贝
     *
     * @param src 原始对象
     * @return 拷贝对象
     */
    public static OfflineGroup copyGroup(OfflineGroup src) {
        // A null source yields null rather than an empty group.
        if (src == null) {
            return null;
        }
        OfflineGroup dest = new OfflineGroup();
        dest.coverUrl = src.coverUrl;
        // The list is copied, so adding or removing entries in the copy leaves src.records intact,
        // but the OfflineRecord objects are shared; a null list is left as the new OfflineGroup
        // constructs it.
        if (src.records != null) {
            dest.records = new ArrayList<>(src.records);
        }
        dest.albumName = src.albumName;
        dest.groupId = src.groupId;
        return dest;
    }


    /**
     * 获取当前离线组的总大小（包含组内所有的离线项）
     *
     * @param group 离线组
     * @return 离线组大小
     */
    public static String getGroupSizeText(OfflineGroup group) {
        // A null group or empty records give an empty string instead of a formatted zero size.
        if (group == null || AndroidUtils.isEmpty(group.records)) {
            return "";
        }

        long sum = 0;
        List<OfflineRecord> records = group.records;
        for (OfflineRecord r : records) {
            sum += r.totalFileSize;
        }
        // Negative totals are clamped to 0 before formatting; e.g. records of 300 and 700 sum to
        // 1000, which is passed to StorageUtils.formatSize.
        return StorageUtils.formatSize(Math.max(0, sum));
    }

    /**
     * 单项判定
     *
     * @param group 离线组
     * @return 是否只包含单个离线项
     */
    public static boolean isSingleItemGroup(OfflineGroup group) {
        if (group == null || group.records == null) {
            return false;
        }
        // True only for exactly one record whose vid equals the groupId; a group holding one
        // record under a different id counts as not single.
        return group.records.size() == 1 && StringUtils.isEqual(group.groupId, group.records.get(0).vid);
    }

    public static String getPosterUrl(DecorPoster cover) {
        // A missing cover or poster gives an empty string, and a null imageUrl is also turned into
        // empty, so callers never receive null.
        if (cover == null || cover.poster == null) {
            return "";
        }
        return StringUtils.nullToEmpty(cover.poster.imageUrl);
    }

    public static String getPausedOrErrorText(OfflineDownloadState state) {
        // Pausing is tested before error, so a state matching both checks gets the paused text;
        // any other state returns an empty string.
        if (OfflineDownloadState.isPausing(state)) {
            return AppGlobals.getAppContext().getResources().getString(R.string.fz);
        } else if (OfflineDownloadState.isError(state)) {
            return AppGlobals.getAppContext().getResources().getString(R.string.fy);
        }
        return "";
    }

    public static String getStateText(OfflineDownloadState state) {
        // Checks run in order waiting, pausing, P2P_ERROR, NON_COPYRIGHT; the first match wins and
        // unmatched states yield an empty string.
        if (OfflineDownloadState.isWaiting(state)) {
            return AppGlobals.getAppContext().getResources().getString(R.string.gi);
        } else if (OfflineDownloadState.isPausing(state)) {
            // Among pausing states only PAUSE_WAIT_FOR_WIFI gets its own label; every other pause
            // reason shares one text.
            if (state == OfflineDownloadState.PAUSE_WAIT_FOR_WIFI) {
                return AppGlobals.getAppContext().getResources().getString(R.string.gl);
            } else {
                return AppGlobals.getAppContext().getResources().getString(R.string.gk);
            }
        } else if (state == OfflineDownloadState.P2P_ERROR) {
            return AppGlobals.getAppContext().getResources().getString(R.string.gh);
        } else if (state == OfflineDownloadState.NON_COPYRIGHT) {
            return AppGlobals.getAppContext().getResources().getString(R.string.gj);
        }
        return "";
    }

    public static String formatSizeKb(int sizeKb) {
        // Negative sizes are clamped to 0 and kilobytes are multiplied by 1024 before formatting;
        // e.g. 2048 becomes 2097152, whose formatted text is then inserted into the R.string.gd
        // format.
        String sizeText = StorageUtils.formatSize(Math.max(0, sizeKb) * 1024);
        return AppGlobals.getAppContext().getResources().getString(R.string.gd, sizeText);
    }

    public static boolean canDownloadOnNetwork(int downloadLevel) {
        // Level 0 allows, 1 requires VIP, 2 requires a logged-in non-VIP account, and any other
        // value allows; e.g. a VIP user at level 2 gets false.
        if (downloadLevel == 0) {
            return true;
        }

        if (downloadLevel == 1) {
            return AccountManager.getInstance().isVip();
        }

        if (downloadLevel == 2) {
            return AccountManager.getInstance().isLogin() && !AccountManager.getInstance().isVip();
        }

        return true;
    }


    /**
     * 创建播放器所需的数据
     *
     * @param record 离线记录
     * @param source 播放源
     * @return 播放器数据
     */
    public static VideoInfo createPlayerParams(OfflineRecord record, OfflineVideoSource source) {
        // groupId is parsed with parseQuery, the reverse of buildQuery's joinParams, and the cid
        // and cover are read from the resulting map.
        Map<String, String> query = OfflineUtils.parseQuery(record.groupId);
        VideoInfo info = new VideoInfo();
        info.setVid(record.vid);
        info.setTitle(record.videoName);
        info.setCid(query.get(""));
        info.setCoverUrl(query.get(""));
        // Report parameters are rebuilt from current stats and device data on each call through
        // buildReportMap.
        info.getExtras().putAllParams(buildReportMap());
        info.setPlayType(PlayType.OFFLINE);
        info.getController().setPlayStrategy("NORMAL");
        // Finished is set to true exactly when source.getNextItem returns a non-null item for this
        // vid and group.
        info.setFinished(source.getNextItem(record.vid, record.groupId) != null);
        info.setDefinition(DefinitionBean.fromNames(record.definition));

        // 组内有多个视频时添加标记，否则移除
        if (AndroidUtils.size(source.getItems()) > 1) {
            info.setSubtitle("");
            info.addFlag(1);
        } else {
            info.setSubtitle("");
            info.removeFlag(1);
        }

        // Watch history is applied after all other fields and leaves the info unchanged when no
        // usable record exists.
        applyWatchRecord(record, info);

        return info;
    }

    private static void applyWatchRecord(OfflineRecord record, VideoInfo info) {
        // History is looked up by the key WatchRecordKeys builds from the vid; the same lookup is
        // repeated in getWatchProgress and getWatchDuration.
        WatchRecord findRecord = WatchRecordManager.getInstance().findRecord(WatchRecordKeys.buildKey(record.vid));
        // A record without a V1 entry, or whose V1 vid is null, is treated the same as no history.
        if (findRecord == null || findRecord.getWatchRecordV1() == null
                || findRecord.getWatchRecordV1().vid == null) {
            // 没有找到历史记录则直接走
            return;
        }

        // Multiplying by 1000L makes the product a long; e.g. a videoTime of 95 becomes a skip
        // start of 95000.
        info.setVideoSkipStart(findRecord.getWatchRecordV1().videoTime * 1000L);
        // The data key comes from the watch record's own vid, which the check above guarantees is
        // non-null.
        info.setDataKey(findRecord.getWatchRecordV1().vid);
    }

    private static Map<String, String> buildReportMap() {
        // ServiceRegistry may return null, in which case app_start_time, channel_id, omgid and
        // omgbizid are left out of the map.
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        Map<String, String> params = new HashMap<>();
        params.put("", "8");
        // Stats values are read at call time, so each VideoInfo carries the page step and page ids
        // current when it was built.
        params.put("page_step", "" + StatsFacade.getStepCount());
        params.put("page_id", StatsFacade.getCurrentPageId());
        params.put("ref_page_id", StatsFacade.getRefPageId());
        params.put("devid", DeviceUtils.getDeviceId());
        params.put("is_auto", "1");
        params.put("", AppUtils.getVersionName());
        params.put("call_type", StatsFacade.getCallType());
        params.put("from", StatsFacade.getFromPage());
        params.put("imei", QAdPrivacyFieldUtil.getImei());
        params.put("", "android");
        params.put("os_version", "" + Build.VERSION.SDK_INT);
        if (businessConfig != null) {
            params.put("app_start_time", AppActionReporter.getInstance().getAppStartTime() + "");
            params.put("channel_id", businessConfig.getChannelIdValue() + "");

            params.put("omgid", businessConfig.getOmgId());
            params.put("omgbizid", businessConfig.getBusinessId());
        }

        // dev_mode is "1" only when AppGlobals reports debug mode, otherwise "0".
        params.put("dev_mode", (AppGlobals.isDebugMode() ? "1" : "0"));

        return params;
    }

    /**
     * 根据观看记录获取用户的观看比例
     *
     * @param record   离线记录
     * @param progress 比例的满值
     * @return 观看比例，最大为100
     */
    public static int getWatchProgress(OfflineRecord record, int progress) {
        // The result is the watched fraction scaled by progress and capped at 100; e.g. videoTime
        // 30 with a duration of 120000 gives 30 / 120 * 100 = 25.
        if (record == null) {
            return 0;
        }
        WatchRecord findRecord = WatchRecordManager.getInstance().findRecord(WatchRecordKeys.buildKey(record.vid));
        // Missing history, zero watch time or zero duration all return 0 before any division is
        // attempted.
        if (findRecord == null || findRecord.getWatchRecordV1() == null || findRecord.getWatchRecordV1().videoTime == 0 || findRecord.getDuration() == 0) {
            return 0;
        }

        // Duration is divided by 1000 to match videoTime's scale, and videoTime is cast to float
        // so the ratio keeps its fraction before the final cast to int.
        return Math.min(100, (int) (((float) findRecord.getWatchRecordV1().videoTime) / (findRecord.getDuration() / 1000) * progress));
    }

    /**
     * 获取视频时长
     *
     * @param record 离线记录
     * @return 视频时长
     */
    public static long getWatchDuration(OfflineRecord record) {
        // The duration is returned only under the same conditions as getWatchProgress, so a record
        // with zero watch time yields 0 even when its duration is known.
        if (record == null) {
            return 0;
        }
        WatchRecord findRecord = WatchRecordManager.getInstance().findRecord(WatchRecordKeys.buildKey(record.vid));
        if (findRecord == null || findRecord.getWatchRecordV1() == null || findRecord.getWatchRecordV1().videoTime == 0 || findRecord.getDuration() == 0) {
            return 0;
        }

        return findRecord.getDuration();
    }


    /**
     * 判定当前离线项的名称是否非空
     *
     * @param record 离线项
     * @return true表示名称非空
     */
    public static boolean hasUrl(OfflineRecord record) {
        if (record == null) {
            return false;
        }

        // The check looks only at videoName: true exactly when it is non-null and non-empty.
        return !TextUtils.isEmpty(record.videoName);
    }

    public static void setSeekProgress(SeekBar seekBar, int progress) {
        if (seekBar == null) {
            return;
        }

        // From API 24 the two-argument setProgress is called with animate set to false so the bar
        // jumps without animation; older versions only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seekBar.setProgress(progress, false);
        } else {
            seekBar.setProgress(progress);
        }
    }

    public static boolean shouldShowMobileWarning() {
        // The result is true only when all three hold: the module's download level is WIFI,
        // AppNetworkUtils reports a usable network, and NetworkStateMonitor reports not connected;
        // each value is logged first.
        boolean isWifiOnly = OfflineModule.getDownloadLevel() == OfflineDownloadLevel.WIFI;
        boolean isMobileNet = AppNetworkUtils.isNetworkUsable(AppGlobals.getAppContext());
        boolean isNotFreeCarrier = !NetworkStateMonitor.getInstance().isConnected();
        TraceLog.trace("offline_add", "addCacheItem", "isWifiOnly=" + isWifiOnly + ", isMobileNet=" + isMobileNet + ", isNotFreeCarrier=" + isNotFreeCarrier);
        return isWifiOnly
                && isMobileNet
                && isNotFreeCarrier;
    }

    public static CommonDialog createMobileDataDialog(Activity activity) {
        TextView contentView = new TextView(activity);
        // This dp2px text size is overridden by setTextSize(14) below, which uses scaled-pixel
        // units, so 14sp is what is finally shown.
        contentView.setTextSize(ViewUtils.dp2px(activity, 14));
        contentView.setLineSpacing(ViewUtils.dp2px(activity, 4), 1f);
        // The content string is rendered as HTML through TextViewUtil.
        TextViewUtil.setHtmlText(contentView,
                AppGlobals.getAppContext().getResources().getString(R.string.fp));
        contentView.setTextSize(14);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(activity.getResources().getColor(R.color.b0));
        // The dialog is built and shown here, so the returned instance is already visible.
        return new CommonDialog.Builder(activity)
                .setCustomView(contentView, (int) ViewUtils.dp2px(activity, 16), 0, (int) ViewUtils.dp2px(activity, 16), (int) ViewUtils.dp2px(activity, 20))
                .setMessage("")
                .setButton(DialogInterface.BUTTON_NEGATIVE, AppGlobals.getAppContext().getResources().getString(R.string.fn),
                        (dialog, which) -> DialogHelper.dismissDialog((Dialog) dialog))
                .setButton(DialogInterface.BUTTON_POSITIVE, AppGlobals.getAppContext().getResources().getString(R.string.fo), (dialog, which) -> {
                    // The positive button opens SettingActivity through an action URL; this
                    // listener does not dismiss the dialog, unlike the negative button.
                    Action action = new Action();
                    action.url = ActionUtils.baseUrlBuilder("SettingActivity").getUrl();
                    ActionUtils.open(activity, action);
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Sorts by ascending index, e.g. 2 before 5; a null on either side compares as equal.
     */
    public static Comparator<OfflineRecord> ORDER_COMPARATOR = new Comparator<OfflineRecord>() {
        @Override
        public int compare(OfflineRecord o1, OfflineRecord o2) {
            return compareRecords(o1, o2);
        }

        public int compareRecords(OfflineRecord e1, OfflineRecord e2) {
            if (e1 == null || e2 == null) {
                return 0;
            }

            return e1.index - e2.index;
        }
    };

    /**
     * Sorts by lastUpdateTime, newest first; the long difference is reduced to its sign instead of
     * cast to int, which could truncate large gaps and flip the order.
     */
    public static Comparator<OfflineRecord> CREATE_TIME_COMPARATOR = new Comparator<OfflineRecord>() {
        @Override
        public int compare(OfflineRecord o1, OfflineRecord o2) {
            return compareRecords(o1, o2);
        }

        public int compareRecords(OfflineRecord e1, OfflineRecord e2) {
            if (e1 == null || e2 == null) {
                return 0;
            }

            long delta = e2.lastUpdateTime - e1.lastUpdateTime;
            if (delta > 0) {
                return 1;
            } else if (delta == 0) {
                return 0;
            } else {
                return -1;
            }
        }
    };

    /**
     * Orders by lastPlayPosition, largest first, with the same sign handling and null rule as
     * CREATE_TIME_COMPARATOR.
     */
    public static Comparator<OfflineRecord> UPDATE_TIME_COMPARATOR = new Comparator<OfflineRecord>() {
        @Override
        public int compare(OfflineRecord o1, OfflineRecord o2) {
            return compareRecords(o1, o2);
        }

        public int compareRecords(OfflineRecord e1, OfflineRecord e2) {
            if (e1 == null || e2 == null) {
                return 0;
            }

            long delta = e2.lastPlayPosition - e1.lastPlayPosition;
            if (delta > 0) {
                return 1;
            } else if (delta == 0) {
                return 0;
            } else {
                return -1;
            }
        }
    };

    public static String getItemTitle(OfflineRecord record) {
        if (record == null) {
            return "";
        }

        // The local albumName holds the record's videoName and itemTitle holds the group's
        // albumName; with both present they fill R.string.fw as group then video, e.g. "A" and
        // "B".
        String albumName = record.videoName;
        OfflineGroup groupData = record.getExtra(OfflineGroup.class);
        String itemTitle = "";
        if (groupData != null) {
            itemTitle = groupData.albumName;
        }

        // With no video name the group name alone is returned, turned to empty if null.
        if (AndroidUtils.isEmpty(albumName)) {
            return StringUtils.nullToEmpty(itemTitle);
        }

        if (AndroidUtils.isEmpty(itemTitle)) {
            return albumName;
        }

        return AppGlobals.getAppContext().getString(R.string.fw, itemTitle, albumName);
    }

    public static List<String> getItemNames(List<OfflineRecord> records) {
        // Null or empty input returns null, while a non-empty list whose vids are all empty
        // returns an empty list.
        if (AndroidUtils.isEmpty(records)) {
            return null;
        }

        List<String> names = new ArrayList<>(records.size());
        for (OfflineRecord record : records) {
            // Vids are collected, not video names; records with an empty vid are skipped, so the
            // output can be shorter than the input.
            if (AndroidUtils.isEmpty(record.vid)) {
                continue;
            }
            names.add(record.vid);
        }

        return names;
    }
}
