/*
 * Keeps a static map from names to creators that CustomViewInflater queries while inflating
 * layouts, so common widgets are built by direct constructor calls. The static block fills it at
 * class load with ten creators. Each creator is registered under both its fully qualified class
 * name and its short tag name, since a layout tag may use either form. register adds or replaces
 * entries, and getCreator answers null for names it does not hold.
 */
package com.tencent.videolite.android.basiccomponent.ui.inflater;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 自定义View的注册表
 */

public class ViewRegistry {
    /**
     * A capacity of 20 is rounded up to 32 buckets with a resize threshold of 24, so the 20
     * built-in keys fit without rehashing. Further registrations can still grow the map.
     */
    private static HashMap<String, ViewCreator<? extends View>> creators = new HashMap<>(20);

    /**
     * Generic over the produced type so each creator returns its concrete widget; the map narrows
     * stored creators to View subtypes.
     */
    public interface ViewCreator<T> {
        T create(Context context, AttributeSet attrs);
    }

    /**
     * Keys must match the XML tag exactly. Registering an existing name replaces the earlier
     * creator, and one creator may sit under several names.
     */
    public static void register(String name, ViewCreator<? extends View> creator) {
        creators.put(name, creator);
    }

    /**
     * Returns null when the name is unknown, which CustomViewInflater treats as a signal to leave
     * creation to the default inflater.
     */
    public static ViewCreator<? extends View> getCreator(String viewName) {
        return creators.get(viewName);
    }

    static {
        // Each creator calls the widget's two-argument constructor, so the attributes from the XML
        // tag are applied as in normal inflation.
        ViewCreator<FrameLayout> creator = new ViewCreator<FrameLayout>() {

            @Override
            public FrameLayout create(Context context, AttributeSet attrs) {
                return new FrameLayout(context, attrs);
            }
        };
        register("android.widget.FrameLayout", creator);
        // The short form covers tags written without a package, e.g. <FrameLayout>, and both keys
        // share one creator object.
        register("FrameLayout", creator);

        ViewCreator<RelativeLayout> relativeLayoutCreator = new ViewCreator<RelativeLayout>() {

            @Override
            public RelativeLayout create(Context context, AttributeSet attrs) {
                return new RelativeLayout(context, attrs);
            }
        };
        register("android.widget.RelativeLayout", relativeLayoutCreator);
        register("RelativeLayout", relativeLayoutCreator);

        ViewCreator<LinearLayout> linearLayoutCreator = new ViewCreator<LinearLayout>() {

            @Override
            public LinearLayout create(Context context, AttributeSet attrs) {
                return new LinearLayout(context, attrs);
            }
        };
        register("android.widget.LinearLayout", linearLayoutCreator);
        register("LinearLayout", linearLayoutCreator);

        ViewCreator<ConstraintLayout> constraintLayoutCreator = new ViewCreator<ConstraintLayout>() {

            @Override
            public ConstraintLayout create(Context context, AttributeSet attrs) {
                return new ConstraintLayout(context, attrs);
            }
        };
        register("android.support.constraint.ConstraintLayout", constraintLayoutCreator);
        register("ConstraintLayout", constraintLayoutCreator);

        ViewCreator<RecyclerView> recyclerViewCreator = new ViewCreator<RecyclerView>() {

            @Override
            public RecyclerView create(Context context, AttributeSet attrs) {
                return new RecyclerView(context, attrs);
            }
        };
        // Support-library widgets are keyed by their full package path, so a tag must spell that
        // package exactly to match.
        register("android.support.v7.widget.RecyclerView", recyclerViewCreator);
        register("RecyclerView", recyclerViewCreator);

        ViewCreator<ViewPager> viewPager = new ViewCreator<ViewPager>() {

            @Override
            public ViewPager create(Context context, AttributeSet attrs) {
                return new ViewPager(context, attrs);
            }
        };
        register("android.support.v4.view.ViewPager", viewPager);
        register("ViewPager", viewPager);

        ViewCreator<TextView> textView = new ViewCreator<TextView>() {

            @Override
            public TextView create(Context context, AttributeSet attrs) {
                return new TextView(context, attrs);
            }
        };
        register("android.widget.TextView", textView);
        register("TextView", textView);

        ViewCreator<ImageView> imageView = new ViewCreator<ImageView>() {

            @Override
            public ImageView create(Context context, AttributeSet attrs) {
                return new ImageView(context, attrs);
            }
        };
        register("android.widget.ImageView", imageView);
        register("ImageView", imageView);

        ViewCreator<ProgressBar> progressBar = new ViewCreator<ProgressBar>() {

            @Override
            public ProgressBar create(Context context, AttributeSet attrs) {
                return new ProgressBar(context, attrs);
            }
        };
        register("android.widget.ProgressBar", progressBar);
        register("ProgressBar", progressBar);

        ViewCreator<EditText> editText = new ViewCreator<EditText>() {

            @Override
            public EditText create(Context context, AttributeSet attrs) {
                return new EditText(context, attrs);
            }
        };
        register("android.widget.EditText", editText);
        register("EditText", editText);
    }

}
