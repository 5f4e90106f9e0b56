package talvarix.internal;

import java.util.ArrayList;

/**
 * Turns one settings response into exactly one onResult call. Every failure reports a null key.
 */
public final class FetchCallback implements NetworkContext.ResponseListener {
    public final SettingsSync sync;
    public final SettingsSync.ResultCallback callback;
    public final int requestId;
    public final ServiceInfo2 settings;

    public FetchCallback(SettingsSync sync, SettingsSync.ResultCallback callback, int requestId,
                          ServiceInfo2 settings) {
        this.sync = sync;
        this.callback = callback;
        this.requestId = requestId;
        this.settings = settings;
    }

    @Override
    public void onResponses(int result, ArrayList<ResponseHeader> responses) {
        // The checks run in order. A transport error is passed through. A null list, an empty list
        // or a null first header gives -21002600. A non-zero retCode is passed through, a non-zero
        // dataRetCode maps to -21300000, a null body gives -21000005, and a parse failure or null parse gives
        // -21000700.
        if (result != 0) {
            callback.onResult(requestId, result, null);
            return;
        }
        if (responses == null) {
            callback.onResult(requestId, -21002600, null);
            return;
        }
        if (responses.size() <= 0) {
            callback.onResult(requestId, -21002600, null);
            return;
        }
        // Only the first header is read, and any others are ignored.
        ResponseHeader response = responses.get(0);
        if (response == null) {
            callback.onResult(requestId, -21002600, null);
            return;
        }
        if (response.retCode != 0) {
            callback.onResult(requestId, response.retCode, null);
            return;
        }
        if (response.dataRetCode != 0) {
            callback.onResult(requestId, -21300000, null);
            return;
        }
        byte[] buffer = response.data;
        if (buffer == null) {
            callback.onResult(requestId, -21000005, null);
            return;
        }
        SettingsResponse serviceInfo = new SettingsResponse();
        JceStruct2 parsed;
        try {
            parsed = StructCodec.parseFrom(buffer, serviceInfo);
        } catch (Exception e) {
            callback.onResult(requestId, -21000700, null);
            return;
        }
        if (parsed == null) {
            callback.onResult(requestId, -21000700, null);
            return;
        }
        SettingsResponse payload = (SettingsResponse) parsed;
        // Applied before success is reported. An empty payload.key still reports 0, but
        // applySettings ignores it.
        SettingsSync.applySettings(sync, payload.key, settings);
        callback.onResult(requestId, 0, payload.key);
    }
}
