/*
 * Runs recycleReusedPlayer on two proxies with the same steps: CreatorFeedsAttachPlayerProxy with
 * CreatorReusePool, and FullFeedAttachPlayerProxy with ReusePool. Each test makes pool entries for
 * the keys released and playing through a listener that wraps no player. It points the proxy's
 * params at released and recycles, then points them at gone, a key with no entry, and recycles
 * again. Both pools are singletons, so the after-step clears their wrappers and restores their
 * create listeners.
 */
package com.tencent.submarine.business.mvvm.attachable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.player.reusepool.ICreateReuseObjectListener;
import com.tencent.qqlive.player.reusepool.IReuseObject;
import com.tencent.qqlive.player.reusepool.ReusePool;
import com.tencent.qqlive.player.reusepool.ReusePoolConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A released feed item's player goes back to its pool: only that item's entry is lowered, the
 * playing item keeps focus and no entry is made for a key that is no longer pooled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedsAttachPlayerProxyRecycleTest {

    /** The recycle reads no player, so the pooled wrappers hold none. */
    private static final ICreateReuseObjectListener CREATE_PLAYER = (context, uiType, isDebug) -> new ReusePlayer(null);

    /**
     * The feed pool's create listener is saved when the test instance is built, so emptyPools can
     * put it back after a test replaces it.
     */
    private final ICreateReuseObjectListener feedListener = ReusePoolConfig.getInstance().getCreateNewReuseObjectListener();

    @After
    public void emptyPools() {
        CreatorReusePool.getInstance().getReuseObjectWrappers().clear();
        // The creator pool's listener goes back to null, while the feed pool's goes back to the
        // saved one.
        CreatorReusePoolConfig.getInstance().setCreateReuseObjectListener(null);
        ReusePool.getInstance().getReuseObjectWrappers().clear();
        ReusePoolConfig.getInstance().setCreateReuseObjectListener(feedListener);
    }

    @Test
    public void creatorRecycleLowersOnlyTheReleasedEntry() {
        CreatorReusePoolConfig.getInstance().setCreateReuseObjectListener(CREATE_PLAYER);
        CreatorReusePool pool = CreatorReusePool.getInstance();
        // The released entry is created first, so its wrapper is the one read through get(0)
        // below.
        pool.getReuseObject("released", "1", false);
        IReuseObject playing = pool.getReuseObject("playing", "1", false);
        CreatorFeedsAttachPlayerProxy proxy = new CreatorFeedsAttachPlayerProxy();

        proxy.params = new ViewPlayParams().setPlayKey("released");
        proxy.recycleReusedPlayer();
        assertSame(playing, pool.getFocusReuseObject());
        // The released wrapper's priority must drop to Integer.MIN_VALUE, the smallest int, while
        // the playing entry keeps focus.
        assertEquals(Integer.MIN_VALUE, pool.getReuseObjectWrappers().get(0).priority);

        proxy.params = new ViewPlayParams().setPlayKey("gone");
        proxy.recycleReusedPlayer();
        // Recycling a key that has no entry must leave the count at the two wrappers made above
        // instead of adding one for gone.
        assertEquals(2, pool.getReuseObjectWrappers().size());
        assertSame(playing, pool.getFocusReuseObject());
    }

    @Test
    public void feedRecycleLowersOnlyTheReleasedEntry() {
        ReusePoolConfig.getInstance().setCreateReuseObjectListener(CREATE_PLAYER);
        ReusePool pool = ReusePool.getInstance();
        // The feed pool is cleared before use so that the two requests below are its only entries
        // and get(0) is the released one.
        pool.getReuseObjectWrappers().clear();
        // Feed entries are requested with an empty second argument, where the creator test passes
        // 1.
        pool.getReuseObject("released", "", false);
        IReuseObject playing = pool.getReuseObject("playing", "", false);
        FullFeedAttachPlayerProxy proxy = new FullFeedAttachPlayerProxy();

        proxy.params = new ViewPlayParams().setPlayKey("released");
        proxy.recycleReusedPlayer();
        assertSame(playing, pool.getFocusReuseObject());
        assertEquals(Integer.MIN_VALUE, pool.getReuseObjectWrappers().get(0).priority);

        proxy.params = new ViewPlayParams().setPlayKey("gone");
        proxy.recycleReusedPlayer();
        assertEquals(2, pool.getReuseObjectWrappers().size());
        assertSame(playing, pool.getFocusReuseObject());
    }
}
