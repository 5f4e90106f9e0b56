package com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Queue of the player's lower-left tips. The tip with the lowest priority value is shown in the
 * tips container that last became visible; a tip with a duration leaves after that many seconds,
 * then the next one in the queue is shown.
 */
public final class PlayerBottomTipsManager {

    private static final PlayerBottomTipsManager INSTANCE = new PlayerBottomTipsManager();

    private final List<TipsEntity> queue = new ArrayList<>();
    private WeakReference<ViewGroup> containerRef = new WeakReference<>(null);
    private TipsEntity showing;
    private int nextId;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (showing != null) {
                removeTips(showing.mId);
            }
        }
    };

    private PlayerBottomTipsManager() {
    }

    public static PlayerBottomTipsManager getInstance() {
        return INSTANCE;
    }

    String addTips(@Nullable PlayerWithUi player, @NonNull TipsData data) {
        String id = "bottom_tips_" + (++nextId);
        queue.add(new TipsEntity(id, data, player));
        Collections.sort(queue);
        refresh();
        return id;
    }

    void removeTips(@NonNull String id) {
        if (showing != null && id.equals(showing.mId)) {
            TipsEntity entity = showing;
            detachShowing();
            callHide(entity);
            refresh();
            return;
        }
        Iterator<TipsEntity> iterator = queue.iterator();
        while (iterator.hasNext()) {
            if (id.equals(iterator.next().mId)) {
                iterator.remove();
                return;
            }
        }
    }

    /**
     * Called by the layout that holds the tips container when the container is shown or hidden.
     */
    public void onVisibilityChange(boolean visible, @NonNull ViewGroup container) {
        if (visible) {
            if (containerRef.get() != container) {
                requeueShowing();
                containerRef = new WeakReference<>(container);
            }
            refresh();
        } else if (containerRef.get() == container) {
            requeueShowing();
            containerRef = new WeakReference<>(null);
        }
    }

    private void refresh() {
        ViewGroup container = containerRef.get();
        if (container == null) {
            return;
        }
        if (showing != null) {
            if (queue.isEmpty() || showing.compareTo(queue.get(0)) <= 0) {
                return;
            }
            requeueShowing();
        }
        if (queue.isEmpty()) {
            return;
        }
        TipsEntity entity = queue.remove(0);
        View view = entity.mData.getContentView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        container.setVisibility(View.VISIBLE);
        showing = entity;
        if (entity.mData.getDurationSeconds() > 0) {
            HandlerUtils.postDelayed(timeoutRunnable, entity.mData.getDurationSeconds() * 1000L);
        }
        if (entity.mData.getCallback() != null) {
            entity.mData.getCallback().onShow();
        }
    }

    /**
     * Takes the tip on screen off its container and puts it back in the queue, to be shown again
     * in full when a container is visible.
     */
    private void requeueShowing() {
        if (showing == null) {
            return;
        }
        TipsEntity entity = showing;
        detachShowing();
        queue.add(entity);
        Collections.sort(queue);
    }

    private void detachShowing() {
        HandlerUtils.removeCallbacks(timeoutRunnable);
        View view = showing.mData.getContentView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        showing = null;
    }

    private static void callHide(TipsEntity entity) {
        if (entity.mData.getCallback() != null) {
            entity.mData.getCallback().onHide();
        }
    }
}
