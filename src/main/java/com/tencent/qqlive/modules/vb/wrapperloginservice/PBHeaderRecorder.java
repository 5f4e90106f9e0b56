/*
 * Turns a main and an assist login account into the header fields used for requests and stores
 * them as one string map under a single storage key. The public writePBHeaderInfo chooses the two
 * accounts depending on the logout flag, convertPBHeaderInfo copies their fields into a
 * PBHeaderInfo, toMap flattens that into a map keyed by the KEY_ constants, and writeKVObject
 * passes it to WrapperLoginStorage. When both accounts are null, null is written under the key in
 * place of a map. Account lookups go through the login service held by WrapperLoginInst, which
 * VBWrapperLoginInitTask.doInit sets.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PBHeaderRecorder {

    private static final String TAG = "PBHeaderRecorder";

    /**
     * These strings are the keys inside the stored map, except KEY_PB_HEADER_INFO, which is the
     * storage key the whole map is written under; changing one changes the layout of the stored
     * data.
     */
    public static final String KEY_SESSION_KEY =  "vb_wrapperloginservice_videosession";
    public static final String KEY_USER_ID =  "vb_wrapperloginservice_videouserid";
    public static final String KEY_CHANNEL_APP_ID =  "vb_wrapperloginservice_loggedchannelappid";
    public static final String KEY_OPEN_ID = "vb_wrapperloginservice_channeluserid";
    public static final String KEY_ACCESS_TOKEN = "vb_wrapperloginservice_channelaccesstoken";
    public static final String KEY_PB_HEADER_INFO = "vb_wrapperloginservice_atomicinfo";
    public static final String KEY_ASSIST_OPEN_ID = "vb_wrapperloginservice_assist_channeluserid";
    public static final String KEY_ASSIST_ACCESS_TOKEN = "vb_wrapperloginservice_assist_channelaccesstoken";
    public static final String KEY_ASSIST_CHANNEL_APP_ID =  "vb_wrapperloginservice_assist_loggedchannelappid";

    public PBHeaderRecorder() {}

    /**
     * Immutable holder; any of the eight fields may be null when the matching account or value is
     * missing.
     */
    public static class PBHeaderInfo {
        private final String mSessionKey;
        private final String mUserId;
        private final String mOpenId;
        private final String mAccessToken;
        private final String mAppId;
        private final String mAssistAccessToken;
        private final String mAssistAppId;
        private final String mAssistOpenId;

        /**
         * Argument order differs from field order: appId comes before openId, and the assist
         * values come as openId, appId, accessToken, which convertPBHeaderInfo must follow.
         */
        public PBHeaderInfo(String sessionKey, String userId, String appId, String openId,
                            String accessToken, String assistOpenId, String assistAppId,
                            String assistAccessToken) {
            mSessionKey = sessionKey;
            mUserId = userId;
            mAppId = appId;
            mOpenId = openId;
            mAccessToken = accessToken;
            mAssistAccessToken = assistAccessToken;
            mAssistAppId = assistAppId;
            mAssistOpenId = assistOpenId;
        }

        /**
         * Always puts all eight keys, mapping absent fields to null; with only a main account, the
         * three assist keys map to null.
         */
        public Map<String, String> toMap() {
            Map<String, String> map = new HashMap<>();
            map.put(KEY_SESSION_KEY, mSessionKey);
            map.put(KEY_USER_ID, mUserId);
            map.put(KEY_CHANNEL_APP_ID, mAppId);
            map.put(KEY_OPEN_ID, mOpenId);
            map.put(KEY_ACCESS_TOKEN, mAccessToken);
            map.put(KEY_ASSIST_ACCESS_TOKEN, mAssistAccessToken);
            map.put(KEY_ASSIST_CHANNEL_APP_ID, mAssistAppId);
            map.put(KEY_ASSIST_OPEN_ID, mAssistOpenId);
            return map;
        }

        // Secrets are masked so that they never reach the log
        private static String mask(String secret) {
            // Keeping null as null lets the log tell an absent secret ("null") from a present one
            // ("***").
            return secret == null ? null : "***";
        }

        @NonNull
        @Override
        public String toString() {
            // Only the session key and the two access tokens go through mask; the ids and app ids
            // are printed as stored.
            return super.toString() + "[sessionKey:" + mask(mSessionKey) +
                    " userId:" + mUserId +
                    " openId:" + mOpenId +
                    " accessToken:" + mask(mAccessToken) +
                    " appId:" + mAppId +
                    " bindOpenid:" + mAssistOpenId +
                    " bindAppId:" + mAssistAppId +
                    " bindAccessToken:" + mask(mAssistAccessToken) + "]";
        }
    }

    /**
     * With logout true, accountInfo stays the main account and the assist account is looked up
     * from the first entry of assistLoginTypeList, or is null when the list is null or empty. With
     * logout false and accountInfo X, type T, the header gets main = getLoginAccountInfo(T),
     * assist = X.
     */
    public static void writePBHeaderInfo(boolean logout, IVBLoginBaseAccountInfo accountInfo,
                                         int type,
                                         List<Integer> assistLoginTypeList) {
        IVBLoginBaseAccountInfo assistAccountInfo;
        if (logout) {
            if (assistLoginTypeList != null && !assistLoginTypeList.isEmpty()) {
                // Only the first assist type is used; later entries in the list are ignored.
                Integer assistLoginType = assistLoginTypeList.get(0);
                assistAccountInfo = WrapperLoginInst.getLoginService().getLoginAccountInfo(assistLoginType);
            } else {
                assistAccountInfo = null;
            }
        } else {
            // The given account becomes the assist one, the main one is looked up by type
            assistAccountInfo = accountInfo;
            accountInfo = WrapperLoginInst.getLoginService().getLoginAccountInfo(type);
        }
        writePBHeaderInfo(accountInfo, assistAccountInfo);
    }

    public static String getPbHeaderInfoKey() {
        return KEY_PB_HEADER_INFO;
    }

    private static PBHeaderInfo convertPBHeaderInfo(IVBLoginBaseAccountInfo accountInfo,
                                                    IVBLoginBaseAccountInfo assistAccountInfo) {
        PBHeaderInfo pbHeaderInfo = null;
        // Returns null only when both accounts are null; a single present account still yields an
        // info with the other side's fields null.
        if (accountInfo != null || assistAccountInfo != null) {
            // The video user id is converted with String.valueOf, so the map stores its string
            // form.
            pbHeaderInfo = new PBHeaderInfo(accountInfo != null ? accountInfo.getVideoSessionKey() : null,
                    accountInfo != null ? String.valueOf(accountInfo.getVideoUserId()) : null,
                    accountInfo != null ? accountInfo.getAppId() : null,
                    accountInfo != null ? accountInfo.getOpenId() : null,
                    accountInfo != null ? accountInfo.getAccessToken() : null,

                    assistAccountInfo != null ? assistAccountInfo.getOpenId() : null,
                    assistAccountInfo != null ? assistAccountInfo.getAppId() : null,
                    assistAccountInfo != null ? assistAccountInfo.getAccessToken() : null
            );
        }
        return pbHeaderInfo;
    }

    private static void writePBHeaderInfo(IVBLoginBaseAccountInfo accountInfo,
                                   IVBLoginBaseAccountInfo assistAccountInfo) {
        PBHeaderInfo info = convertPBHeaderInfo(accountInfo, assistAccountInfo);
        writePBHeaderInfo(info);
    }

    private static void writePBHeaderInfo(PBHeaderInfo info) {
        // Logs before the null check; toString masks the secrets, so the logged line carries no
        // session key or tokens.
        WrapperLoginLog.d(TAG ,"writePBHeaderInfo:" + info);
        // A null info stores null under the key rather than an empty map.
        if (info == null) {
            writeKVObject(getPbHeaderInfoKey(), null);
        } else {
            Map<String, String> map = info.toMap();
            writeKVObject(getPbHeaderInfoKey(), map);
        }
    }

    /**
     * Every write in this class goes through this helper to WrapperLoginStorage.putObject.
     */
    private static void writeKVObject(String key, Object value) {
        WrapperLoginStorage.putObject(key, value);
    }
}
