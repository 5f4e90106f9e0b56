/*
 * Text push message with a title, content and schema link, plus a parser that builds it, or its
 * picture subclass, from a JSON payload.
 */
package com.tencent.videolite.android.push.api.msg;

import com.tencent.videolite.android.push.api.constants.PushConnectType;

import org.json.JSONException;
import org.json.JSONObject;

public class TextSimplePushMsg extends SimplePushMsg {
    public String title;
    public String content;
    public String schemaUrl;

    @Override
    public String toString() {
        // Leaves out connectType, rawJson and any picture URL.
        return "TextSimplePushMsg{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", schemaUrl='" + schemaUrl + '\'' +
                ", msgStyle=" + msgStyle +
                ", id='" + pushId + '\'' +
                '}';
    }

    /**
     * msg_style decides the class. A missing or zero value gives a plain TextSimplePushMsg and any
     * other value a PicSimplePushMsg with pic_url, so {"msg_style":2,"pic_url":"p"} yields a
     * picture message with msgStyle 2. Absent string keys become empty strings. If the JSON does
     * not parse, the first object is returned with only rawJson set.
     */
    public static TextSimplePushMsg parse(String json, PushConnectType type) {
        TextSimplePushMsg simplePushMsg = new TextSimplePushMsg();
        simplePushMsg.rawJson = json;
        try {
            JSONObject extra = new JSONObject(json);
            int msgStyle = extra.optInt("msg_style");
            if (msgStyle == 0) {
                simplePushMsg = new TextSimplePushMsg();
            } else {
                PicSimplePushMsg picSimplePushMsg = new PicSimplePushMsg();
                picSimplePushMsg.msgStyle = msgStyle;
                picSimplePushMsg.picUrl = extra.optString("pic_url", "");
                simplePushMsg = picSimplePushMsg;
            }
            simplePushMsg.connectType = type;
            simplePushMsg.msgStyle = msgStyle;
            simplePushMsg.pushId = extra.optString("pid", "");
            simplePushMsg.content = extra.optString("content", "");
            simplePushMsg.title = extra.optString("title", "");
            simplePushMsg.schemaUrl = extra.optString("schema_url", "");
            simplePushMsg.rawJson = json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return simplePushMsg;
    }
}
