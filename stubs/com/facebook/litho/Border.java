/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;
import androidx.annotation.Nullable;
import com.facebook.yoga.YogaEdge;

/** Widths, colours and corner radii of a component's border. */
public class Border {
  static final int EDGE_LEFT = 0;
  static final int EDGE_TOP = 1;
  static final int EDGE_RIGHT = 2;
  static final int EDGE_BOTTOM = 3;

  public final int[] edgeWidths = new int[4];
  public final int[] edgeColors = new int[4];
  /** Radii of the top-left, top-right, bottom-right and bottom-left corners, in px. */
  public final float[] radius = new float[4];
  @Nullable public PathEffect pathEffect;

  public static Builder create(ComponentContext c) {
    return new Builder(c);
  }

  private static int[] edges(YogaEdge edge) {
    switch (edge) {
      case LEFT:
      case START:
        return new int[] {EDGE_LEFT};
      case TOP:
        return new int[] {EDGE_TOP};
      case RIGHT:
      case END:
        return new int[] {EDGE_RIGHT};
      case BOTTOM:
        return new int[] {EDGE_BOTTOM};
      case HORIZONTAL:
        return new int[] {EDGE_LEFT, EDGE_RIGHT};
      case VERTICAL:
        return new int[] {EDGE_TOP, EDGE_BOTTOM};
      default:
        return new int[] {EDGE_LEFT, EDGE_TOP, EDGE_RIGHT, EDGE_BOTTOM};
    }
  }

  /** Builds a {@link Border}. */
  public static class Builder {
    private final Border mBorder = new Border();
    private final ResourceResolver mResourceResolver;

    Builder(ComponentContext c) {
      mResourceResolver = new ResourceResolver(c);
    }

    public Builder widthPx(YogaEdge edge, int width) {
      for (int i : edges(edge)) {
        mBorder.edgeWidths[i] = width;
      }
      return this;
    }

    public Builder widthDip(YogaEdge edge, float width) {
      return widthPx(edge, mResourceResolver.dipsToPixels(width));
    }

    public Builder color(YogaEdge edge, int color) {
      for (int i : edges(edge)) {
        mBorder.edgeColors[i] = color;
      }
      return this;
    }

    public Builder radiusPx(int radius) {
      for (int i = 0; i < 4; i++) {
        mBorder.radius[i] = radius;
      }
      return this;
    }

    public Builder radiusPx(int corner, int radius) {
      mBorder.radius[corner] = radius;
      return this;
    }

    public Builder radiusDip(float radius) {
      return radiusPx(mResourceResolver.dipsToPixels(radius));
    }

    public Builder radiusDip(int corner, float radius) {
      return radiusPx(corner, mResourceResolver.dipsToPixels(radius));
    }

    public Builder dashEffect(float[] intervals, float phase) {
      mBorder.pathEffect = new DashPathEffect(intervals, phase);
      return this;
    }

    public Border build() {
      return mBorder;
    }
  }
}
