/*
 * Orders attachable items and holders by how much of each item's content view is on screen.
 * computeExposureRate takes the local visible rect, clamps negative edges to 0 and divides its
 * area by the full view area. The default comparator turns that rate into 1 when it reaches the
 * item's ratio and 0 otherwise, so an ascending sort puts sufficiently exposed items last. Holders
 * are ordered by looking up each holder's item by key through the supplier manager and applying
 * the same item comparator.
 */
package com.tencent.qqlive.attachable;

import android.graphics.Rect;

import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.attachable.utils.AttachableLog;
import com.tencent.qqlive.attachable.utils.AttachableSupplierManager;
import com.tencent.qqlive.attachable.utils.AttachableUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AttachableManager {

    private Comparator<AttachableItem> itemComparator = new AttachableManager.ExposureRateComparator();
    private final AttachableManager.ItemOrderComparator orderComparator = new AttachableManager.ItemOrderComparator();
    private AttachableSupplierManager itemFinder;

    /**
     * Collections.sort is stable, so items with equal scores keep their incoming order.
     */
    public void sortItems(List<AttachableItem> items) {
        Collections.sort(items, getItemComparator());
    }

    void sortAttachables(List<AttachableHolder> attachables) {
        Collections.sort(attachables, orderComparator);
    }

    /**
     * A null comparator keeps the exposure-rate default; any other replaces it for both sortItems
     * and holder ordering.
     */
    AttachableManager(AttachableSupplierManager itemFinder, Comparator<AttachableItem> comparator){
        this.itemFinder = itemFinder;
        if (comparator != null) {
            itemComparator = comparator;
        }
    }

    private Comparator<AttachableItem> getItemComparator() {
        return itemComparator;
    }

    public float computeExposureRate(AttachableItem item) {


        // A missing item, content view or attach view counts as zero exposure; the attach view is
        // only checked and logged, never measured.
        if (item == null || item.getContentView() == null || item.getAttachView() == null) {
            return 0;
        }

        Rect rect = new Rect();
        boolean visible = item.getContentView().getLocalVisibleRect(rect);
        AttachableLog.info("AttachPlayManager","computeViewExposureRate,attachableItem="+item.hashCode()+",anchorView="+item.getAttachView().hashCode()+",visible="+visible+",rect="+rect);
        //宽高存在负数，clamp至边界
        clampRect(rect);
        // The rate is the visible area over the full view area, e.g. a visible area of 15000 over
        // a view area of 20000 gives 0.75.
        float visibleArea = AttachableUtils.getRectArea(rect);
        // A zero area and a false visibility result both give 0, so a view that is fully off
        // screen never scores.
        if (visibleArea == 0 || !visible) {
            return 0;
        }
        // The same Rect is reused for the full size, which comes from the view's width and height,
        // not its layout position.
        rect.set(0, 0, item.getContentView().getWidth(), item.getContentView().getHeight());
        float viewArea = AttachableUtils.getRectArea(rect);
        // Guards the division for a view whose measured size is zero.
        if (viewArea == 0) {
            return 0;
        }
        return visibleArea / viewArea;
    }

    /**
     * Only lower bounds are clamped, e.g. (-20,-5,80,40) becomes (0,0,80,40); edges past the
     * view's size are left as they are.
     */
    private void clampRect(Rect rect) {
        rect.left = (rect.left < 0) ? 0 : rect.left;
        rect.top = (rect.top < 0) ? 0 : rect.top;
        rect.right = (rect.right < 0) ? 0 : rect.right;
        rect.bottom = (rect.bottom < 0) ? 0 : rect.bottom;
    }

    private class ExposureRateComparator implements Comparator<AttachableItem>{
        public ExposureRateComparator() {
        }

        public int compare(AttachableItem lhs, AttachableItem rhs) {
            return this.compareExposure(lhs, rhs);
        }

        public int compareExposure(AttachableItem lhs, AttachableItem rhs) {
            // Scores are 0 or 1, so the difference is -1, 0 or 1 and cannot overflow.
            return this.exposureScore(lhs) - this.exposureScore(rhs);
        }

        private int exposureScore(AttachableItem item) {
            return this.isExposureEnough(item) ? 1 : 0;
        }

        private boolean isExposureEnough(AttachableItem item) {
            // The rate is computed before the null check; computeExposureRate returns 0 for null,
            // so a null item scores 0 without throwing.
            float exposureRate = AttachableManager.this.computeExposureRate(item);
            // The threshold is inclusive: a rate of 0.5 against a ratio of 0.5 counts as enough.
            return item != null && exposureRate >= item.getRatio();
        }
    }

    private class ItemOrderComparator implements Comparator<AttachableHolder> {
        ItemOrderComparator() {
        }

        public int compare(AttachableHolder lhs, AttachableHolder rhs) {
            return this.compareOrder(lhs, rhs);
        }

        public int compareOrder(AttachableHolder lhs, AttachableHolder rhs) {
            // A null lhs returns -1 before rhs is checked, and a null rhs otherwise returns 1, so
            // null holders go to the front.
            if (lhs == null) {
                return -1;
            } else if (rhs == null) {
                return 1;
            } else if (lhs.equals(rhs)) {
                return 0;
            } else {
                // Items are found by play key using each holder's item key; a lookup that returns
                // null still reaches the item comparator, where the default scores it 0.
                AttachableItem leftItem = AttachableManager.this.itemFinder.getItemByPlayKey(lhs.getItemKey());
                AttachableItem rightItem = AttachableManager.this.itemFinder.getItemByPlayKey(rhs.getItemKey());
                return AttachableManager.this.getItemComparator().compare(leftItem, rightItem);
            }
        }
    }

}
