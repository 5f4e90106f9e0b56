/*
 * Gives static hooks for token refresh: createRefreshTokenRequest returns null for any config, and
 * applyRefreshTokenResponse has an empty body, so neither changes any state.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import androidx.annotation.Nullable;

import com.tencent.spp_rpc.bazel.RefreshTokenRequest;
import com.tencent.spp_rpc.bazel.RefreshTokenResponse;

public final class VBPBRefreshTokenHelper {

    @Nullable
    public static RefreshTokenRequest createRefreshTokenRequest(IVBPBConfig config) {
        return null;
    }

    public static void applyRefreshTokenResponse(IVBPBConfig config, @Nullable RefreshTokenResponse refreshTokenResponse) {
    }
}
