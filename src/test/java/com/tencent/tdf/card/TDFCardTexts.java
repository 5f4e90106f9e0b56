package com.tencent.tdf.card;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.tdf.core.node.TDFNode;
import com.tencent.tdf.core.node.render.TDFRenderNode;
import com.tencent.tdf.css.value.TDFAttributeValue;
import com.tencent.vectorlayout.VLCardView;
import com.tencent.vectorlayout.delegate.v2.TDFCardInternal;

import java.util.ArrayList;
import java.util.List;

/** For tests: what a screen's card shows, read from its card's nodes (the Litho stand-in draws nothing). */
public final class TDFCardTexts {

    private TDFCardTexts() {
    }

    /** The content of the text nodes that are not hidden, in the first card view shown under the view. */
    public static List<String> shown(View root) {
        List<String> texts = new ArrayList<>();
        VLCardView view = cardView(root);
        if (view != null && view.getCard() != null) {
            try {
                collect(TDFCard.UnitTestBox.getRootNode(((TDFCardInternal) view.getCard().getVlCardCompat()).getCard()), texts);
            } catch (NullPointerException notRenderedYet) {
                // the card has no node tree before its first render
            }
        }
        return texts;
    }

    private static VLCardView cardView(View view) {
        if (view instanceof VLCardView && view.isShown()) {
            return (VLCardView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VLCardView found = cardView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(TDFNode node, List<String> texts) {
        if (node instanceof TDFRenderNode && ((TDFRenderNode) node).isHidden()) {
            return;
        }
        if ("text".equals(node.getNodeInfo().getTagName())) {
            Object content = ((TDFRenderNode) node).getAttribute("content");
            texts.add(content instanceof TDFAttributeValue ? ((TDFAttributeValue) content).getRawValue() : String.valueOf(content));
        }
        for (TDFNode child : node.getChildrenNode()) {
            collect(child, texts);
        }
    }
}
