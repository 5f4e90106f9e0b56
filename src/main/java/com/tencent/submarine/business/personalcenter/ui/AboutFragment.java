/*
 * Builds the about page's rows and forwards grade and version clicks to the container through
 * onItemClick. After the view is created it queries the upgrade manager and fills the right side
 * of the version row with a has-new-version or latest label. In debug builds the logo is a hidden
 * entry: five taps inside a window opened by the first tap open a debug page.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.api.SettingItem;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.upgradeimpl.RaftUpgradeManager;
import com.tencent.submarine.business.upgradeimpl.upgrade.callback.IUpgradeInfo;
import com.tencent.submarine.business.upgradeimpl.upgrade.callback.UpgradeCallback;
import com.tencent.submarine.business_debug.DebugAccessExt;
import com.tencent.submarine.commonview.LeftRightTextView;

public class AboutFragment extends SettingItemClickFragment {

    private LeftRightTextView versionView;//显示版本信息
    /**
     * Logo taps counted in the current window; reset to 0 by the delayed timer or right after the
     * fifth tap.
     */
    private int mClickCnt = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Routes to the debug activity with a freshly generated ckey parameter appended to its URL.
     */
    private void doDebugViewPage() {
        Action action = new Action();
        action.url = ActionUtils.createUrlBuilderByPath("/DebugTestActivity")
                .appendParams("ckey", DebugAccessExt.genCKey())
                .getUrl();

        ActionUtils.doAction(getContext(), action);
    }

    private void onClickLogo() {
        // Outside debug builds taps are ignored and the counter stays at 0.
        if (!Config.isDebug()) {
            return;
        }

        // The first tap of a window schedules a reset 3000 ms later, so taps only add up while
        // that timer is pending.
        if (mClickCnt == 0) {
            HandlerUtils.postDelayed(() -> {
                mClickCnt = 0;
            }, 3000L);
        }

        // Pre-increment makes the fifth tap the trigger: taps at 0, 0.5, 1, 1.5 and 2 seconds open
        // the page and restart the count, while four taps followed by a pause past 3 seconds are
        // cleared and the next tap opens a new window.
        if (++mClickCnt == 5) {
            doDebugViewPage();
            mClickCnt = 0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, null);
        rootView.findViewById(R.id.lr_grade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                onItemClick(SettingItem.GRADE);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        //对于升级,需要显示提示
        versionView = rootView.findViewById(R.id.lr_version);
        // The row's left side shows the raw version name formatted into the about_version string;
        // the right side is filled later from the upgrade result.
        TextView versionLeftView = (TextView) versionView.getLeftView();
        versionLeftView.setText(Utils.getString(R.string.about_version, AppUtils.getRawVersionName()));
        versionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                onItemClick(SettingItem.VERSION);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Logo taps are wrapped in the same click-reporting calls as the rows before reaching the
        // tap counter.
        rootView.findViewById(R.id.iv_logo).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            onClickLogo();
            EventCollector.getInstance().onViewClicked(v);
        });
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //查询升级信息，设置版本号右侧状态显示
        RaftUpgradeManager.getInstance().checkUpdate(new UpgradeCallback() {
            // The result can arrive after the view is gone or with no info; in either case the row
            // keeps its current text.
            @Override
            public void onResult(IUpgradeInfo upgradeInfo) {
                if (versionView == null || upgradeInfo == null) {
                    return;
                }

                // The right side is cast to TextView and skipped when it is absent.
                TextView versionRightView = (TextView) versionView.getRightView();
                if (versionRightView == null)
                    return;

                // The label follows hasNewVersion, while the grey colour is applied the same way
                // for both states.
                versionRightView.setText(upgradeInfo.hasNewVersion() ? StringUtils.getString(R.string.about_version_has_new) : StringUtils.getString(R.string.about_version_latest));
                versionRightView.setTextColor(ColorUtils.getColor(R.color.color_818181));
            }
        }, false);
    }
}
