/*
 * Default ScrollCallback that brings a target adapter position to the middle of a RecyclerView and
 * then starts playback there. Each request cancels earlier work and stores the manager, adapter
 * and position in fields. It then either animates step by step or jumps straight there, depending
 * on whether the manager reports itself playable. Steps are sequenced through a main-looper
 * Handler, and dispatchPlay reads the stored fields, so a newer request replaces what an older one
 * would have played.
 */
package com.tencent.qqlive.attachable.continueplay;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tencent.qqlive.attachable.AttachPlayManager;
import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.attachable.utils.AttachableLog;
import com.tencent.qqlive.attachable.utils.ViewUtils;

import java.util.LinkedList;

/**
 *
 * 详述: 默认滚动处理的实现类
 *
 */
public class RecyclerScroller implements Handler.Callback, ScrollCallback {
    private final int MSG_SCROLL = 10000;
    private final int MSG_PLAY = 10001;

    /**
     * Bound to the main looper, so every scroll step and play dispatch runs on the UI thread
     * whichever thread called scrollToItem.
     */
    private final Handler handler;
    private AttachableAdapter itemList;
    private int position;
    private boolean vertical;
    private AttachPlayManager attachable;
    private ValueAnimator animator;

    public RecyclerScroller() {
        handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void scrollToItem(AttachPlayManager attachable, AttachableAdapter itemList, int position) {
        cancelPendingScroll();
        this.position = position;
        this.itemList = itemList;
        this.attachable = attachable;
        ViewGroup item = itemList.getScrollContainer();
        // Only a vertical LinearLayoutManager sets this, and it makes animateScroll use height and
        // top instead of width and left. Containers that are not RecyclerViews get neither a
        // scroll nor a play.
        this.vertical = item instanceof RecyclerView
                && ((RecyclerView) item).getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) ((RecyclerView) item).getLayoutManager()).getOrientation()
                == LinearLayoutManager.VERTICAL;
        if (item instanceof RecyclerView) {
            if (this.attachable.isPlayable()) {
                this.postScroll((RecyclerView) item, position);
            } else {
                this.postScrollAndSelect((RecyclerView) item, position);
            }
        }
    }

    /**
     * Scrolls in steps toward the last visible position, clamped to the requested one, and
     * animates that child to the center. For example, first visible 5 with 4 children gives 8: a
     * request for 12 centers 8 and posts another step, while a request for 7 centers 7 and then
     * plays.
     */
    private void animateScroll(final RecyclerView recycler, final int position) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
        cancelPendingScroll();
        int index = layoutManager.findFirstVisibleItemPosition() + recycler.getChildCount() - 1;
        if (index >= position) {
            index = position;
        }
        final int targetPosition = index;
        View last = layoutManager.findViewByPosition(index);
        // If the step's view is not laid out, the sequence ends here without playing.
        if (last == null) {
            return;
        }
        Rect rect = new Rect();
        ViewUtils.computeRelativeRect(recycler, last, rect);
        int containerDimension = vertical ? recycler.getMeasuredHeight() : recycler
                .getMeasuredWidth();
        int childDimension = vertical ? last.getMeasuredHeight() : last.getMeasuredWidth();

        // This is the offset that centers the child: a container of 1000 and a child of 300 give
        // 350. Animating from a relative top of 800 then takes 450 ms, one millisecond per pixel.
        final float center = (containerDimension - childDimension) / 2.0F;
        int distance = vertical ? rect.top : rect.left;
        animator = ValueAnimator.ofInt(distance, (int) center);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration((long) Math.abs(distance - center));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutManager.scrollToPositionWithOffset(targetPosition, (int) animation.getAnimatedValue());
                // The sequence continues only on the frame where the animated value equals the
                // center.
                if (((Integer) animation.getAnimatedValue()) == (int) center) {
                    if (targetPosition < position) {
                        postScroll(recycler, position);
                    } else if (targetPosition == position) {
                        dispatchPlay();
                    }
                }
            }
        });
        startAnimator(animator);
    }

    /**
     * Clears all pending messages of this handler and stops a running step, so only the latest
     * request carries on.
     */
    private void cancelPendingScroll() {
        handler.removeCallbacksAndMessages(null);
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.cancel();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // For MSG_SCROLL, obj holds the RecyclerView and arg1 the target position. MSG_PLAY
        // ignores both and plays from the stored fields; every message is reported as handled.
        switch (msg.what) {
            case MSG_SCROLL:
                animateScroll((RecyclerView) msg.obj, msg.arg1);
                break;
            case MSG_PLAY:
                dispatchPlay();
                break;
            default:
                break;
        }
        return true;
    }

    private static void startAnimator(Animator animator) {
        AttachableLog.debug("ObjectAnimatorUtils", "start animator" + animator);
        if (animator instanceof ObjectAnimator) {
            Object target = ((ObjectAnimator) animator).getTarget();
            if (target == null) {
                Log.i("ObjectAnimatorUtils", "start target is null", new Exception());
            }
        }
        animator.start();
    }

    private void postScroll(RecyclerView recycler, int position) {
        handler.removeCallbacksAndMessages(null);
        Message message = handler.obtainMessage();
        message.what = MSG_SCROLL;
        message.obj = recycler;
        message.arg1 = position;
        handler.sendMessage(message);
    }

    /**
     * This is the non-playable path: it jumps without animation, then queues MSG_PLAY so playback
     * is dispatched from a later main-looper message rather than inside this call.
     */
    private void postScrollAndSelect(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        handler.removeCallbacksAndMessages(null);
        Message message = handler.obtainMessage();
        message.what = MSG_PLAY;
        message.obj = recycler;
        message.arg1 = position;
        handler.sendMessage(message);
    }

    /**
     * Works on local copies of the fields set by scrollToItem, turning the adapter position into a
     * child index by subtracting the first child position. If that item has a child adapter, the
     * sub-item at its getItemPosition(-1), offset the same way, is played instead.
     */
    private void dispatchPlay() {
        AttachPlayManager attachable = this.attachable;
        AttachableAdapter itemList = this.itemList;
        int position = this.position;
        if (attachable != null && itemList != null && position >= 0) {
            AttachableItem item = itemList.getItemAt(position - itemList.getFirstChildPosition());
            if (item != null) {
                AttachableAdapter subList = item.getChildAdapter();
                if (subList == null) {
                    dispatchItem(attachable, item);
                } else {
                    AttachableItem subItem = subList.getItemAt(subList.getItemPosition(-1) - subList
                            .getFirstChildPosition());
                    if (subItem != null) {
                        dispatchItem(attachable, subItem);
                    }
                }
            }
        }
    }

    /**
     * Playback is always requested through a queue holding just this one item.
     */
    private void dispatchItem(AttachPlayManager attachable, AttachableItem item) {
        LinkedList<AttachableItem> queue = new LinkedList<>();
        queue.add(item);
        attachable.playFromQueue(queue);
    }
}
