package com.tencent.submarine.business.vectorlayout.widget;

import android.content.Context;

import com.tencent.vectorlayout.impl.VLTXImageView;

import imageload.ImageOptions;

public class VLImageView extends VLTXImageView {

    public String imageUrl2;
    public String fallbackUrl;
    public ImageOptions loadOptions;

    public VLImageView(Context context) {
        super(context);
    }

    /**
     * Only stores the arguments. The actual load happens in onLayout, after the view has been laid
     * out.
     */
    @Override
    public void loadImage(String imageUrl, String fallbackUrl, ImageOptions loadOptions) {
        this.imageUrl2 = imageUrl;
        this.fallbackUrl = fallbackUrl;
        this.loadOptions = loadOptions;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, so the image is requested again each time. Before loadImage
        // is called, all three values are null.
        super.loadImage(imageUrl2, fallbackUrl, loadOptions);
    }
}
