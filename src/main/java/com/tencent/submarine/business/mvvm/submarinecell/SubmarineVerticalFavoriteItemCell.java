/*
 * Builds a list cell of fixed height that pairs a FavoritePosterVM with a
 * PosterLeftPicProgressView. The view is requested from AsyncInflateManager under the
 * cell_poster_left_pic_progress_view layout id, and the manager is given a producer lambda that
 * constructs the view directly.
 */
package com.tencent.submarine.business.mvvm.submarinecell;

import android.content.Context;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.component.ui.asyntools.IInflateProducer;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.base.SingleCell;
import com.tencent.submarine.business.mvvm.submarineview.PosterLeftPicProgressView;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.FavoritePosterVM;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterWithProgressVM;

/**
 * 收藏供稿Tab竖版进度条
 *
 */
public class SubmarineVerticalFavoriteItemCell extends SingleCell<PosterLeftPicProgressView, PosterWithProgressVM> {

    /**
     * Producer handed to AsyncInflateManager; it ignores the resource id, root and attach flag and
     * returns a new PosterLeftPicProgressView built from the given context.
     */
    private IInflateProducer mInflateProducer = (context, resid, root, attachToRoot) -> new PosterLeftPicProgressView(context);

    public SubmarineVerticalFavoriteItemCell(AdapterContext adapterContext, BaseSectionController controller, Block data) {
        super(adapterContext, controller, data);
    }

    @Override
    public int getCellHeight(int width) {
        // The width argument is ignored: the height is 112 dp converted to pixels for the current
        // screen density.
        return AppUIUtils.dip2px(112.0F);
    }

    @Override
    public Fraction getSpanRatio() {
        // Every instance uses the same fixed ratio from StyleConfigPool.spanRatio(1, 1).
        return StyleConfigPool.spanRatio(1, 1);
    }

    @Override
    public FavoritePosterVM createVM(Block data) {
        return new FavoritePosterVM(getAdapterContext(), data);
    }

    @Override
    public PosterLeftPicProgressView getItemView(Context context) {
        // The cast requires the manager to return a PosterLeftPicProgressView for this layout id;
        // any other type would throw ClassCastException.
        return (PosterLeftPicProgressView) AsyncInflateManager.getInstance().getInflatedView(context, R.layout.cell_poster_left_pic_progress_view, null, mInflateProducer);
    }
}
