// plain stand-in for the WeChat OpenSDK (sign-in/share): WeChat is not here, so requests are not sent and report failure.
package com.tencent.mm.opensdk.diffdev;

public final class DiffDevOAuthFactory {
    private static final IDiffDevOAuth OAUTH = new IDiffDevOAuth() {
        /** No QR code can be fetched here, so the auth does not start. */
        @Override
        public boolean auth(String appId, String scope, String nonceStr, String timeStamp,
                String signature, OAuthListener listener) {
            return false;
        }

        @Override
        public boolean stopAuth() {
            return true;
        }
    };

    private DiffDevOAuthFactory() {
    }

    public static IDiffDevOAuth getDiffDevOAuth() {
        return OAUTH;
    }
}
