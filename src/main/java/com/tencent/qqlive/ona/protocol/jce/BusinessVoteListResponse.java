/*
 * Response for a vote list page. It carries an error code, the list of voted actors, vote counts
 * and the unlock threshold, dialog text, download and share data, and a paging token with a
 * has-next-page flag. These use JCE tags 0 to 12. Nested structs, lists and the dialog map are
 * decoded through static prototypes that give the stream their element types. Object fields are
 * written only when non-null, except voteList.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BusinessVoteListResponse extends JceStruct
{
	/**
	 * Holds one default ActorInfo so the stream knows the type of the list elements under tag 1.
	 */
	public static ArrayList<ActorInfo> cache_voteList = new ArrayList<ActorInfo>();
	static
	{
		ActorInfo tmp = new ActorInfo();
		cache_voteList.add(tmp);
	}
	/**
	 * Holds one empty string so the stream knows that tag 6 holds a list of strings.
	 */
	public static ArrayList<String> cache_lines = new ArrayList<String>();
	static
	{
		cache_lines.add("");
	}
	public static GameDownloadItemData cache_apkInfo = new GameDownloadItemData();
	/**
	 * Holds a single empty-key entry so the stream knows that the map under tag 8 has String keys
	 * and CommonDialogInfo values.
	 */
	public static Map<String, CommonDialogInfo> cache_dialogs = new HashMap<String, CommonDialogInfo>();
	static
	{
		CommonDialogInfo tmp = new CommonDialogInfo();
		cache_dialogs.put("", tmp);
	}
	/**
	 * These are static prototypes for the nested structs under tags 9 and 12. They are shared by
	 * every instance.
	 */
	public static ShareItem cache_shareItem = new ShareItem();
	public static Action cache_sharePageAction = new Action();
	
	/**
	 * 错误码
	 */
	public int errCode = 0;
	
	/**
	 * 投票名单
	 */
	public ArrayList<ActorInfo> voteList = null;
	
	/**
	 * 图标icon
	 */
	public String voteIcon = "";
	
	/**
	 * 解锁需要的投票数量
	 */
	public int voteLimit = 0;
	
	/**
	 * 已投票数量
	 */
	public int votedCount = 0;
	
	/**
	 * 漂流瓶数量
	 */
	public int bottleCount = 0;
	
	/**
	 * 解锁弹窗描述字段
	 */
	public ArrayList<String> lines = null;
	
	/**
	 * 下载信息
	 */
	public GameDownloadItemData apkInfo = null;
	
	/**
	 * 弹窗文案信息
	 */
	public Map<String, CommonDialogInfo> dialogs = null;
	
	/**
	 * 分享素材
	 */
	public ShareItem shareItem = null;
	
	/**
	 * 翻页传参
	 */
	public String pageContext = "";
	
	/**
	 * 是否有下一页
	 */
	public boolean isHaveNextPage = true;
	
	/**
	 * 分享action
	 */
	public Action sharePageAction = null;

	public BusinessVoteListResponse()
	{
	}

	public BusinessVoteListResponse(int errCode, ArrayList<ActorInfo> voteList, String voteIcon, int voteLimit, int votedCount, int bottleCount, ArrayList<String> lines, GameDownloadItemData apkInfo, Map<String, CommonDialogInfo> dialogs, ShareItem shareItem, String pageContext, boolean isHaveNextPage, Action sharePageAction)
	{
		this.errCode = errCode;
		this.voteList = voteList;
		this.voteIcon = voteIcon;
		this.voteLimit = voteLimit;
		this.votedCount = votedCount;
		this.bottleCount = bottleCount;
		this.lines = lines;
		this.apkInfo = apkInfo;
		this.dialogs = dialogs;
		this.shareItem = shareItem;
		this.pageContext = pageContext;
		this.isHaveNextPage = isHaveNextPage;
		this.sharePageAction = sharePageAction;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		// Tags 0, 1, 3, 4 and 5 are required, so decoding fails if any of the error code, vote
		// list or three counts is missing. All other tags are optional.
		errCode = jceInputStream.read(errCode, 0, true);
		voteList = (ArrayList<ActorInfo>)jceInputStream.read(cache_voteList, 1, true);
		voteIcon = jceInputStream.readString(2, false);
		voteLimit = jceInputStream.read(voteLimit, 3, true);
		votedCount = jceInputStream.read(votedCount, 4, true);
		bottleCount = jceInputStream.read(bottleCount, 5, true);
		lines = (ArrayList<String>)jceInputStream.read(cache_lines, 6, false);
		apkInfo = (GameDownloadItemData)jceInputStream.read(cache_apkInfo, 7, false);
		dialogs = (Map<String, CommonDialogInfo>)jceInputStream.read(cache_dialogs, 8, false);
		shareItem = (ShareItem)jceInputStream.read(cache_shareItem, 9, false);
		pageContext = jceInputStream.readString(10, false);
		// If tag 11 is absent, isHaveNextPage keeps its current value, which is true on a fresh
		// instance. A response that never sends the flag therefore reads as having another page.
		isHaveNextPage = jceInputStream.read(isHaveNextPage, 11, false);
		sharePageAction = (Action)jceInputStream.read(cache_sharePageAction, 12, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(errCode, 0);
		// voteList is written without a null check, matching its required status on read.
		jceOutputStream.write(voteList, 1);
		if (voteIcon != null) 
		{
			jceOutputStream.write(voteIcon, 2);
		}
		// The three ints are always written, whether or not they are zero.
		jceOutputStream.write(voteLimit, 3);
		jceOutputStream.write(votedCount, 4);
		jceOutputStream.write(bottleCount, 5);
		if (lines != null) 
		{
			jceOutputStream.write(lines, 6);
		}
		if (apkInfo != null) 
		{
			jceOutputStream.write(apkInfo, 7);
		}
		if (dialogs != null) 
		{
			jceOutputStream.write(dialogs, 8);
		}
		if (shareItem != null) 
		{
			jceOutputStream.write(shareItem, 9);
		}
		// pageContext is the paging token that BusinessVoteListRequest sends back under its own
		// tag 0. It is written here only when non-null.
		if (pageContext != null) 
		{
			jceOutputStream.write(pageContext, 10);
		}
		// The boolean is always written, so a false value still reaches the reader and overrides
		// its default of true.
		jceOutputStream.write(isHaveNextPage, 11);
		if (sharePageAction != null) 
		{
			jceOutputStream.write(sharePageAction, 12);
		}
	}

}
