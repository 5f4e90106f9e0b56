package com.tencent.videolite.android.offlinevideo.choose.dialog;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

/**
 * One row of ListDialog: its action id, its text and whether it is the selected one.
 */
public class ListDialogModel extends SimpleModel<String> {

    private final int action;
    private boolean selected;
    private StyleParam styleParam;

    public ListDialogModel(int action, String desc) {
        this(action, desc, false);
    }

    public ListDialogModel(int action, String desc, boolean selected) {
        super(desc);
        this.action = action;
        this.selected = selected;
    }

    public int getAction() {
        return action;
    }

    public String getDesc() {
        return mOriginData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public StyleParam getStyleParam() {
        return styleParam;
    }

    public void setStyleParam(StyleParam styleParam) {
        this.styleParam = styleParam;
    }

    @Override
    public SimpleItem createItem() {
        return new ListDialogItem(this);
    }

    /**
     * The look shared by all rows, taken from the builder: rows on the selected background with
     * the normal or selected text colour, the cancel row on the dialog background in the title
     * colour, dividers inset by the text padding.
     */
    public static class StyleParam {
        final int itemHeight;
        final TextStyle textStyle;
        final int titleColor;
        final int cancelBackgroundColor;
        final int itemBackgroundColor;
        final int textSize;
        final int normalTextColor;
        final int selectedTextColor;
        final boolean dividerVisible;
        final int dividerHeight;
        final int dividerMargin;
        final int dividerColor;

        public StyleParam(ListDialogBuilder builder) {
            itemHeight = builder.itemHeight;
            textStyle = builder.textStyle;
            titleColor = builder.titleColor;
            cancelBackgroundColor = builder.backgroundColor;
            itemBackgroundColor = builder.selectedBackgroundColor;
            textSize = builder.textSize;
            normalTextColor = builder.normalTextColor;
            selectedTextColor = builder.selectedTextColor;
            dividerVisible = builder.dividerVisible;
            dividerHeight = builder.dividerHeight;
            dividerMargin = builder.textPaddingStart;
            dividerColor = builder.dividerColor;
        }
    }
}
