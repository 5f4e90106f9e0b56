/*
 * Centred login dialog with QQ and WeChat buttons, a close button and a privacy-agreement link.
 * The buttons do no login themselves; they hand the choice to the LoginDialogCallback passed in.
 * Showing the dialog and every dismissal are reported to the login state dispatcher, and any
 * dismissal also calls the callback's dismiss. The constructor sets up the window size, the views
 * and the dialog itself as dismiss listener, all before the dialog can be shown.
 */
package com.tencent.videolite.android.loginimpl.ui;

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
import com.tencent.videolite.android.basiccomponent.ui.SpanTextView;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.business.framework.adapter.MenuAdapter;
import com.tencent.videolite.android.business.framework.dialog.DialogHelper;
import com.tencent.videolite.android.business.framework.ui.dialog.OnActionClickListener;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.viewtype.ActionItem;
import com.tencent.videolite.android.loginimpl.LoginStateDispatcher;

import java.util.ArrayList;

public class LoginDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    private SpanTextView mSpanTextView;
    private View mQQLoginView;
    private View mWXLoginView;
    private View mCloseView;
    /**
     * Must not be null: the click handlers and onDismiss call it without a check.
     */
    private LoginDialogCallback mLoginView;
    private View mRootView;

    public LoginDialog(final Activity context, LoginDialogCallback v) {
        super(context, R.style.dq);
        mLoginView = v;
        final Window window = getWindow();
        mRootView = View.inflate(mContext, R.layout.f2, null);
        window.setContentView(mRootView);

        // Fixed width from ScreenUtil.dp2px(335F), height wrapping the content, centred on the
        // screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.dp2px(335F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Back presses and touches outside also close the dialog, and these dismissals reach
        // onDismiss just as the close button does.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        // Registered last, once the views and callback are in place.
        setOnDismissListener(this);
    }

    private void initView() {
        mQQLoginView = mRootView.findViewById(R.id.px);
        mWXLoginView = mRootView.findViewById(R.id.y3);
        mCloseView = mRootView.findViewById(R.id.lk);
        mSpanTextView = mRootView.findViewById(R.id.lm);
        initSpanTextView();
        mQQLoginView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoginView.login(LoginType.QQ);
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
        mWXLoginView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoginView.login(LoginType.WX);
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
        // The close button is the only path that calls skip; back presses and outside taps reach
        // only onDismiss.
        mCloseView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.dismissDialog(LoginDialog.this);
                        mLoginView.skip();
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
    }

    /**
     * Builds the same one-entry agreement list as the login page. Links open with the dialog's
     * context, and null actions are ignored.
     */
    private void initSpanTextView() {
        //设置协议前景色
        mSpanTextView.setSpanForegroundColor(getContext().getResources().getColor(R.color.b4));
        //设置协议
        ArrayList<ActionItem> mClause = new ArrayList<>();

        ActionItem privceActionItem = new ActionItem();
        privceActionItem.text = getContext().getResources().getString(R.string.ew);
        privceActionItem.action =
                ActionUtils.createH5Action("http://m.videoapp.example/about/privacy-policy.html");
        mClause.add(privceActionItem);
        String title = getContext().getResources().getString(R.string.et);
        MenuAdapter mAdapter = new MenuAdapter(title, mClause);
        mAdapter.setDialog(
                new OnActionClickListener() {
                    @Override
                    public void onActionClick(Action action, View view, Object object) {
                        if (action != null) {
                            ActionUtils.open(LoginDialog.this.getContext(), action);
                        }
                    }
                });
        mSpanTextView.setAdapter(mAdapter);
    }

    /**
     * Reports the show only after super.show() has run.
     */
    @Override
    public void show() {
        super.show();
        LoginStateDispatcher.getInstance().dispatchDialogShow();
    }

    /**
     * Runs for every dismissal path; it tells the callback first, then the dispatcher.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        mLoginView.dismiss();
        LoginStateDispatcher.getInstance().dispatchDialogDismiss();
    }
}
