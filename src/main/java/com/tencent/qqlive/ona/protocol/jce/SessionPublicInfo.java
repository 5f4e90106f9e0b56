/*
 * Public session details shown to everyone, encoded under JCE tags 0 to 10, with readFrom and
 * writeTo using the same numbers. Only the nested SessionInfo at tag 0 is required. creator and
 * shareItem are structs read through shared static samples. userCount and userNumber are separate
 * int fields on tags 7 and 9.
 */
package com.tencent.qqlive.ona.protocol.jce;

/**
 * 
 * 会话得共有信息，对所有人展示
 */
public final class SessionPublicInfo extends com.qq.taf.jce.JceStruct {

	/**
	 * 会话基础信息
	 */
	public SessionInfo sessionInfo = null;

	/**
	 * 创建者信息
	 */
	public UserInfo creator = null;

	/**
	 * 创建时间
	 */
	public long createTime = 0L;

	/**
	 * 会话得名称
	 */
	public java.lang.String sessionName = "";

	/**
	 * 会话的头像
	 */
	public java.lang.String sessionPic = "";

	/**
	 * 描述
	 */
	public java.lang.String description = "";

	/**
	 * 消息key
	 */
	public java.lang.String msgKey = "";

	/**
	 * 聊天室总人数
	 */
	public int userCount = 0;

	/**
	 * 分享相关内容
	 */
	public ShareItem shareItem = null;

	/**
	 * 聊天室本身拥有的人数
	 */
	public int userNumber = 0;

	/**
	 * 1可以游客分享,0不行
	 */
	public int canGuestShare = 0;

	public SessionPublicInfo() {
	}

	public SessionPublicInfo(SessionInfo sessionInfo, UserInfo creator, long createTime, java.lang.String sessionName, java.lang.String sessionPic, java.lang.String description, java.lang.String msgKey, int userCount, ShareItem shareItem, int userNumber, int canGuestShare) {
		this.sessionInfo = sessionInfo;

		this.creator = creator;

		this.createTime = createTime;

		this.sessionName = sessionName;

		this.sessionPic = sessionPic;

		this.description = description;

		this.msgKey = msgKey;

		this.userCount = userCount;

		this.shareItem = shareItem;

		this.userNumber = userNumber;

		this.canGuestShare = canGuestShare;

	}

	@Override
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		// Optional primitives use their current values as the fallback, so when tag 10 is absent
		// on a fresh object canGuestShare stays 0, which by its field comment means guests cannot
		// share.
		sessionInfo = (SessionInfo) _is.read(cache_sessionInfo, 0, true);
				creator = (UserInfo) _is.read(cache_creator, 1, false);
				createTime = _is.read(createTime, 2, false);
				sessionName = _is.readString(3, false);
				sessionPic = _is.readString(4, false);
				description = _is.readString(5, false);
				msgKey = _is.readString(6, false);
				userCount = _is.read(userCount, 7, false);
				shareItem = (ShareItem) _is.read(cache_shareItem, 8, false);
				userNumber = _is.read(userNumber, 9, false);
				canGuestShare = _is.read(canGuestShare, 10, false);
			}

	@Override
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		// Strings and nested structs other than sessionInfo are skipped when null. createTime,
		// userCount, userNumber and canGuestShare are always written, so a zero count still
		// appears in the stream.
		_os.write(sessionInfo, 0);
		if (null != creator) {
			_os.write(creator, 1);
		}
		_os.write(createTime, 2);
		if (null != sessionName) {
			_os.write(sessionName, 3);
		}
		if (null != sessionPic) {
			_os.write(sessionPic, 4);
		}
		if (null != description) {
			_os.write(description, 5);
		}
		if (null != msgKey) {
			_os.write(msgKey, 6);
		}
		_os.write(userCount, 7);
		if (null != shareItem) {
			_os.write(shareItem, 8);
		}
		_os.write(userNumber, 9);
		_os.write(canGuestShare, 10);
	}

	/**
	 * Shared type samples passed to readFrom; this class does not write decoded data into them.
	 */
	public static SessionInfo cache_sessionInfo;
	static {
		cache_sessionInfo = new SessionInfo();
	}
	public static UserInfo cache_creator;
	static {
		cache_creator = new UserInfo();
	}
	public static ShareItem cache_shareItem;
	static {
		cache_shareItem = new ShareItem();
	}

}
