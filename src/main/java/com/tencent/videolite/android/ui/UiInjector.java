/*
 * Hooks the app's layout inflation so common view classes are built by custom creators.
 * registerViewFactories registers one creator per view type with ViewRegistry under both its
 * qualified and short tag names. It then installs CustomViewInflater as the inflater factory for
 * CommonActivity and for the application context's LayoutInflater. Layout creators swap in a Debug
 * subclass when the view's id appears in debugTags. Text creators drop font padding and apply line
 * spacing chosen by text size and device class. LiteImageView creation failures are logged and
 * yield null.
 */
package com.tencent.videolite.android.ui;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.basiccomponent.ui.DebugConstraintLayout;
import com.tencent.videolite.android.basiccomponent.ui.DebugFrameLayout;
import com.tencent.videolite.android.basiccomponent.ui.DebugLinearLayout;
import com.tencent.videolite.android.basiccomponent.ui.DebugRelativeLayout;
import com.tencent.videolite.android.basiccomponent.ui.DebugTagView;
import com.tencent.videolite.android.basiccomponent.ui.SpanTextView;
import com.tencent.videolite.android.basiccomponent.ui.inflater.CustomViewInflater;
import com.tencent.videolite.android.basiccomponent.ui.inflater.ViewRegistry;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有UI注入都放在这里
 */
public class UiInjector {
    /**
     * 需要设置DebugTag的View<br/>
     * View的ID，DebugTag
     */
    private static HashMap<Integer, String> debugTags = new HashMap<>();

    public static void registerViewFactories() {
        ViewRegistry.ViewCreator creator = new ViewRegistry.ViewCreator() {

            @Override
            public Object create(Context context, AttributeSet attrs) {
                return createFrameLayout(context, attrs);
            }

            public FrameLayout createFrameLayout(Context context, AttributeSet attrs) {
                FrameLayout view = new FrameLayout(context, attrs);
                // The id comes from android:id in attrs, so the plain view is built first only to
                // read it. On a match it is discarded and rebuilt as the debug subclass with the
                // same attrs.
                if (debugTags.containsKey(view.getId())) {
                    view = new DebugFrameLayout(context, attrs);
                    applyDebugTag(view);
                }
                return view;
            }
        };
        // Registered under both the fully qualified name and the bare tag, because layout XML may
        // name the class either way.
        ViewRegistry.register("android.widget.FrameLayout", creator);
        ViewRegistry.register("FrameLayout", creator);

        ViewRegistry.ViewCreator creator1 = new ViewRegistry.ViewCreator() {
            @Override
            public Object create(Context context, AttributeSet attrs) {
                return createRelativeLayout(context, attrs);
            }

            public RelativeLayout createRelativeLayout(Context context, AttributeSet attrs) {
                RelativeLayout view = new RelativeLayout(context, attrs);
                if (debugTags.containsKey(view.getId())) {
                    view = new DebugRelativeLayout(context, attrs);
                    applyDebugTag(view);
                }
                return view;
            }
        };
        ViewRegistry.register("android.widget.RelativeLayout", creator1);
        ViewRegistry.register("RelativeLayout", creator1);

        ViewRegistry.ViewCreator creator2 = new ViewRegistry.ViewCreator() {
            @Override
            public Object create(Context context, AttributeSet attrs) {
                return createLinearLayout(context, attrs);
            }

            public LinearLayout createLinearLayout(Context context, AttributeSet attrs) {
                LinearLayout view = new LinearLayout(context, attrs);
                if (debugTags.containsKey(view.getId())) {
                    view = new DebugLinearLayout(context, attrs);
                    applyDebugTag(view);
                }
                return view;
            }
        };
        ViewRegistry.register("android.widget.LinearLayout", creator2);
        ViewRegistry.register("LinearLayout", creator2);

        ViewRegistry.ViewCreator creator3 = new ViewRegistry.ViewCreator() {
            @Override
            public Object create(Context context, AttributeSet attrs) {
                return createConstraintLayout(context, attrs);
            }

            public ConstraintLayout createConstraintLayout(Context context, AttributeSet attrs) {
                ConstraintLayout view = new ConstraintLayout(context, attrs);
                if (debugTags.containsKey(view.getId())) {
                    view = new DebugConstraintLayout(context, attrs);
                    applyDebugTag(view);
                }
                return view;
            }
        };
        // Three names cover the support-library tag, the AndroidX tag and the bare tag, and all
        // three map to the AndroidX ConstraintLayout.
        ViewRegistry.register("android.support.constraint.ConstraintLayout", creator3);
        ViewRegistry.register("androidx.constraintlayout.widget.ConstraintLayout", creator3);
        ViewRegistry.register("ConstraintLayout", creator3);

        ViewRegistry.ViewCreator textViewCreator = new ViewRegistry.ViewCreator() {
            @Override
            public Object create(Context context, AttributeSet attrs) {
                return createTextView(context, attrs);
            }

            public TextView createTextView(Context context, AttributeSet attrs) {
                TextView view = new TextView(context, attrs);
                // TextView and SpanTextView both go through applyTextStyle, so every text view
                // built by these creators loses its font padding.
                applyTextStyle(view);
                return view;
            }
        };
        ViewRegistry.register("android.widget.TextView", textViewCreator);
        ViewRegistry.register("TextView", textViewCreator);

        ViewRegistry.ViewCreator spanTextViewCreator = new ViewRegistry.ViewCreator() {
            @Override
            public Object create(Context context, AttributeSet attrs) {
                return createSpanTextView(context, attrs);
            }

            public SpanTextView createSpanTextView(Context context, AttributeSet attrs) {
                SpanTextView view = new SpanTextView(context, attrs);
                applyTextStyle(view);
                return view;
            }
        };
        ViewRegistry.register("com.tencent.videolite.android.basiccomponent.ui.SpanTextView", spanTextViewCreator);
        ViewRegistry.register("SpanTextView", spanTextViewCreator);

        ViewRegistry.ViewCreator liteImageViewCreator = new ViewRegistry.ViewCreator() {

            @Override
            public Object create(Context context, AttributeSet attrs) {
                return createLiteImageView(context, attrs);
            }

            public LiteImageView createLiteImageView(Context context, AttributeSet attrs) {
                try {
                    // A constructor failure is logged and null is returned instead of throwing,
                    // which leaves the caller to handle the missing view.
                    return new LiteImageView(context, attrs);
                } catch (Exception e) {
                    TraceLog.illegalTraceWithCause("UIInjector", "", "new LiteImageView(context, attrs) failed", e);
                }
                return null;
            }
        };
        ViewRegistry.register("com.tencent.videolite.android.component.imageloader.LiteImageView", liteImageViewCreator);
        ViewRegistry.register("LiteImageView", liteImageViewCreator);

        // Installed on both CommonActivity and the application-context inflater, so layouts
        // inflated along either path reach the same CustomViewInflater instance.
        CommonActivity.setInflaterFactory(CustomViewInflater.getInstance());
        installInflaterFactory();
    }

