/*
 * Shows the top-level settings list of four rows in a fixed order: a link to notification
 * settings, a link to cache definition, a carrier-network caching switch, and an about link with a
 * red dot. The tap handler and the refresh methods address rows by the hard-coded positions 0 to
 * 3. EventBus is registered in onCreate and unregistered in onDestroy, and it delivers
 * UpgradeVisibleEvent on the main thread to refresh the red dot. onResume re-reads the definition
 * name for the cache row.
 */
package com.tencent.videolite.android.business.personalcenter.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.business.framework.model.SettingItemData;
import com.tencent.videolite.android.business.framework.model.SettingModel;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.personalcenter.simpledata.SwitchSettingModel;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.download.v2.DownloadV2Module;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Level;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadLevel;
import com.tencent.videolite.android.upgrade.UpgradeManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends TitleBarActivity {
    private ImpressionRecyclerView recyclerView;
    private SimpleRecyclerAdapter adapter;
    /**
     * Index order matters: index 1 and index 3 are cast to SettingModel and index 2 to
     * SwitchSettingModel, so reordering rows breaks those casts.
     */
    private ArrayList<SimpleModel> items = new ArrayList<>();

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eu;
    }

    protected boolean needImmersive() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Events can arrive at any time in between, which is
        // why the handler checks isFinishing and the list size.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCacheSubtitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        recyclerView = findViewById(R.id.sa);
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The first row opens NotificationSettingActivity through its Action URL and starts with
        // an empty subtitle.
        SettingItemData data = new SettingItemData(getString(R.string.f5), "", createNotificationAction(), false, true);
        items.add(new SettingModel(data));

        // The subtitle is the current cache definition name; refreshCacheSubtitle replaces it in
        // onResume.
        SettingItemData data1 = new SettingItemData("缓存清晰度", OfflineModule.getDefinition().getsName(), createDownloadAction(), false, true);
        items.add(new SettingModel(data1));

        // The switch shows on only when the download level is ALL; any other level shows off.
        boolean s2 = OfflineModule.getDownloadLevel() == OfflineDownloadLevel.ALL;
        SwitchSettingModel model3 = new SwitchSettingModel("运营商网络缓存", s2);
        items.add(model3);

        Boolean redon = ConfigKeys.aboutVersionRedDotShow.get();
        // The red dot's visibility is read from aboutVersionRedDotShow when the list is built.
        SettingItemData data2 = new SettingItemData("关于示例应用极速版", "", createAboutAction(), redon, true);
        items.add(new SettingModel(data2));

        ItemStore store = new ItemStore();
        store.addItems(items);
        adapter = new SimpleRecyclerAdapter(recyclerView, store);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int pos, int subPos) {
                super.onClick(holder, pos, subPos);
                // Taps are dispatched by view type and then by position: the switch at position 2
                // toggles caching, and the link row at position 3 also clears the red dot.
                if (holder.getItemViewType() == ViewTypes.viewType40) {
                    switch (pos) {
                        case 2:
                            toggleCacheSwitch();
                            break;
                    }
                } else if (holder.getItemViewType() == ViewTypes.viewType20) {
                    switch (pos) {
                        case 1:

                            break;
                        case 3:
                            dismissRedDot();
                            break;
                    }
                }
            }
        });
    }

    private Action createNotificationAction() {
        Action action = new Action();
        // The URL names the target page through ActionUtils.baseUrlBuilder.
        action.url = ActionUtils.baseUrlBuilder("NotificationSettingActivity").getUrl();
        return action;
    }

    private Action createAboutAction() {
        Action action = new Action();
        action.url = ActionUtils.baseUrlBuilder("AboutActivity").getUrl();
        return action;
    }

    private Action createDownloadAction() {
        Action action = new Action();
        action.url = ActionUtils.baseUrlBuilder("DownloadDefinitionSettingActivity").getUrl();
        return action;
    }

    /**
     * Runs in onResume, after onCreate has created the adapter, and redraws only row 1.
     */
    private void refreshCacheSubtitle() {
        ((SettingModel) items.get(1)).mOriginData.setSubTitle(OfflineModule.getDefinition().getsName());
        adapter.notifyItemChanged(1);
    }

    /**
     * OfflineModule and DownloadV2Module are always set to the same level. ALL becomes WIFI with
     * the switch off, and any other level becomes ALL with the switch on; for example, WIFI
     * becomes ALL and the switch shows on.
     */
    private void toggleCacheSwitch() {
        SwitchSettingModel model = (SwitchSettingModel) items.get(2);
        boolean switchOn = false;
        //运营商网络缓存开启时，切换为关闭
        if (OfflineModule.getDownloadLevel() == OfflineDownloadLevel.ALL) {
            OfflineModule.setDownloadLevel(OfflineDownloadLevel.WIFI);
            DownloadV2Module.setLevel(DownloadV2Level.WIFI);
            switchOn = false;
        } else {
            OfflineModule.setDownloadLevel(OfflineDownloadLevel.ALL);
            DownloadV2Module.setLevel(DownloadV2Level.ALL);
            switchOn = true;
        }
        model.switchOn = switchOn;
        adapter.notifyItemChanged(2);
    }

    /**
     * Sets personCenterRedDotShow to false, then redraws row 3 using the value of
     * aboutVersionRedDotShow.
     */
    private void dismissRedDot() {
        ConfigKeys.personCenterRedDotShow.setValue(false);
        refreshRedDot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedDotEvent(UpgradeManager.UpgradeVisibleEvent event) {
        if (isFinishing()) {
            return;
        }
        // Ensures index 3 exists before refreshRedDot reads it.
        if (AndroidUtils.isEmpty(items) || items.size() <= 3) {
            return;
        }
        refreshRedDot();
    }

    private void refreshRedDot() {
        // The boxed config value is passed straight to the about row, and then only that row is
        // redrawn.
        Boolean onoff = ConfigKeys.aboutVersionRedDotShow.get();
        ((SettingModel) items.get(3)).mOriginData.setShowRedDot(onoff);
        adapter.notifyItemChanged(3);
    }
}
