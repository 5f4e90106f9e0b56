/*
 * Holds two booleans, a URL string, a category number and two nested structs, and encodes them as
 * optional JCE fields at tags 0 to 5. The nested TextAction and InteractVideoInfo values are
 * decoded through the shared static template objects.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoDetailsExtraInfo extends JceStruct
{
	public static TextAction cache_actionBtn;
	public static InteractVideoInfo cache_interactVideoInfo;
	public boolean shouldShowEyeProtectedBanner;
	public String interactiveUrl;
	public int videoCategory;
	public TextAction actionBtn;
	public boolean isInteractiveVideo;
	public InteractVideoInfo interactVideoInfo;
	
	/**
	 * Builds the shared templates once per class load; readFrom passes them to the stream to
	 * decode tags 3 and 5.
	 */
	static
	{
		VideoDetailsExtraInfo.cache_actionBtn = new TextAction();
		VideoDetailsExtraInfo.cache_interactVideoInfo = new InteractVideoInfo();
	}
	
	/**
	 * shouldShowEyeProtectedBanner starts true while isInteractiveVideo starts false; because
	 * readFrom passes the current value as the fallback, a stream missing tag 0 leaves the banner
	 * flag true on a new instance.
	 */
	public VideoDetailsExtraInfo()
	{
		this.shouldShowEyeProtectedBanner = true;
		this.interactiveUrl = "";
		this.videoCategory = 0;
		this.actionBtn = null;
		this.isInteractiveVideo = false;
		this.interactVideoInfo = null;
	}
	
	public VideoDetailsExtraInfo(final boolean shouldShowEyeProtectedBanner, final String interactiveUrl, final int videoCategory,
			final TextAction actionBtn, final boolean isInteractiveVideo, final InteractVideoInfo interactVideoInfo)
	{
		this.shouldShowEyeProtectedBanner = shouldShowEyeProtectedBanner;
		this.interactiveUrl = interactiveUrl;
		this.videoCategory = videoCategory;
		this.actionBtn = actionBtn;
		this.isInteractiveVideo = isInteractiveVideo;
		this.interactVideoInfo = interactVideoInfo;
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.shouldShowEyeProtectedBanner = jceInputStream.read(this.shouldShowEyeProtectedBanner, 0, false);
		this.interactiveUrl = jceInputStream.readString(1, false);
		this.videoCategory = jceInputStream.read(this.videoCategory, 2, false);
		this.actionBtn = (TextAction)jceInputStream.read(VideoDetailsExtraInfo.cache_actionBtn, 3, false);
		this.isInteractiveVideo = jceInputStream.read(this.isInteractiveVideo, 4, false);
		this.interactVideoInfo = (InteractVideoInfo)jceInputStream.read(VideoDetailsExtraInfo.cache_interactVideoInfo, 5, false);
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		// The two booleans and videoCategory are always written, even at their defaults; the
		// string and the two structs are written only when non-null, so their tags can be absent.
		jceOutputStream.write(this.shouldShowEyeProtectedBanner, 0);
		if (this.interactiveUrl != null)
		{
			jceOutputStream.write(this.interactiveUrl, 1);
		}
		jceOutputStream.write(this.videoCategory, 2);
		if (this.actionBtn != null)
		{
			jceOutputStream.write(this.actionBtn, 3);
		}
		jceOutputStream.write(this.isInteractiveVideo, 4);
		if (this.interactVideoInfo != null)
		{
			jceOutputStream.write(this.interactVideoInfo, 5);
		}
	}
}
