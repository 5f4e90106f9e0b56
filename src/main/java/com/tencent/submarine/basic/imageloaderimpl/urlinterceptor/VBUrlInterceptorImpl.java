/*
 * Rewrites network image URLs through a sampling interceptor chain sized to the view's real width,
 * and falls back to the unmodified URL when a rewritten one fails to load. interceptorUrl wraps
 * interceptorUrlInternal, which leaves empty or non-network URLs and non-positive widths alone,
 * and otherwise runs the chain and records each changed URL against its origin. The first
 * TXImageView that gets a changed URL receives a load listener. On failure, that listener looks up
 * the origin of the most recent chain result, turns off further rewriting for this instance, and
 * reloads the origin once.
 */
package com.tencent.submarine.basic.imageloaderimpl.urlinterceptor;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.modules.vb.image.export.IVBUrlInterceptor;
import com.tencent.submarine.basic.imageloaderimpl.UrlSampleParamsConfig;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.HashMap;
import java.util.Map;

public class VBUrlInterceptorImpl implements IVBUrlInterceptor {
    private static final String TAG = "VBUrlInterceptorImpl";
    private final UrlInterceptorChain interceptorChain;
    /**
     * Maps each rewritten URL back to the URL it came from; entries are added but never removed.
     */
    private final Map<String, String> urlMappingMap = new HashMap<>();
    /**
     * Result of the most recent chain run, read by onLoadFail; it is shared across every view this
     * instance serves, not tracked per view.
     */
    private String newUrl;
    /**
     * Once false, every later call returns the caller's URL unchanged; it is cleared on the first
     * mapped load failure and never set back.
     */
    private boolean netSampleSizeEnable = true;
    private boolean hasReload;
    /**
     * The single view bound to the failure listener; setListener assigns it once and never
     * replaces it.
     */
    private SimpleDraweeView simpleDraweeView;
    private final TXImageView.ITXImageViewListener imageViewListener = new TXImageView.ITXImageViewListener() {
        @Override
        public void onLoadSucc() {

        }

        @Override
        public void onLoadFail() {
            if (TextUtils.isEmpty(newUrl)) {
                QQLiveLog.e(TAG, "onLoadFail newUrl empty");
                return;
            }
            String originUrl = urlMappingMap.get(newUrl);
            if (TextUtils.isEmpty(originUrl)) {
                QQLiveLog.e(TAG, "onLoadFail originUrl empty newUrl: " + newUrl);
                return;
            }
            QQLiveLog.i(TAG, "onLoadFail newUrl: " + newUrl + ", originUrl: " + originUrl);
            netSampleSizeEnable = false;
            if (simpleDraweeView instanceof TXImageView) {
                if (!hasReload) {
                    // Set before reloading, so a failure of the origin URL itself reaches this
                    // branch again but does not start a second reload.
                    hasReload = true;
                    ((TXImageView) simpleDraweeView).updateImageView(originUrl, 0);
                }
            }
        }
    };

    public VBUrlInterceptorImpl(@NonNull UrlSampleParamsConfig paramsConfig) {
        interceptorChain = new UrlInterceptorChain(null, paramsConfig);
    }

    /**
     * Returns an empty string when the view has no resources or no id, and null when the id has no
     * resource entry; the result is only used in log messages.
     */
    private String getResourceEntryName(@NonNull SimpleDraweeView draweeView) {
        if (draweeView.getResources() == null) {
            return "";
        }
        if (draweeView.getId() == View.NO_ID) {
            return "";
        }
        String resourceEntryName = null;
        try {
            resourceEntryName = draweeView.getResources().getResourceEntryName(draweeView.getId());
        } catch (Resources.NotFoundException exception) {
            QQLiveLog.e(TAG, "getResourceEntryName: " + exception);
        }
        return resourceEntryName;
    }

    @Nullable
    private String interceptorUrlInternal(@NonNull SimpleDraweeView draweeView, @NonNull String originUrl,
                                          int viewRealWidth) {
        String viewId = getResourceEntryName(draweeView);

        if (!netSampleSizeEnable) {
            QQLiveLog.i(TAG, "interceptorUrl netSampleSizeDisabled");
            return originUrl;
        }

        if (TextUtils.isEmpty(originUrl)) {
            QQLiveLog.i(TAG, "interceptorUrl url empty viewId: " + viewId);
            return originUrl;
        }

        if (!URLUtil.isNetworkUrl(originUrl)) {
            QQLiveLog.i(TAG, "interceptorUrl not networkUrl url: " + originUrl + ", viewId: " + viewId);
            return originUrl;
        }

        if (viewRealWidth <= 0) {
            QQLiveLog.i(TAG, "interceptorUrl viewRealWidth <= 0, viewId: " + viewId);
            return originUrl;
        }

        // The chain object is a reused field, so it is reset and given the new width before each
        // run.
        interceptorChain.resetChainState();
        interceptorChain.setViewRealWidth(viewRealWidth);
        try {
            newUrl = interceptorChain.proceed(originUrl);
            QQLiveLog.i(TAG, "interceptorUrl newUrl: " + newUrl + ", originUrl: " + originUrl +
                    ", viewRealWidth: " + viewRealWidth);
            // Only a non-empty result that differs from the origin is mapped and gets the
            // listener; if the chain returns the origin unchanged, nothing is recorded.
            if (isOriginUrlOptimized(originUrl, newUrl)) {
                urlMappingMap.put(newUrl, originUrl);
                setListener(draweeView);
            }
            return newUrl;
        }catch (Exception exception) {
            QQLiveLog.e(TAG, "interceptorUrl exception: " + exception);
            return originUrl;
        }
    }

    private boolean isOriginUrlOptimized (String originUrl, String newUrl) {
        if (TextUtils.isEmpty(originUrl) || TextUtils.isEmpty(newUrl)) {
            return false;
        }
        return !TextUtils.equals(originUrl, newUrl);
    }

    private void setListener(@NonNull SimpleDraweeView draweeView) {
        // Only the first TXImageView is bound; later views still receive rewritten URLs but have
        // no fallback reload.
        if (simpleDraweeView == null && draweeView instanceof TXImageView) {
            simpleDraweeView = draweeView;
            ((TXImageView) draweeView).setListener(imageViewListener);
        }
     }

    @Override
    public String interceptorUrl(@NonNull SimpleDraweeView draweeView, @NonNull String url, int viewRealWidth,
                                 String extraInfo) {
        // Second safety net: anything thrown inside interceptorUrlInternal also yields the
        // caller's URL.
        try {
            return interceptorUrlInternal(draweeView, url, viewRealWidth);
        } catch (Exception e) {
            QQLiveLog.e(TAG, "interceptorUrl: " + e.getMessage());
        }
        return url;
    }
}
