/*
 * Shared string keys for feed page settings such as scroll period, title field and click listener,
 * list ratio, cell gap and item padding; ListPageActivity uses the ratio and gap keys for adapter
 * context extras.
 */
package com.tencent.submarine.business.mvvm;

public class Constants {
    public static final String SCROLL_PERIOD = "scroll_period";

    public static final String TITLE_FIELD = "title_field";
    public static final String TITLE_CLICK_LISTENER = "title_click_listener";

    public static final String FEED_LIST_RATIO = "feed_list_ratio";

    public static final String CELL_HORIZONTAL_GAP = "cell_horizontal_gap";
    public static final String ITEM_PADDING_LEFT = "item_left_padding";
    public static final String ITEM_PADDING_RIGHT = "item_right_padding";


    public static final Object POSTER_SHOW_PROGRESS = "poster_show_progress";
    public static final Object POSTER_SUPPORT_INVALID = "poster_support_invalid";
}
