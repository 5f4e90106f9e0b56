/*
 * Carries three optional media lists (photos, short videos and voice clips) through JCE
 * serialization under tags 0, 1 and 2. readFrom fills each list from the stream, using the
 * matching static template list to pick the element type. writeTo emits only the non-null lists,
 * so a list left null by either constructor drops out of the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MultiMediaPosterMiddleInfo extends JceStruct
{
	public static ArrayList<CommonDownloadImageData> cache_photoList;
	public static ArrayList<CircleShortVideoUrl> cache_miniVideos;
	public static ArrayList<ApolloVoiceData> cache_voiceList;

	public MultiMediaPosterMiddleInfo()
	{
		this.photoList = null;
		this.miniVideos = null;
		this.voiceList = null;
	}

	public void readFrom(JceInputStream stream)
	{
		this.photoList = ((ArrayList)stream.read(cache_photoList, 0, false));
		this.miniVideos = ((ArrayList)stream.read(cache_miniVideos, 1, false));
		this.voiceList = ((ArrayList)stream.read(cache_voiceList, 2, false));
	}

	public void writeTo(JceOutputStream stream)
	{
		if (this.photoList != null)
			stream.write(this.photoList, 0);
		if (this.miniVideos != null)
			stream.write(this.miniVideos, 1);
		if (this.voiceList != null)
			stream.write(this.voiceList, 2);
	}

	/**
	 * Runs once at class load, before any readFrom can use the templates. Each template list gets
	 * a single default element that serves only as the element-type sample for decoding.
	 */
	static
	{
		cache_photoList = new ArrayList();
		CommonDownloadImageData imageData = new CommonDownloadImageData();
		cache_photoList.add(imageData);
		cache_miniVideos = new ArrayList();
		CircleShortVideoUrl videoUrl = new CircleShortVideoUrl();
		cache_miniVideos.add(videoUrl);
		cache_voiceList = new ArrayList();
		ApolloVoiceData voiceData = new ApolloVoiceData();
		cache_voiceList.add(voiceData);
	}

	public MultiMediaPosterMiddleInfo(ArrayList<CommonDownloadImageData> photoList, ArrayList<CircleShortVideoUrl> miniVideos, ArrayList<ApolloVoiceData> voiceList)
	{
		this.photoList = photoList;
		this.miniVideos = miniVideos;
		this.voiceList = voiceList;
	}

	/**
	 * Field initializers run before any constructor body, even though they sit below the
	 * constructors in the source.
	 */
	public ArrayList<CommonDownloadImageData> photoList = null;
	public ArrayList<CircleShortVideoUrl> miniVideos = null;
	public ArrayList<ApolloVoiceData> voiceList = null;
}
