/*
 * On playback completion, looks up the next playable position in the adapter that owns the
 * finished play key and asks the scroll callback to bring it into view. AttachableSupplierManager
 * hands the adapter and the finished item's position to the Finder. The result travels as a
 * PlayInfo to the listener, together with the AttachPlayManager given at construction.
 */
package com.tencent.qqlive.attachable.continueplay;

import com.tencent.qqlive.attachable.AttachPlayManager;
import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.utils.AttachableLog;
import com.tencent.qqlive.attachable.utils.AttachableSupplierManager;
import com.tencent.qqlive.functional.Consumer;
import com.tencent.qqlive.functional.Optionals;

/**
 *
 * 详述: 控制连续播放，获取下一个item并且滚动到下一个item
 *
 */
public class ContinuePlayController {
    private AttachableSupplierManager scroller;
    private ScrollCallback listener;
    private AttachPlayManager attachable;
    public ContinuePlayController(AttachableSupplierManager scroller, AttachPlayManager attachable) {
        this.scroller = scroller;
        this.attachable = attachable;
    }

    public void setListener(ScrollCallback listener) {
        this.listener = listener;
    }

    /**
     * Nothing is scrolled when the finder returns null or the adapter reports a negative next
     * position; the listener itself may also be unset.
     */
    public void onPlayCompletion(String playKey) {
        final PlayInfo info = scroller.visitAttachableSupplier(playKey, new AttachableSupplierManager.Finder<AttachableAdapter, PlayInfo>() {
            @Override
            public PlayInfo find(int position, AttachableAdapter itemList) {
                if (itemList != null) {
                    // The finder's position is offset by the adapter's first child position before
                    // asking for the next position; for example, position 2 with first child 1
                    // queries 3.
                    int nextItemPositon = itemList.getItemPosition(position + itemList.getFirstChildPosition());
                    if (nextItemPositon >= 0) {
                        return new PlayInfo(itemList, nextItemPositon);
                    }
                }
                return null;
            }
        }, true);
        if (info != null) {
            Optionals.ifPresent(listener, new Consumer<ScrollCallback>() {
                @Override
                public void accept(ScrollCallback scrollCallback) {
                    scrollCallback.scrollToItem(attachable, info.item, info.index);
                }
            });
            AttachableLog.debug("ContinuePlayController", "onPlayCompletion playKey:" + playKey + " info:" + info);
        }
    }

    private static class PlayInfo {
        public AttachableAdapter item;
        public Integer index;
        public PlayInfo(AttachableAdapter item, Integer index) {
            this.item = item;
            this.index = index;
        }
    }
}
