/*
 * Holds an inner token record (id, value, uin, a creation time and a validity span) on top of the
 * shared account fields, and checks expiry against the wall clock. setData fills every field at
 * once, and the full constructor delegates to it. The no-argument constructor leaves both times at
 * zero, so that instance counts as expired until setData runs.
 */
package com.tencent.submarine.business.loginimpl.adapter.userinfo;

/**
 * InnerUserAccount, value.
 */
public class InnerUserAccount extends UserAccount {
    private String id;
    private String value;
    private String uin;
    /**
     * Private, so it hides the inherited public createTime: isExpired, setData and toString use
     * this field, not the base one.
     */
    private long createTime;
    private long expireTime;

    public InnerUserAccount() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getId() {
        return id;
    }

    public String getUin() {
        return uin;
    }

    public String getValue() {
        return value;
    }

    /**
     * A non-positive creation time or span counts as expired. Otherwise the token expires once
     * creation plus span is at or before now: createTime 1000 and expireTime 500 expire when
     * currentTimeMillis reaches 1500.
     */
    public boolean isExpired() {
        boolean z;
        if (createTime <= 0 || expireTime <= 0) {
            z = true;
        } else {
            z = createTime + expireTime <= System.currentTimeMillis();
        }
        return z;
    }

    public void setData(String id, String v, String uin, String nickName, String headImgUrl, long createTime, long expireTime) {
        this.id = id;
        this.value = v;
        this.uin = uin;
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
        this.createTime = createTime;
        this.expireTime = expireTime;
    }

    @Override
    public String toString() {
        return "InnerUserAccount [nickName=" + nickName + ",headImgUrl=" + headImgUrl + ",id=" + id + ", value=" + value
                + ", uin=" + uin + ", createTime=" + createTime + ", expireTime=" + expireTime + "]";
    }

    public InnerUserAccount(String id, String v, String uin, String nickName, String headImgUrl, long createTime, long expireTime) {
        setData(id, v, uin, nickName, headImgUrl, createTime, expireTime);
    }
}
