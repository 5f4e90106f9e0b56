package unnamed;

import com.tencent.videolite.android.R;

/**
 * The attribute arrays that the older version's custom views read with obtainStyledAttributes, each
 * in the index order that its view reads it.
 */
public final class StyleableAttrIds {
    /** LabelTextView: 0 icon height, 1 position, 2 URL, 3 width, 4 resource. */
    public static final int[] labelTextViewAttrs = R.styleable.vl2LabelTextView;
    /** RoundRelativeLayout: 0 corner radius. */
    public static final int[] roundRelativeLayout = R.styleable.vl2RoundRelativeLayout;
    /** FlexibleProgressBar: 0 background, 1 border colour, 2 border width, 3 foreground, 4 progress, 5 radius, 6 show number, 7 state text, 8 text colour, 9 text size. */
    public static final int[] flexibleProgressBar = R.styleable.vl2FlexibleProgressBar;

    private StyleableAttrIds() {
    }
}
