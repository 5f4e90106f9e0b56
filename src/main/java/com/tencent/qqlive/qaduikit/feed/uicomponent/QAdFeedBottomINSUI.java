/*
 * Lays out the INS form of the feed bottom view. The title block is hidden and the action button
 * becomes a full-width bar 40 high with a bottom margin. Its parent is stretched to match so that
 * the width can take effect, and the bottom line is shown. Click handling is wired only when the
 * bottom UI style computed from the stored params is 4.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdFeedBottomINSUI extends QAdFeedBottomUI {


    public QAdFeedBottomINSUI(Context context) {
        super(context);
    }

    public QAdFeedBottomINSUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomINSUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_ins;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener feedAdClickHelper) {
        // Does not call the parent: the listener is stored, but no view gets it unless params are
        // already stored and the computed style is 4.
        mOnFeedClickListener = feedAdClickHelper;

        QAdFeedBaseUiParams qAdFeedBaseUiParams = mQAdFeedBaseUiParams;
        if (qAdFeedBaseUiParams == null) {
            return;
        }

        int uiStyle = QAdFeedUIHelper.getFeedAdBottomUIStyle(qAdFeedBaseUiParams.getUiSizeType(),
                qAdFeedBaseUiParams.getAdFeedStyle());


        // 仅在样式4下设置点击监听
        if (uiStyle == 4) {
            setViewOnClickListener(
                    mAdTitle,
                    mAdSubTitle,
                    mActionButtonView,
                    mMoreIcon,
                    mAdTitleLayout,
                    mAdMessage,
                    this
            );
        }
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams qAdFeedBaseUiParams) {
        super.initLayoutType(qAdFeedBaseUiParams);
        //先清除之前对他们的修改
        resetLayout();

        // The null checks let the method skip any view that is absent from the inflated layout.
        if(getAdTitleLayout() != null){
            getAdTitleLayout().setVisibility(GONE);
        }

        //获得按钮
        if(getActionButton() != null) {
            RelativeLayout.LayoutParams buttonParams =
                    (RelativeLayout.LayoutParams) getActionButton().getLayoutParams();

            buttonParams.height = (int)getResources().getDimension(R.dimen.d40);
            buttonParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            buttonParams.topMargin = 0;
            buttonParams.bottomMargin = (int)getResources().getDimension(R.dimen.d08);
            // Clears the rules that would put the button beside the title or center it vertically.
            buttonParams.removeRule(RelativeLayout.RIGHT_OF);
            buttonParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            getActionButton().setLayoutParams(buttonParams);
            getActionButton().updateStyle(1);
            getActionButton().setPadding(0,0,0,0);

            //父布局修改成match_parent, 这样按钮才能match_parent
            RelativeLayout rl = (RelativeLayout) getActionButton().getParent();
            RelativeLayout.LayoutParams fatherButtonParams =
                    (RelativeLayout.LayoutParams) rl.getLayoutParams();
            fatherButtonParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rl.setLayoutParams(fatherButtonParams);
        }

        //设置下划线为可见
        if(getAdBottomLine() != null){
            getAdBottomLine().setVisibility(VISIBLE);
        }
    }
}
