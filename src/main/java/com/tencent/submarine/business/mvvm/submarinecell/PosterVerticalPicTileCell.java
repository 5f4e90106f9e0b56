/*
 * Cell for a vertical poster tile. Its constructor sets the section's layout params, taking the
 * horizontal gap from the adapter context's extras or falling back to a shared default. The VM
 * provides the span ratio. The item view comes from AsyncInflateManager, which is given a producer
 * that ignores the layout id and parent and simply constructs a PosterVerticalPicView.
 */
package com.tencent.submarine.business.mvvm.submarinecell;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.component.ui.asyntools.IInflateProducer;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.basic.mvvm.scope.SectionLayoutParams;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.base.SingleCell;
import com.tencent.submarine.business.mvvm.submarineview.PosterVerticalPicView;
import com.tencent.submarine.business.mvvm.submarinevm.postervm.PosterVerticalPicTileVM;

import java.util.HashMap;

public class PosterVerticalPicTileCell extends SingleCell<PosterVerticalPicView, PosterVerticalPicTileVM> {

    /**
     * Method reference matching IInflateProducer, handed to the inflate manager so it can
     * construct this cell's view.
     */
    private IInflateProducer mInflateProducer = PosterVerticalPicTileCell::createPosterVerticalPicView;

    public PosterVerticalPicTileCell(AdapterContext adapterContext, BaseSectionController sectionController, Block block) {
        super(adapterContext, sectionController, block);
        initSectionLayoutParams(sectionController);
    }

    private void initSectionLayoutParams(BaseSectionController sectionController) {
        SectionLayoutParams sectionLayoutParams = sectionController.getLayoutParams();
        if (sectionLayoutParams == null) {
            sectionLayoutParams = new SectionLayoutParams();
        }
        //设置最大误差为最大最大值 Integer.MAX_VALUE
        sectionLayoutParams.maxLengthError = Integer.MAX_VALUE;
        sectionLayoutParams.cellMarginInset = getCellMargin();
        sectionController.setLayoutParams(sectionLayoutParams);
    }

    private int getCellMargin() {
        // An extra named cell_horizontal_gap overrides the default inset. The (int) cast unboxes
        // the value, so it must be stored as an Integer or a ClassCastException is thrown.
        HashMap<String, Object> extra = getAdapterContext().getExtra();
        if (extra != null && extra.size() > 0) {
            Object obj = extra.get("cell_horizontal_gap");
            if (obj != null) {
                return (int) obj;
            }
        }
        // Used when the extras are null or empty, or when they lack the key or map it to null.
        return PosterVerticalPicTileVM.getCellMarginInset();
    }

    @Override
    public Fraction getSpanRatio() {
        return getVM().getCurrentRatio();
    }

    @NonNull
    @Override
    public PosterVerticalPicTileVM createVM(Block block) {
        return new PosterVerticalPicTileVM(getAdapterContext(), block);
    }

    @Override
    public PosterVerticalPicView getItemView(@NonNull Context context) {
        // The cast relies on the view returned for this layout id being a PosterVerticalPicView.
        // No parent is passed.
        return (PosterVerticalPicView) AsyncInflateManager.getInstance()
                .getInflatedView(context, R.layout.cell_poster_vertical_view, null, mInflateProducer);
    }

    /**
     * Static, so the method reference holds no cell instance. Only the context is used; the other
     * parameters fit the IInflateProducer signature.
     */
    private static View createPosterVerticalPicView(Context context
            , int resId, ViewGroup viewGroup, boolean attachToRoot) {
        return new PosterVerticalPicView(context);
    }
}
