/*
 * Picks where continuous play goes next when a video finishes, and passes that choice to a
 * pluggable listener that performs the focus change. onPlayCompletion hands a visitor to the
 * supplier manager for the finished play key. The visitor asks each supplier it receives for the
 * next continuable position. A non-negative answer is wrapped in a ContinuePlayInfo. That result
 * goes to the listener set through setContinuePlayListener, together with the AttachPlayManager
 * given at construction.
 */
package com.tencent.qqlive.modules.attachable.impl;

import com.tencent.qqlive.modules.attachable.export.AttachPlayLog;

/**
 * 自动连播控制类
 */
class ContinuePlayController {
    private static final String TAG = "ContinuePlayController";
    private AttachableSupplierManager mAttachableSupplierManager;
    private AttachPlayManager mAttachPlayManager;
    private IContinuePlayListener mContinuePlayListener;

    public ContinuePlayController(AttachableSupplierManager attachableSupplierManager, AttachPlayManager attachPlayManager) {
        this.mAttachableSupplierManager = attachableSupplierManager;
        this.mAttachPlayManager = attachPlayManager;
    }

    /**
     * 视频播放完成
     *
     * @param playKey 视频播放key
     */
    public void onPlayCompletion(String playKey) {
        final ContinuePlayInfo info = this.mAttachableSupplierManager.visitAttachableSupplier(playKey, new AttachableSupplierManager.TreeVisitor<IAttachableSupplier, ContinuePlayInfo>() {
            @Override
            public ContinuePlayInfo onVisit(int parentSiblingIndex, IAttachableSupplier value) {
                if (value != null) {
                    // parentSiblingIndex is treated as an offset from the supplier's first visible
                    // position, so the sum is an adapter position. For example, index 2 with first
                    // visible position 10 asks for the next item after position 12.
                    int position = value.getNextContinuePosition(parentSiblingIndex + value.getFirstVisiblePosition());
                    // A negative position means this supplier has no next item, so the visitor
                    // yields null for it.
                    if (position >= 0) {
                        return new ContinuePlayInfo(value, position);
                    }
                }
                return null;
            }
        }, true);

        if (info != null) {
            // Scrolling and starting playback are left to the listener, so the strategy can be
            // replaced via setContinuePlayListener without touching this lookup.
            Toolkit.let(this.mContinuePlayListener, new Consumer<IContinuePlayListener>() {
                @Override
                public void accept(IContinuePlayListener value) {
                    value.makeFocus(ContinuePlayController.this.mAttachPlayManager, info.attachableSupplier, info.position);
                }
            });
            AttachPlayLog.d(TAG, "onPlayCompletion playKey:" + playKey + " info:" + info);
        }
    }

    public void setContinuePlayListener(IContinuePlayListener continuePlayListener) {
        this.mContinuePlayListener = continuePlayListener;
    }

    /**
     * Pairs the supplier with the adapter position where play should continue; here the position
     * is always the non-negative int returned by getNextContinuePosition.
     */
    public static class ContinuePlayInfo {
        public IAttachableSupplier attachableSupplier;
        public Integer position;

        public ContinuePlayInfo(IAttachableSupplier attachableSupplier, Integer position) {
            this.attachableSupplier = attachableSupplier;
            this.position = position;
        }
    }
}
