/*
 * Default lifecycle listener for an H5BaseView that logs each callback and acts on only two of
 * them. Overridden URLs are loaded back into the same view. Scheme links open through an
 * ACTION_VIEW intent unless interceptSchemaJump returns true, and subclasses override that method
 * to keep a jump in-app.
 */
package com.tencent.submarine.business.webview.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.tencentvideowebapp.bean.WebAppPageResult;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;

public class H5BaseLifeCycleListener implements H5BaseView.IH5LifeCycleListener {
    private static final String TAG = H5BaseLifeCycleListener.class.getSimpleName();
    private H5BaseView h5BaseView;
    private Context context;

    public H5BaseLifeCycleListener(@NonNull H5BaseView h5BaseView, @NonNull Context context) {
        this.h5BaseView = h5BaseView;
        this.context = context;
    }

    /**
     * 拦截scheme
     * @return true：拦截，不再跳转
     */
    public boolean interceptSchemaJump(Message msg) {
        // Never intercepts here, so every scheme goes to the system.
        QQLiveLog.i(TAG, "interceptSchemaJump");
        return false;
    }

    @Override
    public void onOverrideUrl(Message msg) {
        // msg.obj must be a String URL; an empty one is ignored, and load failures are only
        // printed.
        String webUrl = (String) msg.obj;
        QQLiveLog.i(TAG, "onOverrideUrl webUrl = " + webUrl);
        if (!Utils.isEmpty(webUrl)) {
            try {
                h5BaseView.loadUrl(webUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageFinished(WebAppPageResult webAppPageResult) {
        QQLiveLog.i(TAG, "onPageFinished");
    }

    @Override
    public void onPageLoadProgress(Message msg) {
        QQLiveLog.i(TAG, "onPageLoadProgress");
    }

    @Override
    public void onPageRetry(Message msg) {
        QQLiveLog.i(TAG, "onPageRetry");
    }

    @Override
    public void onPageStarted(Message msg) {
        QQLiveLog.i(TAG, "onPageStarted");
    }

    @Override
    public void onReceiveError(WebAppPageResult webAppPageResult) {
        QQLiveLog.i(TAG, "onReceiveError");
    }

    @Override
    public void onReceiveTitle(Message msg) {
        QQLiveLog.i(TAG, "onReceiveTitle");
    }

    @Override
    public void onStartSchema(Message msg) {
        QQLiveLog.i(TAG, "onStartSchema " + msg.obj);
        //拦截处理
        if (interceptSchemaJump(msg)) {
            return;
        }
        // Any failure to parse or start, such as no app handling the scheme, is logged by message
        // and dropped.
        try {
            Uri url = Uri.parse((String) msg.obj);
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            // The context may not be an activity, so the intent needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e.getMessage());
        }
    }
}
