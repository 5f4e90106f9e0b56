/*
 * Keeps all behaviour of QAdFeedBrokenWindowView but inflates an alternative layout, which takes
 * effect because inflation happens in the base constructor through getLayoutId.
 */
package com.tencent.qqlive.qaduikit.feed.view;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.BrokenWindowInfo;
import com.tencent.qqlive.qadfeedui.R;

public class QAdFeedBrokenWindowViewForNV extends QAdFeedBrokenWindowView {

    public QAdFeedBrokenWindowViewForNV(Context context, BrokenWindowInfo adBrokenWindowInfo) {
        super(context, adBrokenWindowInfo);
    }

    @Override
    public int getLayoutId(){
        return R.layout.qad_feed_broken_view_for_nv;
    }
}
