/*
 * Hosts the about screen: once its view exists it swaps an AboutFragment into its container region
 * and receives that child's row clicks through the shared container listener. A grade click opens
 * the app market. A version click asks the upgrade manager for update info and, when info comes
 * back, shows the upgrade result through a handler created on first use. The title and back button
 * belong to the container's own layout, and the back button reports whatever item backType holds,
 * which onAboutClick sets to return to the settings list.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.basicapi.utils.AppUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.api.SettingItem;
import com.tencent.submarine.business.upgradeimpl.RaftUpgradeManager;
import com.tencent.submarine.business.upgradeimpl.dialog.UpgradeResultHandler;
import com.tencent.submarine.business.upgradeimpl.upgrade.callback.IUpgradeInfo;
import com.tencent.submarine.business.upgradeimpl.upgrade.callback.UpgradeCallback;

/**
 * 关于
 */
public class AboutContainerFragment extends SettingItemContainerFragment {
    private static final String TAG = AboutContainerFragment.class.getSimpleName();

    private TextView titleView;
    private ImageView backView;

    private AboutFragment aboutFragment;
    /**
     * Item reported by the back button; null until onAboutClick runs and sets it to return to
     * settings.
     */
    private SettingItem backType;
    /**
     * Created on the first non-null upgrade result and reused for later version clicks.
     */
    private UpgradeResultHandler upgradeResultHandler;

    @Override
    public int getFragmentContainerRes() {
        return R.id.fl_about_container;
    }

    /**
     * Receives clicks forwarded from the child through the container listener; items other than
     * grade and version are ignored.
     */
    @Override
    public void handleItemClick(SettingItem item) {
        //处理子页面的点击事件
        if (SettingItem.GRADE.equals(item)) {
            onGradeClick();
        } else if (SettingItem.VERSION.equals(item)) {
            onVersionClick();
        }
    }

    /**
     * 显示关于信息
     */
    public void onAboutClick() {
        // Without the container id the child can't be placed, so the problem is logged, reported
        // and handled, and no fragment is swapped in.
        if (checkFindViewByIdNotFound()) {
            QQLiveLog.w(TAG, "can't find resource id fl_about_container");
            reportResourceIdNotFound();//上报资源ID找不到
            handlerResourceIdNotFound();
            return;
        }

        // A new child is built on each call and wired to the container listener so its grade and
        // version clicks come back to handleItemClick.
        aboutFragment = new AboutFragment();
        aboutFragment.setOnItemClickListener(containerItemClickListener);
        backType = SettingItem.BACK_TO_SETTINGS;
        titleView.setText(StringUtils.getString(R.string.about_title));
        replaceFragment(aboutFragment, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_about_container, null);
        // Both views are looked up here, before onViewCreated calls onAboutClick, so titleView is
        // already set when the title is written.
        titleView = containerView.findViewById(R.id.tv_title);
        backView = containerView.findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Sends the current backType through the base click path, so the result depends on
                // what onAboutClick last stored.
                onItemClick(backType);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, containerView);
        return containerView;
    }

    public void onGradeClick() {
        AppUtils.goToMarket(getContext());
    }

    /**
     * 升级
     */
    private void onVersionClick() {

        // A null result shows nothing; otherwise the handler displays the upgrade dialog against
        // the current activity.
        RaftUpgradeManager.getInstance().checkUpdate(new UpgradeCallback() {
            @Override
            public void onResult(IUpgradeInfo upgradeInfo) {
                if (upgradeInfo == null) {
                    return;
                }

                if (upgradeResultHandler == null) {
                    // Lazily created so repeated version clicks share one handler.
                    upgradeResultHandler = new UpgradeResultHandler();
                }

                //显示升级对话框
               upgradeResultHandler.onResult(getActivity(), upgradeInfo, true);
            }
        }, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the about child as soon as the container view exists, so the container is never
        // left empty after creation.
        onAboutClick();
    }

    @Override
    public String getErrorEventScene() {
        // Scene key used when the container id can't be found.
        return "cant_find_setting_about_id_resource";
    }
}
