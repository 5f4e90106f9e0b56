/*
 * Star rating row. The constructor reads star size, spacing, count, initial score and the three
 * star drawables from XML, adds one fixed-size ImageView per star, then calls setStar to pick each
 * star's drawable from the score. setStar can be called again later to redraw the same children
 * with a new score.
 */
package com.tencent.submarine.basic.component.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.submarine.basic.component.R;

import java.math.BigDecimal;

/**
 * 评分控件
 */
public class ScoreRatingBar extends LinearLayout {
    public final float starSize;
    public final float starSpacing;
    public final int starCount;
    public float score;

    public final Drawable fullStar;
    public final Drawable emptyStar;
    public final Drawable halfStar;

    public ScoreRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScoreRatingBar);
        // getDimension defaults are raw pixels, so an unset size gives 12 px stars with 6 px
        // spacing; unset drawables stay null.
        starSize = typedArray.getDimension(R.styleable.ScoreRatingBar_starSize, 12);
        starSpacing = typedArray.getDimension(R.styleable.ScoreRatingBar_starSpacing, 6);
        score = typedArray.getFloat(R.styleable.ScoreRatingBar_score, 1);
        starCount = typedArray.getInteger(R.styleable.ScoreRatingBar_starCount, 5);
        emptyStar = typedArray.getDrawable(R.styleable.ScoreRatingBar_emptyStar);
        fullStar = typedArray.getDrawable(R.styleable.ScoreRatingBar_fullStar);
        halfStar = typedArray.getDrawable(R.styleable.ScoreRatingBar_halfStar);
        typedArray.recycle();
        for (int i = 0; i < starCount; i++) {
            ImageView item = getStarImageView();
            item.setImageDrawable(emptyStar);
            addView(item);
        }
        setStar(score);
    }

    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams llp = new LayoutParams(Math.round(starSize), Math.round(starSize));
        // Every star, including the last one, gets the spacing as a right margin.
        llp.setMargins(0, 0, Math.round(starSpacing), 0);
        imageView.setLayoutParams(llp);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(emptyStar);
        return imageView;
    }

    public void setStar(float score) {
        this.score = score;
        // The cast truncates toward zero, so 3.7 gives three full stars.
        int fullStarCount = (int) score;
        // Going through the float's decimal string keeps the fraction free of binary rounding: 3.7
        // minus 3 yields 0.7.
        BigDecimal decimal1 = new BigDecimal(Float.toString(score));
        BigDecimal decimal2 = new BigDecimal(Integer.toString(fullStarCount));
        float decimal = decimal1.subtract(decimal2).floatValue();
        for (int i = 0; i < fullStarCount; i++) {
            ImageView star = (ImageView) getChildAt(i);
            star.setImageDrawable(fullStar);
        }
        // Stars from the full count onward are reset to empty, so a lower score clears stars
        // filled by an earlier call.
        for (int i = fullStarCount; i < starCount; i++) {
            ImageView star = (ImageView) getChildAt(i);
            star.setImageDrawable(emptyStar);
        }
        // Any positive fraction, however small, turns the first non-full star into a half star;
        // with 3.7 and five stars the row reads full, full, full, half, empty.
        if (decimal > (0.0f)) {
            ImageView star = (ImageView) getChildAt(fullStarCount);
            star.setImageDrawable(halfStar);
        }
    }
}
