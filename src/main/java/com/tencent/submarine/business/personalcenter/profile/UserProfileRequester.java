/*
 * Fetches the current user's profile from a remote service and turns the reply into a UserProfile.
 * The base requester takes the service name, function path, parse map, request and listener from
 * the overrides here; the listener builds the profile, stores the invite code in the business
 * key-value store and passes the result to the registered callback. Register the callback before
 * the reply arrives, or the result is dropped.
 */
package com.tencent.submarine.business.personalcenter.profile;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineAccountBanned;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineAccountWallet;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineUserProfile;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineUserProfileRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineUserProfileResponse;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.network.pb.BaseRequester;
import com.tencent.submarine.business.config.main.BusinessConfigKV;

import java.util.HashMap;
import java.util.Map;

public class UserProfileRequester<E> extends BaseRequester<SubmarineUserProfileRequest, SubmarineUserProfileResponse> {

    /**
     * Receives the outcome; when it is null the reply is still parsed and the invite code still
     * stored, but nobody is told.
     */
    private OnProfileCallback onProfileCallback;

    public void setOnProfileCallback(final OnProfileCallback onProfileCallback) {
        this.onProfileCallback = onProfileCallback;
    }

    @Override
    public String getCALLEE() {
        return "trpc.submarine.user_data_access.user_data_access";
    }

    @Override
    public String getFUNC() {
        return "/trpc.submarine.user_data_access.user_data_access/GetUserProfile";
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        // Tells the base requester which adapter decodes the reply for this request type.
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> map = new HashMap<>();
        map.put(SubmarineUserProfileRequest.class, SubmarineUserProfileResponse.ADAPTER);
        return map;
    }

    @Override
    public IVBPBListener<SubmarineUserProfileRequest, SubmarineUserProfileResponse> makeListener() {
        return listener;
    }

    @Override
    public SubmarineUserProfileRequest makeRequest() {
        // The request has no fields, so the server must work out the user from the call itself.
        SubmarineUserProfileRequest request = new SubmarineUserProfileRequest.Builder().build();
        return request;
    }

    private IVBPBListener<SubmarineUserProfileRequest, SubmarineUserProfileResponse> listener = new IVBPBListener<SubmarineUserProfileRequest, SubmarineUserProfileResponse>() {
        @Override
        public void onSuccess(final int requestId,
                              final SubmarineUserProfileRequest request,
                              final SubmarineUserProfileResponse response) {

            // Drops replies whose id does not match the id of the request this object last sent.
            if (pbRequestId != requestId) {
                return;
            }
            // With a null response the method returns before any callback, so neither onSuccess
            // nor onFailure fires.
            if (response == null) {
                return;
            }

            // 请求成功，处理结果;
            UserProfile userProfile = new UserProfile();
            // A missing profile still gives onSuccess a UserProfile with coins 0, ban type 0 and
            // null strings.
            SubmarineUserProfile profileToSet = response.userProfile;
            if (profileToSet != null) {
                SubmarineAccountWallet wallet = profileToSet.wallet;
                if (wallet != null) {
                    // A missing wallet or ban info leaves those fields at their defaults while the
                    // other fields are still filled in.
                    int coinAmount = PBParseUtils.read(wallet.coins);
                    userProfile.setCoinAmount(coinAmount);
                }

                SubmarineAccountBanned submarineAccountBanned = profileToSet.banInfo;
                if (submarineAccountBanned != null) {
                    userProfile.setBannedType(PBParseUtils.read(submarineAccountBanned.banned_type));
                    userProfile.setBannedRemark(submarineAccountBanned.remark);
                }
                userProfile.setInviterCode(profileToSet.inviteCode);
                // 设置邀请码
                BusinessConfigKV.KV_SHARE_INVITER_CODE.put(profileToSet.inviteCode);
            }

            // 回调结果
            if (onProfileCallback != null) {
                onProfileCallback.onSuccess(userProfile);
            }
        }

        @Override
        public void onFailure(final int requestId,
                              final int errorCode,
                              final SubmarineUserProfileRequest submarineUserProfileRequest,
                              final SubmarineUserProfileResponse
                                      submarineUserProfileResponse, final Throwable throwable) {
            // 回调结果
            if (onProfileCallback != null) {
                // No error code or exception is passed on, and unlike onSuccess the request id is
                // not checked.
                onProfileCallback.onFailure();
            }
        }
    };

    /**
     * Callers get either a built profile or a bare failure signal.
     */
    public interface OnProfileCallback {
        void onSuccess(UserProfile userProfile);

        void onFailure();
    }
}
