/*
 * Measures how much of an item's exposure anchor view is on screen, and orders items and player
 * proxies by whether that share reaches the item's playable threshold. computeViewExposureRate
 * chooses one of two equivalent calculations through the AttachPlayExpHelper switch. Each gives
 * the visible area divided by the full area of the view. The default item comparator reduces each
 * item to 1 or 0, so an ascending sort places items that meet their threshold last. The player
 * comparator finds each proxy's visible item by play key and reuses the item comparator.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.attachable.export.AttachPlayLog;
import com.tencent.qqlive.modules.attachable.impl.exp.AttachPlayExpHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class ExposureRateSorter {

	private static final String TAG = "AttachPlayManager";
	/**
	 * Kept as the default unless the constructor receives a non-null comparator.
	 */
	private       Comparator<IAttachableItem> mItemViewExposureRateComparator = new DefaultItemViewExposureRateComparator();
	private final AttachPlayerExposureRateComparator mAttachPlayerExposureRateComparator;
	private AttachableSupplierManager mSupplierManager;

	public ExposureRateSorter(AttachableSupplierManager supplierManager, Comparator<IAttachableItem> itemViewExposureRateComparator) {
		this.mSupplierManager = supplierManager;
		mAttachPlayerExposureRateComparator = new AttachPlayerExposureRateComparator();
		if(itemViewExposureRateComparator != null) {
			this.mItemViewExposureRateComparator = itemViewExposureRateComparator;
		}
	}

	private float doNewComputeViewExposureRate(IAttachableItem attachableItem, @NonNull View exposureRateAnchorView, @NonNull View anchorView) {
		Rect rect = new Rect();
		// getLocalVisibleRect fills rect with the on-screen part in the view's own coordinates and
		// returns false when no part is visible.
		boolean visible = exposureRateAnchorView.getLocalVisibleRect(rect);
		AttachPlayLog.i(TAG, "computeViewExposureRate,attachableItem=" + attachableItem.hashCode() + ","
				+ "anchorView=" + anchorView.hashCode() + ","
				+ "visible=" + visible + ",rect=" + rect);
		handleLocalRect(rect);
		float dis = AttachableUtils.rectSize(rect);
		// Zero visible area or an invisible view gives 0 before any division. Otherwise, a 300x200
		// visible part of a 300x400 view gives 60000 / 120000 = 0.5.
		if (dis == 0 || !visible) {
			return 0;
		}
		rect.set(0, 0, exposureRateAnchorView.getWidth(), exposureRateAnchorView.getHeight());
		// 分母使用全量长宽
		float totalSize = AttachableUtils.rectSize(rect);
		// A view with zero width or height would make the denominator zero, so it counts as not
		// exposed.
		if (totalSize == 0) {
			return 0;
		}
		return dis / totalSize;
	}

	private Comparator<IAttachableItem> getItemViewExposureRateComparator() {
		return mItemViewExposureRateComparator;
	}

	/**
	 * Clamps coordinates to 0 so that rect values left of or above the view's origin do not enter
	 * the size.
	 */
	private void handleLocalRect(Rect rect) {
		// 负值一律按 0 处理
		rect.left = Math.max(rect.left, 0);
		rect.top = Math.max(rect.top, 0);
		rect.right = Math.max(rect.right, 0);
		rect.bottom = Math.max(rect.bottom, 0);
	}

	/**
	 * Returns 0 for a null item, or when either the anchor view or the exposure anchor view is
	 * null. The two views are fetched once and passed on.
	 */
	private float newComputeViewExposureRate(IAttachableItem attachableItem) {
		if (attachableItem == null) {
			return 0;
		}
		View anchorView = attachableItem.getAnchorView();
		if (anchorView == null) {
			return 0;
		}
		View exposureRateAnchorView = attachableItem.getExposureRateAnchorView();
		if (exposureRateAnchorView == null) {
			return 0;
		}
		return doNewComputeViewExposureRate(attachableItem, exposureRateAnchorView, anchorView);
	}

	/**
	 * Same result as the new path, but getExposureRateAnchorView and getAnchorView are called
	 * again at each use.
	 */
	private float oldComputeViewExposureRate(IAttachableItem attachableItem) {
		if (attachableItem == null) {
			return 0;
		}
		if (attachableItem.getExposureRateAnchorView() == null) {
			return 0;
		}
		if (attachableItem.getAnchorView() == null) {
			return 0;
		}
		Rect rect = new Rect();
		boolean visible = attachableItem.getExposureRateAnchorView().getLocalVisibleRect(rect);
		AttachPlayLog.i(TAG, "computeViewExposureRate,attachableItem=" + attachableItem.hashCode() + ","
				+ "anchorView=" + attachableItem.getAnchorView().hashCode() + ","
				+ "visible=" + visible + ",rect=" + rect);
		handleLocalRect(rect);
		float dis = AttachableUtils.rectSize(rect);
		if (dis == 0 || !visible) {
			return 0;
		}
		rect.set(0, 0, attachableItem.getExposureRateAnchorView().getWidth(), attachableItem.getExposureRateAnchorView().getHeight());
		// 分母使用全量长宽
		float totalSize = AttachableUtils.rectSize(rect);
		if (totalSize == 0) {
			return 0;
		}
		return dis / totalSize;
	}

	/**
	 * 计算当前View的曝光率
	 *
	 * @param attachableItem
	 * @return 1:完全曝光，看到View完整的内容 0:完全没有看到View
	 */
	public float computeViewExposureRate(IAttachableItem attachableItem) {
		// The experiment switch decides which of the two calculations runs; both return a value
		// from 0 to 1.
		if(AttachPlayExpHelper.isComputeExposureRateSwitch()) {
			return newComputeViewExposureRate(attachableItem);
		}
		return oldComputeViewExposureRate(attachableItem);
	}

	public void sortPlayerItemViews(Collection<IAttachableItem> attachableItems) {
		// Sorting a copy and refilling the original lets any Collection be reordered in place. The
		// order survives only if the collection keeps insertion order.
		List<IAttachableItem> sortedItems = new ArrayList<>(attachableItems);
		Collections.sort(sortedItems, getItemViewExposureRateComparator());
		attachableItems.clear();
		attachableItems.addAll(sortedItems);
	}

	public void sortPlayers(List<AttachPlayerProxy> attachPlayerProxies) {
		Collections.sort(attachPlayerProxies, mAttachPlayerExposureRateComparator);
	}

	public class DefaultItemViewExposureRateComparator implements Comparator<IAttachableItem>{

		private DefaultItemViewExposureRateComparator() {
		}

		@Override
		public int compare(IAttachableItem o1, IAttachableItem o2) {
			// rateValue is only 0 or 1, so the result is -1, 0 or 1. Items on the same side of
			// their threshold compare equal, and the stable Collections.sort keeps their earlier
			// order.
			return rateValue(o1) -
					rateValue(o2);
		}

		private int rateValue(IAttachableItem itemView) {
			return satisfyExposureRate(itemView) ? 1 : 0;
		}

		private boolean satisfyExposureRate(IAttachableItem itemView) {
			// The threshold is per item. With 2/3 as the threshold, a rate of 0.7 scores 1 and a
			// rate of 0.5 scores 0.
			return computeViewExposureRate(itemView) >= itemView.getPlayableExposureRate();
		}
	}

	public class AttachPlayerExposureRateComparator implements Comparator<AttachPlayerProxy> {

		@Override
		public int compare(AttachPlayerProxy o1, AttachPlayerProxy o2) {

			// A null proxy sorts before a non-null one.
			if (o1 == null) {
				return -1;
			}

			if (o2 == null) {
				return 1;
			}

			if (o1.equals(o2)) {
				return 0;
			}

			// Proxies are matched to views through the play key, so exposure is measured on the
			// currently visible item for that key.
			IAttachableItem itemView1 = mSupplierManager.findVisibleItemByPlayKey(o1.getPlayKey());
			IAttachableItem itemView2 = mSupplierManager.findVisibleItemByPlayKey(o2.getPlayKey());
			return getItemViewExposureRateComparator().compare(itemView1, itemView2);
		}
	}
}
