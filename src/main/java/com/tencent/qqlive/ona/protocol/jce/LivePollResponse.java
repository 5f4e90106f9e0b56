/*
 * Holds one poll result for a live page as a JCE struct of 27 tags, 0 to 26: counters, status
 * codes, timing values, paging context and several nested structs. readFrom decodes them by tag
 * with errCode as the only required one, and writeTo writes them back under the same numbers, so a
 * tag added or renumbered in one method must be matched in the other. Nested and collection fields
 * are typed through static cache_ prototypes shared by all instances. Primitive fields keep their
 * prior value when their tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 直播页低流量轮询返回
 */
public final class LivePollResponse extends JceStruct{
	
	// 错误码
	public int errCode = 0;
	
	// 轮询上下文
	public String pollContext = "";
	
	// 长轮询key, key: hasSpecial或hasNormal, value超时时间秒数
	public java.util.Map<String, Integer> refreshTimeOut = null;
	
	// 刷新标记 key: hasSpecial或hasNormal
	public java.util.Map<String, Integer> refreshFlag = null;
	
	// 在线人数
	public long onlineNumber = 0;
	
	// 关注人数
	public long attentNumber = 0;
	
	/**
	 * 礼物总数
	 */
	public long giftCount = 0;
	
	/**
	 * 某用户使用的礼物数量
	 */
	public long myGiftCount = 0;
	
	// 直播状态
	public int liveStatus = 0;
	
	// 直播结束跳转
	public com.tencent.qqlive.ona.protocol.jce.Action liveEndAction = null;
	
	// 下次下发polling的时间间隔
	public int pollTimeOut = 0;
	
	// 服务器当前时间
	public long serverTime = 0;
	
	// 定时启动 直播流开始时间
	public long liveStartTime = 0;
	
	// 直播流id
	public String streamId = "";
	
	// 播放数量
	public long playCount = 0;
	
	// 点赞数量
	public long likeNum = 0;
	
	/**
	 * 直播暂停、准备、真正直播等细分状态
	 */
	public int liveSubStatus = 0;
	
	/**
	 * 打点信息
	 */
	public java.util.ArrayList<com.tencent.qqlive.ona.protocol.jce.CMarkInfo> markList = null;
	
	/**
	 * 翻页参考，执行markcontext拉取下一页
	 */
	public String markContext = "";
	
	/**
	 * 是否可点赞，true可，false不可
	 */
	public boolean isPraiseOpen = true;
	
	/**
	 * 是否可使用道具，true可，false不可
	 */
	public boolean isGiftUse = true;
	
	/**
	 * 人气
	 */
	public long popularity = 0;
	
	/**
	 * 直播点亮信息
	 */
	public com.tencent.qqlive.ona.protocol.jce.LiveLightInfo lightInfo = null;
	
	/**
	 * 播放器上方，本场直播分享过来的观众
	 */
	public String onlineGuest = "";
	
	/**
	 * 群聊房信息
	 */
	public com.tencent.qqlive.ona.protocol.jce.LiveStarChatRoomInfo chatRoomInfo = null;
	
	/**
	 * 答题游戏直播信息
	 */
	public com.tencent.qqlive.ona.protocol.jce.QAGameLiveInfo qaGameInfo = null;
	
	/**
	 * 赛事图文直播
	 */
	public com.tencent.qqlive.ona.protocol.jce.MatchGraphicLive matchGraphicLive = null;

	/**
	 * Leaves isPraiseOpen and isGiftUse true and every other primitive at zero; these are the
	 * values readFrom keeps for absent primitive tags on a new instance.
	 */
	public LivePollResponse() {
	}

