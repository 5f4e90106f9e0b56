/*
 * Hosts a carrier page: when its view is created it passes its own arguments to
 * onCarrierItemClick, which builds a CarrierFragment with that bundle, sets the title from the
 * bundle and swaps the child into the container. The back button first steps back through the
 * child's web view history and only reports backType to the base click path when no history
 * remains. The web view is read from the child stored by onCarrierItemClick.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.api.SettingItem;

/***
 * 运营商容器框架Fragment
 */
public class CarrierContainerFragment extends SettingItemContainerFragment {

    private static final String TAG = "CarrierContainerFragment";
    /**
     * Bundle key holding the page title shown in the container header.
     */
    public static final String CARRIER_TITLE = "title";

    /**
     * Bundle key naming which carrier page the child loads; CarrierFragment reads it.
     */
    public static final String CARRIER_ITEM = "carrier_item";

    private TextView titleView;//标题View

    private SettingItem backType;//返回按钮点击类型
    private CarrierFragment carrierFragment;//运营商Fragment

    @Override
    public int getFragmentContainerRes() {
        return R.id.fl_carrier_container;
    }

    /**
     * 新建卡片申领页面后，点击标题返回按钮后，展示设置列表内容
     */
    public void onCarrierItemClick(Bundle bundle) {
        // Without the container id the child can't be placed, so the problem is logged, reported
        // and handled, and no page is shown.
        if (checkFindViewByIdNotFound()) {
            QQLiveLog.w(TAG, "can't find resource id fl_carrier_container");
            reportResourceIdNotFound();//上报资源ID找不到
            handlerResourceIdNotFound();
            return;
        }

        carrierFragment = new CarrierFragment();
        // The same bundle becomes the child's arguments, so one bundle carries both the title and
        // the page choice.
        carrierFragment.setArguments(bundle);
        carrierFragment.setOnItemClickListener(containerItemClickListener);
        backType = SettingItem.BACK_TO_SETTINGS;
        // With a null bundle the title keeps whatever the layout provides.
        if (bundle != null) {
            String carrierTitle = bundle.getString(CARRIER_TITLE);
            titleView.setText(carrierTitle);
        }
        replaceFragment(carrierFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_carrier_container, container, false);
        titleView = containerView.findViewById(R.id.tv_title);
        ImageView backView = containerView.findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Back navigates inside the web page until canGoBack is false, then leaves the
                // container through backType.
                WebView webView = carrierFragment.getWebView();
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    //默认直接返回
                    onItemClick(backType);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, containerView);
        return containerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container's own arguments decide which carrier page and title are shown.
        onCarrierItemClick(getArguments());
    }

    @Override
    public String getErrorEventScene() {
        // Scene key used when the carrier container id can't be found.
        return "cant_find_setting_carrier_id_resource";
    }
}
