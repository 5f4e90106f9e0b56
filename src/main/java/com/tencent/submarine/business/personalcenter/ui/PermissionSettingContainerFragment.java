/*
 * Hosts the permission settings list: on view creation it builds a PermissionSettingFragment,
 * gives it a new container click listener and swaps it into the settings container. The only click
 * handled here is the permission-rule item, which opens an H5 activity with the rule page address
 * as its url parameter.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.api.SettingItem;
import com.tencent.submarine.business.route.ActionUtils;

/**
 * 设置页面
 */
public class PermissionSettingContainerFragment extends SettingsContainerFragment {

    /**
     * PermissionRule 隐私政策页H5活动地址
     */
    private static final String PERMISSION_RULE_URL = "https://privacy.example/document/preview/permission-rule";

    /**
     * The child shown by default in this container.
     */
    private PermissionSettingFragment permissionFragment;

    @Override
    public int getFragmentContainerRes() {
        return R.id.fl_settings_container;
    }

    @Override
    public void handleItemClick(SettingItem item) {
        // Other items reaching this container are ignored.
        if (SettingItem.PERMISSION_RULE.equals(item)) {
            Action action = new Action();
            action.url = ActionUtils.createUrlBuilderByPath("/H5Activity")
                    .appendParams("url", PERMISSION_RULE_URL)
                    .getUrl();
            ActionUtils.doAction(getContext(), action);
        }
    }

    /**
     * 显示权限设置内容
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_settings_container, null);
        //默认展示权限设置内容
        permissionFragment = new PermissionSettingFragment();
        // A fresh listener is assigned before the child is wired, so the child's clicks come back
        // to handleItemClick through this container.
        containerItemClickListener = new ContainerItemClickListener();
        permissionFragment.setOnItemClickListener(containerItemClickListener);
        // The swap is requested during onCreateView, before the container view is returned.
        replaceFragment(permissionFragment);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, containerView);
        return containerView;
    }


}
