/*
 * Shows the new-user reward pendant: on construction it inflates its layout, parses the pendant's
 * title, images, jump URL and descriptions from the "new_user_reward_pendants" config string, and
 * binds them to the inner PendantLayout. Callers then move it through three states with
 * onSubTaskDoing, onSubTaskReady and onAllSubTaskReward. Each state swaps the click target, may
 * change the text or image, and re-tags the view for reporting with its own icon_status.
 * pendantLayout and pendantItemState are set once in the constructor and read by every later call.
 */
package com.tencent.submarine.promotionevents.pendant.newuser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.classification.DeviceClassifierHelper;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.modules.submarinedeviceclassifier.meta.Rank;
import com.tencent.submarine.promotionevents.R;
import com.tencent.submarine.promotionevents.pendant.data.PendantItemState;
import com.tencent.submarine.promotionevents.pendant.layout.PendantLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新手奖励悬浮按钮
 */
public class NewUserRewardPendant extends FrameLayout {
    private static final String TAG = "NewUserRewardPendant";

    private PendantLayout pendantLayout;

    private PendantItemState pendantItemState;

    public NewUserRewardPendant(@NonNull Context context) {
        this(context, null);
    }

    public NewUserRewardPendant(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewUserRewardPendant(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view must come before initContentView, which looks up the
        // PendantLayout in the inflated tree.
        FrameLayout.inflate(context, R.layout.layout_new_user_reward_pendant, this);
        initContentView();
    }

    private void initContentView() {
        pendantLayout = findViewById(R.id.pl_new_user_reward_pendant);
        pendantItemState = getPendantItemData();
        binData();
    }

    private void binData() {
        // With no parsed item or no PendantLayout, nothing is bound and the layout keeps what the
        // inflated XML shows.
        if (pendantLayout != null && pendantItemState != null) {
            pendantLayout.bind(pendantItemState);
        }
    }

    private PendantItemState getPendantItemData() {
        String dataToParse = TabManagerHelper.getConfigString("new_user_reward_pendants");
        // An empty config yields null, which the other methods treat as no data.
        if (Utils.isEmpty(dataToParse)) {
            return null;
        }
        try {
            JSONObject subObject = new JSONObject(dataToParse);
            // optString returns an empty string for absent keys, so a partial config still builds
            // an item.
            String title = subObject.optString("title");
            String imageUrl = subObject.optString("image_url");
            String jumpUrl = subObject.optString("jump_url");
            String id = subObject.optString("id");
            String finishDesc = subObject.optString("finish_desc");
            String animImageUrl = subObject.optString("anim_image_url");
            String defaultImageUrl = subObject.optString("default_image_url");

            // Fields this pendant does not use get fixed values: 0, an empty list and an empty
            // string.
            return new PendantItemState(title, imageUrl, jumpUrl, 0, id, new ArrayList<>(), "", finishDesc, animImageUrl, defaultImageUrl);
        } catch (JSONException e) {
            // Malformed JSON is only printed as a stack trace and yields null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 进行时
     */
    public void onSubTaskDoing() {
        QQLiveLog.i(TAG, "onSubTaskDoing");
        // While the task is running, a tap opens the route built from /addNewUserRewardDialogTask
        // rather than the configured jump URL; the EventCollector calls bracket the jump.
        pendantLayout.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            doJumpAction(ActionUtils.createUrlBuilderByPath("/addNewUserRewardDialogTask").getUrl());
            EventCollector.getInstance().onViewClicked(v);
        });
        initDataReport("1");
    }

    /**
     * Shared by the ready and all-rewarded states; it jumps to the configured jump_url, and
     * without a parsed item it only makes the EventCollector calls.
     */
    private final OnClickListener toRewardPage = (v) -> {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (pendantItemState != null) {
            doJumpAction(pendantItemState.getJumpUrl());
        }
        EventCollector.getInstance().onViewClicked(v);
    };

    /**
     * 任务完成时
     */
    public void onSubTaskReady() {
        QQLiveLog.i(TAG, "onSubTaskReady");
        if (pendantItemState != null) {
            // The text goes back to the title, replacing any countdown text written through
            // updateDescTxt.
            updateDescTxt(pendantItemState.getTitle());
        }
        pendantLayout.setOnClickListener(toRewardPage);
        showRewardAnim();
        initDataReport("2");
    }

    /**
     * Called on each state change with status 1 for doing, 2 for ready and 3 for all rewarded, so
     * the element's params carry the current state; the title falls back to an empty string
     * without data.
     */
    private void initDataReport(String iconStatus) {
        VideoReportUtils.setElementId(pendantLayout, "prize_activity");
        VideoReportUtils.resetElementParams(pendantLayout);
        Map<String, Object> map = new HashMap<>();
        map.put("activity_title", pendantItemState == null ? "" : pendantItemState.getTitle());
        map.put("icon_status", iconStatus);
        VideoReportUtils.setElementParams(pendantLayout, map);
    }

    private void showRewardAnim() {
        QQLiveLog.i(TAG, "showRewardAnim");
        if (pendantLayout != null && pendantItemState != null) {
            // Devices ranked LOW get the default image instead of the animation image.
            boolean isLowLevelDevice = DeviceClassifierHelper.getRank(getContext()) == Rank.LOW;
            if (isLowLevelDevice) {
                QQLiveLog.i(TAG, "low level device,no need set anim");
                pendantLayout.updateImage(pendantItemState.getDefaultImageUrl());
                return;
            }
            pendantLayout.updateImage(pendantItemState.getAnimImageUrl());
        }
    }

    private void doJumpAction(String url) {
        QQLiveLog.i(TAG, "doJumpAction:" + url);
        // The URL is wrapped in an Action and handed to ActionUtils with this view's context.
        Action action = new Action();
        action.url = url;
        ActionUtils.doAction(getContext(), action);
    }


    /**
     * Unlike the ready state, the final state leaves the image as it is and shows finish_desc as
     * its text.
     */
    public void onAllSubTaskReward() {
        QQLiveLog.i(TAG, "onAllSubTaskReward");
        if (pendantItemState != null) {
            updateDescTxt(pendantItemState.getFinishDesc());
        }
        pendantLayout.setOnClickListener(toRewardPage);
        initDataReport("3");
    }

    /**
     * NewUserRewardPendantPresent calls this with formatted countdown text; it does nothing when
     * the PendantLayout was not found.
     */
    public void updateDescTxt(String updateText) {
        QQLiveLog.i(TAG, "updateDescTxt:" + updateText);
        if (pendantLayout != null) {
            pendantLayout.updateDesc(updateText);
        }
    }
}
