/*
 * Base screen for the invite-code flow, which subclasses complete through three abstract hooks.
 * onCreate finishes at once for a user who is not logged in. Otherwise it calls initData before
 * any view exists, inflates the shared layout, styles the title and routes its back button to
 * onTitleBackClick. It then asks getContentLayout for the page body: null finishes the activity,
 * and a view replaces whatever the content container holds, placed under the title.
 */
package com.tencent.submarine.promotionevents.fission;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.component.ui.status.StatusLayout;
import com.tencent.submarine.business.framework.activity.BaseBusinessActivity;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.commonview.FontTitleView;
import com.tencent.submarine.promotionevents.R;

import java.util.Map;

public abstract class FissionBaseActivity extends BaseBusinessActivity {

    public static final String FISSION_CONTENT_TYPE = "contentType";
    public static final String FISSION_CONTENT_TYPE_INPUT = "input"; // 只有输入框
    public static final String FISSION_CONTENT_ACTIVITY_ID = "activity_id";

    private ConstraintLayout contentContainer;
    /**
     * titleView and statusLayout are assigned in onCreate only after the login check passes, so
     * both stay null on a screen that finished early; subclasses must check before use.
     */
    public FontTitleView titleView;
    public StatusLayout statusLayout;

    // Notifies the crash guard before clearing the layout's children.
    public static void removeAllViewsWithHook(ConstraintLayout layout) {
        ViewHooker.onRemoveAllViews(layout);
        layout.removeAllViews();
    }

    private void initContentView() {
        View view = getContentLayout();
        if (view == null) {
            finish();
        } else {
            addToContentContainer(view);
        }
    }

    public void addToContentContainer(final View view) {
        // Does nothing before onCreate has found the container, or when the view is null.
        if (contentContainer != null && view != null) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            params.topToBottom = R.id.title_view;
            // Besides being constrained below the title, the body is offset further down by the
            // d66 dimension.
            params.topMargin = AppUIUtils.getDimen(R.dimen.d66);

            // Clearing first means repeated calls swap the body instead of stacking several
            // bodies.
            removeAllViewsWithHook(contentContainer);
            contentContainer.addView(view, params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LoginServer.get().isLogin()) {
            finish();
            return;
        }
        // initData runs before setContentView, so subclass state such as the content type is ready
        // when getContentLayout is called at the end of this method.
        initData();
        setContentView(R.layout.activity_fission_base);
        contentContainer = findViewById(R.id.content_container);
        titleView = findViewById(R.id.title_view);
        statusLayout = findViewById(R.id.status_layout);

        titleView.setTitleColor(Color.WHITE);
        titleView.setTitleSize(TypedValue.COMPLEX_UNIT_PX, AppUIUtils.getDimen(R.dimen.d20));
        titleView.setTitle(StringUtils.getString(R.string.fission_bind_title));
        titleView.setBackViewRes(R.drawable.icon_back_light);
        titleView.setOnBackClickListener(this::onTitleBackClick);

        // Runs last, so titleView and statusLayout are already set when the subclass builds its
        // body.
        initContentView();
    }

    @Override
    @NonNull
    public String getReportPageId() {
        return "pg_write_invite_code";
    }

    @Nullable
    @Override
    public Map<String, ?> getReportParams() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    public abstract void initData();

    public abstract View getContentLayout();

    public abstract void onTitleBackClick();
}
