/*
 * Shows a login page with QQ and WeChat entries and a privacy-agreement link, starts the chosen
 * login through the shared login controller, and closes itself when the login state dispatcher
 * reports a login result. onCreate runs initViews before initTitleBar because the click listeners
 * are attached to the views found there. initData then reads the intent extras and registers the
 * result listener, which onDestroy removes again. Each click first asks the share service whether
 * the matching app is available, and shows a download dialog instead of logging in when it is not.
 */
package com.tencent.videolite.android.loginimpl.ui;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.ui.SpanTextView;
import com.tencent.videolite.android.business.framework.adapter.MenuAdapter;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.business.framework.ui.dialog.OnActionClickListener;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginPageType;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.viewtype.ActionItem;
import com.tencent.videolite.android.loginimpl.LoginStateDispatcher;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.api.ShareServer;

import java.util.ArrayList;
import java.util.List;

/** 登录页面 */
public class LoginActivity extends TitleBarActivity {
    private SpanTextView agreementView;
    private ConstraintLayout qqLoginView;
    private ConstraintLayout wxLoginView;
    /**
     * Passed to the login controller in doLogin; filled from the intent extras in initData.
     */
    private String pageId = "";
    private int source = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initTitleBar();
        initData();
    }

    /**
     * Despite its name, this only wires the two login buttons. Both handlers report the click to
     * EventCollector, whether the login started or the download dialog was shown.
     */
    private void initTitleBar() {
        qqLoginView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ShareServer.getService()
                                .isAvailable(ShareChannel.QQ_FRIEND)) {
                            LoginDialogHelper.showQqDownloadDialog(LoginActivity.this);
                        } else {
                            doLogin(LoginType.QQ);
                        }
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
        wxLoginView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ShareServer.getService()
                                .isAvailable(ShareChannel.WECHAT_FRIEND)) {
                            LoginDialogHelper.showWeChatDownloadDialog(LoginActivity.this);
                        } else {
                            doLogin(LoginType.WX);
                        }
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
    }

    /**
     * Finishes the page on any onLogin call, whatever the error code, so both success and failure
     * close it. It is registered in initData and removed in onDestroy so the dispatcher stops
     * calling into a destroyed activity.
     */
    private LoginListener loginListener =
            new LoginListener() {
                @Override
                public void onLogin(LoginType loginType, int errorCode, String message) {
                    LoginActivity.this.finish();
                }
            };

    /**
     * Builds a one-entry clause list for the agreement text, whose entry opens an H5 page; clicks
     * with a null action are ignored.
     */
    private void inflateContent() {
        //设置协议前景色
        agreementView.setSpanForegroundColor(getResources().getColor(R.color.b4));
        //设置协议
        ArrayList<ActionItem> mClause = new ArrayList<>();

        ActionItem privceActionItem = new ActionItem();
        privceActionItem.text = getResources().getString(R.string.ew);
        privceActionItem.action =
                ActionUtils.createH5Action("http://m.videoapp.example/about/privacy-policy.html");
        mClause.add(privceActionItem);
        String title = getResources().getString(R.string.et);
        MenuAdapter mAdapter = new MenuAdapter(title, mClause);
        mAdapter.setDialog(
                new OnActionClickListener() {
                    @Override
                    public void onActionClick(Action action, View view, Object object) {
                        if (action != null) {
                            ActionUtils.open(LoginActivity.this, action);
                        }
                    }
                });
        agreementView.setAdapter(mAdapter);
    }

    /**
     * Wraps the single type in a list because the controller takes a list, starts the login on the
     * current page with this page's pageId and source, and only then reports the button click to
     * the dispatcher.
     */
    public void doLogin(LoginType loginType) {
        List<LoginType> loginTypeList = new ArrayList<>(1);
        loginTypeList.add(loginType);
        TraceLog.trace("LoginImpl_Activity", "", "do login : " + loginType);
        LoginHolder.getController()
                .doLogin(this, loginTypeList, pageId, source, LoginPageType.CURRENT_PAGE);
        LoginStateDispatcher.getInstance().dispatchClickLoginBtn(loginType);
    }

    private void initData() {
        inflateContent();
        LoginStateDispatcher.getInstance().addListener(loginListener);
        // getExtras returns null when the intent carries no extras, and the defaults then stay.
        // A missing pageId replaces the "" default with null, and a missing source reads as 0.
        Bundle sourceData = getIntent().getExtras();
        if (sourceData != null) {
            pageId = sourceData.getString("pageId");
            source = sourceData.getInt("source");
        }
    }

    /**
     * Must run first in onCreate, because initTitleBar and inflateContent use the views it looks
     * up.
     */
    private void initViews() {

        agreementView = findViewById(R.id.lm);
        qqLoginView = findViewById(R.id.px);
        wxLoginView = findViewById(R.id.y3);
    }

    /**
     * Pairs with addListener in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginStateDispatcher.getInstance().removeListener(loginListener);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.ex);
    }

    /**
     * Passing 0 for both animations asks for no transition animation; this is called before
     * super.onPause.
     */
    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f1;
    }
}
