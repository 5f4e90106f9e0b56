/*
 * Fetches the landing-page mapping for one ad order and creative over the JCE ad protocol and
 * reports it to a ProfileMappingLoader listener. startLoad keeps the listener and announces the
 * start under profileKey. It then sends an AdProfileRequest that carries a single AdProfileInfo,
 * and keeps the id returned by QAdRequestHelper so abortLoad can cancel the request.
 * onProtocolRequestFinish turns the reply into one callback: onLoadFinish with the first mapping
 * string of the first item, or onLoadFailed with a code. The listener field is shared between
 * startLoad and the reply callback, so startLoad must run first.
 */
package com.tencent.qqlive.qadcore.profile;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.ona.protocol.jce.AdProfileInfo;
import com.tencent.qqlive.ona.protocol.jce.AdProfileItem;
import com.tencent.qqlive.ona.protocol.jce.AdProfileRequest;
import com.tencent.qqlive.ona.protocol.jce.AdProfileResponse;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadconfig.adinfo.QAdWvpConfig;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileLoadListener;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileLoadProvider;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMappingLoader;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import java.util.ArrayList;

public class QAdProfileModel extends AdCommonModel<AdProfileResponse>
        implements AbstractModel.IModelListener, ProfileLoadProvider {

    private static final String TAG = QAdProfileModel.class.getSimpleName();
    private String orderId;
    private String creativeId;
    /**
     * The same list goes into every request's AdProfileInfo and into the profile key.
     */
    private ArrayList<String> deskUrls;
    /**
     * Cached by profileKey, so the key is computed once for each model.
     */
    private String mappingCacheName;
    private ProfileMappingLoader.MappingLoadListener mappingLoadListener;

    /**
     * Zero means no id was recorded, and abortLoad relies on that; a send whose result was not an
     * Integer leaves it at zero and cannot be cancelled.
     */
    private int currentRequestId;

    public QAdProfileModel(String orderId, String creativeId, ArrayList<String> deskUrls) {
        this.orderId = orderId;
        this.creativeId = creativeId;
        this.deskUrls = deskUrls;
    }

    //构造请求参数 AdProfileInfo
    private ArrayList<AdProfileInfo> makeAdProfileInfos() {
        AdProfileInfo adProfileInfo = new AdProfileInfo();
        adProfileInfo.orderId = orderId;
        adProfileInfo.creativeId = creativeId;
        adProfileInfo.destUrlList = deskUrls;

        ArrayList<AdProfileInfo> adProfileInfos = new ArrayList<>();
        adProfileInfos.add(adProfileInfo);
        return adProfileInfos;
    }

    @Override
    public void abortLoad() {
        if (currentRequestId != 0) {
            cancelRequest(currentRequestId);
            QAdLog.d(TAG, "abortLoad; requestId=" + currentRequestId);
        }
    }

    @Override
    public long cacheExpiredTime() {
        // The config value is in seconds, while Task compares it against millisecond clock
        // differences; for example 3600 becomes 3,600,000 ms.
        return QAdWvpConfig.sLandingPagePreloadMaterialValidTime.get() * 1000;
    }

    @Override
    public String notPreloadType() {
        // Comma-separated resource types that the loader's parseMapping skips, compared
        // case-insensitively.
        return QAdWvpConfig.sLandingPagePreloadType.get();
    }

    @Override
    public void onLoadFinish(AbstractModel abstractModel, int errCode, boolean isCache, Object params) {
        QAdLog.d(TAG, "onLoadFinish; errorCode=" + errCode);
    }

    //请求结束回调
    @Override
    public void onProtocolRequestFinish(int requestId, int errorCode, JceStruct request, JceStruct response) {
        QAdLog.d(TAG, "onProtocolRequestFinish; errorCode=" + errorCode);
        // Read once into a local; with no listener the reply is dropped before the parent model
        // hears of it.
        ProfileLoadListener listener = mappingLoadListener;
        if (listener == null) {
            return;
        }
        // A transport failure or a reply of another type is reported with the transport errorCode;
        // only a successful AdProfileResponse is inspected further.
        if (errorCode == 0 && response instanceof AdProfileResponse) {
            QAdLog.d(TAG, "request ok");
            AdProfileResponse profileResponse = (AdProfileResponse) response;
            if (profileResponse.errCode == 0) {
                // 1010 marks an empty item list and 1011 an empty mapping list; both branches
                // return at once and do not reach the parent call at the end.
                if (profileResponse.adProfileItemList == null ||
                        profileResponse.adProfileItemList.size() == 0) {
                    //回包条目为空
                    mappingLoadListener.onLoadFailed(profileKey(), 1010);
                    QAdLog.d(TAG, "onLoadFailed: ERROR_AD_PROFILE_ITEM_LIST_EMPTY");
                    return;
                }
                // Only the first item and its first mapping entry are used; the request carries a
                // single AdProfileInfo.
                AdProfileItem profileItem = profileResponse.adProfileItemList.get(0);
                if (profileItem.mappingList == null || profileItem.mappingList.size() == 0) {
                    //映射URL为空
                    mappingLoadListener.onLoadFailed(profileKey(), 1011);
                    QAdLog.d(TAG, "onLoadFailed: ERROR_AD_PROFILE_MAPPING_LIST_EMPTY");
                    return;
                }

                // When the listener is the loader's Task, this string is parsed as mapping JSON
                // and cached under this same key.
                mappingLoadListener.onLoadFinish(profileKey(), profileItem.mappingList.get(0));
                QAdLog.d(TAG, "onLoadFinish: " + profileKey());
            } else {
                // A non-zero server errCode is passed through as the failure code.
                listener.onLoadFailed(profileKey(), profileResponse.errCode);
                QAdLog.d(TAG, "onLoadFailed: " + profileResponse.errCode);
            }
        } else {
            listener.onLoadFailed(profileKey(), errorCode);
            QAdLog.d(TAG, "onLoadFailed: " + errorCode);
        }
        super.onProtocolRequestFinish(requestId, errorCode, request, response);
    }

    @Override
    public String profileKey() {

        // The key names the mapping cache file and serves as the Task's url, so it has to stay the
        // same for a given model.
        if (mappingCacheName == null) {
            mappingCacheName = ProfileUtils.makeProfileKey(orderId, creativeId, deskUrls);
        }
        return mappingCacheName;
    }

    @Override
    public Object sendRequest() {
        AdProfileRequest jceRequest = new AdProfileRequest();
        jceRequest.requestId = AdCoreUtils.getUUID();
        jceRequest.adRequestInfo = AdRequestParamUtils.getAdRequestInfo();
        jceRequest.adProfileInfoList = makeAdProfileInfos();
        // Returns whatever the helper returns; startLoad keeps it only when it is an Integer.
        return QAdRequestHelper.sendJceRequest(jceRequest, this);
    }

    @Override
    public void startLoad(ProfileMappingLoader.MappingLoadListener mappingLoadListener) {
        // Stored before sending so the reply callback can find it; calling again replaces it, so
        // an older request's reply goes to the new listener.
        this.mappingLoadListener = mappingLoadListener;
        if (mappingLoadListener != null) {
            mappingLoadListener.onLoadStart(profileKey());
        }
        Object requestId = sendRequest();
        QAdLog.d(TAG, "startLoad; requestId=" + requestId);
        if (requestId instanceof Integer) {
            this.currentRequestId = (int) requestId;
        }
    }


}
