/*
 * Holds settings for the Doki header bar as a JCE struct on tags 0 to 5: four boolean switches, an
 * action type and a Lottie animation URL. Every read is optional and passes the current value as
 * its default. On a fresh instance, an absent flag therefore comes out true and an absent
 * actionType comes out 0. writeTo sends every primitive and skips only the URL when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiHeadBarInfo extends JceStruct
{
	// 是否取消背景动画
	public boolean closeBgAnimation = true;
	// 是否开启成长值系统
	public boolean openGrowthSystem = true;
	// 右侧图标是否展示红点
	public boolean closeRedDot = true;
	// 是否需要登录才能进入
	public boolean needLogin = true;
	/*
	* 行为枚举
	*/
	public int actionType = 0;
	// lottie动画url
	public String rightLottieUrl = "";

	public DokiHeadBarInfo()
	{
	}

	public DokiHeadBarInfo(boolean closeBgAnimation, boolean openGrowthSystem, boolean closeRedDot, boolean needLogin, int actionType, String rightLottieUrl)
	{
		this.closeBgAnimation = closeBgAnimation;
		this.openGrowthSystem = openGrowthSystem;
		this.closeRedDot = closeRedDot;
		this.needLogin = needLogin;
		this.actionType = actionType;
		this.rightLottieUrl = rightLottieUrl;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// Flags are read in tag order 0 to 3, and each read returns the current field value if its
		// tag is missing.
		this.closeBgAnimation = jceInputStream.read(this.closeBgAnimation, 0, false);
		this.openGrowthSystem = jceInputStream.read(this.openGrowthSystem, 1, false);
		this.closeRedDot = jceInputStream.read(this.closeRedDot, 2, false);
		this.needLogin = jceInputStream.read(this.needLogin, 3, false);
		this.actionType = jceInputStream.read(this.actionType, 4, false);
		this.rightLottieUrl = jceInputStream.readString(5, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// The booleans are written even when they hold their default of true, so all four switches
		// are present in every encoding.
		jceOutputStream.write(this.closeBgAnimation, 0);
		jceOutputStream.write(this.openGrowthSystem, 1);
		jceOutputStream.write(this.closeRedDot, 2);
		jceOutputStream.write(this.needLogin, 3);
		jceOutputStream.write(this.actionType, 4);
		if(null != this.rightLottieUrl)
		{
			jceOutputStream.write(this.rightLottieUrl, 5);
		}
	}

}
