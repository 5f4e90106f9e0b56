/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.animation;

import android.view.View;

/** The properties a transition can animate, read from and written to a mounted view. */
public final class AnimatedProperties {

  private AnimatedProperties() {}

  private abstract static class ViewProperty implements AnimatedProperty {
    private final String mName;

    ViewProperty(String name) {
      mName = name;
    }

    @Override
    public String getName() {
      return mName;
    }

    @Override
    public float get(Object mountContent) {
      // Content that is not a View reads as 0 here, and a set on it is ignored. Litho's own X, Y,
      // WIDTH and HEIGHT properties also act on mounted Drawables.
      return mountContent instanceof View ? get((View) mountContent) : 0;
    }

    @Override
    public void set(Object mountContent, float value) {
      if (mountContent instanceof View) {
        set((View) mountContent, value);
      }
    }

    abstract float get(View view);

    abstract void set(View view, float value);

    @Override
    public String toString() {
      return mName;
    }
  }

  public static final AnimatedProperty X =
      new ViewProperty("x") {
        float get(View v) {
          return v.getX();
        }

        void set(View v, float value) {
          v.setX(value);
        }
      };

  public static final AnimatedProperty Y =
      new ViewProperty("y") {
        float get(View v) {
          return v.getY();
        }

        void set(View v, float value) {
          v.setY(value);
        }
      };

  public static final AnimatedProperty WIDTH =
      new ViewProperty("width") {
        float get(View v) {
          return v.getWidth();
        }

        void set(View v, float value) {
          v.setRight(v.getLeft() + (int) value);
        }
      };

  public static final AnimatedProperty HEIGHT =
      new ViewProperty("height") {
        float get(View v) {
          return v.getHeight();
        }

        void set(View v, float value) {
          v.setBottom(v.getTop() + (int) value);
        }
      };

  public static final AnimatedProperty ALPHA =
      new ViewProperty("alpha") {
        float get(View v) {
          return v.getAlpha();
        }

        void set(View v, float value) {
          v.setAlpha(value);
        }
      };

  public static final AnimatedProperty SCALE =
      new ViewProperty("scale") {
        float get(View v) {
          return v.getScaleX();
        }

        void set(View v, float value) {
          v.setScaleX(value);
          v.setScaleY(value);
        }
      };

  public static final AnimatedProperty SCALE_X =
      new ViewProperty("scale_x") {
        float get(View v) {
          return v.getScaleX();
        }

        void set(View v, float value) {
          v.setScaleX(value);
        }
      };

  public static final AnimatedProperty SCALE_Y =
      new ViewProperty("scale_y") {
        float get(View v) {
          return v.getScaleY();
        }

        void set(View v, float value) {
          v.setScaleY(value);
        }
      };

  public static final AnimatedProperty ROTATION =
      new ViewProperty("rotation") {
        float get(View v) {
          return v.getRotation();
        }

        void set(View v, float value) {
          v.setRotation(value);
        }
      };

  public static final AnimatedProperty[] AUTO_LAYOUT_PROPERTIES = {X, Y, WIDTH, HEIGHT};
}
