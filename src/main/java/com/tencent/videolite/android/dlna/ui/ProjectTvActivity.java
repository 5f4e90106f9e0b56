/*
 * Lets the user pick a casting target from the devices that DlnaController reports. The selected
 * device is read from the controller in onCreate and changed in memory by selectDevice when an
 * online row is tapped. It is written back to the controller only in onDestroy, so leaving without
 * tapping keeps the previous choice. initTitleBar rebuilds the row models from the controller's
 * device list, once at startup and again on every onDevicesChanged callback. That callback's
 * listener is registered with DlnaDeviceManager in inflateContent and removed in onDestroy.
 */
package com.tencent.videolite.android.dlna.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlive.module.dlna.DeviceListener;
import com.tencent.qqlive.module.dlna.DlnaDeviceManager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.model.AbsDlnaDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择投屏设备的页面
 */
public class ProjectTvActivity extends TitleBarActivity {
    private RecyclerView recyclerView;
    private ImageView bannerView;
    /**
     * Row models shown by the adapter. initTitleBar rebuilds this list in place, and click
     * positions index into it, so the list and the adapter's store must stay in step.
     */
    public List<DlnaDeviceWrapperModel> deviceModels = new ArrayList<>();
    public SimpleRecyclerAdapter adapter;
    private View debugView;
    private DeviceListener deviceListener;
    private LinearLayout emptyView;
    private RelativeLayout noDeviceLayout;
    /**
     * Device chosen on this screen. It starts as the controller's current device and is committed
     * back in onDestroy when non-null.
     */
    private AbsDlnaDevice selectedDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedDevice = ServiceRegistry.get(DlnaController.class).getDevice();
        inflateContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.em;
    }

    /**
     * Despite its name, this refreshes the device list. Each device is wrapped and marked selected
     * when equal() matches selectedDevice, then the adapter gets a fresh ItemStore. With no
     * devices the empty view appears and noDeviceLayout is hidden. emptyView, noDeviceLayout and
     * adapter must already be assigned, which inflateContent does before its first call.
     */
    private void initTitleBar() {
        List<AbsDlnaDevice> list = ServiceRegistry.get(DlnaController.class).getDevices(this);
        deviceModels.clear();

        for (int i = 0; i < list.size(); i++) {
            AbsDlnaDevice device = list.get(i);
            DlnaDeviceWrapperModel deviceModel = new DlnaDeviceWrapperModel(device);
            if (device.equal(selectedDevice)) {
                deviceModel.setSelect(true);
            } else {
                deviceModel.setSelect(false);
            }
            deviceModels.add(deviceModel);
        }
        if (list.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            noDeviceLayout.setVisibility(View.GONE);
        }
        adapter.setStore(new ItemStore().addItems(deviceModels));
    }

    /**
     * The row at position becomes selected and its device becomes selectedDevice, while every
     * other row is cleared. A position outside the list clears all rows and leaves selectedDevice
     * unchanged.
     */
    private void selectDevice(int position) {
        for (int i = 0; i < deviceModels.size(); i++) {
            DlnaDeviceWrapperModel model = deviceModels.get(i);
            if (i == position) {
                selectedDevice = model.getTag();
                model.setSelect(true);
            } else {
                model.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void inflateContent() {
        recyclerView = findViewById(R.id.f6);
        bannerView = findViewById(R.id.je);
        debugView = findViewById(R.id.xa);
        // A long press copies the string resource d8 to the clipboard as a URI and shows the d9
        // text as a short toast.
        debugView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager systemService = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String link = getString(R.string.d8);
                systemService.setPrimaryClip(ClipData.newUri(getContentResolver(), "URI", Uri.parse(link)));
                ToastUtils.showShortText(ProjectTvActivity.this, getString(R.string.d9));
                return true;
            }
        });

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        // Height is derived from the width in integer math, multiplying first to keep precision: a
        // width of 1080 gives 1080 * 1826 / 554 = 3559 after truncation.
        int screenHeight = screenWidth * 1826 / 554; //根据图片原始比例作适配
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        bannerView.setLayoutParams(layoutParams);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SimpleRecyclerAdapter(recyclerView, new ItemStore().addItems(deviceModels));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position, int eventType) {
                // A click position at or beyond the current list size is ignored.
                if (position < deviceModels.size()) {
                    // An offline device is never selected: the manager is asked to refresh, a long
                    // toast is shown, and the page stays open.
                    if (deviceModels.get(position).getTag().isOffLine()) {
                        DlnaDeviceManager.getInstance().refresh(ProjectTvActivity.this);
                        ToastUtils.showLongText(ProjectTvActivity.this, "设备离线");
                    } else {
                        // The selection is kept in memory here; finish() leads to onDestroy, which
                        // hands it to DlnaController.
                        selectDevice(position);
                        ProjectTvActivity.this.finish();
                    }

                }
            }
        });
        deviceListener = new DeviceListener() {
            @Override
            public void onDevicesChanged() {
                initTitleBar();
            }
        };
        emptyView = findViewById(R.id.kh);
        noDeviceLayout = findViewById(R.id.kj);
        View viewById = findViewById(R.id.q3);
        // The q3 view requests a rescan and shows noDeviceLayout; initTitleBar hides it again only
        // when the refreshed list is empty.
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DlnaDeviceManager.getInstance().refresh(ProjectTvActivity.this);
                noDeviceLayout.setVisibility(View.VISIBLE);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // The list is filled from the controller's current devices before the listener is added
        // and a refresh is requested. Known devices therefore show at once, and later changes
        // arrive through onDevicesChanged.
        initTitleBar();
        DlnaDeviceManager.getInstance().addListener(deviceListener);
        DlnaDeviceManager.getInstance().refresh(this);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.ip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null selection is not written, so the controller keeps its own device when none was
        // set.
        if (selectedDevice != null) {
            ServiceRegistry.get(DlnaController.class).setDevice(selectedDevice);
        }
        // Removing the listener stops onDevicesChanged from rebuilding this activity's list after
        // it is destroyed.
        DlnaDeviceManager.getInstance().removeListener(deviceListener);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }
}
