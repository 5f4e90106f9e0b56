/*
 * Variant of the long video controller whose displayed and clickable view is the whole mask layout
 * rather than the button alone, so the base class's fade-in, hiding and visibility callbacks act
 * on the mask.
 */
package com.tencent.qqlive.mediaad.view.preroll.longvideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class FeedLongVideoController extends LongVideoController {

    private ViewGroup mMaskLayout;

    public FeedLongVideoController(ViewGroup rootView) {
        super(rootView);
    }

    @Override
    public void refreshLayout(int screenMode) {
    }

    @Override
    public View getDisplayView() {
        return mMaskLayout;
    }

    @Override
    public void initView(ViewGroup rootView) {
        // Runs from the base constructor, so mMaskLayout is set before any show or hide call
        // reaches getDisplayView.
        mMaskLayout = rootView;
        mMaskLayout.setOnClickListener(this);
        mFullVideoButton = (Button) rootView.findViewById(R.id.ad_full_video_button);
        mFullVideoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        EventCollector.getInstance().onViewClickedBefore(v);
        // The button and the mask both report the click with the current position and 1040,
        // passing false where the base controller passes true.
        if (v.getId() == R.id.ad_full_video_button || v.getId() == R.id.mask_layout) {
            if (mListener != null) {
                mListener.onFullVideoButtonClick(mSinglePosition, 1040, false);
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

}
