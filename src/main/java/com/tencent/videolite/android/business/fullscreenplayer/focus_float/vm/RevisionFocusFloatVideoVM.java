/*
 * Turns an ONAFullScreenVideoItem into bindable values for FocusFloatVideoView and sends its
 * analytics reports. bindData runs from the constructor and copies the poster image URL, the
 * decorator marks and the first title line into public properties, then hides the shadow. onShow,
 * reportClick and onRecycle all read the item's shortVideo.action. reportClick and onRecycle send
 * the "video_jce_action_click" and "video_jce_poster_exposure" reports, each tagged with the
 * orientation of the top activity.
 */
package com.tencent.videolite.android.business.fullscreenplayer.focus_float.vm;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.VisibilityProperty;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.mvvm.base.BaseCellVM;
import com.tencent.videolite.android.component.mvvm.report.ReportParams;
import com.tencent.videolite.android.datamodel.litejce.ONAFullScreenVideoItem;
import com.tencent.videolite.android.mvvm.vm.model.MarkListVM;
import com.tencent.videolite.android.mvvm.vm.model.StringVM;
import com.tencent.videolite.android.mvvm.vm.model.TextInfoVM;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.HashMap;
import java.util.Map;

public class RevisionFocusFloatVideoVM extends BaseCellVM<ONAFullScreenVideoItem> {

    /**
     * These public fields are read directly by FocusFloatVideoView.bind.
     */
    public StringVM                           poster     = new StringVM();
    public MarkListVM                         decorators = new MarkListVM();
    public TextInfoVM                         titleInfo  = new TextInfoVM();
    public VisibilityProperty                 visibility = new VisibilityProperty();

    public RevisionFocusFloatVideoVM(ONAFullScreenVideoItem data, AdapterContext adapterContext) {
        super(data, adapterContext);
        bindData(data);
    }

    @Override
    protected void bindData(ONAFullScreenVideoItem data) {
        // A null at any link in the item, shortVideo, poster, poster chain leaves all four
        // properties at their initial values, and visibility is then never set to GONE.
        if (data == null || data.shortVideo == null || data.shortVideo.poster == null || data.shortVideo.poster.poster == null) {
            return;
        }

        poster.setText(data.shortVideo.poster.poster.imageUrl);
        decorators.setValue(TextInfoUtils.toMarkItems(data.shortVideo.poster.decorList));
        // A first line whose colour is empty by AndroidUtils.isEmpty gets the "#FFFFFF" colour
        // written into the item object itself, so later readers of the same item also see it; a
        // null first line goes to titleInfo unchanged.
        if (data.shortVideo.poster.poster.firstLine != null
                && AndroidUtils.isEmpty(data.shortVideo.poster.poster.firstLine.textColor)) {
            data.shortVideo.poster.poster.firstLine.textColor = "#FFFFFF";
        }
        titleInfo.setValue(data.shortVideo.poster.poster.firstLine);
        visibility.setValue(View.GONE);
    }

    @Override
    protected Map<String, String> onShow() {
        // Returns the three action fields under the keys "id", "key" and "params", copied as they
        // are, or null when there is no shortVideo or action.
        if (getData().shortVideo != null && getData().shortVideo.action != null) {
            Map<String, String> map = new HashMap<>();
            map.put("id", getData().shortVideo.action.reportEventId);
            map.put("key", getData().shortVideo.action.reportKey);
            map.put("params", getData().shortVideo.action.reportParams);
            return map;
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return DensityUtils.dp2px(64f);
    }

    @Override
    protected ReportParams findReport(String tag) {
        return null;
    }

    @Override
    protected void bindView(View view, String type) {
    }

    public void reportClick() {
        // With no shortVideo or action, no click report is sent.
        if (getData().shortVideo == null || getData().shortVideo.action == null) {
            return;
        }
        new ReportAssistant().setReportId("video_jce_action_click")
                .setReportKey(getData().shortVideo.action.reportKey)
                .setReportParams(getData().shortVideo.action.reportParams)
                .setModId(getOrientationName())
                .report();
    }

    @Override
    public void onRecycle() {
        // This sends the same key, params and mod id as reportClick, and only the report id
        // differs.
        if (getData().shortVideo == null || getData().shortVideo.action == null) {
            return;
        }
        new ReportAssistant().setReportId("video_jce_poster_exposure")
                .setReportKey(getData().shortVideo.action.reportKey)
                .setReportParams(getData().shortVideo.action.reportParams)
                .setModId(getOrientationName())
                .report();
    }

    /**
     * For example, a top activity in portrait gives "small", any other orientation gives "full",
     * and no top activity gives an empty mod id.
     */
    private String getOrientationName() {
        Activity activity = LifecycleManager.getTopActivity();
        if (activity == null) {
            return "";
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT ? "small" : "full";
    }
}
