/*
 * Component that binds a TextView from the first id it is given, disables it and colors it from a
 * resource, and on exit writes the current video's definition name into it.
 */
package com.tencent.videolite.android.offlinevideo.player.layer.view;

import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class TitleLayer extends ComponentLayer {

    private TextView titleView;

    public TitleLayer(PlayerContext context, int root) {
        super(context, root);
    }

    @Override
    public void initViews(LayerHost root, int... ids) {
        // ids must hold at least one entry, or this throws ArrayIndexOutOfBoundsException, and the
        // found view must be a TextView, or the cast throws.
        titleView = (TextView) root.findView(ids[0]);
        titleView.setEnabled(false);


        titleView.setTextColor(getContext().getResources().getColor(R.color.b3));
    }

    @Override
    public void onExit() {
        // When there is no current video or no definition, the title keeps whatever text it had
        // before.
        if (playerContext.getCurrentVideo() != null && playerContext.getCurrentVideo().getDefinition() != null) {
            // onExit is the only place the text is set; initViews leaves the text as the layout
            // had it.
            titleView.setText(StringUtils.nullToEmpty(playerContext.getCurrentVideo().getDefinition().getsName()));
        }
    }

}
