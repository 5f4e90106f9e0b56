package com.tencent.submarine.business.vectorlayout.widget;

import android.content.Context;

import com.tencent.vectorlayout.impl.VLTXImageView;

import com.tencent.vectorlayout.core.image.ImageConfig;

public class VLImageView extends VLTXImageView {

    public String imageUrl;
    public String fallbackUrl;
    public ImageConfig loadOptions;

    public VLImageView(Context context) {
        super(context);
    }

    /**
     * Only stores the arguments. The actual load happens in onLayout, after the view has been laid
     * out.
     */
    @Override
    public void updateImageView(String imageUrl, String fallbackUrl, ImageConfig loadOptions) {
        this.imageUrl = imageUrl;
        this.fallbackUrl = fallbackUrl;
        this.loadOptions = loadOptions;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, so the image is requested again each time. Before updateImageView
        // is called, all three values are null.
        super.updateImageView(imageUrl, fallbackUrl, loadOptions);
    }
}
