/*
 * Shows an ad's title above the feed item as a text view. The constructor inflates the layout and
 * gives this view a fixed id. initLayoutType then chooses single-line or two-line text from the
 * size type and copies the top and bottom margins from the params. setData sets the text and keeps
 * the item, so updateIpThemeColor can later recolour the title from it.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdTitleItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * 顶部标题样式
 */
public class QAdFeedTitleTopUI extends QAdFeedBaseUI<QAdTitleItem, QAdFeedTopUiParams>{
    /**
     * Line cap used only by the large style.
     */
    private static final int MAX_LINE = 2; // 最大行数

    public TextView mAdTopTitleView;  //顶部标题view

    /**
     * Last bound item, read by updateIpThemeColor; setData(null) leaves the previous one in place.
     */
    public QAdTitleItem mTitleItem;

    public QAdFeedTitleTopUI(Context context) {
        this(context, null);
    }

    public QAdFeedTitleTopUI(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedTitleTopUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.qad_feed_title_top_view, this);
        // Gives the root a fixed id, so findViewById on an ancestor can reach this view.
        setId(R.id.ad_top_title_root);
        mAdTopTitleView = findViewById(R.id.ad_top_title);
    }

    @Override
    public void initOnTouchListener(View.OnTouchListener mFeedOnTouchListener) {
        super.initOnTouchListener(mFeedOnTouchListener);
        setViewOnTouchListener(mAdTopTitleView);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener mFeedClickListener) {
        super.initFeedClickListener(mFeedClickListener);
        // Registers both the title text and this root view for clicks.
        setViewOnClickListener(mAdTopTitleView, this);
    }

    /**
     * 初始化样式
     * @param uiParams
     */
    @Override
    public void initLayoutType(QAdFeedTopUiParams uiParams) {
        if (uiParams == null) {
            return;
        }

        // Size type 1 gets single-line text; any other value allows up to MAX_LINE lines.
        if(uiParams.getUiSizeType() == 1){
            initRegularStyle();
        }else{
            initLargeStyle();
        }

        initMargin(uiParams);
    }

    @Override
    public void setData(QAdTitleItem qAdTitleItem) {
        if(qAdTitleItem == null){
            return;
        }
        mTitleItem = qAdTitleItem;
        if(null != mAdTopTitleView) {
            mAdTopTitleView.setText(qAdTitleItem.title);
        }
    }

    /**
     * Does nothing here; a subclass can override it.
     */
    public void updateTheme(int theme) {

    }

    /**
     * Returns true only when the bound item has a theme colour string and it has been applied;
     * otherwise the current colour stays and it returns false.
     */
    public boolean updateIpThemeColor() {
        if(mTitleItem != null && !TextUtils.isEmpty(mTitleItem.getIpThemeColor())) {
            mAdTopTitleView.setTextColor(ColorUtils.parseColor(mTitleItem.getIpThemeColor()));
            return true;
        }
        return false;
    }


    private void initRegularStyle(){
        if (mAdTopTitleView != null) {
            mAdTopTitleView.setSingleLine(true); // 默认单行
        }
    }

    private void initLargeStyle() {
        if (mAdTopTitleView != null) {
            mAdTopTitleView.setSingleLine(false);
            mAdTopTitleView.setMaxLines(MAX_LINE); // 默认2行
        }
    }

    private void initMargin(QAdFeedTopUiParams uiParams) {
        // Works only once this view has layout params, which must be FrameLayout params or the
        // cast fails. The margins are edited in place without a setLayoutParams call, so they
        // appear on the next layout pass.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (layoutParams != null && uiParams != null) {
            layoutParams.topMargin = uiParams.getMarginTop();
            layoutParams.bottomMargin = uiParams.getMarginBottom();
        }
    }
}
