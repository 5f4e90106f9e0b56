/*
 * Shows the same chooser page as a bottom-anchored dialog over an existing screen. The page is
 * built into the dialog's container and, while the dialog is open, a VideoBeanListener callback
 * relays each successfully switched video to the page for highlighting. Dismissing the dialog
 * tears both down together: the page is destroyed and the callback is removed from the registry.
 * The host must call onResume itself, because a dialog gets no lifecycle callbacks of its own.
 */
package com.tencent.videolite.android.offlinevideo.choose;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.ui.BaseDialog;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.VideoBeanListener;
import com.tencent.videolite.android.business.framework.dialog.DialogHelper;
import com.tencent.videolite.android.datamodel.model.ChooseOfflineVideoBundleBean;
import com.tencent.videolite.android.datamodel.model.VideoBean;

// 功能：展开选集view
public class ChooseOfflineVideoDialog extends BaseDialog {
    private static final String TAG = "DetailBaseExpendDialog";

    private ChooseOfflineVideoPage mChooseOfflineVideoPanel = new ChooseOfflineVideoPage();
    private View mRootView;

    /**
     * Cleanup runs on any dismissal, whether from the close button or another path. It keeps the
     * registry from holding the callback, and through it this dialog and its page, after the
     * dialog closes.
     */
    private DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            mChooseOfflineVideoPanel.destroy();
            ServiceRegistry.get(VideoBeanListener.class).removeCallback(mSwitchDetailVideoCallback);
        }
    };

    /**
     * height is in pixels and becomes the window height, while the width always fills the screen.
     */
    public ChooseOfflineVideoDialog(Activity context, int height, ChooseOfflineVideoBundleBean bundleBean) {
        super(context, R.style.df);
        Window w = getWindow();
        mRootView = View.inflate(mContext, R.layout.fr, null);
        w.setContentView(mRootView);
        WindowManager.LayoutParams lp = w.getAttributes();
        // Full width, the caller's height, anchored to the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height;// 设置对话框布局的高度
        lp.gravity = Gravity.BOTTOM;
        w.setAttributes(lp);
        ViewGroup container = mRootView.findViewById(R.id.dd);
        findViewById(R.id.gq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing through the helper triggers mOnDismissListener, which performs the
                // teardown, before the click is reported to the event collector.
                DialogHelper.dismissDialog(ChooseOfflineVideoDialog.this);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        mChooseOfflineVideoPanel.initView(context, container, bundleBean);
        setOnDismissListener(mOnDismissListener);
        // mSwitchDetailVideoCallback is declared below the constructor, but field initializers run
        // before the constructor body, so it is already non-null at registration.
        ServiceRegistry.get(VideoBeanListener.class).addCallback(mSwitchDetailVideoCallback);
    }

    /**
     * Each successful video switch reported by the service moves the page's playing-item highlight
     * to that video.
     */
    private VideoBeanListener.VideoBeanCallback mSwitchDetailVideoCallback = new VideoBeanListener.VideoBeanCallback() {
        @Override
        public void onSuccess(VideoBean b) {
            mChooseOfflineVideoPanel.highlightPlayingItem(b);
        }
    };

    /**
     * Not a lifecycle override; the owning activity has to forward its own resume here.
     */
    public void onResume() {
        mChooseOfflineVideoPanel.onRecycle();
    }

}
