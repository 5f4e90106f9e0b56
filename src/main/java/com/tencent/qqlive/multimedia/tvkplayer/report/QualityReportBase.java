/*
 * Gathers per-playback quality statistics from plugin events into a ReportInfo and sends them as
 * one report under a command string. A snapshot is also cached, so a playback that never reaches
 * its end event can still be sent later. onEvent sets fields as events arrive: event 16 caches a
 * snapshot, events 107, 108 and 113 close ad timing, drop the cached snapshot and send once, and
 * event 15 resets for the next playback. The report cache and the last VOD report time are static,
 * so all instances share them. Device and network fields are added on the shared executor before
 * each send.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.version.AppInfo;
import com.tencent.qqlive.multimedia.tvkcommon.version.VersionInfo2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.HandlerUtils;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportCache;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportSender;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportValueUtils;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.live.TVKLiveVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.PluginEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public abstract class QualityReportBase implements PluginEventListener {

	private static final String TAG = "TVKPlayerQualityReportBase[TVKPlayerQualityReportBase.java]";
	private static final String REPORT_CACHE_NAME = "TVKPlayerQualityReportBase";

	/**
	 * Set under the class lock once cached reports have been flushed, so only the first instance
	 * in the process flushes.
	 */
	private static boolean initialized = false;
	private static ReportCache reportCache = null;
	/**
	 * realEventTime of the previous "boss_cmd_vod" report, shared by all instances.
	 */
	private static long lastVodReportTime = 0;

	private Context context = null;
	/**
	 * Makes reportOnce send at most once until resetReportInfo clears it.
	 */
	private boolean reportSent = false;
	private ReportInfo reportInfo = new ReportInfo();
	private Map<String, String> reportInfoMap = null;

	private String cmd = null;
	/**
	 * Makes event 16 cache a snapshot only once, until event 901 clears it.
	 */
	private boolean reported = false;
	/**
	 * elapsedRealtime when the current ad segment started; 0 means no segment is being timed.
	 */
	private long adStartTime = 0;
	private long lastActiveTime = 0;


	public QualityReportBase(Context _context, String _cmd) {
		this.context = _context;
		// The class lock ensures that constructors running on different threads create only one
		// shared cache.
		synchronized (QualityReportBase.class) {
			if (reportCache == null) {
				reportCache = new ReportCache(context, REPORT_CACHE_NAME);
			}
		}

		this.cmd = _cmd;


		// Runs on the executor; the flag is checked under the class lock, so a later instance
		// whose task runs afterwards skips the flush.
		HandlerUtils.executor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (QualityReportBase.class) {
					if (!initialized) {
						flushCachedReports(context);
						initialized = true;
					}
				}
			}
		});

	}

	/**
	 * Reads every cached Properties snapshot and sends each one under this instance's cmd. If
	 * reading the cache throws, the error is logged and nothing is sent. Null entries are skipped.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void flushCachedReports(Context _context) {
		ArrayList<Object> reports = null;
		try {
			reports = (ArrayList)reportCache.getAll();
		} catch (Exception e) {
			Logger2.printException(TAG, e);
		}
		if (null == reports) {
			return;
		}

		for (int i = 0; i < reports.size(); ++i) {
			Properties values = (Properties)reports.get(i);
			if (values != null) {
				sendReport(_context, cmd, values);
			}
		}
	}

	private static class ReportInfo {
		private String reportCmd;

		private int playStatus;					/* 播放状态 */
		private long playDuration;				/* 播放时长 */
		private long adDuration; 				/* 广告总时长 */
		private long adPlayTime; 				/* 广告播放时长 */
		/**
		 * Starts at 50 and becomes 60 once event 503 arrives.
		 */
		private int adPlayStep = 50;
		private boolean adCalled; 				/* 广告是否请求 */
		private int hotPlayFlag; 				/* 热播标记 */
		private int payType;					/* 付费类型 */
		private String vUserId;

		private Boolean isVip;					/* 是否是会员 */
		private String uin;						/* qq号码 */
		private String wxOpenId;

		private String album;					/* 专辑 */

		private String qqOpenId;				/* qq开放id */

		private int loginType;					/* 登录类型，org-wx-qq */

		private String wxOpenIdValue;			/* wx开放id */
	}


	/**
	 * Starts a fresh ReportInfo but carries reportCmd over. It clears the sent flag, the extra map
	 * and ad timing, so the next playback counts from zero; the reported flag is left as it is.
	 */
	protected void resetReportInfo() {
		String reportCmd = reportInfo.reportCmd;

		reportInfo = new ReportInfo();
		reportInfo.reportCmd = reportCmd;

		reportInfo.playDuration = 0;

		reportSent = false;

		reportInfoMap = null;
		adStartTime = 0;
		lastActiveTime = 0;
	}

	/**
	 * Copies the current ReportInfo and app and device identifiers into params. Entries from the
	 * player's extra map are added last, and any entry with a null key or value is skipped.
	 */
	protected void fillCommonParams(ReportParams params) {

		params.put("qq", reportInfo.uin);
		params.put("sta_guid", AppInfo.getStaGuid());	/* 设备guid */
		if (DeviceUtils.getGuid(AppInfo.getContext()) != null) {
			params.put("guid", DeviceUtils.getGuid(AppInfo.getContext()));			/* 设备guid */
		}
		if (!TextUtils.isEmpty(VersionInfo2.getBizType())) {
			params.put("biz_type", VersionInfo2.getBizType());					/* 产品 */
		}
		params.put("app_ver", VersionInfo2.getVersion());		/* app版本号 */
		params.put("th3_app", DeviceUtils.getThirdAppInfo(AppInfo.getContext()));
		params.put("player_ver", VersionInfo2.getVersion());				/* 播放器版本号 */
		if (!TextUtils.isEmpty(String.valueOf(DeviceUtils.getMarketId(AppInfo.getContext())))) {
			params.put("market_id", String.valueOf(DeviceUtils.getMarketId(AppInfo.getContext())));		/* 渠道号 */
		}
		params.put("hot_play_flag", reportInfo.hotPlayFlag);

		if (!TextUtils.isEmpty(reportInfo.album)) {
			params.put("ablum", reportInfo.album);
		}

		params.put("openid", reportInfo.wxOpenId);

		// 上报播放时长 时长是0 的时候就不上报了
		if (reportInfo.playDuration > 0) {
			params.put("play", reportInfo.playDuration);
		}
		params.put("play_status", reportInfo.playStatus);

		params.put("adcall", reportInfo.adCalled ? 1 : 0);
		params.put("ad_time", reportInfo.adDuration);
		params.put("ad_play_time", reportInfo.adPlayTime);
		params.put("ad_play_step", reportInfo.adPlayStep);

		params.put("vuserid", reportInfo.vUserId);

		// isVip is a Boolean, so null counts as not VIP and gives 0.
		params.put("is_vip", Boolean.TRUE.equals(reportInfo.isVip) ? 1 : 0);
		// 付费类型
		params.put("pay_type", reportInfo.payType);

		// Wall-clock time that sendReport reads back for the VOD interval check.
		params.put("realEventTime", System.currentTimeMillis());

		// 登录类型，org-wx-qq
		params.put("main_login", reportInfo.loginType);

		//qq 开放平台id
		params.put("qq_openid", reportInfo.qqOpenId);
		//wx 开放id
		params.put("wx_openid", reportInfo.wxOpenIdValue);

		if (reportInfoMap != null && reportInfoMap.size() > 0) {
			Iterator<Map.Entry<String, String>> iterator = reportInfoMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> next = iterator.next();
				String key = next.getKey();
				String value = next.getValue();
				if (key != null && value != null) {
					params.put(key, value);
				}
			}
		}
	}

	/**
	 * Only for "boss_cmd_vod", flags a report whose gap since the previous VOD report is shorter
	 * than its play time. Example: previous at 1,000,000 ms, this at 1,030,000 ms, play 60,000 ms
	 * gives interval 30,000 < 60,000, so invalid=1 with err_msg.
	 */
	private void sendReport(Context _context, String cmd, Properties params) {
		if (cmd.equals("boss_cmd_vod")) {
			long currentReportTime = 0;
			long duration = 0;
			try {
				currentReportTime = Long.parseLong(params.getProperty("realEventTime"));
				// "play" is only put when the duration is above 0. A missing value makes the parse
				// throw, which leaves duration 0, so such reports always get invalid=0.
				duration = Long.parseLong(params.getProperty("play"));
			} catch (Throwable e) {
				Logger2.printException(TAG, e);
			}
			long interval = currentReportTime - lastVodReportTime;
			Logger2.info(TAG, "currentReportTime = " + currentReportTime
					+ ", mLastVodCompleteReportTime = " + lastVodReportTime
					+ ", duration = " + duration
					+ ", interval = " + interval);


			if (interval > 0 && interval < duration) {
				Logger2.printStack();

				/* invalid：只用于vod场景
				 * 距上次上报的间隔小于播放时长，证明上报间隔有问题*/
				params.put("invalid", "1");
				params.put("err_msg", "currentReportTime = " + currentReportTime
						+ ", lastReportTime = " + lastVodReportTime
						+ ", duration = " + duration
						+ ", interval = " + interval);
			} else {
				params.put("invalid", "0");
			}

			// Updated whether or not the report was flagged, so each VOD report is compared with
			// the one just before it.
			lastVodReportTime = currentReportTime;

			try {
				ReportSender.send(_context, cmd, params);
			} catch (Exception e) {
				Logger2.printException(TAG, e);
			}
		} else {
			try {
				ReportSender.send(_context, cmd, params);
			} catch (Exception e) {
				Logger2.printException(TAG, e);
			}
		}

		Logger2.info(TAG, "PlayerQuality, Cmd:" + cmd + ", Msg Content =>{" + params.toString() + "}");
	}

	/**
	 * params is changed on the executor thread before sending, so the caller must not keep using
	 * it.
	 */
	private void sendReportAsync(final Context _context, final ReportParams params, final String _cmd) {
		HandlerUtils.executor.execute(new Runnable() {
			@Override
			public void run() {
				params.put("net_type", DeviceUtils.getNetType(AppInfo.getContext()));
				params.put("network_type", DeviceUtils.getNetworkType(AppInfo.getContext()));
				params.put("os_ver", android.os.Build.VERSION.RELEASE);		/* 系统版本号 */
				params.put("dev_model", android.os.Build.MODEL);		/*手机型号*/
				sendReport(_context, _cmd, params.toProperties());

				Logger2.info(TAG, "PlayerQuality, Cmd:" + _cmd + ", Msg Content =>{" + params.toString() + "}");
			}
		});
	}

	/**
	 * Removes the cached snapshot stored under cmd, on the executor, so a later flush does not
	 * send it again.
	 */
	private void cacheReport(final String cmd) {
		HandlerUtils.executor.execute(new Runnable() {
			@Override
			public void run() {
				reportCache.remove(cmd);
			}
		});
	}


	/**
	 * Common params are filled now on the calling thread, so they hold the values as of event 16.
	 * Device fields are added on the executor, and the snapshot is stored under
	 * reportInfo.reportCmd.
	 */
	private void reportStartEvent() {

		final ReportParams params = new ReportParams();
		fillCommonParams(params);

		HandlerUtils.executor.execute(new Runnable() {
			@Override
			public void run() {
				params.put("net_type", DeviceUtils.getNetType(AppInfo.getContext()));
				params.put("network_type", DeviceUtils.getNetworkType(AppInfo.getContext()));
				params.put("os_ver", android.os.Build.VERSION.RELEASE);
				params.put("dev_model", android.os.Build.MODEL);
				reportCache.put(reportInfo.reportCmd, params.toProperties());
			}
		});

	}


	private void reportOnce() {
		if (!reportSent) {
			reportSent = true;

			ReportParams params = new ReportParams();
			fillCommonParams(params);
			sendReportAsync(context, params, cmd);
		}
	}

	/**
	 * Adds the time since the ad started. Example: start 5,000 ms, now 20,000 ms adds 15,000 ms.
	 * Zeroing adStartTime stops a second end event from counting it twice.
	 */
	private void updateAdPlayTime() {
		if (adStartTime <= 0) {
			return;
		}

		reportInfo.adPlayTime += (SystemClock.elapsedRealtime() - adStartTime);
		adStartTime = 0;
	}

	@Override
	public void onEvent(int event, int arg1, int arg2, String s, Object obj) {
		switch (event) {
			case 1:
				if (obj instanceof TVKLiveVideoInfo) {
					TVKLiveVideoInfo liveVideoInfo = (TVKLiveVideoInfo)obj;
					int iIsPay = liveVideoInfo.getIsPay();
					int iNeedPay = liveVideoInfo.getNeedPay();
					// 0/1 gives 1 (not paid), 1/1 gives 2 (paid), and any other pair gives 0.
					if (0 == iIsPay && 1 == iNeedPay) {
						// 直播未付费
						reportInfo.payType = 1;
					} else if (1 == iIsPay && 1 == iNeedPay) {
						// 付费成功
						reportInfo.payType = 2;
					} else {
						// 默认不需要付费
						reportInfo.payType = 0;
					}
				}
				break;
			case 5:
				if (obj != null && obj instanceof Map) {
					// The current value is passed as the default for when the key is absent.
					reportInfo.hotPlayFlag = ReportValueUtils.getValue((Map)obj, "hotvideoflag", reportInfo.hotPlayFlag);
				}
				break;
			// Falls through to the send path unless switchDefn is "true", ignoring case; a null
			// obj also falls through.
			case 107:
				if (obj != null) {
					Map<String, String> cgi_info_map = (Map<String, String>)obj;
					String bSwitchDefn = cgi_info_map.get("switchDefn");
					// 切码率，则不上报
					if (!TextUtils.isEmpty(bSwitchDefn) && bSwitchDefn.equalsIgnoreCase("true")) {
						break;
					}
					// 只有非切码率，会需要上报，将不break
				}
			case 108:
			case 113:
				// Ad time is closed before the report is built so adPlayTime includes the running
				// segment; the cached copy is dropped because a live send follows.
				updateAdPlayTime();
				cacheReport(reportInfo.reportCmd);
				reportOnce();
				break;
			case 103:
				// A non-Map obj makes this cast throw ClassCastException.
				reportInfo.playStatus = ReportValueUtils.getValue((Map)obj, "playstatus", reportInfo.playStatus);
				lastActiveTime = SystemClock.elapsedRealtime();
				break;
			case 105:
				lastActiveTime = SystemClock.elapsedRealtime();
				break;
			case 300:
				reportInfo.adCalled = true;
				break;
			case 502:
				// A second 502 before an end event restarts timing and loses the earlier part.
				adStartTime = SystemClock.elapsedRealtime();
				break;
			case 503:
				updateAdPlayTime();
				reportInfo.adPlayStep = 60;
				break;
			case 900:
				updateAdPlayTime();
				break;
			case 301:
				reportInfo.adDuration = ReportValueUtils.getValue((Map)obj, "adduration", reportInfo.adDuration);
				break;
			case 201:
				reportInfo.payType = ReportValueUtils.getValue((Map)obj, "paytype", reportInfo.payType);
				break;
			case 16:
				// 第一次发生的时候缓存一份上报数据
				if (!reported) {
					reportStartEvent();
					reported = true;
				}
				break;
			case 901:
				/* 重置状态，下次能再次缓存上报数据*/
				reported = false;
				// Also drops the cached snapshot, so the next event 16 stores a new one.
				cacheReport(reportInfo.reportCmd);
				break;
			case 11:
				if (obj instanceof TVKUserInfo) {
					TVKUserInfo userInfo = (TVKUserInfo)obj;
					reportInfo.uin = userInfo.getUin();
					reportInfo.vUserId = userInfo.getVUserId();
					reportInfo.wxOpenId = userInfo.getWxOpenID();
					reportInfo.isVip = userInfo.isVip();
					reportInfo.qqOpenId = userInfo.getOpenId();
					reportInfo.wxOpenIdValue = userInfo.getWxOpenID();
					// QQ login maps to 1, WX to 2, and anything else to 0.
					if (TVKUserInfo.LoginType.LOGIN_QQ == userInfo.getLoginType()) {
						reportInfo.loginType = 1;
					} else if (TVKUserInfo.LoginType.LOGIN_WX == userInfo.getLoginType()) {
						reportInfo.loginType = 2;
					} else {
						reportInfo.loginType = 0;
					}
				}
				break;
			case 12:
				if (obj instanceof TVKPlayerVideoInfo) {
					TVKPlayerVideoInfo playerVideoInfo = (TVKPlayerVideoInfo) obj;
					// album is set only when cid is non-empty and differs from vid; otherwise the
					// old value stays.
					if (!TextUtils.isEmpty(playerVideoInfo.getCid()) && !playerVideoInfo.getCid().equals(playerVideoInfo.getVid())) {
						reportInfo.album = playerVideoInfo.getCid();
					}
					// Replaced wholesale and may become null.
					reportInfoMap = playerVideoInfo.getReportInfoMap();
				}
				break;
			case 15:
				if (obj != null) {
					// 在每次开始前都重置参数
					resetReportInfo();
					// The carried-over cmd is overwritten at once; a non-String obj throws
					// ClassCastException.
					reportInfo.reportCmd = (String) obj;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Adds to the running play time, which is reported only when the total is above 0 and is
	 * cleared by resetReportInfo.
	 */
	public void addPlayTime(long n) {
		reportInfo.playDuration += n;
	}
}
