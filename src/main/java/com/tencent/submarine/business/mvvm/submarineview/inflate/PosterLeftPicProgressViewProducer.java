/*
 * Inflate producer that ignores the resource id, parent and attach flag. It builds a
 * PosterLeftPicProgressView in code, passing true and the context to its constructor.
 */
package com.tencent.submarine.business.mvvm.submarineview.inflate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.submarine.basic.component.ui.asyntools.IInflateProducer;
import com.tencent.submarine.business.mvvm.submarineview.PosterLeftPicProgressView;

public class PosterLeftPicProgressViewProducer implements IInflateProducer {

    @Override
    public View inflate(final Context context, final int resId, @Nullable final ViewGroup parent, final boolean attachToRoot) {
        return new PosterLeftPicProgressView(true, context);
    }
}