    private static void installInflaterFactory() {
        LayoutInflater inflater = LayoutInflater.from(AppGlobals.getAppContext());
        // setFactory2 sets the factory on this one inflater instance. A LayoutInflater accepts a
        // factory only once and throws IllegalStateException if one is already set.
        android.support.v4.view.LayoutInflaterCompat.setFactory2(inflater, CustomViewInflater.getInstance());
    }

    /**
     * Maps a text size in pixels to the extra line spacing for that size. Keys must equal
     * getTextSize exactly, so sizes not listed get no line-spacing change.
     */
    static private Map<Float, Float> textSizeSpacing = new HashMap<>();

    static {
        // The first two sizes map to d6 and the other six to d8; dimension names are used as they
        // stand. If two dimensions resolve to the same pixel size, the later put wins.
        textSizeSpacing.put((float) ViewUtils.getDimenPixelSize(R.dimen.ds), (float) ViewUtils.getDimenPixelSize(R.dimen.d6));
        textSizeSpacing.put((float) ViewUtils.getDimenPixelSize(R.dimen.du), (float) ViewUtils.getDimenPixelSize(R.dimen.d6));
        textSizeSpacing.put((float) ViewUtils.getDimenPixelSize(R.dimen.dw), (float) ViewUtils.getDimenPixelSize(R.dimen.d8));
        textSizeSpacing.put((float) ViewUtils.getDimenPixelSize(R.dimen.dz), (float) ViewUtils.getDimenPixelSize(R.dimen.d8));
        textSizeSpacing.put((float) ViewUtils.getDimenPixelSize(R.dimen.e1), (float) ViewUtils.getDimenPixelSize(R.dimen.d8));
        textSizeSpacing.put((float) ViewUtils.getDimenPixelSize(R.dimen.e3), (float) ViewUtils.getDimenPixelSize(R.dimen.d8));
        textSizeSpacing.put((float) ViewUtils.getDimenPixelSize(R.dimen.e6), (float) ViewUtils.getDimenPixelSize(R.dimen.d8));
        textSizeSpacing.put((float) ViewUtils.getDimenPixelSize(R.dimen.e9), (float) ViewUtils.getDimenPixelSize(R.dimen.d8));
    }

    private static void applyTextStyle(TextView textView) {
        textView.setIncludeFontPadding(false);
        // Example: a view whose size equals the ds dimension in pixels gets d6 as extra spacing
        // with a multiplier of 1. lineSpacingSetter is assigned in a static block that always runs
        // at class load, so it is set before this method can run.
        Float extraSpacing = textSizeSpacing.get(textView.getTextSize());
        if (extraSpacing != null) {
            lineSpacingSetter.applyLineSpacing(textView, extraSpacing, 1f);
        }
    }

    private static LineSpacingSetter lineSpacingSetter;

    static {
        // Low-end devices get the mapped extra spacing; all other devices get zero extra and keep
        // only the multiplier.
        if (ContextUtils.isLowEndDevice()) {
            lineSpacingSetter = new ExtraLineSpacing();
        } else {
            lineSpacingSetter = new ZeroExtraLineSpacing();
        }
    }

    /**
     * Strategy for setting line spacing, chosen once per process in the static block above.
     */
    interface LineSpacingSetter {
        void applyLineSpacing(TextView tv, float add, float mult);

    }

    static class ZeroExtraLineSpacing implements LineSpacingSetter {

        @Override
        public void applyLineSpacing(TextView tv, float add, float mult) {
            // Ignores add and keeps only the multiplier. applyTextStyle always passes 1, which
            // gives default spacing.
            tv.setLineSpacing(0, mult);
        }
    }

    static class ExtraLineSpacing implements LineSpacingSetter {

        @Override
        public void applyLineSpacing(TextView tv, float add, float mult) {
            tv.setLineSpacing(add, mult);
        }
    }

    private static void applyDebugTag(View view) {
        // Only views implementing DebugTagView receive a tag. The value is looked up by id and is
        // null if that id is absent from debugTags.
        if (view instanceof DebugTagView) {
            int id = view.getId();
            ((DebugTagView) view).setDebugTag(debugTags.get(id));
        }
    }
}
