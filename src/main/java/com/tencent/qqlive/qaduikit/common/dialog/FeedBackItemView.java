/*
 * A row view that inflates a layout holding a leading image, a title, a divider and an arrow
 * image, and forwards each setter to one of those children. XML attributes are read once during
 * construction and applied through the same public setters. Callers can override them later.
 * Colours can be given either as a colour resource or as an ARGB string.
 */
package com.tencent.qqlive.qaduikit.common.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.utils.ColorUtils;

public class FeedBackItemView extends FrameLayout {

    private TXImageView mImage;

    private View mDivision;

    private TextView mText;

    private TXImageView mImageArrow;

    public FeedBackItemView(@NonNull Context context) {
        this(context, null);
    }

    public FeedBackItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBackItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated children directly under this FrameLayout,
        // so the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.qad_layout_feedback_item, this);
        mImage = findViewById(R.id.user_action_image);
        mImageArrow = findViewById(R.id.user_action_arrow);
        mText = findViewById(R.id.user_action_title);
        mDivision = findViewById(R.id.user_action_division);
        initAttrs(context, attrs);
    }

    private void initAttrs(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The attributes are looked up in the FeedBackItemView styleable. A missing string gives
        // null and a missing resource gives 0, and both cases are skipped below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FeedBackItemView);
        String text = a.getString(R.styleable.FeedBackItemView_text);
        int resourceId = a.getResourceId(R.styleable.FeedBackItemView_img, 0);
        // Visibility attributes are passed straight to setVisibility, so their values must be View
        // visibility constants. The default 0 is View.VISIBLE, so the divider and the arrow show
        // unless hidden.
        int division_visibility = a.getInt(R.styleable.FeedBackItemView_division_visibility, 0);
        int img_color = a.getResourceId(R.styleable.FeedBackItemView_img_color, 0);

        int arrow_image = a.getResourceId(R.styleable.FeedBackItemView_arrow_image, 0);
        int arrow_visibility = a.getInt(R.styleable.FeedBackItemView_arrow_visibility, 0);
        int arrow_color = a.getResourceId(R.styleable.FeedBackItemView_arrow_color, 0);
        // Every value has been copied into a local by this point, so the array can be recycled
        // before the setters run.
        a.recycle();
        if (text != null) {
            setText(text);
        }
        if (resourceId != 0) {
            setImageResource(resourceId);
        }
        // The tint is applied after the image resource, so it acts on the image that was just set.
        if (img_color != 0) {
            setImageColor(img_color);
        }
        if (arrow_image != 0) {
            setArrowResource(arrow_image);
        }
        if (arrow_color != 0) {
            setArrowColor(arrow_color);
        }

        setTopDivisionVisibility(division_visibility);
        setArrowVisibility(arrow_visibility);
    }



    public void setArrowBitmap(Bitmap arrowBitmap ) {
        mImageArrow.setImageBitmap(arrowBitmap);
    }

    public void setArrowColor(@ColorRes int argb) {
        // The colour resource is resolved to an int and formatted as eight hex digits of ARGB. For
        // example, 0xFF336699 becomes "#ff336699", the string form that the other overload
        // accepts.
        mImageArrow.setImageColor(String.format("#%08x", ColorUtils.getColor(argb)));
    }

    public void setArrowDrawable(Drawable drawable) {
        mImageArrow.setImageDrawable(drawable);
    }

    public void setArrowColor(String argb) {
        mImageArrow.setImageColor(argb);
    }

    public void setArrowResource(@DrawableRes int arrowResource) {
        mImageArrow.setImageResource(arrowResource);
    }

    public void setArrowVisibility(int visibility) {
        mImageArrow.setVisibility(visibility);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mImage.setImageBitmap(bitmap);
    }

    public void setImageColor(@ColorRes int argb) {
        mImage.setImageColor(String.format("#%08x", ColorUtils.getColor(argb)));
    }

    public void setImageColor(String argb) {
        mImage.setImageColor(argb);
    }

    public void setImageDrawable(Drawable drawable) {
        mImage.setImageDrawable(drawable);
    }
    public void setImageResource(@DrawableRes int imgResource) {
        mImage.setImageResource(imgResource);
    }
    public void setText(CharSequence text) {
        mText.setText(text);
    }

    public void setTopDivisionVisibility(int visibility) {
        mDivision.setVisibility(visibility);
    }
}
