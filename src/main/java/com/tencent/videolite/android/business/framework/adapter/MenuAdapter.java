/*
 * Feeds a titled list of ActionItem entries to SpanTextView: the title and each item's text are
 * served by position, and a click passes the clicked item's action to the listener set through
 * setDialog.
 */
package com.tencent.videolite.android.business.framework.adapter;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basiccomponent.ui.SpanTextView;
import com.tencent.videolite.android.business.framework.ui.dialog.OnActionClickListener;
import com.tencent.videolite.android.datamodel.viewtype.ActionItem;

import java.util.ArrayList;

public class MenuAdapter extends SpanTextView.ListSpanAdapter {
    private ArrayList<ActionItem> items;
    private String title;
    private OnActionClickListener dialog;

    public MenuAdapter(String title, ArrayList<ActionItem> items) {
        this.title=title;
        this.items = items;
    }

    public void setDialog(OnActionClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public String getText() {
        return title;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero; getTextAt and getDataAt index the list directly, so
        // positions must be below this count.
        return AndroidUtils.isEmpty(items)?0:items.size();
    }

    @Override
    public void onItemClick(String text, Object data) {
        // Clicks before setDialog or with null data are ignored; data is cast to the ActionItem
        // returned by getDataAt, and the other two arguments are always null.
        if (dialog != null && data != null) {
            ActionItem bean = (ActionItem) data;
            dialog.onActionClick(bean.action, null, null);
        }
    }

    @Override
    public String getTextAt(int position) {
        return items.get(position).text;
    }

    @Override
    public Object getDataAt(int position) {
        return items.get(position);
    }
}
