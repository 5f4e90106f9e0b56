/*
 * Wraps one server Block for a favorite tip, giving the view its title, subtitle, image URL,
 * report params and a click listener. The constructor parses the block's data into a Poster once,
 * and the text and image getters read from that Poster, returning null when parsing yielded none.
 * The click listener is built at construction and runs the block's operation through
 * OperationUtils. That call sits between the two EventCollector click callbacks, so reporting sees
 * the click both before and after the operation runs.
 */
package com.tencent.submarine.playertips.ui.tipsvm;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.operation.OperationUtils;

import java.util.HashMap;
import java.util.Map;

public class FavoriteTipsViewModel {
    private static final String TAG = "FavoriteTipsViewModel";

    /**
     * 数据
     */
    private final Block mBlock;
    private final Poster mPoster;

    /**
     * 点击事件监听器
     */
    private View.OnClickListener mPlayClickListener;

    public FavoriteTipsViewModel(@NonNull Block block) {
        mBlock = block;
        // Parsed only here; every Poster getter checks for null instead of parsing again.
        mPoster = PBParseUtils.parseData(Poster.class, mBlock.data);

        initPlayClickListener(block);
    }

    private void initPlayClickListener(@NonNull Block block) {
        mPlayClickListener = v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // A new HashMap copy of report_dict is passed, so anything the operation adds to its
            // report map stays out of the block's own report_dict.
            OperationUtils.execute(LifeCycleModule.getTopStackActivity(), v,
                    OperationUtils.OPERATION_ALL_MAP_KEY, block.operation_map, new HashMap<>(block.report_dict),
                    OperationUtils.DEFAULT_OPERATION_RESULT_LISTENER);
            EventCollector.getInstance().onViewClicked(v);
        };
    }

    public String getMainTitle() {
        return mPoster == null ? null : PBParseUtils.read(mPoster.title);
    }

    public View.OnClickListener getPlayClickListener() {
        return mPlayClickListener;
    }

    public String getPosterUrl() {
        return mPoster == null ? null : PBParseUtils.read(mPoster.image_url);
    }

    /**
     * The null check only guards the returned map; the same block's fields were already read in
     * the constructor.
     */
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
}
