/*
 * Second stage of the jf key refresh. It builds a TokenInfo from the es value and pct time stored
 * for the decrypted key, wraps the serialized TokenInfo in an AppLoginInfo, and sends it over the
 * IpcChannel. The reply goes to JfKeyResponseCallback, which stores the result under the original
 * phoneNumber and then runs callback.
 */
package jalmerex.sdk.internal;

import talvarix.internal.AccountInfo;
import talvarix.internal.AppLoginInfo;
import talvarix.internal.IpcChannel;
import talvarix.internal.Logger;
import talvarix.internal.ServiceLocator;
import talvarix.internal.StructCodec;
import talvarix.internal.TokenInfo;

final class JfKeyRequestTask implements Runnable {
    final String key;
    final String phoneNumber;
    final Runnable callback;

    JfKeyRequestTask(String key, String phoneNumber, Runnable callback) {
        this.key = key;
        this.phoneNumber = phoneNumber;
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger.logInfo("uctool", "refreshJFKey shark start:");
        String esval = UcDaoStore.getInstance().getEsValue(key);
        long l = UcDaoStore.getInstance().getPctTime(key);
        TokenInfo request = new TokenInfo();
        request.mobile = key;
        request.time = String.valueOf(l);
        request.token = esval;
        AppLoginInfo msg = new AppLoginInfo();
        msg.appId = "76";
        msg.loginAccountType = 24;
        msg.loginInfo = StructCodec.serialize(request);
        try {
            ServiceLocator.get(IpcChannel.class).sendMessage(3515, msg, new AccountInfo(), 0, new JfKeyResponseCallback(this));
        } catch (Throwable ignore) {
            // If sending throws, the callback still runs so the chain does not stall.
            if (callback != null) {
                callback.run();
            }
        }
    }
}
