/*
 * Implements a checkable tab view built from an inflated layout that holds a title, a subtitle, a
 * content container and a divider. Title and subtitle styles live in TabTitle objects. setTitle
 * and setSubTitle swap these styles in and reapply text, size, colour, gravity and ellipsis, while
 * setChecked only recolours the two text views from the current styles. Padding and the integer
 * background resource go to the inner content container rather than to this outer view. A report
 * map can be attached and read back.
 */
package com.tencent.submarine.business.mvvm.verticaltablayout.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.submarine.business.mvvm.R;

import java.util.Map;

public class CustomTabView extends TabView {
    private ITabView.TabTitle mTabTitle;
    private ITabView.TabTitle mTabSubTitle;
    private TextView mTitle;
    private TextView mSubTitle;
    private RelativeLayout mTabContent;
    private View mDividerView;
    private Context mContext;
    private boolean mChecked;
    private Map reportMap;

    public CustomTabView(Context context) {
        super(context);
        mContext = context;
        // Default styles are built before anything else, so setChecked and toggle can read colours
        // even if setTitle or setSubTitle is never called.
        mTabTitle = new ITabView.TabTitle.Builder().build();
        mTabSubTitle = new ITabView.TabTitle.Builder().build();
        initView(mContext);
        // The borderless ripple attribute exists only from API 21, so older devices fall back to
        // the bounded selectable background. The drawable is read from the current theme, and the
        // TypedArray is recycled once that read is done.
        int[] attrs = (Build.VERSION.SDK_INT >= 21)
                ? new int[]{android.R.attr.selectableItemBackgroundBorderless}
                : new int[]{android.R.attr.selectableItemBackground};
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(attrs);
        // This passes a Drawable, so it goes to View's own setBackground rather than the int
        // overload below that targets the content container.
        setBackground(typedArray.getDrawable(0));
        typedArray.recycle();
    }

    /**
     * The colour follows the current checked state, so a subtitle style set after setChecked(true)
     * still shows its selected colour.
     */
    private void initSubTitleView() {
        mSubTitle.setTextColor(isChecked()
                ? mTabSubTitle.getColorSelected()
                : mTabSubTitle.getColorNormal());
        mSubTitle.setTextSize(mTabSubTitle.getTitleTextSize());
        mSubTitle.setText(mTabSubTitle.getContent());
        mSubTitle.setGravity(Gravity.CENTER);
        mSubTitle.setEllipsize(TextUtils.TruncateAt.END);
    }

    private void initTitleView() {
        mTitle.setTextColor(isChecked()
                ? mTabTitle.getColorSelected()
                : mTabTitle.getColorNormal());
        mTitle.setTextSize(mTabTitle.getTitleTextSize());
        mTitle.setText(mTabTitle.getContent());
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only CENTER gravity centres the title both ways. Any other value, for example LEFT,
        // centres it vertically only, leaving it at the container's left edge.
        if (mTabTitle.getTitleGravity() == Gravity.CENTER) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        mTitle.setLayoutParams(params);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added to fill this view. The four child
        // references found below are what every other method reads and writes.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_tabview, null);
        addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = (TextView) view.findViewById(R.id.tabview_title);
        mSubTitle = (TextView) view.findViewById(R.id.tabview_subtitle);
        mTabContent = (RelativeLayout) view.findViewById(R.id.tabview_content);
        mDividerView = view.findViewById(R.id.tabview_divider);
    }

    @Override
    public Map getReportMap() {
        return reportMap;
    }

    @Override
    public ITabView.TabTitle getSubTitle() {
        return mTabSubTitle;
    }

    @Override
    public TextView getSubTitleView() {
        return mSubTitle;
    }

    @Override
    public ITabView.TabTitle getTitle() {
        return mTabTitle;
    }

    @Override
    public TextView getTitleView() {
        return mTitle;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // setSelected and refreshDrawableState push the selected state to the background drawable.
        // Only the text colours change here, not the text, size or layout.
        mChecked = checked;
        setSelected(checked);
        refreshDrawableState();
        mTitle.setTextColor(checked ? mTabTitle.getColorSelected() : mTabTitle.getColorNormal());
        mSubTitle.setTextColor(checked ? mTabSubTitle.getColorSelected() : mTabSubTitle.getColorNormal());
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (mTabContent != null) {
            mTabContent.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Stores the map reference and returns this, so the call can be chained after construction.
     */
    public CustomTabView setReportMap(Map reportMap) {
        this.reportMap = reportMap;
        return this;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public CustomTabView setBackground(int resid) {
        // The int overload styles the inner content container, not the outer LinearLayout.
        mTabContent.setBackgroundResource(resid);
        return this;
    }

    @Override
    public CustomTabView setDivider(int resid, int dividerHeight) {
        if (resid > 0 && dividerHeight > 0) {
            if (mDividerView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
                mDividerView.setLayoutParams(params);
                mDividerView.setBackgroundResource(resid);
                mDividerView.setVisibility(View.VISIBLE);
            }
        } else {
            mDividerView.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public CustomTabView setSubTitle(TabTitle subTitle) {
        // A null subtitle keeps the current style but still reapplies it to the text view.
        if (subTitle != null) {
            mTabSubTitle = subTitle;
        }
        initSubTitleView();
        return this;
    }

    @Override
    public CustomTabView setTitle(TabTitle title) {
        // A null title keeps the current style, yet initTitleView still runs and resets the text,
        // colour and layout rules.
        if (title != null) {
            mTabTitle = title;
        }
        initTitleView();
        return this;
    }
}
