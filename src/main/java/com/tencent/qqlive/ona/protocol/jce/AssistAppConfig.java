/*
 * Holds an app-assist configuration as read from or written to a JCE stream: an enable flag, a
 * minimum interval, a retry limit, a stop interval, a multi-process switch, a default process name
 * and a list of AssistAppInfo entries. Every tag from 0 to 6 is required on read, so a stream
 * missing any of them fails to decode and does not fall back to the field defaults.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 应用拉活配置
 */
public final class AssistAppConfig extends JceStruct
{
	// 拉活开关
	public int assistEnable = 0;

	// 拉活最小间隔
	public long assistMinInterval = 0L;

	// 最大尝试次数
	public int assistMaxRetry = 0;

	// 拉活停止间隔
	public long assistStopInterval = 0L;

	// 多进程拉活开关
	public int assistMultiProcessor = 0;

	// 默认进程
	public String assistDefaultProcessor = "";

	// 应用列表信息
	public ArrayList<AssistAppInfo> appList = null;


	public AssistAppConfig()
	{
	}

	public void readFrom(JceInputStream _os)
	{
		assistEnable = _os.read(assistEnable, 0, true);
		assistMinInterval = _os.read(assistMinInterval, 1, true);
		assistMaxRetry = _os.read(assistMaxRetry, 2, true);
		assistStopInterval = _os.read(assistStopInterval, 3, true);
		assistMultiProcessor = _os.read(assistMultiProcessor, 4, true);
		assistDefaultProcessor = _os.readString(5, true);
		// cache_appList holds one placeholder AssistAppInfo, which lets the reader know the
		// element type of the list at tag 6, since the generic type is erased at runtime.
		appList = (ArrayList<AssistAppInfo>) _os.read(cache_appList, 6, true);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(assistEnable, 0);
		_os.write(assistMinInterval, 1);
		_os.write(assistMaxRetry, 2);
		_os.write(assistStopInterval, 3);
		_os.write(assistMultiProcessor, 4);
		_os.write(assistDefaultProcessor, 5);
		// All seven tags are written with no null checks, matching readFrom, where each one is
		// required.
		_os.write(appList, 6);
	}

	public AssistAppConfig(int assistEnable, long assistMinInterval, int assistMaxRetry, long assistStopInterval
		, int assistMultiProcessor, String assistDefaultProcessor, ArrayList<AssistAppInfo> appList)
	{
		this.assistEnable = assistEnable;
		this.assistMinInterval = assistMinInterval;
		this.assistMaxRetry = assistMaxRetry;
		this.assistStopInterval = assistStopInterval;
		this.assistMultiProcessor = assistMultiProcessor;
		this.assistDefaultProcessor = assistDefaultProcessor;
		this.appList = appList;
	}

	public static ArrayList<AssistAppInfo> cache_appList;

	static
	{
		cache_appList = new ArrayList<AssistAppInfo>();
		cache_appList.add(new AssistAppInfo());
	}
}
