package zq;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rfix.lib.config.ConfigRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a config pull. The server's JSON gives the error code and message, the cookie to
 * send with the next pull and whether the next request is to be encrypted.
 */
public class ConfigResponse {

    public int errorCode;
    public String errorMessage;
    public int responseCode;
    public String cookie;
    public boolean nextEncrypted;
    public Exception exception;
    public String responseText;
    public ConfigRequest request;
    public boolean autoUpdate;

    /**
     * Null when there is no text; a text that is no JSON object throws.
     */
    public static ConfigResponse parse(String text, boolean encrypted, Context context) throws JSONException {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        JSONObject json = new JSONObject(text);
        ConfigResponse response = new ConfigResponse();
        response.errorCode = json.optInt("ret_code");
        response.errorMessage = json.optString("ret_msg");
        response.cookie = json.optString("cookie", null);
        response.nextEncrypted = json.optBoolean("next_encrypted", encrypted);
        return response;
    }
}
