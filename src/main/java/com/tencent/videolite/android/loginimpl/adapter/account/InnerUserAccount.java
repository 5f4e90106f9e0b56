/*
 * Server-side login record that is filled in one go through update and read back through its
 * getters and toString.
 */
package com.tencent.videolite.android.loginimpl.adapter.account;

/** 服务器登录账户信息 QQ or WX */
public class InnerUserAccount extends BaseUserAccount {

    private String id;
    private String value;
    private String uin;
    private long createTime2;
    private long expireTime;

    /**
     * Overwrites all seven values at once, including the inherited nickName and headImgUrl. The
     * createTime argument goes to createTime2, not to the inherited createTime, and getCreateTime
     * reads it back from there.
     */
    public void update(
            String id,
            String value,
            String uin,
            String nickName,
            String headImgUrl,
            long createTime,
            long expireTime) {
        this.id = id;
        this.value = value;
        this.uin = uin;
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
        this.createTime2 = createTime;
        this.expireTime = expireTime;
    }

    public String getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime2;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getUin() {
        return uin;
    }

    public String getValue() {
        return value;
    }

    /**
     * Lists this class's own fields plus nickName and headImgUrl; the other inherited fields are
     * left out.
     */
    @Override
    public String toString() {
        return "InnerUserAccount"
                + " ["
                + "nickName="
                + nickName
                + ",headImgUrl="
                + headImgUrl
                + ",id="
                + id
                + ", value="
                + value
                + ", uin="
                + uin
                + ", createTime="
                + createTime2
                + ", expireTime="
                + expireTime
                + "]";
    }
}
