/*
 * Carries the response for an operation page: an error code, a list of template lines, forward and
 * backward paging contexts and flags, title and title-bar data, share, follow and download items,
 * and display settings, mapped to JCE tags 0 through 20. Only errCode at tag 0 is required on
 * read, and every other tag falls back as readFrom describes. writeTo uses the same tag numbers
 * and emits every primitive plus each non-null object or string. The static caches serve as type
 * templates for the object and list reads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class OperationPageResponse extends JceStruct 
{

	/**
	 * 错误码，0表示成功
	 */
	public int errCode = 0;

	/**
	 * 数据
	 */
	public ArrayList<TempletLine> uiData = null;

	/**
	 * 分页信息
	 */
	public String pageContext = "";

	/**
	 * 是否还有下一页，true 还有 false没有
	 */
	public boolean isHaveNextPage = true;

	/**
	 * 页面标题名称 比如电影排行榜,礼包兑换
	 */
	public String title = "";

	/**
	 * 追剧关注结构
	 */
	public VideoAttentItem attentItem = null;

	/**
	 * 分享结构
	 */
	public ShareItem shareItem = null;

	/**
	 * 操作类型
	 */
	public int actionType = 0;

	/**
	 * 标题下方的显示文案，比如已购数量
	 */
	public String subTitle = "";

	/**
	 * 应用下载信息
	 */
	public GameDownloadItemData apkInfo = null;

	/**
	 * 页面Ui类型 0:无标题的页面 1:有固定标题
	 */
	public int pageUiType = 0;

	/**
	 * pageUiType 为1 时的 title结构，显示图片
	 */
	public String titleBarImage = "";

	/**
	 * 接口返回后滚动到此 uidata位置
	 */
	public int targetPos = 0;

	/**
	 * 页面具体的参数，根据TYPE的不同而不同，如VIP礼包页面返回奖励ID
	 */
	public String reportParams = "";

	/**
	 * 控制超时，单位毫秒
	 */
	public int timeOut = 0;

	/**
	 * 下拉样式A B两种 不同的样式配置不同的出血图
	 */
	public int pullDownType = 0;

	/**
	 * 加载上一页的塞入上一页contxt信息
	 */
	public String prePageContext = "";

	/**
	 * 是否还有上一页
	 */
	public boolean isHavePrePage = false;

	/**
	 * pageUiType 为1 时的 titleBar更多按钮，显示图标，点击后跳转消息列表
	 */
	public ActionBarInfo moreAction = null;

	/**
	 * pageUiType 为1 时的 海报结构， 携带功能包含 title显示，高斯背景图单级，action点击跳转链接
	 */
	public Poster titlePoster = null;

	/**
	 * 自动刷写上下文
	 */
	public String refreshContext = "";

	public OperationPageResponse()
	{
	}

	/**
	 * Assigns all 21 fields directly, and uiData keeps the given list reference.
	 */
	public OperationPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage, String title, VideoAttentItem attentItem, ShareItem shareItem, int actionType, String subTitle, GameDownloadItemData apkInfo, int pageUiType, String titleBarImage, int targetPos, String reportParams, int timeOut, int pullDownType, String prePageContext, boolean isHavePrePage, ActionBarInfo moreAction, Poster titlePoster, String refreshContext)
	{
		this.errCode = errCode;
		this.uiData = uiData;
		this.pageContext = pageContext;
		this.isHaveNextPage = isHaveNextPage;
		this.title = title;
		this.attentItem = attentItem;
		this.shareItem = shareItem;
		this.actionType = actionType;
		this.subTitle = subTitle;
		this.apkInfo = apkInfo;
		this.pageUiType = pageUiType;
		this.titleBarImage = titleBarImage;
		this.targetPos = targetPos;
		this.reportParams = reportParams;
		this.timeOut = timeOut;
		this.pullDownType = pullDownType;
		this.prePageContext = prePageContext;
		this.isHavePrePage = isHavePrePage;
		this.moreAction = moreAction;
		this.titlePoster = titlePoster;
		this.refreshContext = refreshContext;
	}

	/**
	 * One placeholder TempletLine tells the decoder the element type of the uiData list at tag 1.
	 */
	public static ArrayList<TempletLine> cache_uiData = new ArrayList<TempletLine>();
	static
	{
		cache_uiData.add(new TempletLine());
	}

	/**
	 * Each of these single-instance caches supplies the struct type that readFrom decodes for its
	 * tag: 5, 6, 9, 18 and 19.
	 */
	public static VideoAttentItem cache_attentItem = new VideoAttentItem();

	public static ShareItem cache_shareItem = new ShareItem();

	public static GameDownloadItemData cache_apkInfo = new GameDownloadItemData();

	public static ActionBarInfo cache_moreAction = new ActionBarInfo();

	public static Poster cache_titlePoster = new Poster();

	public void readFrom(JceInputStream _is)
	{
		// errCode is the only required tag. If it is missing, the stream throws instead of
		// returning the fallback.
		errCode = _is.read(errCode, 0, true);
		// An absent list or struct tag yields null, so uiData and the other object fields can be
		// null after a read even though their templates are non-null.
		uiData = (ArrayList<TempletLine>) _is.read(cache_uiData, 1, false);
		pageContext = _is.readString(2, false);
		// An absent tag 3 keeps the current value, which is true on a new instance, so a response
		// without the flag is treated as having a next page. The same rule at tag 17 leaves
		// isHavePrePage false.
		isHaveNextPage = _is.read(isHaveNextPage, 3, false);
		title = _is.readString(4, false);
		attentItem = (VideoAttentItem) _is.read(cache_attentItem, 5, false);
		shareItem = (ShareItem) _is.read(cache_shareItem, 6, false);
		actionType = _is.read(actionType, 7, false);
		subTitle = _is.readString(8, false);
		apkInfo = (GameDownloadItemData) _is.read(cache_apkInfo, 9, false);
		pageUiType = _is.read(pageUiType, 10, false);
		titleBarImage = _is.readString(11, false);
		targetPos = _is.read(targetPos, 12, false);
		reportParams = _is.readString(13, false);
		timeOut = _is.read(timeOut, 14, false);
		pullDownType = _is.read(pullDownType, 15, false);
		prePageContext = _is.readString(16, false);
		isHavePrePage = _is.read(isHavePrePage, 17, false);
		moreAction = (ActionBarInfo) _is.read(cache_moreAction, 18, false);
		titlePoster = (Poster) _is.read(cache_titlePoster, 19, false);
		refreshContext = _is.readString(20, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		// Primitives are written unconditionally, so an encoded response always carries tags 0, 3,
		// 7, 10, 12, 14, 15 and 17, even when they hold defaults.
		_os.write(errCode, 0);
		// Null objects and strings are skipped, so fields left null by readFrom are omitted again
		// on encode.
		if (uiData != null) {
			_os.write(uiData, 1);
		}
		if (pageContext != null) {
			_os.write(pageContext, 2);
		}
		_os.write(isHaveNextPage, 3);
		if (title != null) {
			_os.write(title, 4);
		}
		if (attentItem != null) {
			_os.write(attentItem, 5);
		}
		if (shareItem != null) {
			_os.write(shareItem, 6);
		}
		_os.write(actionType, 7);
		if (subTitle != null) {
			_os.write(subTitle, 8);
		}
		if (apkInfo != null) {
			_os.write(apkInfo, 9);
		}
		_os.write(pageUiType, 10);
		if (titleBarImage != null) {
			_os.write(titleBarImage, 11);
		}
		_os.write(targetPos, 12);
		if (reportParams != null) {
			_os.write(reportParams, 13);
		}
		_os.write(timeOut, 14);
		_os.write(pullDownType, 15);
		if (prePageContext != null) {
			_os.write(prePageContext, 16);
		}
		_os.write(isHavePrePage, 17);
		if (moreAction != null) {
			_os.write(moreAction, 18);
		}
		if (titlePoster != null) {
			_os.write(titlePoster, 19);
		}
		if (refreshContext != null) {
			_os.write(refreshContext, 20);
		}
	}

}
