// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.multimedia.tvkplayer.player;

import android.view.View;
import android.view.ViewGroup;

/** What the player draws into: a view that hands out its surface and is sized and turned to the video. */
public interface RenderTarget {
    /** The player's listener to the target's surface. */
    interface SurfaceCallback {
        void onSurfaceCreated(Object surface);

        void onSurfaceChanged(Object surface);

        void onSurfaceDestroyed(Object surface);
    }

    boolean isSurfaceReady();

    void readyRender();

    void setFixedSize(int width, int height);

    Object getRenderObject();

    int getViewRenderMode();

    void addSurfaceCallBack(SurfaceCallback back);

    void removeSurfaceCallBack(SurfaceCallback back);

    void setXYaxis(int mode);

    void setScaleParam(float scale);

    void resetView(boolean reset);

    void setMidLayout(View view);

    ViewGroup getMidLayout();

    View getCurrentDisplayView();

    String getSerialNO();

    boolean setDegree(int degree);

    void setDisplaySize(int width, int height);
}
