/*
 * Default pause-ad layout: initView inflates the layout into this view, wires the image
 * container's click, then looks up the top, info, action and bottom widgets by id. When data
 * arrives, updateViews binds three groups in order (top: icon, DSP name, click area, subtitle;
 * texts: title, arrow, description, action click; then the bottom bar), each reading adData to
 * choose text or visibility. The four click targets map to the four PauseAdListener callbacks, and
 * each also reports the click to EventCollector. Subclasses override single steps to change the
 * layout or skip groups.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;

/**
 * pauseAd默认样式的view
 */
public class PauseAdDefaultView extends PauseAdBaseView {

    /* top views */
    protected ImageView iconView;
    protected View clickArea;
    protected StrokeTextView dspNameView;
    protected TextView subTitleView;

    /* info views */
    protected LinearLayout titleRow;
    protected TextView titleView;
    protected ImageView arrowView;
    protected TextView descView;

    /* action view */
    protected LinearLayout actionContainer;

    /* bottom view */
    protected LinearLayout bottomBar;

    public PauseAdDefaultView(Context context, float widthRatio) {
        super(context, widthRatio);
    }

    /**
     * The two stages must stay in this order: the lookups need the inflated views, and
     * bindClickListener inside inflateLayout needs adImageContainer.
     */
    @Override
    protected void initView(Context context, float widthRatio) {
        // start 1, 加载布局并绑定点击
        inflateLayout(this.context, widthRatio);
        // start 2 ，依次找到各个分类展示组件
        findImageViews();
        findTextViews();
        findBottomViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void inflateLayout(Context context, float widthRatio) {
        // Inflates with this as root, so the layout's children are attached directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.gm, this);
        adImageContainer = (RelativeLayout) findViewById(R.id.nx);
        // Called here so the container's click is wired once at construction, not on every data
        // update.
        bindClickListener();
    }

    protected void findImageViews() {
        iconView = (ImageView) findViewById(R.id.nt);
        clickArea = findViewById(R.id.np);
        dspNameView = (StrokeTextView) findViewById(R.id.nq);
        subTitleView = (TextView) findViewById(R.id.nr);
    }

    protected void findTextViews() {
        titleRow = (LinearLayout) findViewById(R.id.nl);
        titleView = (TextView) findViewById(R.id.nn);
        arrowView = (ImageView) findViewById(R.id.nm);
        descView = (TextView) findViewById(R.id.no);
        actionContainer = (LinearLayout) findViewById(R.id.nj);
    }

    protected void findBottomViews() {
        bottomBar = (LinearLayout) findViewById(R.id.nu);
    }

    @Override
    protected void updateViews() {
        // 1. top views
        bindTopViews();
        // 2. info & action views
        bindTexts();
        // 3. bottom views
        bindBottomBar();
    }

    protected void bindTopViews() {
        bindIcon();
        bindDspName();
        bindClickArea();
        bindSubTitle();
    }

    protected void bindIcon() {
        if (adData != null && adData.bitmap != null) {
            iconView.setImageBitmap(adData.bitmap);
        } else {
            setVisibility(View.GONE);
        }
    }

    protected void bindDspName() {
        // Text and visibility are set together, so rebinding data without a name hides a name
        // shown by earlier data.
        if (adData != null && adData.titleInfo != null && !TextUtils.isEmpty(adData.titleInfo.dspName)) {
            dspNameView.setText(adData.titleInfo.dspName);
            dspNameView.setVisibility(VISIBLE);
        } else{
            dspNameView.setVisibility(GONE);
        }
    }

    /**
     * The listener is reassigned on every updateViews; this click goes to onAdClick without
     * coordinates, unlike the image container's click.
     */
    protected void bindClickArea() {
        clickArea.setVisibility(VISIBLE);
        clickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    void bindSubTitle() {
        // Hidden first, so the view stays gone when titleInfo is missing or the chosen subtitle is
        // empty; it is shown only after text is set.
        subTitleView.setVisibility(View.GONE);
        if (adData != null && adData.titleInfo != null) {
            // 是否是第一段title文案
            if (!adData.canOpenApp) {
                if (!TextUtils.isEmpty(adData.titleInfo.secondSubTitle)) {
                    subTitleView.setText(adData.titleInfo.secondSubTitle);
                    subTitleView.setVisibility(VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(adData.titleInfo.firstSubTitle)) {
                    subTitleView.setText(adData.titleInfo.firstSubTitle);
                    subTitleView.setVisibility(VISIBLE);
                }
            }
        }
    }

    protected void bindTexts() {
        bindTitle();
        bindArrow();
        bindDesc();
        bindActionClick();
    }

    protected void bindTitle() {
        if (adData != null && adData.titleInfo != null && !TextUtils.isEmpty(adData.titleInfo.title)) {
            titleView.setText(adData.titleInfo.title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    protected void bindArrow() {
        if (adData != null) {
            // Cases 1, 2, 100 and 102 fall through to default when canOpenApp is true. Example:
            // actionType 2 with canOpenApp false sets ir; actionType 2 with canOpenApp true, or
            // actionType 3, sets is. With adData null the current image is kept.
            switch (adData.actionType) {
                case 1:
                case 2:
                case 100:
                case 102:
                    if (!adData.canOpenApp) {
                        arrowView.setImageResource(R.drawable.ir);
                        break;
                    }
                default:
                    arrowView.setImageResource(R.drawable.is);
            }
        }
    }

    protected void bindDesc() {
        if (adData != null) {
            // Same fall-through pattern on a different set (1 to 4 and 100, not 102): with
            // canOpenApp false and a non-empty secondSubTitle that text is used, otherwise control
            // falls into default and firstSubTitle is tried. Example: actionType 4, canOpenApp
            // false, empty secondSubTitle and a set firstSubTitle shows firstSubTitle.
            switch (adData.actionType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 100:
                    if (!adData.canOpenApp) {
                        if (adData.titleInfo != null && !TextUtils.isEmpty(adData.titleInfo.secondSubTitle)) {
                            descView.setText(adData.titleInfo.secondSubTitle);
                            break;
                        }
                    }
                default:
                    // If neither subtitle applies, descView keeps the text from earlier data.
                    if (adData.titleInfo != null && !TextUtils.isEmpty(adData.titleInfo.firstSubTitle)) {
                        descView.setText(adData.titleInfo.firstSubTitle);
                    }
            }
        }
    }

    protected void bindActionClick() {
        // The layout may lack this container, hence the check; clickInfo holds the last gesture
        // measured relative to the image container, not to this container.
        if (actionContainer != null) {
            actionContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDownloadClickWithInfo(clickInfo);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    protected void bindBottomBar() {
        // Made visible whenever present; its clicks call onDownloadClick with no coordinates.
        if (bottomBar!=null){
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDownloadClick();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }
}
