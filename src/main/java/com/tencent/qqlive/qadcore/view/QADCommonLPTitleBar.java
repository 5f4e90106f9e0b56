/*
 * Builds a white title bar for landing pages entirely in code. It holds a bottom divider, an
 * orange loading strip, a close control on the left, a centred single-line title, a refresh/share
 * button on the right and a back button placed left of it. The last two start hidden. Nothing is
 * created until init or initDefault runs, so until then every getter returns null. All sizes are
 * dp values multiplied by AdCoreUtils.sDensity, and buttons get their look from asset drawables.
 * No click listeners are attached here, so callers wire behaviour through the getters.
 */
package com.tencent.qqlive.qadcore.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

public class QADCommonLPTitleBar extends RelativeLayout {
    /**
     * Given to the refresh/share button so the back button can be anchored LEFT_OF it; it must
     * stay unique among this layout's children.
     */
    public static final int rightButtonId = 105;
    /**
     * Only reported through getTitleBarHeightInDp; initDefault never applies it to the bar's own
     * layout height.
     */
    public int mTitleBarHeightInDp = 45;
    /**
     * Set to this view by initDefault, so children are added directly to the bar itself.
     */
    public RelativeLayout mTitleBar = null;
    public ImageView mLoadingView = null;
    public View mExitButton = null;
    public View mExitView = null;
    public TextView mTitleView = null;
    public View mRefreshAndShareButton = null;
    public View mBackButton = null;
    public Context mContext;

    public QADCommonLPTitleBar(Context context) {
        super(context);
        mContext = context;
    }

    public void init() {
        // 默认的titlebar
        initDefault();
    }

    /**
     * Must be called after init, because before that getRefreshAndShareButton returns null.
     */
    public void switchRefreshAndShareImage(boolean isInWeChat) {
        if (isInWeChat) {
            getRefreshAndShareButton().setBackgroundDrawable(AdCoreUtils.drawableFromAssets("images/ad_share.png", 1));
        } else {
            getRefreshAndShareButton().setBackgroundDrawable(AdCoreUtils.drawableFromAssets("images/ad_refresh.png", 1));
        }
    }

    public void initDefault() {
        mTitleBar = this;
        mTitleBar.setBackgroundColor(0xFFFFFFFF);

        // titlebar 分割线
        {
            TextView lineTV = new TextView(mContext);
            // The divider is full width and 1dp tall; for example, density 3 gives a 3px line
            // along the bottom.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (1 * AdCoreUtils.sDensity));
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lineTV.setBackgroundColor(0x21000000);
            mTitleBar.addView(lineTV, lp);
        }

        //loading
        {
            mLoadingView = new ImageView(mContext);
            mLoadingView.setBackgroundColor(0xffff7000);
            // Its width starts at 0, so this 2dp strip stays invisible until its layout width is
            // changed.
            LayoutParams lp = new LayoutParams(0, (int) (2 * AdCoreUtils.sDensity));
            lp.addRule(ALIGN_PARENT_BOTTOM);
            mTitleBar.addView(mLoadingView, lp);
        }

        // close按钮
        {
            mExitButton = createImageButton("images/adsdk_close.png");
            // The inner button does not take clicks, so taps fall through to the enclosing
            // mExitView container.
            mExitButton.setClickable(false);
            LayoutParams lp = new LayoutParams((int)(24 * AdCoreUtils.sDensity), (int)(24 * AdCoreUtils.sDensity));
            lp.addRule(CENTER_IN_PARENT);

            mExitView = new RelativeLayout(mContext);
            ((RelativeLayout) mExitView).addView(mExitButton, lp);
            // The container is a 24dp square with a left margin equal to its own width; at density
            // 2 that is a 48px box placed 48px from the left edge.
            int leftOffset = (int) (AdCoreUtils.sDensity * 24) ;
            LayoutParams lp2 = new LayoutParams(leftOffset, leftOffset);
            lp2.leftMargin = lp2.width;
            lp2.addRule(CENTER_VERTICAL);
            lp2.addRule(ALIGN_PARENT_LEFT);
            mTitleBar.addView(mExitView, lp2);
        }

        //title
        {
            FrameLayout fl = new FrameLayout(mContext);
            mTitleView = new TextView(mContext);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            mTitleView.getPaint().setFakeBoldText(true);
            mTitleView.setSingleLine();
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleView.setGravity(Gravity.CENTER);
            mTitleView.setText("正在载入...");
            mTitleView.setTextColor(0xff222222);

            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp3.gravity = Gravity.CENTER;
            fl.addView(mTitleView, lp3);


            LayoutParams lp4 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The 88dp margins on both sides keep the centred title clear of the side buttons; at
            // density 2 that is 176px on each side, and longer titles are cut with an ellipsis.
            lp4.leftMargin = (int) (88 * AdCoreUtils.sDensity);
            lp4.rightMargin = (int) (88 * AdCoreUtils.sDensity);
            lp4.addRule(CENTER_IN_PARENT);
            mTitleBar.addView(fl, lp4);
        }

        //refresh
        {
            mRefreshAndShareButton = createImageButton("images/ad_refresh.png");
            mRefreshAndShareButton.setId(rightButtonId);
            // Starts GONE; it is shown again only through getRefreshAndShareButton.
            mRefreshAndShareButton.setVisibility(GONE);
            LayoutParams lp = new LayoutParams((int)(24 * AdCoreUtils.sDensity), (int)(24 * AdCoreUtils.sDensity));
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);

            int scope = (int) (AdCoreUtils.sDensity * 24) ;
            lp.setMargins(0, 0, scope , 0);
            mTitleBar.addView(mRefreshAndShareButton, lp);
        }

        // back
        {
            mBackButton = createImageButton("images/adsdk_back.png");
            LayoutParams lp = new LayoutParams((int)(24 * AdCoreUtils.sDensity), (int)(24 * AdCoreUtils.sDensity));
            lp.addRule(CENTER_VERTICAL);
            // Placed to the left of the refresh/share button with a 24dp left margin, and hidden
            // straight after it is added.
            lp.addRule(LEFT_OF, rightButtonId);

            int scope = (int) (AdCoreUtils.sDensity * 24) ;
            lp.setMargins(scope, 0, 0, 0);
            mTitleBar.addView(mBackButton, lp);
            mBackButton.setVisibility(GONE);
        }

    }

    public ImageButton createImageButton(String assetname) {
        ImageButton imgBtn = new ImageButton(mContext);
        // The background starts transparent and is replaced by the asset drawable only when a name
        // is given; an empty or null name leaves a transparent button.
        imgBtn.setBackgroundColor(0x00000000);
        if (!TextUtils.isEmpty(assetname)) {
            imgBtn.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(assetname, 1));
        }
        return imgBtn;
    }

    public int getTitleBarHeightInDp() {
        return mTitleBarHeightInDp;
    }

    public ImageView getTitleBarLoadingView() {
        return mLoadingView;
    }

    public View getExitButton() {
        return mExitButton;
    }

    public View getExitView() {
        return mExitView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public View getRefreshAndShareButton() {
        return mRefreshAndShareButton;
    }

    public View getTitleBar() {
        return mTitleBar;
    }

    public View getBackButton() {
        return mBackButton;
    }
}
