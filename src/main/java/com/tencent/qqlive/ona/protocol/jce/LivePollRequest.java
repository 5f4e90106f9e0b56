/*
 * Carries one poll of the live data stream as a JCE struct: pollDataKey under required tag 0, then
 * the context strings, request and mark flags, support map and scene byte under optional tags 1 to
 * 6. writeTo emits the int and byte fields on every call and the strings and map only when they
 * are non-null. readFrom mirrors the same tag numbers, so a peer can decode the message either
 * way.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 直播低流量轮询请求
 */
public final class LivePollRequest extends JceStruct{
	
	// 轮询的数据key
	public String pollDataKey = "";
	
	// 拉取轮询数据时带的上下文, 第一次为空, 之后取上次返回的
	public String pollContext = "";
	
	// 0:终端正常拉取push数据;1:终端断线重连,拉取push数据; 2:终端切换前后台,拉取push数据
	public int requestType = 0;
	
	// 不为0时候, 拉取打点信息
	public int needMarkInfo = 0;
	
	// 打点拉取上下文, 第一次取播放页打点列表,把返回的context 继续带上来, 后面如果context为空就停止拉取打点
	public String markContext = "";
	
	// 点亮哪个艺人
	public java.util.Map<String, Long> curSupportMap = null;
	
	// 拉取类型，用来区分原有播放和新的直播低流量 0：播放返回全量信息，轮询返回增量信息 1：播放返回仅支持点亮的全量信息，轮询返回全量信息
	public byte scene = 0;

	public LivePollRequest() {
	}

	public LivePollRequest(String pollDataKey, String pollContext, int requestType, int needMarkInfo, String markContext, java.util.Map<String, Long> curSupportMap, byte scene) {
		this.pollDataKey = pollDataKey;
		this.pollContext = pollContext;
		this.requestType = requestType;
		this.needMarkInfo = needMarkInfo;
		this.markContext = markContext;
		this.curSupportMap = curSupportMap;
		this.scene = scene;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.pollDataKey = _is.readString(0, true);
		this.pollContext = _is.readString(1, false);
		this.requestType = _is.read(this.requestType, 2, false);
		this.needMarkInfo = _is.read(this.needMarkInfo, 3, false);
		this.markContext = _is.readString(4, false);
		// The single entry in cache_curSupportMap only shows the stream the String and Long types
		// of this map.
		this.curSupportMap = (java.util.Map<String, Long>) _is.read(cache_curSupportMap, 5, false);
		this.scene = _is.read(this.scene, 6, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.pollDataKey, 0);
		if (this.pollContext != null) {
			_os.write(this.pollContext, 1);
		}
		_os.write(this.requestType, 2);
		_os.write(this.needMarkInfo, 3);
		if (this.markContext != null) {
			_os.write(this.markContext, 4);
		}
		if (this.curSupportMap != null) {
			_os.write(this.curSupportMap, 5);
		}
		// Written even when 0, so tag 6 is present in every encoded request.
		_os.write(this.scene, 6);
	}
	public static java.util.Map<String, Long> cache_curSupportMap = new java.util.HashMap<String, Long>();
	static {
		cache_curSupportMap.put("", 0L);
	}
}
