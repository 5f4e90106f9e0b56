/*
 * Shows the notification settings screen with two switch rows. One is for daily video
 * recommendation pushes, backed by the ToggleController service; the other is for app
 * download-status pushes, backed by the appDownloadNotificationOpen config key. onCreate looks up
 * the views, then initData builds both SwitchSettingModel rows and the tap handler. onResume
 * re-reads the system notification permission, shows or hides the tip panel and re-syncs both
 * rows, and onStop reports the final state of both toggles. While system notifications are off, a
 * tap tries to open the system settings instead of flipping a switch, and a short message is
 * hidden again by a delayed task on the main-thread handler.
 */
package com.tencent.videolite.android.business.personalcenter.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.TextViewUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.utils.NetworkStateHelper;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.personalcenter.simpledata.SwitchSettingModel;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.ToggleController;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;

public class NotificationSettingActivity extends TitleBarActivity {
    private RelativeLayout tipLayout;
    private TextView descText;
    private ImpressionRecyclerView recyclerView;
    private SimpleRecyclerAdapter adapter;
    /**
     * Main-looper handler used only for hideMessageTask, so showing and hiding happen on the UI
     * thread and a pending hide can be cancelled.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<SimpleModel> models = new ArrayList<>();
    /**
     * Kept as fields so the tap listener and refreshSwitches can tell the two rows apart by
     * reference and update them in place.
     */
    private SwitchSettingModel recommendSwitch;
    private SwitchSettingModel downloadSwitch;
    private TextView messageView;

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.f5);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ej;
    }

    protected boolean needImmersive() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initData binds the adapter to recyclerView and
        // initTipText writes to descText, and both are assigned there.
        initView();
        initData();
    }

    private void initView() {
        tipLayout = findViewById(R.id.v9);
        descText = findViewById(R.id.n3);
        recyclerView = findViewById(R.id.sa);
        messageView = findViewById(R.id.vp);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * TextView开头插入与"小贴士"等宽的透明ImageSpan占位
     */
    private void initTipText() {
        // Width is the measured width of "小贴士" at 13dp plus 4dp of spacing, and height is the
        // measured height of 9dp text, so the blank area does not depend on descText's own font
        // size.
        int imageWidth = (int) TextViewUtil.measureTextWidth(DensityUtils.dp2px(13.0F), "小贴士") + DensityUtils.dp2px(4.0F);
        int imageHeight = (int) TextViewUtil.measureTextHeight(DensityUtils.dp2px(9.0F));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.TRANSPARENT);
        colorDrawable.setBounds(0, 0, imageWidth, imageHeight);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The leading "-" only carries the span: the ImageSpan over range 0..1 replaces it, so it
        // is never drawn and the resource text starts right after the blank gap.
        stringBuilder.append("-").append(AppGlobals.getAppContext().getString(R.string.f_));
        stringBuilder.setSpan(new ImageSpan(colorDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descText.setCompoundDrawablePadding(DensityUtils.dp2px(0.0F));
        descText.setText(stringBuilder);
    }

    private void initData() {
        initTipText();
        // A status code of 1 counts as system notifications enabled, and any other code counts as
        // disabled.
        boolean switchOn = NetworkStateHelper.getNotificationStatus(this).code == 1;
        final ToggleController toggle = ServiceRegistry.get(ToggleController.class);
        //推荐推送开关
        recommendSwitch = new SwitchSettingModel("每日视频推荐", toggle.isEnabled(), switchOn);
        models.add(recommendSwitch);
        //下载推送开关
        Boolean onoff = ConfigKeys.appDownloadNotificationOpen.get();
        downloadSwitch = new SwitchSettingModel("应用下载状态", onoff, !switchOn);
        models.add(downloadSwitch);

        // Rows appear in insertion order, with recommendation first and download second.
        ItemStore store = new ItemStore();
        store.addItems(models);
        adapter = new SimpleRecyclerAdapter(recyclerView, store);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int pos, int subPos) {
                // Only switch rows react. With notifications off, the tap tries to open the system
                // settings, shows "需要先修改系统设置" only if that call returns false, and leaves the
                // switch unchanged in both cases.
                if (holder.getItemViewType() == ViewTypes.viewType40) {
                    boolean isOpen = NetworkStateHelper.getNotificationStatus(NotificationSettingActivity.this).code == 1;
                    if (!isOpen) {
                        if (!NetworkStateHelper.openNotificationSettings(NotificationSettingActivity.this)) {
                            showMessage("需要先修改系统设置");
                        }
                        return;
                    }
                    // The row model is read from the item view's tag and then matched by reference
                    // against the two fields.
                    SwitchSettingModel model = (SwitchSettingModel) holder.itemView.getTag();
                    if (model == recommendSwitch) {
                        // Flips from the service's current value rather than the model's, writes
                        // it back and restarts the service; for example, service enabled true
                        // makes both the model and the service false.
                        model.switchOn = !toggle.isEnabled();
                        toggle.setEnabled(model.switchOn);
                        toggle.restart();
                    } else if (model == downloadSwitch) {
                        // The download switch flips its own model value and saves it to the config
                        // key.
                        model.switchOn = !model.switchOn;
                        ConfigKeys.appDownloadNotificationOpen.setValue(model.switchOn);
                    }
                    // Redraws only the tapped row.
                    adapter.notifyItemChanged(pos);
                }
            }
        });
    }

    /**
     * Shows the message for 1500 ms. Any pending hide is removed first, so a repeated message gets
     * the full 1500 ms again instead of vanishing early.
     */
    private void showMessage(String message) {
        messageView.setText(message);
        ViewUtils.setVisibility(messageView, View.VISIBLE);
        cancelHideMessage();
        handler.postDelayed(hideMessageTask, 1500);
    }

    private void cancelHideMessage() {
        handler.removeCallbacks(hideMessageTask);
    }

    private Runnable hideMessageTask = new Runnable() {
        @Override
        public void run() {
            // Leaves the view alone once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            ViewUtils.setVisibility(messageView, View.GONE);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        refreshSwitches();
    }

    /**
     * Restarts the toggle service before reading it. The tip panel is visible only while system
     * notifications are off, and in that state both rows are marked disabled. Each row is located
     * in the store by equals and only the first match is redrawn.
     */
    private void refreshSwitches() {
        ServiceRegistry.get(ToggleController.class).restart();
        boolean switchOn = NetworkStateHelper.getNotificationStatus(this).code == 1;
        if (switchOn) {
            ViewUtils.setVisibility(tipLayout, View.GONE);
        } else {
            ViewUtils.setVisibility(tipLayout, View.VISIBLE);
        }
        //推荐
        recommendSwitch.switchOn = ServiceRegistry.get(ToggleController.class).isEnabled();
        recommendSwitch.isDisable = !switchOn;
        for (SimpleItem item : adapter.getStore().getItems()) {
            if (item.getModel().equals(recommendSwitch)) {
                adapter.notifyItemChanged(item.getPos());
                break;
            }
        }

        //下载
        Boolean onoff = ConfigKeys.appDownloadNotificationOpen.get();
        // The download row shows on only when the config value is true and the permission code is
        // 1. For example, config true with notifications off shows off, while the stored config
        // stays true.
        downloadSwitch.switchOn = onoff && NetworkStateHelper.getNotificationStatus(this).code == 1;
        downloadSwitch.isDisable = !switchOn;
        for (SimpleItem item : adapter.getStore().getItems()) {
            if (item.getModel().equals(downloadSwitch)) {
                adapter.notifyItemChanged(item.getPos());
                break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reporting is posted to the main thread and runs after onStop returns. It sends one
        // status event per switch, with function_status being String.valueOf of the current value,
        // so "true" or "false".
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ToggleController toggle = ServiceRegistry.get(ToggleController.class);
                Boolean isOpen01 = toggle.isEnabled();
                Boolean isOpen02 = ConfigKeys.appDownloadNotificationOpen.get();

                new ReportAssistant().setStatusType().setModId("push").setSubModId("app").addParam("eid", "recommend").addParam("function_status",
                                                                               String.valueOf(isOpen01)).report();
                new ReportAssistant().setStatusType().setModId("push").setSubModId("app").addParam("eid", "download").addParam("function_status",
                                                                              String.valueOf(isOpen02)).report();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending hide so the task cannot run after the activity is destroyed.
        handler.removeCallbacks(hideMessageTask);
    }

}
