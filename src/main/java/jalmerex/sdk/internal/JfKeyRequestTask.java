package jalmerex.sdk.internal;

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
        DebugLog.info("uctool", "refreshJFKey shark start:");
        String esval = UcDaoStore.getInstance().getEsValue(key);
        long l = UcDaoStore.getInstance().getPctTime(key);
        JfKeyRequest request = new JfKeyRequest();
        request.phone = key;
        request.pctTime = String.valueOf(l);
        request.esValue = esval;
        DaemonMessenger msg = new DaemonMessenger();
        msg.appId = "76";
        msg.cmd = 24;
        msg.data = WupCodec.encode(request);
        try {
            SharkNetwork.send(3515, msg, new JfKeyResponse(), 0, new JfKeyResponseCallback(this));
        } catch (Throwable ignore) {
            if (callback != null) {
                callback.run();
            }
        }
    }
}
