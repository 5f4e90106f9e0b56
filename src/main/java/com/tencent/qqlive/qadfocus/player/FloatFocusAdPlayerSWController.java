/*
 * Shows the play control through the parent, then forces the inherited play view to GONE after
 * every call.
 */
package com.tencent.qqlive.qadfocus.player;

import android.view.View;

public class FloatFocusAdPlayerSWController extends FocusAdPlayerSWController {

    @Override
    public void showPlayView(boolean show){
        super.showPlayView(show);
        if (playView != null) {
            playView.setVisibility(View.GONE);
        }
    }
}
