/*
 * Default continuous-play behaviour: brings the target item of a RecyclerView-backed supplier into
 * place and then starts playing it. makeFocus cancels any earlier work, records the manager,
 * supplier, target position and orientation in fields, and then queues a message on a main-looper
 * Handler. In small-screen mode the message runs an animated scroll that centres the item,
 * possibly in several hops, before playing. In the other mode the list jumps straight to the
 * position and the message plays directly. startPlay reads the recorded fields when it finally
 * runs, so a newer makeFocus replaces the target of an older one.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.attachable.export.AttachPlayLog;

import java.util.LinkedList;

class DefaultContinuePlayListener implements IContinuePlayListener, Handler.Callback {

    /**
     * Message codes read by handleMessage: an animated scroll step, or a direct play after the
     * full-screen jump.
     */
    private static final int SCROLL_VIEW = 10000;
    private static final int SCROLL_VIEW_FULLSCREEN = 10001;
    private final Handler mHandler;
    private ValueAnimator mScrollAnimator;
    private AttachPlayManager mAttachPlayManager;
    private IAttachableSupplier mAttachableSupplier;
    private int mTargetPosition;
    private boolean mIsVertical;


    public DefaultContinuePlayListener() {
        // Bound to the main looper, so scroll and play steps run as later main-thread messages
        // rather than inside the caller's stack.
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    private void cancelScrollAnimator() {
        // Removes every pending message of this handler, both scroll and play, before stopping a
        // running animator.
        mHandler.removeCallbacksAndMessages(null);
        if (mScrollAnimator != null) {
            if (mScrollAnimator.isRunning()) {
                mScrollAnimator.cancel();
            }
        }
    }

    private void onContinuePlayScroll(RecyclerView recyclerView, int toPosition) {
        // Only the newest scroll request stays queued; an earlier one for another position is
        // dropped.
        mHandler.removeCallbacksAndMessages(null);
        Message msg = mHandler.obtainMessage();
        msg.what = SCROLL_VIEW;
        msg.obj = recyclerView;
        msg.arg1 = toPosition;
        mHandler.sendMessage(msg);
    }

    private void onContinuePlayScrollFullScreen(RecyclerView recyclerView, int toPosition) {
        // The jump happens immediately; playback is deferred to a queued message that runs after
        // this call returns.
        recyclerView.scrollToPosition(toPosition);
        mHandler.removeCallbacksAndMessages(null);
        Message msg = mHandler.obtainMessage();
        msg.what = SCROLL_VIEW_FULLSCREEN;
        msg.obj = recyclerView;
        msg.arg1 = toPosition;
        mHandler.sendMessage(msg);
    }

    /**
     * Logs a stack trace when an ObjectAnimator has no target, but starts the animator anyway.
     */
    private static void start(Animator animator) {
        AttachPlayLog.d("ObjectAnimatorUtils", "start animator" + animator);
        if (animator instanceof ObjectAnimator) {
            if (((ObjectAnimator) animator).getTarget() == null) {
                Log.i("ObjectAnimatorUtils", "start target is null", new Exception());
            }
        }
        animator.start();
    }

    private void startPlay() {
        AttachPlayManager attachPlayManager = mAttachPlayManager;
        IAttachableSupplier supplier = mAttachableSupplier;
        int position = mTargetPosition;

        if (attachPlayManager != null && supplier != null && position >= 0) {
            // mTargetPosition is an adapter position, so subtracting the first visible position
            // gives the visible-child index. For example, target 12 with first visible 10 gives
            // child 2. An out-of-range index yields null, and then nothing plays.
            IAttachableItem findItem = supplier.getVisibleChildAt(position - supplier.getFirstVisiblePosition());
            if (findItem != null) {
                IAttachableSupplier subSupplier = findItem.getSubIAttachableSupplier();
                if (subSupplier == null) {
                    startPlay(attachPlayManager, findItem, mAttachableSupplier);
                } else {
                    // When the target item holds a nested supplier, the nested supplier is asked
                    // for its next position after -1, and the item found there is played with the
                    // nested supplier.
                    int pos = subSupplier.getNextContinuePosition(-1);
                    findItem = subSupplier.getVisibleChildAt(pos - subSupplier.getFirstVisiblePosition());
                    if (findItem != null) {
                        startPlay(attachPlayManager, findItem, subSupplier);
                    }
                }
            }
        }
    }

    private void startPlay(AttachPlayManager attachPlayManager, IAttachableItem findItem, IAttachableSupplier supplier) {
        LinkedList<IAttachableItem> items = new LinkedList<>();
        items.add(findItem);
        attachPlayManager.startNewPlay(items, supplier);
    }

    private void startScrollAnimation(RecyclerView recyclerView, int toPosition) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        cancelScrollAnimator();

        // The hop is limited to the last laid-out child. For example, first visible 10 with 4
        // children and target 20 animates to 13 first, and the update listener then schedules a
        // further hop toward 20.
        int targetToPosition = Math.min(layoutManager.findFirstVisibleItemPosition() + recyclerView.getChildCount() - 1, toPosition);

        View view = layoutManager.findViewByPosition(targetToPosition);

        if (view != null) {
            Rect rect = new Rect();
            AttachableUIUtils.getVisibleRect(recyclerView, view, rect);
            final float endPosition;
            if (mIsVertical) {
                // Offset that centres the view: a 1000px list with a 400px item gives (1000 - 400)
                // / 2 = 300.
                endPosition = (recyclerView.getMeasuredHeight() - view.getMeasuredHeight()) / 2.0F;
            } else {
                endPosition = (recyclerView.getMeasuredWidth() - view.getMeasuredWidth()) / 2.0F;
            }
            int startPosition;
            if (mIsVertical) {
                // The animation starts from the item's current visible edge along the scroll axis.
                startPosition = rect.top;
            } else {
                startPosition = rect.left;
            }
            mScrollAnimator = ValueAnimator.ofInt(startPosition, (int) endPosition);
            mScrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The duration in milliseconds equals the pixel distance, so moving from 800 to 300
            // takes 500 ms.
            mScrollAnimator.setDuration((long) Math.abs(startPosition - endPosition));
            mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame pins targetToPosition at the animated offset rather than
                    // scrolling by a delta.
                    layoutManager.scrollToPositionWithOffset(targetToPosition, (int) animation.getAnimatedValue());
                    int animatorValue = (int) animation.getAnimatedValue();
                    // The step ends only when the animated value equals the end offset. If the
                    // real target lies beyond this hop, another scroll is queued; otherwise
                    // playback starts.
                    if (animatorValue == (int) endPosition) {
                        if (targetToPosition < toPosition) {
                            onContinuePlayScroll(recyclerView, toPosition);
                        } else {
                            startPlay();
                        }
                    }
                }
            });

            start(mScrollAnimator);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SCROLL_VIEW:
                startScrollAnimation((RecyclerView) msg.obj, msg.arg1);
                break;
            case SCROLL_VIEW_FULLSCREEN:
                startPlay();
                break;
        }
        // Every message counts as handled, including unknown codes.
        return true;
    }

    @Override
    public void makeFocus(AttachPlayManager attachPlayManager, IAttachableSupplier attachableSupplier, int position) {

        cancelScrollAnimator();

        mTargetPosition = position;
        mAttachableSupplier = attachableSupplier;
        mAttachPlayManager = attachPlayManager;
        // Any orientation other than VERTICAL_SCROLL is treated as horizontal when offsets are
        // computed.
        mIsVertical = attachableSupplier.getOrientation() == IAttachableSupplier.VERTICAL_SCROLL;

        ViewGroup viewGroup = attachableSupplier.getRealAdapterView();

        // For a container that is not a RecyclerView, the target is recorded but no scroll or play
        // is started.
        if (viewGroup instanceof RecyclerView) {
            if (mAttachPlayManager.isSmallScreenMode()) {
                onContinuePlayScroll((RecyclerView) viewGroup, position);
            } else {
                onContinuePlayScrollFullScreen((RecyclerView) viewGroup, position);
            }
        }
    }
}
