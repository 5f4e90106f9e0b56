/*
 * Connects WebView file-upload requests to a system chooser and sends the picked files back.
 * onShowFileChooser (multi-URI callback) or openPicChooser (single-URI callback) stores the page's
 * callback, then launches a GET_CONTENT chooser under ACTIVITY_REQUEST_CODE_UPLOAD_FILE. The host
 * forwards the activity result to onResult, which answers the pending callback and clears it. The
 * activity is held weakly, so no chooser opens once it has been collected.
 */
package com.tencent.submarine.basic.webview.webclient;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class H5UploadHandler {
    /**
     * A weak reference does not keep the activity from being garbage collected.
     */
    private WeakReference<Activity> mActivity;

    private ValueCallback<Uri[]> mFilePathCallback;

    private ValueCallback<Uri> mUploadMessage;

    public H5UploadHandler(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    private Activity getActivity() {
        return mActivity == null ? null : mActivity.get();
    }

    public void onResult(int resultCode, Intent data) {
        // The single-URI callback takes priority when both are set; the other stays pending until
        // a later result.
        if (mUploadMessage != null) {
            onUploadMessageResult(resultCode, data);
        } else if (mFilePathCallback != null) {
            onFilePathResultCallBackResult(resultCode, data);
        }
    }

    private void onFilePathResultCallBackResult(int resultCode, Intent data) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            if (dataString != null) {
                // A single pick arrives as the data string. Multiple picks come through ClipData
                // instead.
                results = new Uri[]{Uri.parse(dataString)};
            } else if (AndroidUtils.hasJellyBean()) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // Example: choosing three files gives a three-element array filled in ClipData
                    // order.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
            }
        }
        // Also called with null on cancel or when no data came back, so the page's request is
        // always answered. Clearing the callback stops a later result from reaching it.
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
    }

    private void onUploadMessageResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
            return;
        }
        // On RESULT_OK with a null intent the callback still receives null.
        Uri uri = data == null ? null : data.getData();
        mUploadMessage.onReceiveValue(uri);
        mUploadMessage = null;
    }

    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, String[] acceptType, boolean allowMultiple) {
        this.mFilePathCallback = filePathCallback;
        startPickActivity(acceptType, allowMultiple);
    }

    private void startPickActivity(String[] mimeTypes, boolean allowMultiple) {
        Activity activity = getActivity();
        // Returns without launching and without answering the stored callback, which then stays
        // pending.
        if (activity == null) {
            return;
        }
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.setType("*/*");
        if (mimeTypes != null && mimeTypes.length != 0) {
            List<String> mimeList = new ArrayList<>();
            for (String mimeTypeArr : mimeTypes) {
                if (!StringUtils.isEmpty(mimeTypeArr)) {
                    String[] mimes = mimeTypeArr.trim().split("\\s*,\\s*");
                    mimeList.addAll(Arrays.asList(mimes));
                }
            }
            // If every entry was null or empty, an empty array goes here rather than the image
            // default.
            i.putExtra(Intent.EXTRA_MIME_TYPES, mimeList.toArray(new String[mimeList.size()]));
        } else {
            i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        }
        if (allowMultiple) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(Intent.createChooser(i, "文件选择器"), H5Constants.ACTIVITY_REQUEST_CODE_UPLOAD_FILE);
    }

    public void openPicChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        // Wraps the single accept type in an array, so it goes through the same comma splitting,
        // and always turns off multiple selection.
        startPickActivity(new String[]{acceptType}, false);
    }
}
