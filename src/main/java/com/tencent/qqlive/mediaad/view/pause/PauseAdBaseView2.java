/*
 * Defines the base pause-ad layout that inflates one layout into itself, keeps references to its
 * background image, click area, DSP name, state icon and title, and fills them from adData when
 * updateViews runs. initView inflates first and only then looks up children, and subclasses
 * override inflateLayout to resize adImageContainer after the base inflation. updateViews runs
 * bindViews and then bindTitle, and each bind step shows or hides its own view depending on the
 * data, so subclasses swap out single steps to drop parts of the layout.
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

public class PauseAdBaseView2 extends PauseAdBaseView {
    protected ImageView backgroundImage;
    protected View clickArea;
    protected StrokeTextView dspNameView;
    protected ImageView stateIcon;
    protected LinearLayout textContainer;
    protected TextView titleView;

    public PauseAdBaseView2(Context context, float f) {
        super(context, f);
    }

    @Override
    protected void initView(Context context, float f) {
        // The layout must be inflated into this view before the find methods run, or every
        // findViewById lookup returns null.
        inflateLayout(this.context, f);
        findImageViews();
        findTextViews();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    protected void inflateLayout(Context context, float f) {
        LayoutInflater.from(context).inflate(R.layout.gn, this);
        // Subclasses resize this container right after calling super, so it has to be assigned
        // here before they run.
        this.adImageContainer = (RelativeLayout) findViewById(R.id.nx);
        bindClickListener();
    }

    protected void findImageViews() {
        this.backgroundImage = (ImageView) findViewById(R.id.nt);
        this.clickArea = findViewById(R.id.np);
        this.dspNameView = (StrokeTextView) findViewById(R.id.nq);
        this.stateIcon = (ImageView) findViewById(R.id.nk);
    }

    protected void findTextViews() {
        this.textContainer = (LinearLayout) findViewById(R.id.nl);
        this.titleView = (TextView) findViewById(R.id.nn);
    }

    @Override
    public RelativeLayout getAdImageContainer() {
        return this.adImageContainer;
    }

    @Override
    protected void updateViews() {
        // This default binds everything, image parts first and the title last; subclasses override
        // bindViews or updateViews to leave parts out.
        bindViews();
        bindTitle();
    }

    protected void bindViews() {
        bindBackground();
        bindDspName();
        bindClickArea();
        bindStateIcon();
    }

    protected void bindBackground() {
        // With no data or no bitmap the whole pause view is hidden, not only the image, and the
        // image keeps whatever it showed before.
        if (this.adData != null && this.adData.bitmap != null) {
            this.backgroundImage.setImageBitmap(this.adData.bitmap);
            return;
        }
        setVisibility(View.GONE);
    }

    protected void bindDspName() {
        // The name is shown only when it is non-empty; otherwise the view is hidden, so text from
        // an earlier bind never stays on screen.
        if (this.adData != null && this.adData.titleInfo != null && !TextUtils.isEmpty(this.adData.titleInfo.dspName)) {
            this.dspNameView.setText(this.adData.titleInfo.dspName);
            this.dspNameView.setVisibility(View.VISIBLE);
            return;
        }
        this.dspNameView.setVisibility(View.GONE);
    }

    protected void bindClickArea() {
        // The area is made visible on every bind, and the click is always passed to
        // EventCollector, even when no listener is set.
        this.clickArea.setVisibility(View.VISIBLE);
        this.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PauseAdBaseView2.this.listener != null) {
                    PauseAdBaseView2.this.listener.onAdClick();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * Action types 1, 2 and 102 choose an icon based on whether the app can be opened; any other
     * type hides the icon. With null data the icon is left untouched. Types 1, 2 and 102 make the
     * icon visible again.
     */
    protected void bindStateIcon() {
        if (this.adData != null) {
            // The icon is made visible before the switch so that the default branch is the only
            // one that hides it; both open-app cases use the same image when the app cannot be
            // opened and differ only when it can.
            this.stateIcon.setVisibility(View.VISIBLE);
            switch (this.adData.actionType) {
                case 1:
                case 2:
                    if (!this.adData.canOpenApp) {
                        this.stateIcon.setImageResource(R.drawable.io);
                        return;
                    } else {
                        this.stateIcon.setImageResource(R.drawable.ip);
                        return;
                    }
                case 102:
                    if (!this.adData.canOpenApp) {
                        this.stateIcon.setImageResource(R.drawable.io);
                        return;
                    } else {
                        this.stateIcon.setImageResource(R.drawable.iq);
                        return;
                    }
                default:
                    this.stateIcon.setVisibility(View.GONE);
                    return;
            }
        }
    }

    protected void bindTitle() {
        bindTitleText();
    }

    protected void bindTitleText() {
        // Same rule as the DSP name: the title is shown only when it is non-empty and is hidden
        // otherwise.
        if (this.adData != null && this.adData.titleInfo != null && !TextUtils.isEmpty(this.adData.titleInfo.title)) {
            this.titleView.setText(this.adData.titleInfo.title);
            this.titleView.setVisibility(View.VISIBLE);
            return;
        }
        this.titleView.setVisibility(View.GONE);
    }
}
