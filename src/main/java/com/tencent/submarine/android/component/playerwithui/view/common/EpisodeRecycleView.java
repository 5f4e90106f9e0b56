/*
 * A RecyclerView whose draw catches an IllegalArgumentException thrown during the normal drawing
 * pass and prints its stack trace instead of letting it propagate.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EpisodeRecycleView extends RecyclerView {
    public EpisodeRecycleView(@NonNull final Context context) {
        super(context);
    }

    public EpisodeRecycleView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public EpisodeRecycleView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas c) {
        // When the exception is thrown, the rest of that frame's drawing is skipped; other
        // exception types still propagate.
        try {
            super.draw(c);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
