/*
 * Displays images through the base view, but rebuilds each Fresco ImageRequest it makes so that
 * the request also reports to the RequestListener held in requestListener, which is set via
 * setListener or directly.
 */
package com.tencent.qqlive.qadview.image;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.qqlive.imagelib.view.TXImageView;

@Deprecated
public class QAdTXImageView extends TXImageView {

    public RequestListener requestListener;

    public QAdTXImageView(Context context) {
        super(context);
    }

    public QAdTXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ImageRequest getImageRequest(String imageUrl) {
        // Starting from the superclass request keeps all of its settings. The listener is read at
        // build time, so changing it later only affects requests built afterwards.
        ImageRequestBuilder imageRequestBuilder =
                ImageRequestBuilder.fromRequest(super.getImageRequest(imageUrl));
        imageRequestBuilder.setRequestListener(requestListener);
        return imageRequestBuilder.build();
    }

    public void setListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

}
