/*
 * A view model for a recommendation poster that reads a per-cell horizontal gap and an optional
 * dismiss callback from the adapter context's extras when it is built, then uses them when the
 * cell is sized and clicked. With a non-zero gap, each cell's width comes from the recycler width
 * and a one-in-four span ratio. After the superclass handles a click, the callback runs, but only
 * for the landscape-top-picture single-title block style.
 */
package com.tencent.submarine.business.mvvm.submarinevm.postervm;

import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.SimpleExtraMap;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.qqlive.protocol.pb.submarine.SubmarinePosterBlockStyleType;
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;
import com.tencent.submarine.basic.mvvm.style.StyleConfigPool;

public class RecommendPosterVM extends PosterVerticalPicTileVM {
    public static final String TAG = "RecommendPosterVM";
    public static final String ELEMENT_ID_POSTER = "poster";
    private static final String EXTRA_DISMISS_FUNC = "dismiss_func";
    private final Block block;

    /**
     * Held per instance, so each VM uses the gap from its own adapter context extra.
     */
    private int HORIZONTAL_GAP;

    private int blockStyleType;
    private Consumer favoriteDialogDismissCallback;

    public RecommendPosterVM(AdapterContext adapterContext, Block block) {
        super(adapterContext, block);
        this.block = block;
        this.blockStyleType = PBParseUtils.read(block.block_style_type);
        getExtras();
    }

    /**
     * Always returns null; its work is storing the callback and gap in fields. With no extras map,
     * the gap stays 0 and the callback stays null.
     */
    private Consumer getExtras() {
        SimpleExtraMap extra = getAdapterContext().getExtra();
        if (extra == null) {
            return null;
        }
        Object dismiss_func = extra.get(EXTRA_DISMISS_FUNC);
        if (dismiss_func instanceof Consumer) {
            this.favoriteDialogDismissCallback = (Consumer) dismiss_func;
        }

        HORIZONTAL_GAP = extra.getInt("cell_horizontal_gap");
        return null;
    }

    @Override
    public Fraction getCurrentRatio() {
        return StyleConfigPool.spanRatio(1, 4);
    }

    @Override
    public float getCurrentWidth() {
        // A zero gap, such as when no extras were present, falls back to the superclass width.
        if (HORIZONTAL_GAP == 0) {
            return super.getCurrentWidth();
        }
        //margin 10dp
        int totalWidth = getRecyclerView().getWidth() > 0 ? getRecyclerView().getWidth() - AppUIUtils.dip2px(20) : getRecyclerView().getWidth();
        int dominator = getCurrentRatio().getDenominator();
        int nominator = getCurrentRatio().getNumerator();
        // Guards the integer division below against a zero numerator.
        if (nominator == 0) {
            return 0.0f;
        }
        // The gap is taken once per cell. For example, a 1/4 ratio gives 4 cells, and 1020px
        // usable with a 12px gap gives (1020 - 48) / 4 = 243.
        return (int) ((totalWidth - HORIZONTAL_GAP * Math.ceil(dominator / nominator)) / (double) (dominator / nominator));
    }

    public int getGapBetweenCell() {
        return HORIZONTAL_GAP;
    }

    @Override
    public void parseTitle(Poster poster) {
        // Subtitle replaces the title only when the title is empty and the subtitle is not;
        // otherwise the title is set, even when empty.
        if (Utils.isEmpty(poster.title) && !Utils.isEmpty(poster.sub_title)) {
            titleField.setValue(poster.sub_title);
        } else {
            titleField.setValue(poster.title);
        }

    }

    @Override
    public int getTitleAreaHeight(float width, UISizeType uiSizeType) {
        boolean titleValueIsEmpty = Utils.isEmpty(titleField.getValue());
        boolean subTitleValueIsEmpty = Utils.isEmpty(subTitleField.getValue());
        // With neither text present, -1 is returned instead of the fixed 19dp height.
        if (titleValueIsEmpty && subTitleValueIsEmpty) {
            return -1;
        }
        return AppUIUtils.dip2px(19);
    }

    @Override
    public void onViewClick(View view, String elementId) {
        super.onViewClick(view, elementId);
        // The style is read again from the block, and the callback gets null as its argument.
        if (PBParseUtils.read(block.block_style_type)
            == SubmarinePosterBlockStyleType.SUBMARINE_POSTER_BLOCK_STYLE_TYPE_LANDSCAPE_TOP_PIC_SINGLE_TITLE.getValue()) {
            if (favoriteDialogDismissCallback != null) {
                favoriteDialogDismissCallback.accept(null);
            }
        }
    }
}
