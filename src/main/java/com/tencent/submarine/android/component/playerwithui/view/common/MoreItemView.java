/*
 * Displays an icon above or beside a text, as placed by the inflated layout. The normal icon,
 * selected icon and text come from XML attributes. The layout is chosen by panel mode at
 * construction. setSelected swaps the icon between the two resources and the text colour between
 * the selected colour and white.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;

public class MoreItemView extends RelativeLayout {
    private TextView textView;
    private ImageView imageView;
    private int normalImageId;
    private int selectedImageId;

    public MoreItemView(@NonNull Context context) {
        this(context, null);
    }

    public MoreItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first because initAttrs writes into the image and text views it finds.
        initView(context);
        initAttrs(context, attrs);
    }

    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoreItemView);
        // A missing attribute leaves -1 here, which is then passed straight to setImageResource.
        normalImageId = typedArray.getResourceId(R.styleable.MoreItemView_image_normal, -1);
        selectedImageId = typedArray.getResourceId(R.styleable.MoreItemView_image_selected, -1);
        // Null when the text attribute is absent, and then set as the title unchanged.
        String title = typedArray.getString(R.styleable.MoreItemView_android_text);
        // All values are read before recycle, as the TypedArray must not be used after it.
        typedArray.recycle();
        imageView.setImageResource(normalImageId);
        textView.setText(title);
    }

    private void initView(Context context) {
        int layerRId = PlayerPanelTab.isQuarterPlayerPanel()
                ? R.layout.quarter_more_item
                : R.layout.more_item;
        // attachToRoot is true, so the inflated children become direct children of this view
        // before the lookups below.
        new BasicInflater(context).inflate(layerRId, this, true);
        textView = findViewById(R.id.text);
        imageView = findViewById(R.id.image);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            // The selected icon uses the resource read in initAttrs, which is -1 if the attribute
            // was left out.
            imageView.setImageResource(selectedImageId);
            textView.setTextColor(getContext().getResources().getColor(R.color.definition_item_selected));
        } else {
            imageView.setImageResource(normalImageId);
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }
}
