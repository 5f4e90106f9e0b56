/*
 * Lays children out left to right and wraps to a new row when the next child would reach the right
 * padding edge. onMeasure works out each child's rectangle, stores it in a map keyed by view, and
 * sizes the layout to the total height of the rows. onLayout only places children from that map,
 * so it relies on a measure pass having run first. Each row is as tall as its tallest child,
 * vertical margins included.
 */
package com.tencent.qqlive.qadcommon.fiveelement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class AutoNextLineLayout extends LinearLayout {

  /**
   * Filled by onMeasure and read by onLayout; a child with no entry in the map is not laid out at
   * all.
   */
  private Map<View, ChildPosition> mChildPositionHashMap = new HashMap<>();

  public AutoNextLineLayout(Context context) {
    super(context);
  }

  public AutoNextLineLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public AutoNextLineLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public AutoNextLineLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      View childAt = getChildAt(i);
      ChildPosition childPosition = mChildPositionHashMap.get(childAt);
      if (childPosition != null) {
        childAt.layout(childPosition.left, childPosition.top, childPosition.right,
            childPosition.bottom);
      }
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Cleared so that positions of removed children do not linger between passes.
    mChildPositionHashMap.clear();
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int right = width - getPaddingRight();
    int left = getPaddingLeft();
    int top = getPaddingTop();
    // line is the height of the current row, and childWidth is the x offset where the next child's
    // left margin begins.
    int line = 0;
    int childWidth = left;
    for (int i = 0; i < getChildCount(); i++) {
      View childAt = getChildAt(i);
      // Measured with unspecified specs, so each child takes its natural size whatever this
      // layout's width is.
      childAt.measure(0, 0);
      int measuredWidth = childAt.getMeasuredWidth();
      int measuredHeight = childAt.getMeasuredHeight();
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt
          .getLayoutParams();
      int realHeight = layoutParams.topMargin + measuredHeight + layoutParams.bottomMargin;
      int realWidth = childWidth + layoutParams.leftMargin + measuredWidth + layoutParams.rightMargin;
      // A child that would end at or past the right edge starts a new row. For example, with right
      // = 300, childWidth = 250 and a 60-wide child with no margins, realWidth is 310, so the
      // child moves to the left padding and top advances by the previous row's height. An
      // oversized first child stays on the top row because line is still 0.
      if (realWidth >= right) {
        top += line;
        ChildPosition childPosition = new ChildPosition();
        childPosition.left = getPaddingLeft() + layoutParams.leftMargin;
        childPosition.top = layoutParams.topMargin + top;
        childPosition.right = childPosition.left + measuredWidth;
        childPosition.bottom = childPosition.top + measuredHeight;
        mChildPositionHashMap.put(childAt, childPosition);
        childWidth = childPosition.right + layoutParams.rightMargin;
        line = realHeight;
      } else {
        ChildPosition childPosition = new ChildPosition();
        childPosition.left = childWidth + layoutParams.leftMargin;
        childPosition.top = layoutParams.topMargin + top;
        childPosition.right = childPosition.left + measuredWidth;
        childPosition.bottom = childPosition.top + measuredHeight;
        mChildPositionHashMap.put(childAt, childPosition);
        if (line < realHeight) {
          line = realHeight;
        }
        childWidth = realWidth;
      }
    }
    // Height is the top of the last row plus its height and the bottom padding; width is taken
    // from the spec whatever its mode.
    setMeasuredDimension(width, top + line + getPaddingBottom());
  }

  @Override
  public LinearLayout.LayoutParams generateDefaultLayoutParams() {
    return new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
  }

  public static class ChildPosition {

    private int left;
    private int right;
    private int top;
    private int bottom;

    private ChildPosition() {

    }
  }
}
