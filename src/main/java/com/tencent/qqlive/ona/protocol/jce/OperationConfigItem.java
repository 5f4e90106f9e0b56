/*
 * Carries one operation-configured entry: an id, an Action, a start and end time, a display limit,
 * an optional list of H5 versions and optional exit-dialog data, serialized as JCE tags 0 through
 * 6. Tags 0 to 4 are required on read and written unconditionally. Tags 5 and 6 are optional and
 * written only when non-null. The static cache fields are decoding templates that readFrom passes
 * to the stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OperationConfigItem extends JceStruct 
{

	/**
	 * 唯一标识
	 */
	public String id = "";

	/**
	 * 跳转
	 */
	public Action action = null;

	/**
	 * 开始时间
	 */
	public long startTime = 0;

	/**
	 * 结束时间
	 */
	public long endTime = 0;

	/**
	 * 安卓版本小于这个值则显示
	 */
	public int displayLimit = 0;

	/**
	 * 如果开启了h5模块开关则h5升级时需要使用最低的h5版本告知各个模块。
	 */
	public ArrayList<WebAppH5Version> h5VersionList = null;

	/**
	 * 应用退出弹窗数据(由运营配置，如果不在此时间则取默认值)
	 */
	public AppExitDialogData appExitDialogData = null;

	public OperationConfigItem()
	{
	}

	public OperationConfigItem(String id, Action action, long startTime, long endTime, int displayLimit, ArrayList<WebAppH5Version> h5VersionList, AppExitDialogData appExitDialogData)
	{
		this.id = id;
		this.action = action;
		this.startTime = startTime;
		this.endTime = endTime;
		this.displayLimit = displayLimit;
		this.h5VersionList = h5VersionList;
		this.appExitDialogData = appExitDialogData;
	}

	public static Action cache_action = new Action();

	public static ArrayList<WebAppH5Version> cache_h5VersionList = new ArrayList<WebAppH5Version>();
	/**
	 * The decoder takes the element type of the list at tag 5 from this one placeholder element.
	 */
	static
	{
		cache_h5VersionList.add(new WebAppH5Version());
	}

	public static AppExitDialogData cache_appExitDialogData = new AppExitDialogData();

	public void readFrom(JceInputStream _is)
	{
		// A missing id, action, startTime, endTime or displayLimit makes the stream throw, since
		// these tags are read as required.
		this.id = _is.readString(0, true);
		this.action = (Action) _is.read(cache_action, 1, true);
		this.startTime = _is.read(this.startTime, 2, true);
		this.endTime = _is.read(this.endTime, 3, true);
		this.displayLimit = _is.read(this.displayLimit, 4, true);
		this.h5VersionList = (ArrayList<WebAppH5Version>) _is.read(cache_h5VersionList, 5, false);
		this.appExitDialogData = (AppExitDialogData) _is.read(cache_appExitDialogData, 6, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.id, 0);
		_os.write(this.action, 1);
		_os.write(this.startTime, 2);
		_os.write(this.endTime, 3);
		_os.write(this.displayLimit, 4);
		if (this.h5VersionList != null) {
			_os.write(this.h5VersionList, 5);
		}
		if (this.appExitDialogData != null) {
			_os.write(this.appExitDialogData, 6);
		}
	}

}
