/*
 * Lets a web page pick files through the system content picker and returns the picked URIs through
 * a WebView ValueCallback. Each openChooser overload stores either a single-URI or a URI-array
 * callback, then startChooser builds an ACTION_GET_CONTENT intent, wraps it in a chooser and
 * starts it for a result on the weakly held activity. The hosting activity must pass the result to
 * onActivityResult, which answers whichever callback is set and then clears it, so each stored
 * callback is answered at most once.
 */
package com.tencent.videolite.android.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class H5FileChooser {
    /**
     * Held weakly so the chooser does not keep the activity alive; once it is collected,
     * getActivity returns null and startChooser returns without opening anything.
     */
    private WeakReference<Activity> activityRef;
    private ValueCallback<Uri[]> uriArrayCallback;
    private ValueCallback<Uri>   uriCallback;

    public H5FileChooser(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * The single-URI callback is checked first, so if both callbacks were set, only uriCallback is
     * answered and uriArrayCallback stays pending.
     */
    public void onActivityResult(int resultCode, Intent data) {
        if (uriCallback != null) {
            handleSingleResult(resultCode, data);
        } else if (uriArrayCallback != null) {
            handleMultiResult(resultCode, data);
        }
    }

    private void handleSingleResult(final int resultCode, Intent data) {
        Uri result = null;
        // On a non-OK result the callback receives null and is cleared.
        if (resultCode != Activity.RESULT_OK) {
            uriCallback.onReceiveValue(null);
            uriCallback = null;
            return;
        }
        // An OK result with no intent still answers the callback, with null.
        result = data != null ? data.getData() : null;
        uriCallback.onReceiveValue(result);
        uriCallback = null;
    }

    private void handleMultiResult(final int resultCode, Intent data) {
        Uri[] results = null;
        //Check if response is positive
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A data URI takes precedence over clip data, so one picked file becomes a one-element
            // array; multi-select results arrive only in ClipData.
            String dataString = data.getDataString();
            if (dataString != null) {
                results = new Uri[] {Uri.parse(dataString)};
            } else if (ContextUtils.supportsClipData()) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // The array is sized to the clip item count, and each slot takes that item's
                    // URI in the same order.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
            }
        }
        uriArrayCallback.onReceiveValue(results);
        uriArrayCallback = null;
    }

    /**
     * The single-URI path always sends exactly one accept type and never asks for multi-select.
     */
    public void openChooser(ValueCallback<Uri> filePathCallback, String acceptTyp) {
        this.uriCallback = filePathCallback;
        startChooser(new String[] {acceptTyp}, false);
    }

    public void openChooser(ValueCallback<Uri[]> uploadMsg, String[] acceptTypes,
            boolean allowMultiple) {

        uriArrayCallback = uploadMsg;
        startChooser(acceptTypes, allowMultiple);

    }

    private void startChooser(String[] acceptTypes, boolean allowMultiple) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        if (Build.VERSION.SDK_INT >= 19) {
            contentIntent.setType("*/*");
            if (acceptTypes == null || acceptTypes.length == 0) {
                contentIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*"});
            } else {
                ArrayList<String> mimeType = new ArrayList<>();
                for (String acceptType : acceptTypes) {
                    if (StringUtils.isNullString(acceptType)) {
                        continue;
                    }
                    String[] split = acceptType.trim().split("\\s*,\\s*");
                    mimeType.addAll(Arrays.asList(split));
                }
                contentIntent.putExtra(Intent.EXTRA_MIME_TYPES,
                        mimeType.toArray(new String[mimeType.size()]));
            }
        } else {
            StringBuilder acceptType;
            if (acceptTypes == null || acceptTypes.length == 0) {
                acceptType = new StringBuilder("image/*");
            } else {
                boolean first = true;
                acceptType = new StringBuilder();
                for (String type : acceptTypes) {
                    if (StringUtils.isNullString(type)) {
                        continue;
                    }
                    // The first flag changes only when an entry is appended, so skipped entries
                    // never leave a leading or doubled comma.
                    if (first) {
                        first = false;
                    } else {
                        acceptType.append(",");
                    }
                    if (type.contains("*/*")) {
                        acceptType.append("image/*");
                    } else {
                        acceptType.append(type);
                    }
                }
            }
            contentIntent.setType(acceptType.toString());
        }

        // Multi-select is requested only when asked for and the API is 18 or higher, so older
        // devices return one file at most.
        if (allowMultiple && Build.VERSION.SDK_INT >= 18) {
            contentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        Intent chooserIntent =
                Intent.createChooser(contentIntent, "文件选择器");
        // The result comes back to the activity under request code 60001 and must be passed on to
        // onActivityResult.
        activity.startActivityForResult(chooserIntent, 60001);
    }

    private Activity getActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

}
