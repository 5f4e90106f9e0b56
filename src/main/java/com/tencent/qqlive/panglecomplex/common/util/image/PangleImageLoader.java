/*
 * Loads an image URL into an ImageView through Glide, with the request tied to the view.
 */
package com.tencent.qqlive.panglecomplex.common.util.image;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.tencent.qqlive.qadutils.QAdLog;

public class PangleImageLoader {

    private static final String TAG = "[PangleComplex]PangleImageLoader";

    public static void loadImage(@NonNull String url, ImageView dst) {
        // An empty or null URL, or a null view, is ignored without logging.
        if (TextUtils.isEmpty(url) || dst == null) {
            return;
        }
        QAdLog.i(TAG, "fillImageViewWithUrlAsync");
        Glide.with(dst).load(url).into(dst);
    }



}
