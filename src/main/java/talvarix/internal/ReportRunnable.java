/*
 * Trades the cached signature and timestamp for a phone number for an account login over IPC. On
 * success it stores the credential time and an encrypted accountId@loginKey string under keys
 * built from cacheKey. run reads ReportCache, wraps a TokenInfo inside an AppLoginInfo request
 * with account type 24, and sends message 3515. The given callback runs after the response, or at
 * once if sending throws.
 */
package talvarix.internal;

import android.text.TextUtils;

import pelmelix.common.lib.TccCryptor;

public final class ReportRunnable implements Runnable {
    public final String mobile;
    public final String cacheKey;
    public final Runnable callback;

    public ReportRunnable(String phone, String cacheKey, Runnable callback) {
        this.mobile = phone;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        ReportCache.Holder.getInstance();
        // Both cached values are looked up by mobile, while the results below are stored under
        // cacheKey.
        String token = ReportCache.getSignature(mobile);
        ReportCache.Holder.getInstance();
        long timestamp = ReportCache.getLastReport(mobile);

        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.mobile = mobile;
        tokenInfo.time = String.valueOf(timestamp);
        tokenInfo.token = token;

        AppLoginInfo loginInfo = new AppLoginInfo();
        loginInfo.appId = "APP_ID_PLACEHOLDER";
        loginInfo.loginAccountType = 24;
        loginInfo.loginInfo = StructCodec.serialize(tokenInfo);

        try {
            ServiceLocator.get(IpcChannel.class).sendMessage(3515, loginInfo, new AccountInfo(), 0, new ResponseCallback() {
                @Override
                public void onResponse(int result, int errorCode, int flags, JceStruct2 reply) {
                    if (errorCode == 0 && reply != null && reply instanceof AccountInfo) {
                        AccountInfo account = (AccountInfo) reply;
                        // Only a positive accountId with a non-empty loginKey is stored; otherwise
                        // nothing is written, but the callback still runs.
                        if (account.accountId > 0L && !TextUtils.isEmpty(account.loginKey)) {
                            ReportCache.Holder.getInstance();
                            String key = ReportRunnable.this.cacheKey;
                            long ts = System.currentTimeMillis();
                            // Each store key appends the XorCodec form of cacheKey to a fixed
                            // prefix, so every cacheKey gets its own time and credential entries.
                            String encodedKey = XorCodec.xorEncode(key);
                            ReportCache.getStore().putLong(ConfigKeys.keyCredentialTime + encodedKey, ts);

                            ReportCache.Holder.getInstance();
                            // For example, accountId 42 and loginKey "k" give the plaintext
                            // "42@k", which is then encrypted and encoded.
                            String credential = account.accountId + "@" + account.loginKey;
                            String encoded = CryptoUtils.encodeToString(TccCryptor.encrypt(credential.getBytes(), "ACCOUNT_KEY_PLACEHOLDER".getBytes()));
                            key = ReportRunnable.this.cacheKey;
                            encodedKey = XorCodec.xorEncode(key);
                            ReportCache.getStore().putString(ConfigKeys.keyCredential + encodedKey, encoded);
                        }
                    }
                    if (ReportRunnable.this.callback != null) {
                        ReportRunnable.this.callback.run();
                    }
                }
            });
        } catch (Throwable e) {
            if (callback != null) {
                callback.run();
            }
        }
    }
}
