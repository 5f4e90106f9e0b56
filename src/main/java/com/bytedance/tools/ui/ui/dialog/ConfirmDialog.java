/*
 * Shows a confirmation dialog with a message, an optional icon, optional custom content inflated
 * into a stub, and confirm and cancel buttons. Clicks go to a listener and are wrapped in
 * click-report calls. onCreate sets the layout, looks up the views, fills them and binds the
 * clicks, in that order. show runs the platform show through a guard that records window-token
 * details before rethrowing a failure, and then refreshes the views. Back presses and outside
 * touches are ignored, and neither button dismisses the dialog by itself.
 */
package com.bytedance.tools.ui.ui.dialog;

import com.tencent.videolite.android.R;

import app.res.ColorResIds;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

public class ConfirmDialog extends ReportDialog {

    public ConfirmListener listener;
    private Button confirmButton;
    private Button cancelButton;
    private String message;
    private String confirmText;
    private String cancelText;
    private TextView messageView;
    /**
     * -1 means no custom content; only a positive layout ID is inflated into the stub.
     */
    private int customLayoutRes = -1;
    private View customView;
    private ImageView iconView;
    /**
     * -1 keeps the icon view hidden.
     */
    private int iconRes = -1;

    public ConfirmDialog(Context context, int customLayoutRes) {
        super(context, ColorResIds.secondColorResId);
        this.customLayoutRes = customLayoutRes;
    }

    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void guardedShow(Dialog dialog) {
        try {
            // Goes through the static bridge so the call lands in superShow; calling dialog.show()
            // here would re-enter the overridden show.
            access$000(dialog);
        } catch (Throwable throwable) {
            // Window-token details are collected only when the hook is enabled, and the original
            // error is rethrown so callers still see it.
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, throwable);
            }
            throw throwable;
        }
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report calls run before and after the listener, so the click is recorded even
                // when no listener is set.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    listener.onConfirm();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    listener.onCancel();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Copies the current fields into the views. Each view is null-checked, so a layout that lacks
     * it is skipped.
     */
    private void updateViews() {
        if (messageView != null) {
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
            }
        }

        if (confirmButton != null) {
            if (!TextUtils.isEmpty(confirmText)) {
                confirmButton.setText(confirmText);
            } else {
                // Empty confirm text falls back to the Chinese word for OK, and empty cancel text
                // below falls back to the word for Cancel.
                confirmButton.setText("确定");
            }
        }

        if (cancelButton != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            } else {
                cancelButton.setText("取消");
            }
        }

        if (iconView != null) {
            if (iconRes != -1) {
                iconView.setImageResource(iconRes);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    private void findViews() {
        cancelButton = (Button) findViewById(R.id.tools_cancel_button);
        confirmButton = (Button) findViewById(R.id.tools_confirm_button);
        messageView = (TextView) findViewById(R.id.tools_message_text);
        iconView = (ImageView) findViewById(R.id.tools_icon_image);
        // Inflating a ViewStub replaces it in the hierarchy, so this runs once, from onCreate.
        if (customLayoutRes > 0) {
            ViewStub stub = (ViewStub) findViewById(R.id.tools_custom_stub);

            stub.setLayoutResource(customLayoutRes);
            customView = stub.inflate();
        }
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_confirm_dialog);
        // Outside touches do not dismiss the dialog, matching the ignored back key.
        setCanceledOnTouchOutside(false);
        // Lookup must come first because updateViews and bindClickListeners use the fields it
        // sets; binding throws if the layout lacks either button.
        findViews();
        updateViews();
        bindClickListeners();
    }

    @Override
    public void show() {
        ConfirmDialog.guardedShow(this);
        // Refreshing after showing makes setMessage calls made after the first creation appear on
        // each later show.
        updateViews();
    }

    /**
     * Bridge target: runs the inherited show and skips this class's override.
     */
    private void superShow() {
        super.show();
    }

    public View getCustomView() {
        return customView;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Ignores the back key.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * superShow is private and so not overridden, which means this always reaches ConfirmDialog's
     * own version, even for a subclass instance.
     */
    public static void access$000(Dialog dialog) {
        ((ConfirmDialog) dialog).superShow();
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
