/*
 * Holds one logged-in account's platform tokens, video session fields and status flags, and moves
 * them between three forms: an Android Parcel, a JSON string, and a copy taken from another
 * instance. Each form handles the same fields in a fixed order or under fixed keys. A subclass
 * adds its own fields through the protected hooks onSetData, onToJSON and onFromJSON, which run
 * after the base fields, and for parcels by calling super first and then writing or reading its
 * extra fields. equals and hashCode cover every field and treat a null string and an empty one as
 * the same value.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VBLoginAccountInfo implements IVBAccountInfo, IVBLoginBaseAccountInfo, Cloneable, Parcelable {


    protected static final String TAG = "VBLoginAccountInfo";

    /**
     * Key names of the JSON form. toJSON writes and fromJSON reads the same constant, so renaming
     * one leaves strings made before the rename without that field, and it reads back as its
     * missing-key default.
     */
    private static final String KEY_ACCOUNT_TYPE = "accountType";
    private static final String KEY_VIDEO_USER_ID = "videoUserId";
    private static final String KEY_VIDEO_SESSION_KEY = "videoSessionKey";
    private static final String KEY_VIDEO_EXPIRE_TIME = "videoExpireTime";
    private static final String KEY_VIDEO_CREATE_TIME = "videoCreateTime";
    private static final String KEY_NICK_NAME = "nickName";
    private static final String KEY_OPEN_ID = "openId";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_IMAGE_URL = "headImgUrl";
    private static final String KEY_ACCESS_TOKEN_EXPIRE_TIME = "accessTokenExpireTime";
    private static final String KEY_OVERDUE = "overdue";
    private static final String KEY_APP_ID = "appid";
    private static final String KEY_IM_TOKEN = "imToken";
    private static final String KEY_VU_SERVER_USER_ID = "vuServerUserId";
    private static final String KEY_VU_SERVER_TOKEN = "vuServerToken";
    private static final String KEY_PLATFORM_OVERDUE = "platformOverdue";

    /**
     * Android rebuilds instances through this static field. It hands the parcel to the protected
     * constructor, which must read fields in exactly the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<VBLoginAccountInfo> CREATOR =
            new Parcelable.Creator<VBLoginAccountInfo>() {
                public VBLoginAccountInfo createFromParcel(Parcel parcel) {
                    return parseAccountInfo(parcel);
                }

                public VBLoginAccountInfo[] newArray(int size) {
                    return newAccountInfoArray(size);
                }

                private VBLoginAccountInfo[] newAccountInfoArray(int size) {
                    return new VBLoginAccountInfo[size];
                }

                private VBLoginAccountInfo parseAccountInfo(Parcel parcel) {
                    return new VBLoginAccountInfo(parcel);
                }
            };

    // 平台账号
    protected String mOpenId = "";
    protected String mAccessToken;
    protected String mRefreshToken;
    /**
     * Default of 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours. It holds only after the no-argument
     * constructor, because the parcel constructor, setData and fromJSON all overwrite it; fromJSON
     * writes 0 when the key is absent.
     */
    protected long mAccessTokenExpireTime = 2 * 60 * 60 * 1000;//accessToken过期时间，单位毫秒

    protected int mLoginType;
    protected String mNickName;

    protected String mHeadImgUrl;

    // 视频登录信息
    protected long mVideoUserId;
    protected String mVideoSessionKey;
    protected long mVideoCreateTime;
    protected long mVideoExpireTime;

    private boolean mOverdue = false;

    private String mAppId;//来源appid

    private String mImToken;
    private long mVUServerUserId;
    private String mVUServerToken;
    private boolean mPlatformOverdue;

    public VBLoginAccountInfo() {
    }

    /**
     * Reads fields in writeToParcel's order, with strings and longs interleaved exactly as
     * written. A Parcel carries no field names, so one swapped read shifts every later value.
     * Subclass constructors call this first and then read their own trailing fields.
     */
    protected VBLoginAccountInfo(Parcel parcel) {
        mOpenId = parcel.readString();
        mAccessToken = parcel.readString();
        mRefreshToken = parcel.readString();
        mNickName = parcel.readString();
        mHeadImgUrl = parcel.readString();
        mVideoUserId = parcel.readLong();
        mVideoSessionKey = parcel.readString();
        mVideoCreateTime = parcel.readLong();
        mVideoExpireTime = parcel.readLong();
        mAccessTokenExpireTime = parcel.readLong();
        mLoginType = parcel.readInt();
        // Booleans travel as an int, 1 for true and 0 for false; any other value reads as false.
        mOverdue = parcel.readInt() == 1 ? true : false;
        mAppId = parcel.readString();
        mImToken = parcel.readString();
        mVUServerUserId = parcel.readLong();
        mVUServerToken = parcel.readString();
        mPlatformOverdue = parcel.readInt() == 1;
    }

    /**
     * Hook for subclass fields, run by setData after every base field is copied; the base class
     * does nothing here.
     */
    protected void onSetData(final VBLoginAccountInfo wxAccountInfo) {

    }

    /**
     * Copies every base field from the given instance through its getters, then passes that
     * instance to onSetData so a subclass can copy its extra fields. A null argument leaves this
     * instance unchanged and skips the hook.
     */
    public void setData(final VBLoginAccountInfo wxAccountInfo) {
        if (wxAccountInfo != null) {
            mOpenId = wxAccountInfo.getOpenId();
            mAccessToken = wxAccountInfo.getAccessToken();
            mRefreshToken = wxAccountInfo.getRefreshToken();
            mNickName = wxAccountInfo.getNickName();
            mHeadImgUrl = wxAccountInfo.getHeadImageUrl();
            mVideoUserId = wxAccountInfo.getVideoUserId();
            mVideoSessionKey = wxAccountInfo.getVideoSessionKey();
            mVideoCreateTime = wxAccountInfo.getVideoCreateTime();
            mVideoExpireTime = wxAccountInfo.getVideoExpireTime();
            mAccessTokenExpireTime = wxAccountInfo.getAccessTokenExpireTime();
            mLoginType = wxAccountInfo.getLoginType();
            mOverdue = wxAccountInfo.isOverdue();
            mAppId = wxAccountInfo.getAppId();
            mImToken = wxAccountInfo.getImToken();
            mVUServerUserId = wxAccountInfo.getVUServerUserId();
            mVUServerToken = wxAccountInfo.getVUServerToken();
            mPlatformOverdue = wxAccountInfo.isPlatformOverdue();
            onSetData(wxAccountInfo);
        }
    }

    /**
     * The video session counts as expired when either time is zero or negative, or when create
     * time plus expire time is at or before the current wall clock in milliseconds. Example:
     * create 1,000, expire 500 and now 1,600 give 1,500 <= 1,600, so it is expired; with now at
     * 1,400 it is still valid.
     */
    public boolean isExpired() {
        if (mVideoCreateTime <= 0 || mVideoExpireTime <= 0 ||
                mVideoCreateTime + mVideoExpireTime <= System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    /**
     * Hook for subclass keys, called by toJSON after the base keys are put; the base class adds
     * nothing and returns true.
     */
    protected boolean onToJSON(JSONObject object) {
        return true;
    }

    /**
     * Builds a JSON object of every base field, lets onToJSON add subclass keys, and returns its
     * text, or null if a put throws JSONException. With org.json, putting a null value removes the
     * key, so null strings are simply absent, and fromJSON reads them back as null.
     */
    public String toJSON() {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_ACCOUNT_TYPE, getLoginType());
            object.put(KEY_OPEN_ID, getOpenId());
            object.put(KEY_ACCESS_TOKEN, getAccessToken());
            object.put(KEY_REFRESH_TOKEN, getRefreshToken());
            object.put(KEY_NICK_NAME, getNickName());
            object.put(KEY_IMAGE_URL, getHeadImageUrl());
            object.put(KEY_VIDEO_USER_ID, getVideoUserId());
            object.put(KEY_VIDEO_SESSION_KEY, getVideoSessionKey());
            object.put(KEY_VIDEO_CREATE_TIME, getVideoCreateTime());
            object.put(KEY_VIDEO_EXPIRE_TIME, getVideoExpireTime());
            object.put(KEY_ACCESS_TOKEN_EXPIRE_TIME, getAccessTokenExpireTime());
            object.put(KEY_OVERDUE, isOverdue());
            object.put(KEY_APP_ID, getAppId());
            object.put(KEY_IM_TOKEN, getImToken());
            object.put(KEY_VU_SERVER_USER_ID, getVUServerUserId());
            object.put(KEY_VU_SERVER_TOKEN, getVUServerToken());
            object.put(KEY_PLATFORM_OVERDUE, isPlatformOverdue());
            // The hook's boolean result is not used; the returned text holds whatever keys the
            // hook put.
            onToJSON(object);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object.toString();
    }

    /**
     * Hook for subclass keys, called by fromJSON after every base field is set; its result becomes
     * fromJSON's result.
     */
    protected boolean onFromJSON(JSONObject object) {
        return true;
    }

    /**
     * Parses a string from toJSON and overwrites every base field. A missing numeric key reads as
     * 0, a missing boolean as false, and a missing string as null, except appid. Returns false for
     * null or empty input and for text that is not a JSON object. In that case parsing fails
     * before any setter runs, so the fields keep their old values.
     */
    public boolean fromJSON(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            setLoginType(jsonObject.optInt(KEY_ACCOUNT_TYPE));
            setOpenId(jsonObject.optString(KEY_OPEN_ID, null));
            setAccessToken(jsonObject.optString(KEY_ACCESS_TOKEN, null));
            setRefreshToken(jsonObject.optString(KEY_REFRESH_TOKEN, null));
            setNickName(jsonObject.optString(KEY_NICK_NAME, null));
            setHeadImgUrl(jsonObject.optString(KEY_IMAGE_URL, null));
            setVideoUserId(jsonObject.optLong(KEY_VIDEO_USER_ID));
            setVideoSessionKey(jsonObject.optString(KEY_VIDEO_SESSION_KEY, null));
            setVideoCreateTime(jsonObject.optLong(KEY_VIDEO_CREATE_TIME));
            setVideoExpireTime(jsonObject.optLong(KEY_VIDEO_EXPIRE_TIME));
            setAccessTokenExpireTime(jsonObject.optLong(KEY_ACCESS_TOKEN_EXPIRE_TIME));
            setOverdue(jsonObject.optBoolean(KEY_OVERDUE));
            // This uses the one-argument optString, so a missing appid becomes the empty string
            // rather than null.
            setAppId(jsonObject.optString(KEY_APP_ID));
            setImToken(jsonObject.optString(KEY_IM_TOKEN, null));
            setVUServerUserId(jsonObject.optLong(KEY_VU_SERVER_USER_ID));
            setVUServerToken(jsonObject.optString(KEY_VU_SERVER_TOKEN, null));
            setPlatformOverdue(jsonObject.optBoolean(KEY_PLATFORM_OVERDUE));

            return onFromJSON(jsonObject);
        } catch (Exception e) {
            LoginLog.e(TAG, " fromJson exception:" + e);
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the parcel constructor reads them. A new field must go at the
     * same position in both, and subclasses append theirs after calling this.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mOpenId);
        parcel.writeString(mAccessToken);
        parcel.writeString(mRefreshToken);
        parcel.writeString(mNickName);
        parcel.writeString(mHeadImgUrl);
        parcel.writeLong(mVideoUserId);
        parcel.writeString(mVideoSessionKey);
        parcel.writeLong(mVideoCreateTime);
        parcel.writeLong(mVideoExpireTime);
        parcel.writeLong(mAccessTokenExpireTime);
        parcel.writeInt(mLoginType);
        // Written through isOverdue() rather than the field, as 1 or 0, which the constructor
        // reads back with 1 meaning true.
        parcel.writeInt(isOverdue() ? 1 : 0);
        parcel.writeString(mAppId);
        parcel.writeString(mImToken);
        parcel.writeLong(mVUServerUserId);
        parcel.writeString(mVUServerToken);
        parcel.writeInt(mPlatformOverdue ? 1 : 0);
    }

    @Override
    public int getLoginType() {
        return mLoginType;
    }

    @Override
    public boolean isOverdue() {
        return mOverdue;
    }

    public void setOverdue(boolean overdue) {
        mOverdue = overdue;
    }

    @Override
    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(final String accesstoken) {
        mAccessToken = accesstoken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }

    public long getAccessTokenExpireTime() {
        return mAccessTokenExpireTime;
    }

    public void setAccessTokenExpireTime(long accessTokenExpireTime) {
        mAccessTokenExpireTime = accessTokenExpireTime;
    }

    /**
     * Counts as logged in only when the open id, access token and video session key are all
     * non-empty and the video user id is non-zero. Expiry and the two overdue flags are not
     * consulted.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(mOpenId) && !TextUtils.isEmpty(mAccessToken)
                && mVideoUserId != 0 && !TextUtils.isEmpty(mVideoSessionKey);
    }

    public long getVideoUserId() {
        return mVideoUserId;
    }


    public void setVideoUserId(long userid) {
        mVideoUserId = userid;
    }

    public String getVideoSessionKey() {
        return mVideoSessionKey;
    }

    public void setVideoSessionKey(String videosessionKey) {
        mVideoSessionKey = videosessionKey;
    }

    public long getVideoExpireTime() {
        return mVideoExpireTime;
    }

    public void setVideoExpireTime(long videoExpireTime) {
        mVideoExpireTime = videoExpireTime;
    }

    public long getVideoCreateTime() {
        return mVideoCreateTime;
    }

    public void setVideoCreateTime(long videoCreateTime) {
        mVideoCreateTime = videoCreateTime;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickname) {
        mNickName = nickname;
    }

    public String getHeadImageUrl() {
        return mHeadImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        mHeadImgUrl = headImgUrl;
    }

    public void setLoginType(final int loginType) {
        mLoginType = loginType;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    @Override
    public String getImToken() {
        return mImToken;
    }

    public void setImToken(String imToken) {
        mImToken = imToken;
    }

    @Override
    public long getVUServerUserId() {
        return mVUServerUserId;
    }

    public void setVUServerUserId(long vuServerUserId) {
        mVUServerUserId = vuServerUserId;
    }

    @Override
    public String getVUServerToken() {
        return mVUServerToken;
    }

    public void setVUServerToken(String vuServerToken) {
        mVUServerToken = vuServerToken;
    }

    @Override
    public boolean isPlatformOverdue() {
        return mPlatformOverdue;
    }

    public void setPlatformOverdue(boolean platformOverdue) {
        mPlatformOverdue = platformOverdue;
    }

    /**
     * Lists a subset of fields; the IM token, the VU server fields and the platform-overdue flag
     * are not included.
     */
    @Override
    public String toString() {
        return "Account [nickName=" + mNickName
                + ",headUrl=" + mHeadImgUrl
                + ", UserId=" + mVideoUserId
                + ", SessionKey=" + mVideoSessionKey
                + ", CreateTime=" + mVideoCreateTime
                + ", ExpireTime=" + mVideoExpireTime
                + ",OpenId=" + mOpenId
                + ",AccessToken=" + mAccessToken
                + ", AccountType=" + mLoginType
                + ", refreshToken=" + mRefreshToken
                + ", AccessTokenExpireTime=" + mAccessTokenExpireTime
                + ", overdue=" + mOverdue
                + ", appid=" + mAppId
                + "]";
    }

    /**
     * Shallow field copy via Object.clone. Every field is a primitive or an immutable String, so
     * the copy shares no mutable state with the source.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // falls through and returns null
        }
        return o;
    }

    /**
     * Equal when the other object is a VBLoginAccountInfo, or a subclass, holding the same value
     * in every base field. Strings are compared through equalString, so a null field matches an
     * empty one.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof VBLoginAccountInfo)) {
            return false;
        }
        VBLoginAccountInfo rp = (VBLoginAccountInfo) o;
        return (this.mLoginType == rp.mLoginType)
                && (this.mVideoUserId == rp.mVideoUserId)
                && (this.mVideoCreateTime == rp.mVideoCreateTime)
                && (this.mVideoExpireTime == rp.mVideoExpireTime)
                && (this.mAccessTokenExpireTime == rp.mAccessTokenExpireTime)
                && (this.mOverdue == rp.mOverdue)
                && (equalString(this.mOpenId, rp.mOpenId))
                && (equalString(this.mAccessToken, rp.mAccessToken))
                && (equalString(this.mRefreshToken, rp.mRefreshToken))
                && (equalString(this.mNickName, rp.mNickName))
                && (equalString(this.mHeadImgUrl, rp.mHeadImgUrl))
                && (equalString(this.mVideoSessionKey, rp.mVideoSessionKey))
                && (equalString(this.mAppId, rp.mAppId))
                && (this.mVUServerUserId == rp.mVUServerUserId)
                && (this.mPlatformOverdue == rp.mPlatformOverdue)
                && (equalString(this.mImToken, rp.mImToken))
                && (equalString(this.mVUServerToken, rp.mVUServerToken));
    }

    /**
     * Folds every field that equals compares, in a fixed order, with the usual multiply-by-31
     * step, and lets int overflow wrap. A null string contributes 0, and so does the empty string
     * because "".hashCode() is 0. This keeps the hash consistent with equalString treating the two
     * as equal.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (Integer.valueOf(mLoginType)).hashCode();
        result = 31 * result + stringHashCode(mOpenId);
        result = 31 * result + stringHashCode(mAccessToken);
        result = 31 * result + stringHashCode(mRefreshToken);
        result = 31 * result + stringHashCode(mNickName);
        result = 31 * result + stringHashCode(mHeadImgUrl);
        result = 31 * result + (Long.valueOf(mVideoUserId)).hashCode();
        result = 31 * result + stringHashCode(mVideoSessionKey);
        result = 31 * result + (Long.valueOf(mVideoCreateTime)).hashCode();
        result = 31 * result + (Long.valueOf(mVideoExpireTime)).hashCode();
        result = 31 * result + (Long.valueOf(mAccessTokenExpireTime)).hashCode();
        result = 31 * result + (Boolean.valueOf(mOverdue)).hashCode();
        result = 31 * result + stringHashCode(mAppId);
        result = 31 * result + stringHashCode(mImToken);
        result = 31 * result + (Long.valueOf(mVUServerUserId)).hashCode();
        result = 31 * result + stringHashCode(mVUServerToken);
        result = 31 * result + (Boolean.valueOf(mPlatformOverdue)).hashCode();
        return result;
    }

    protected static boolean isEmptyString(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * True when both references are the same, when both are null or empty, or when s1 equals s2 by
     * content. Example: (null, "") gives true, ("a", null) gives false.
     */
    protected static boolean equalString(String s1, String s2) {
        return (s1 == s2)
                || (isEmptyString(s1) && isEmptyString(s2))
                || ((s1 != null) && (s1.equals(s2)));
    }

    /**
     * Returns 0 for null and String.hashCode() otherwise; the empty string also yields 0.
     */
    protected static int stringHashCode(String s) {
        return s == null ? 0 : s.hashCode();
    }
}
