/*
 * Builds two FrameLayout roots of the same class, each holding one child with id 12, and asks one
 * caching factory to find id 12 under each root in turn. The second lookup must return the second
 * root's own child, not a result kept from the first root.
 */
package com.tencent.videolite.android.component.player.hierarchy.layer;

import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.videolite.android.component.player.LongVideoPlayerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With caching on, each layer root finds its own child, even when two roots share a class and the
 * child's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LongVideoPlayerTest.HostApplication.class)
public class CachingLayerViewFactoryTest {

    @Test
    public void rootsOfOneClassFindTheirOwnChildren() {
        // Passing true turns caching on, the mode in which a result from one root could be handed
        // back for another.
        CachingLayerViewFactory factory = new CachingLayerViewFactory(true);
        FrameLayout first = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout second = new FrameLayout(RuntimeEnvironment.getApplication());
        View firstChild = new View(first.getContext());
        View secondChild = new View(second.getContext());
        firstChild.setId(12);
        secondChild.setId(12);
        first.addView(firstChild);
        second.addView(secondChild);

        // The first lookup runs first so that anything the factory caches is already filled when
        // the second root is asked.
        assertSame(firstChild, factory.findViewById(first, 12));
        assertSame(secondChild, factory.findViewById(second, 12));
    }
}
