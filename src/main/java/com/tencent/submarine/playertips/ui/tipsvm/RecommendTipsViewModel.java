/*
 * Wraps one server Block for a recommend tip, with the same poster getters and click flow as the
 * favorite tip, plus mark labels and a poster orientation check. At construction it also reads the
 * target video's cid and vid from the URL of the block's operation action. It records the launch
 * count it expects after the jump, which is the current count plus one. A click registers a
 * forever observer on the launch count LiveData before running the operation. When the count
 * reaches the expected value, the observer shows a toast telling the user to swipe down to return
 * to the previous video. It removes itself then, as soon as the count passes that value, or at
 * once when no target was found.
 */
package com.tencent.submarine.playertips.ui.tipsvm;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.Operation;
import com.tencent.qqlive.protocol.pb.OperationMapKey;
import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.qqlive.protocol.pb.PosterBlockStyleType;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecordRepository;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.ui.uvmark.IMarkLabel;
import com.tencent.submarine.business.framework.ui.uvmark.UVMarkLabelUtils;
import com.tencent.submarine.business.mvvm.operation.OperationManager;
import com.tencent.submarine.business.mvvm.operation.OperationUtils;
import com.tencent.submarine.business.mvvm.operation.request.OperationActionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecommendTipsViewModel {

    private static final String TAG = "RecommendTipsViewModel";

    /**
     * 数据
     */
    private final Block mBlock;
    private final Poster mPoster;
    /**
     * Null when there is no usable operation or action, no cid in the action URL, or a launch
     * count below 1; onVVChanged then only unsubscribes.
     */
    private final TargetVideoInfo mTargetVideoInfo;

    /**
     * 点击之后的跳转的视频信息
     */
    public class TargetVideoInfo {
        public int vv;
        public String cid;
        public String vid;

        public TargetVideoInfo(int vv, String cid, String vid) {
            this.vv = vv;
            this.cid = cid;
            this.vid = vid;
        }
    }

    /**
     * 点击事件监听器
     */
    private View.OnClickListener mPlayClickListener;

    public RecommendTipsViewModel(@NonNull Block block) {
        mBlock = block;
        mPoster = PBParseUtils.parseData(Poster.class, mBlock.data);
        mTargetVideoInfo = getTargetVideoInfo(OperationUtils.OPERATION_ALL_MAP_KEY, mBlock.operation_map);
        initPlayClickListener(block);
    }

    /**
     * Example: an action URL ending in ?cid=c1&vid=v1 with a current launch count of 3 gives
     * TargetVideoInfo(4, "c1", "v1"). A missing vid is kept as null, but an empty or missing cid
     * returns null.
     */
    private TargetVideoInfo getTargetVideoInfo(
            OperationMapKey operationMapKey, Map<Integer, Operation> operationMap) {
        final Operation operation = OperationUtils.getOperation(operationMapKey, operationMap);
        if (operation == null || operation.operation == null) {
            return null;
        }

        OperationManager operationManager = new OperationManager();
        // Builds the action data with no context view only to read its action URL; nothing is
        // executed here.
        OperationActionData iOperation = (OperationActionData) operationManager
                .newDataBuilder(operation)
                .setOperation(operation)
                .setContextView(null)
                .build();
        if (iOperation == null || iOperation.getAction() == null) {
            return null;
        }

        Uri uri = Uri.parse(iOperation.getAction().url);
        String vid = uri.getQueryParameter("vid");
        String cid = uri.getQueryParameter("cid");
        if (TextUtils.isEmpty(cid)) {
            return null;
        }

        // The launch count at construction time is the baseline that the target value is computed
        // from.
        int vv = PlayerRecordRepository.INSTANCE.getLaunchVVLiveData().getValue();
        if (vv < 1) {
            return null;
        }

        // The jump is expected to be the next launch, so a count of 3 now makes 4 the value
        // onVVChanged waits for.
        vv++;
        return new TargetVideoInfo(vv, cid, vid);
    }

    private void initPlayClickListener(@NonNull Block block) {
        mPlayClickListener = v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // Registered before execute so that a count change caused by the jump is observed.
            // observeForever is not bound to a lifecycle, so only onVVChanged removes it.
            PlayerRecordRepository.INSTANCE.getLaunchVVLiveData().observeForever(onVVChanged);
            OperationUtils.execute(LifeCycleModule.getTopStackActivity(), v,
                    OperationUtils.OPERATION_ALL_MAP_KEY, block.operation_map, new HashMap<>(block.report_dict),
                    OperationUtils.DEFAULT_OPERATION_RESULT_LISTENER);
            EventCollector.getInstance().onViewClicked(v);
        };
    }

    /**
     * Held in a field so the same Observer instance reaches both observeForever and
     * removeObserver; removal only matches the instance that was added.
     */
    private Observer<Integer> onVVChanged = this::onVVChanged;

    private void onVVChanged(Integer vv) {
        // With a target of 4: a value of 3 keeps waiting, 4 shows the toast and unsubscribes, and
        // 5 or more unsubscribes without a toast.
        if (mTargetVideoInfo == null || mTargetVideoInfo.vv < vv) {
            PlayerRecordRepository.INSTANCE.getLaunchVVLiveData().removeObserver(onVVChanged);
            return;
        }

        if (mTargetVideoInfo.vv == vv) {
            ToastHelper.showLongToast(BasicConfig.getContext(), "下滑回到之前视频");
            PlayerRecordRepository.INSTANCE.getLaunchVVLiveData().removeObserver(onVVChanged);
        }
    }

    public String getMainTitle() {
        return mPoster == null ? null : PBParseUtils.read(mPoster.title);
    }

    /**
     * Null only when there is no block; otherwise the labels come from the whole block, not from
     * the poster.
     */
    public ArrayList<IMarkLabel> getMarkLabelValue() {
        if (mBlock == null) {
            return null;
        }

        return UVMarkLabelUtils.convertMarkLabel(mBlock);
    }

    public View.OnClickListener getPlayClickListener() {
        return mPlayClickListener;
    }

    public String getPosterUrl() {
        return mPoster == null ? null : PBParseUtils.read(mPoster.image_url);
    }

    public Map<String, String> getReportParams() {
        if (mBlock == null) {
            QQLiveLog.e(TAG, "block is null.");
            return null;
        }

        return mBlock.report_dict;
    }

    public String getSubTitle() {
        return mPoster == null ? null : PBParseUtils.read(mPoster.sub_title);
    }

    /**
     * 是否是竖图
     */
    public boolean isVerticalPoster() {
        // Defaults to true when there is no poster. Otherwise only the block's vertical-picture
        // style type counts as vertical, and any other style type gives false.
        boolean isVerticalPoster = true;
        if (mPoster == null) {
            return isVerticalPoster;
        }

        int type = PBParseUtils.read(mBlock.block_style_type);
        if (type != PosterBlockStyleType.POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC.getValue()) {
            isVerticalPoster = false;
        }

        return isVerticalPoster;
    }
}
