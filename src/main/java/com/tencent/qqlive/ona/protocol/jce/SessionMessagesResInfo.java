/*
 * Response for one page of session messages: readFrom decodes tags 0 to 8 and writeTo encodes the
 * same tags. errCode and errMsg are read as required and always written. The message lists and the
 * single unread card are decoded through shared static sample objects created at class load.
 */
package com.tencent.qqlive.ona.protocol.jce;

/**
 * 
 * 会话详情页一次请求返回的消息信息集合结构
 */
public final class SessionMessagesResInfo extends com.qq.taf.jce.JceStruct {

	/**
	 * 错误码，0代表正确
	 */
	public int errCode = 0;

	/**
	 * 错误描述
	 */
	public java.lang.String errMsg = "";

	/**
	 * 消息集合
	 */
	public java.util.ArrayList<MessageInfo> msgList = null;

	/**
	 * 分页标记
	 */
	public java.lang.String pageContext = "";

	/**
	 * 是否还有下一页
	 */
	public boolean hasNextPage = true;

	/**
	 * 未读消息数
	 */
	public int unReadCount = 0;

	/**
	 * 下一次发起消息请求的间隔时间
	 */
	public int nextMsgReqIntervalTime = 0;

	/**
	 * 未读消息显示卡片
	 */
	public MessageInfo unReadMsgInfo = null;

	/**
	 * 扩展消息存放层
	 */
	public java.util.ArrayList<MessageInfo> extMsgList = null;

	public SessionMessagesResInfo() {
	}

	public SessionMessagesResInfo(int errCode, java.lang.String errMsg, java.util.ArrayList<MessageInfo> msgList, java.lang.String pageContext, boolean hasNextPage, int unReadCount, int nextMsgReqIntervalTime, MessageInfo unReadMsgInfo, java.util.ArrayList<MessageInfo> extMsgList) {
		this.errCode = errCode;

		this.errMsg = errMsg;

		this.msgList = msgList;

		this.pageContext = pageContext;

		this.hasNextPage = hasNextPage;

		this.unReadCount = unReadCount;

		this.nextMsgReqIntervalTime = nextMsgReqIntervalTime;

		this.unReadMsgInfo = unReadMsgInfo;

		this.extMsgList = extMsgList;

	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		// errMsg is required on read even though an errCode of 0 marks success, so a success reply
		// still has to carry tag 1. Optional primitives use their current value as the fallback;
		// hasNextPage starts true, so a reply that omits tag 4 on a fresh object reads as more
		// pages available.
		errCode = _is.read(errCode, 0, true);
				errMsg = _is.readString(1, true);
				msgList = (java.util.ArrayList<MessageInfo>) _is.read(cache_msgList, 2, false);
				pageContext = _is.readString(3, false);
				hasNextPage = _is.read(hasNextPage, 4, false);
				unReadCount = _is.read(unReadCount, 5, false);
				nextMsgReqIntervalTime = _is.read(nextMsgReqIntervalTime, 6, false);
				unReadMsgInfo = (MessageInfo) _is.read(cache_unReadMsgInfo, 7, false);
				extMsgList = (java.util.ArrayList<MessageInfo>) _is.read(cache_extMsgList, 8, false);
			}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(errCode, 0);
		// errMsg is written without a null check to mirror its required read; pageContext, the two
		// lists and the card are left out when null.
		_os.write(errMsg, 1);
		if (null != msgList) {
			_os.write(msgList, 2);
		}
		if (null != pageContext) {
			_os.write(pageContext, 3);
		}
		_os.write(hasNextPage, 4);
		_os.write(unReadCount, 5);
		_os.write(nextMsgReqIntervalTime, 6);
		if (null != unReadMsgInfo) {
			_os.write(unReadMsgInfo, 7);
		}
		if (null != extMsgList) {
			_os.write(extMsgList, 8);
		}
	}

	/**
	 * Each sample list holds one empty MessageInfo so the reader knows the element type. The two
	 * lists and the card sample are shared by all instances and are not modified here.
	 */
	public static java.util.ArrayList<MessageInfo> cache_msgList;
	static {
		cache_msgList = new java.util.ArrayList<MessageInfo>();
		MessageInfo msgInfo = new MessageInfo();
		cache_msgList.add(msgInfo);
	}
	public static MessageInfo cache_unReadMsgInfo;
	static {
		cache_unReadMsgInfo = new MessageInfo();
	}
	public static java.util.ArrayList<MessageInfo> cache_extMsgList;
	static {
		cache_extMsgList = new java.util.ArrayList<MessageInfo>();
		MessageInfo extMsgInfo = new MessageInfo();
		cache_extMsgList.add(extMsgInfo);
	}

}
