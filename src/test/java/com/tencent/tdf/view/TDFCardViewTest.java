/*
 * Checks how TDFCardView binds cards and acts as their rendering surface. A recording card logs
 * the calls the view makes on it: attach, render with its flags, and detach. The test binds one
 * card, then a second, and checks that the first is detached before the second is attached and
 * rendered. It then pushes component trees through the surface handed to the second card, and only
 * the tree carrying the bound card's token reaches the LithoView child. Finally it releases the
 * view and checks that the second card is detached as well.
 */
package com.tencent.tdf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentTree;
import com.facebook.litho.LithoView;
import com.tencent.tdf.card.ITDFCard;
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate;
import com.tencent.tdf.core.surface.ITDFSurface;
import com.tencent.vectorlayout.VLCardConfigurations;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TDFCardViewTest {

    /** Records what the card view asks of the card it is bound to. */
    private static class RecordingCard implements ITDFCard {
        /**
         * Calls in the order received; the test reads them by index.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The surface from the latest attach, used to tell a matching detach from one for another
         * surface.
         */
        ITDFSurface<?> surface;

        /**
         * The card itself is its token, so a token tells which card sent a surface update.
         */
        @Override public Object getToken() { return this; }
        @Override public void setBusinessDelegate(ITDFCardBusinessDelegate delegate) {}
        @Override public boolean isDestroyed() { return false; }
        @Override public void manageCardData(Function1<? super JSONObject, Unit> callback) {}
        @Override public void updateData(JSONObject data) {}
        @Override public void updateData(VLKeyPath keyPath, Object value) {}
        @Override public void build(boolean async) {}
        @Override public void buildWithSize(boolean async, int widthMeasureSpec, int heightMeasureSpec) {}
        @Override public void triggerRender(boolean allowAsync, boolean forceUpdate, Pair<Integer, Integer> sizeSpec) {
            calls.add("render async=" + allowAsync + " force=" + forceUpdate + " size=" + sizeSpec);
        }
        @Override public void updateCardConfigurations(VLCardConfigurations configurations) {}
        @Override public void build() {}
        @Override public void buildWithSize(int widthMeasureSpec, int heightMeasureSpec) {}
        @Override public void attachSurface(ITDFSurface<?> surface) {
            calls.add("attach");
            this.surface = surface;
        }
        @Override public void detachSurface(ITDFSurface<?> surface) {
            // "detach other" would show that the view detached a surface it never attached.
            calls.add(surface == this.surface ? "detach" : "detach other");
        }
        @Override public void destroy() {}
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bindCardMakesTheViewTheCardsSurface() {
        Context context = RuntimeEnvironment.getApplication();
        TDFCardView cardView = new TDFCardView(context);
        RecordingCard first = new RecordingCard();
        RecordingCard second = new RecordingCard();

        // The second argument to bindCard shows up as allowAsync in the render call; no size spec
        // is passed, so it is logged as null.
        cardView.bindCard(first, true);
        assertEquals(Arrays.asList("attach", "render async=true force=false size=null"), first.calls);
        assertSame(first, cardView.getCurrentCard());

        cardView.bindCard(second, false);
        // Index 2 follows the first card's attach and render, so the old card is detached when the
        // new one is bound.
        assertEquals("detach", first.calls.get(2));
        assertEquals(Arrays.asList("attach", "render async=false force=false size=null"), second.calls);

        // The view's first child is the LithoView that shows component trees from the surface.
        LithoView content = (LithoView) cardView.getChildAt(0);
        ITDFSurface<ComponentTree> surface = (ITDFSurface<ComponentTree>) second.surface;
        ComponentTree tree = ComponentTree.create(new ComponentContext(context)).build();
        // A tree from the card that is no longer bound is dropped.
        surface.onSurfaceUpdate(first.getToken(), tree);
        assertNotSame(tree, content.getComponentTree());
        // With the bound card's token, the tree is set on the LithoView.
        surface.onSurfaceUpdate(second.getToken(), tree);
        assertSame(tree, content.getComponentTree());

        // release() detaches the bound card and clears the current card.
        cardView.release();
        assertNull(cardView.getCurrentCard());
        assertEquals("detach", second.calls.get(2));
    }
}