	/**
	 * Assigns each of the 27 arguments in tag order, keeping collections and nested structs by
	 * reference.
	 */
	public LivePollResponse(int errCode, String pollContext, java.util.Map<String, Integer> refreshTimeOut, java.util.Map<String, Integer> refreshFlag, long onlineNumber, long attentNumber, long giftCount, long myGiftCount, int liveStatus, com.tencent.qqlive.ona.protocol.jce.Action liveEndAction, int pollTimeOut, long serverTime, long liveStartTime, String streamId, long playCount, long likeNum, int liveSubStatus, java.util.ArrayList<com.tencent.qqlive.ona.protocol.jce.CMarkInfo> markList, String markContext, boolean isPraiseOpen, boolean isGiftUse, long popularity, com.tencent.qqlive.ona.protocol.jce.LiveLightInfo lightInfo, String onlineGuest, com.tencent.qqlive.ona.protocol.jce.LiveStarChatRoomInfo chatRoomInfo, com.tencent.qqlive.ona.protocol.jce.QAGameLiveInfo qaGameInfo, com.tencent.qqlive.ona.protocol.jce.MatchGraphicLive matchGraphicLive) {
		this.errCode = errCode;
		this.pollContext = pollContext;
		this.refreshTimeOut = refreshTimeOut;
		this.refreshFlag = refreshFlag;
		this.onlineNumber = onlineNumber;
		this.attentNumber = attentNumber;
		this.giftCount = giftCount;
		this.myGiftCount = myGiftCount;
		this.liveStatus = liveStatus;
		this.liveEndAction = liveEndAction;
		this.pollTimeOut = pollTimeOut;
		this.serverTime = serverTime;
		this.liveStartTime = liveStartTime;
		this.streamId = streamId;
		this.playCount = playCount;
		this.likeNum = likeNum;
		this.liveSubStatus = liveSubStatus;
		this.markList = markList;
		this.markContext = markContext;
		this.isPraiseOpen = isPraiseOpen;
		this.isGiftUse = isGiftUse;
		this.popularity = popularity;
		this.lightInfo = lightInfo;
		this.onlineGuest = onlineGuest;
		this.chatRoomInfo = chatRoomInfo;
		this.qaGameInfo = qaGameInfo;
		this.matchGraphicLive = matchGraphicLive;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The only required tag; every later read passes false, so any of tags 1 to 26 may be
		// missing from a valid message.
		this.errCode = _is.read(this.errCode, 0, true);
		this.pollContext = _is.readString(1, false);
		// Both maps decode through prototypes whose one entry fixes String keys and Integer
		// values.
		this.refreshTimeOut = (java.util.Map<String, Integer>) _is.read(cache_refreshTimeOut, 2, false);
		this.refreshFlag = (java.util.Map<String, Integer>) _is.read(cache_refreshFlag, 3, false);
		// Each primitive read passes the field's current value as the fallback, so decoding into a
		// reused instance keeps the earlier poll's value for any counter the new message omits.
		// For example, onlineNumber stays 1200 if the first poll sent 1200 and the second omits
		// tag 4.
		this.onlineNumber = _is.read(this.onlineNumber, 4, false);
		this.attentNumber = _is.read(this.attentNumber, 5, false);
		this.giftCount = _is.read(this.giftCount, 6, false);
		this.myGiftCount = _is.read(this.myGiftCount, 7, false);
		this.liveStatus = _is.read(this.liveStatus, 8, false);
		this.liveEndAction = (com.tencent.qqlive.ona.protocol.jce.Action) _is.read(cache_liveEndAction, 9, false);
		this.pollTimeOut = _is.read(this.pollTimeOut, 10, false);
		this.serverTime = _is.read(this.serverTime, 11, false);
		this.liveStartTime = _is.read(this.liveStartTime, 12, false);
		this.streamId = _is.readString(13, false);
		this.playCount = _is.read(this.playCount, 14, false);
		this.likeNum = _is.read(this.likeNum, 15, false);
		this.liveSubStatus = _is.read(this.liveSubStatus, 16, false);
		// The single CMarkInfo in cache_markList tells the stream the element type of tag 17.
		this.markList = (java.util.ArrayList<CMarkInfo>) _is.read(cache_markList, 17, false);
		this.markContext = _is.readString(18, false);
		// A message without tag 19 or 20 leaves the flag as it was, which on a fresh instance is
		// true, so likes and gifts count as enabled unless the server sends false.
		this.isPraiseOpen = _is.read(this.isPraiseOpen, 19, false);
		this.isGiftUse = _is.read(this.isGiftUse, 20, false);
		this.popularity = _is.read(this.popularity, 21, false);
		// Tags 22 and 24 to 26 each decode a nested struct through its own static prototype.
		this.lightInfo = (com.tencent.qqlive.ona.protocol.jce.LiveLightInfo) _is.read(cache_lightInfo, 22, false);
		this.onlineGuest = _is.readString(23, false);
		this.chatRoomInfo = (com.tencent.qqlive.ona.protocol.jce.LiveStarChatRoomInfo) _is.read(cache_chatRoomInfo, 24, false);
		this.qaGameInfo = (com.tencent.qqlive.ona.protocol.jce.QAGameLiveInfo) _is.read(cache_qaGameInfo, 25, false);
		this.matchGraphicLive = (com.tencent.qqlive.ona.protocol.jce.MatchGraphicLive) _is.read(cache_matchGraphicLive, 26, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.errCode, 0);
		// Null strings, maps, lists and structs are skipped, so their tags are absent rather than
		// encoded as empty values.
		if (this.pollContext != null) {
			_os.write(this.pollContext, 1);
		}
		if (this.refreshTimeOut != null) {
			_os.write(this.refreshTimeOut, 2);
		}
		if (this.refreshFlag != null) {
			_os.write(this.refreshFlag, 3);
		}
		// Primitives are written on every call, so zero counts still appear in the output.
		_os.write(this.onlineNumber, 4);
		_os.write(this.attentNumber, 5);
		_os.write(this.giftCount, 6);
		_os.write(this.myGiftCount, 7);
		_os.write(this.liveStatus, 8);
		if (this.liveEndAction != null) {
			_os.write(this.liveEndAction, 9);
		}
		_os.write(this.pollTimeOut, 10);
		_os.write(this.serverTime, 11);
		_os.write(this.liveStartTime, 12);
		if (this.streamId != null) {
			_os.write(this.streamId, 13);
		}
		_os.write(this.playCount, 14);
		_os.write(this.likeNum, 15);
		_os.write(this.liveSubStatus, 16);
		if (this.markList != null) {
			_os.write(this.markList, 17);
		}
		if (this.markContext != null) {
			_os.write(this.markContext, 18);
		}
		// Both flags are written even when true, so a reader never has to rely on its own default
		// for them.
		_os.write(this.isPraiseOpen, 19);
		_os.write(this.isGiftUse, 20);
		_os.write(this.popularity, 21);
		if (this.lightInfo != null) {
			_os.write(this.lightInfo, 22);
		}
		if (this.onlineGuest != null) {
			_os.write(this.onlineGuest, 23);
		}
		if (this.chatRoomInfo != null) {
			_os.write(this.chatRoomInfo, 24);
		}
		if (this.qaGameInfo != null) {
			_os.write(this.qaGameInfo, 25);
		}
		if (this.matchGraphicLive != null) {
			_os.write(this.matchGraphicLive, 26);
		}
	}
	/**
	 * Static prototypes are built once when the class loads and are shared by every decode; each
	 * one-entry collection carries only its key, value or element types.
	 */
	public static java.util.Map<String, Integer> cache_refreshTimeOut = new java.util.HashMap<String, Integer>();
	static {
		cache_refreshTimeOut.put("", 0);
	}
	public static java.util.Map<String, Integer> cache_refreshFlag = new java.util.HashMap<String, Integer>();
	static {
		cache_refreshFlag.put("", 0);
	}
	/**
	 * Action prototype used when reading tag 9 into liveEndAction.
	 */
	public static com.tencent.qqlive.ona.protocol.jce.Action cache_liveEndAction = new Action();
	public static java.util.ArrayList<CMarkInfo> cache_markList = new java.util.ArrayList<CMarkInfo>();
	static {
		cache_markList.add(new CMarkInfo());
	}
	public static com.tencent.qqlive.ona.protocol.jce.LiveLightInfo cache_lightInfo = new LiveLightInfo();
	public static com.tencent.qqlive.ona.protocol.jce.LiveStarChatRoomInfo cache_chatRoomInfo = new LiveStarChatRoomInfo();
	public static com.tencent.qqlive.ona.protocol.jce.QAGameLiveInfo cache_qaGameInfo = new QAGameLiveInfo();
	public static com.tencent.qqlive.ona.protocol.jce.MatchGraphicLive cache_matchGraphicLive = new MatchGraphicLive();
}
