/*
 * Builds a plain-text share intent from the title and url in the shareData extra and lets the user
 * pick a target through the system chooser. The activity finishes itself even when nothing is
 * shared.
 */
package com.tencent.webview.Web.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The share page a live-room web page opens with its "shareData" JSON: offers the page's title and
 * link to the system share targets, then closes.
 */
public class ShareActivity extends Activity {

    private static final String TAG = "ShareActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String shareData = getIntent().getStringExtra("shareData");
        try {
            // A missing extra becomes empty text, which JSONObject rejects, so it ends in the
            // catch just like malformed JSON.
            JSONObject data = new JSONObject(shareData == null ? "" : shareData);
            String title = data.optString("title");
            String url = data.optString("url");
            if (!TextUtils.isEmpty(url)) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, title);
                // With a title the shared text is the title, a space and the url; without one it
                // is the url alone.
                send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? url : title + " " + url);
                startActivity(Intent.createChooser(send, title));
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad share data: " + e.getMessage());
        }
        finish();
    }
}
