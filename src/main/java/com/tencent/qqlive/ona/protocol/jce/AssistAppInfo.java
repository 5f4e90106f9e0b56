/*
 * Describes one target app for the assist configuration as JCE tags 0 to 6: a package name and a
 * service component, then optional service scheme, activity component, activity scheme, action and
 * category strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 应用拉活内容
 */
public final class AssistAppInfo extends JceStruct
{
	// 包名
	public String appPackageName = "";

	// 服务名
	public String serviceComponent = "";

	// 拉活 Scheme(服务)
	public String serviceScheme = "";

	// Activity 组件名
	public String activityComponent = "";

	// Scheme(Activity)
	public String activityScheme = "";

	// Action 名
	public String action = "";

	// Category 名
	public String category = "";


	public AssistAppInfo()
	{
	}

	public void readFrom(JceInputStream _os)
	{
		// Tags 0 and 1 are required, so a successful read always yields a package name and a
		// service component; tags 2 to 6 are optional.
		appPackageName = _os.readString(0, true);
		serviceComponent = _os.readString(1, true);
		serviceScheme = _os.readString(2, false);
		activityComponent = _os.readString(3, false);
		activityScheme = _os.readString(4, false);
		action = _os.readString(5, false);
		category = _os.readString(6, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		// The two required strings are written directly. Each optional string from tag 2 on is
		// written only when non-null, so leaving one null drops its tag from the stream.
		_os.write(appPackageName, 0);
		_os.write(serviceComponent, 1);
		if (null != serviceScheme)
		{
			_os.write(serviceScheme, 2);
		}
		if (null != activityComponent)
		{
			_os.write(activityComponent, 3);
		}
		if (null != activityScheme)
		{
			_os.write(activityScheme, 4);
		}
		if (null != action)
		{
			_os.write(action, 5);
		}
		if (null != category)
		{
			_os.write(category, 6);
		}
	}

	public AssistAppInfo(String appPackageName, String serviceComponent, String serviceScheme, String activityComponent, String activityScheme, String action, String category)
	{
		this.appPackageName = appPackageName;
		this.serviceComponent = serviceComponent;
		this.serviceScheme = serviceScheme;
		this.activityComponent = activityComponent;
		this.activityScheme = activityScheme;
		this.action = action;
		this.category = category;
	}
}
