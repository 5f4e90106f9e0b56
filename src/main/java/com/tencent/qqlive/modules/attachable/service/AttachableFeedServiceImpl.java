/*
 * Implements the feed service by handing every call straight to one AttachPlayManager created from
 * the builder in the constructor, with no checks, logic or state of its own. All state behind
 * these calls, such as the max play count and the scroll detection flag, lives in the manager, so
 * behavior changes belong there. Return values, lists included, come back exactly as the manager
 * gives them.
 */
package com.tencent.qqlive.modules.attachable.service;

import android.app.Activity;

import com.tencent.qqlive.modules.attachable.export.AttachableBuilder;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayManager;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayerProxy;
import com.tencent.qqlive.modules.attachable.impl.IAttachableItem;
import com.tencent.qqlive.modules.attachable.impl.IAttachableSupplier;
import com.tencent.qqlive.modules.attachable.impl.IContinuePlayListener;
import com.tencent.qqlive.modules.attachable.impl.IPlayerEventHandler;
import com.tencent.qqlive.modules.attachable.impl.IPlayerPreloadListener;
import com.tencent.qqlive.modules.attachable.impl.OnDestroyListener;
import com.tencent.qqlive.modules.attachable.impl.PlayerEventDispatcher;

import java.util.LinkedList;
import java.util.List;

public class AttachableFeedServiceImpl implements IAttachableFeedService {

    /**
     * Set once in the constructor and never reassigned in this class, so separate service
     * instances never share a manager through it.
     */
    private AttachPlayManager mAttachPlayManager;

    public AttachableFeedServiceImpl(AttachableBuilder builder) {
        // The builder is passed through unchanged; the service keeps no reference to it.
        mAttachPlayManager = new AttachPlayManager(builder);
    }

    @Override
    public void setIPlayerPreloadListener(IPlayerPreloadListener preloadListener) {
        mAttachPlayManager.setIPlayerPreloadListener(preloadListener);
    }

    @Override
    public void setMaxPlayCount(int maxPlayCount) {
        // Not validated here, so zero or negative counts reach the manager as given.
        mAttachPlayManager.setMaxPlayCount(maxPlayCount);
    }

    @Override
    public int getMaxPlayCount() {
        return mAttachPlayManager.getMaxPlayCount();
    }

    @Override
    public void setDetectOnScroll(boolean detectOnScroll) {
        mAttachPlayManager.setDetectOnScroll(detectOnScroll);
    }

    @Override
    public boolean isDetectOnScroll() {
        return mAttachPlayManager.isDetectOnScroll();
    }

    @Override
    public boolean isPageResume() {
        return mAttachPlayManager.isPageResume();
    }

    @Override
    public boolean isVisible() {
        return mAttachPlayManager.isVisible();
    }

    @Override
    public void startCheckingVisibility(Activity activity) {
        // The Activity is passed on as given; this class holds no reference to it.
        mAttachPlayManager.startCheckingVisibility(activity);
    }

    @Override
    public void releaseAllPlayerProxy() {
        mAttachPlayManager.releaseAllPlayerProxy();
    }

    @Override
    public void releasePlayer(IAttachableItem item) {
        mAttachPlayManager.releasePlayer(item);
    }

    @Override
    public void setContinuePlayListener(IContinuePlayListener listener) {
        mAttachPlayManager.setContinuePlayListener(listener);
    }

    @Override
    public boolean isVideoLoaded(String itemPlayKey) {
        return mAttachPlayManager.isVideoLoaded(itemPlayKey);
    }

    @Override
    public IPlayerEventHandler getPlayerEventHandler(String itemPlayKey) {
        return mAttachPlayManager.getPlayerEventHandler(itemPlayKey);
    }

    @Override
    public PlayerEventDispatcher getEventDispatcher() {
        return mAttachPlayManager.getEventDispatcher();
    }

    @Override
    public void onBindIAttachableItem(IAttachableItem iAttachableItem) {
        mAttachPlayManager.onBindIAttachableItem(iAttachableItem);
    }

    @Override
    public IAttachableItem findVisibleItemByPlayKey(String playKey) {
        return mAttachPlayManager.findVisibleItemByPlayKey(playKey);
    }

    @Override
    public float getItemViewExposureRate(IAttachableItem item) {
        return mAttachPlayManager.getItemViewExposureRate(item);
    }

    @Override
    public void addOnDestroyListener(OnDestroyListener listener) {
        mAttachPlayManager.addOnDestroyListener(listener);
    }

    @Override
    public IAttachableSupplier getAdapterViewSupplier() {
        return mAttachPlayManager.getAdapterViewSupplier();
    }

    @Override
    public void performTraversalDelay() {
        // The no-argument form leaves the choice of supplier to the manager; the overload below
        // names one explicitly, and performTravels follows the same pattern.
        mAttachPlayManager.performTraversalDelay();
    }

    @Override
    public void performTraversalDelay(IAttachableSupplier supplier) {
        mAttachPlayManager.performTraversalDelay(supplier);
    }

    @Override
    public List<AttachPlayerProxy> getPlayerProxyList() {
        // Returned with no copy made in this class, so the caller gets whatever list object the
        // manager hands out.
        return mAttachPlayManager.getPlayerProxyList();
    }

    @Override
    public void performTravels(IAttachableSupplier supplier) {
        mAttachPlayManager.performTravels(supplier);
    }

    @Override
    public LinkedList<IAttachableItem> getPlayViewOnScreen() {
        // Same as above: the manager's LinkedList is passed back without copying here.
        return mAttachPlayManager.getPlayViewOnScreen();
    }

    @Override
    public void dispatchToPlayer(String itemPlayKey, int attachMode, Object obj) {
        // The mode and payload go through untouched; their meaning is decided by the manager and
        // the receiving player.
        mAttachPlayManager.dispatchToPlayer(itemPlayKey, attachMode, obj);
    }

    @Override
    public void addEventHandler(IPlayerEventHandler<Object> handler) {
        // Adding takes a handler typed with Object while removal accepts a raw handler, matching
        // the interface; both only forward.
        mAttachPlayManager.addEventHandler(handler);
    }

    @Override
    public void removeHandler(IPlayerEventHandler handler) {
        mAttachPlayManager.removeHandler(handler);
    }

    @Override
    public boolean loadVideo(ViewPlayParams params) {
        // Returns the manager's boolean result unchanged; the overload below also passes the
        // supplier along.
        return mAttachPlayManager.loadVideo(params);
    }

    @Override
    public boolean loadVideo(ViewPlayParams params, IAttachableSupplier supplier) {
        return mAttachPlayManager.loadVideo(params, supplier);
    }

    @Override
    public AttachPlayerProxy getPlayerProxy(String itemPlayKey) {
        return mAttachPlayManager.getPlayerProxy(itemPlayKey);
    }

    @Override
    public void performTravels() {
        mAttachPlayManager.performTravels();
    }

    @Override
    public boolean isSmallScreenMode() {
        return mAttachPlayManager.isSmallScreenMode();
    }
}
