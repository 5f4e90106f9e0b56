/*
 * Renders one selectable row that inflates a given layout into itself. The row expects a main text
 * view and may have an end text view. setChosen stores the flag and restyles both texts.
 */
package com.tencent.submarine.android.component.playerwithui.panel.more;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.basic.component.ui.asyntools.IInflateProducer;

public class MorePanelItemView extends FrameLayout {

    private boolean isChosen;
    private TextView textView;
    private TextView textViewEnd;

    public MorePanelItemView(@NonNull Context context, int layoutId) {
        super(context);
        initView(context, layoutId);
    }

    private void initView(Context context, int layoutId) {
        // Inflates the layout into this view through a BasicInflater producer. text_view must
        // exist; text_view_end may be absent and then stays null.
        AsyncInflateManager.getInstance().getInflatedView(context, layoutId, this, new IInflateProducer() {
            @Override
            public View inflate(Context context, int resource, @Nullable ViewGroup root, boolean attachToRoot) {
                return new BasicInflater(context).inflate(resource, root);
            }
        });
        textView = findViewById(R.id.text_view);
        textViewEnd = findViewById(R.id.text_view_end);
    }

    public boolean isChosen() {
        return isChosen;
    }

    /**
     * A chosen row uses the progress colour and bold type. Otherwise it uses c6_80 and the default
     * typeface. The end text only gets the colour, and only when it exists.
     */
    public void setChosen(boolean isChosen) {
        this.isChosen = isChosen;
        Typeface typeface = Typeface.DEFAULT;
        int color;
        if (isChosen) {
            color = getContext().getResources().getColor(R.color.player_seek_bar_progress_color);
            typeface = Typeface.DEFAULT_BOLD;
        } else {
            color = getContext().getResources().getColor(R.color.c6_80);
        }
        textView.setTextColor(color);
        textView.setTypeface(typeface);
        if (textViewEnd != null) {
            textViewEnd.setTextColor(color);
        }
    }

    /**
     * Sets only the main text; the end text keeps whatever the layout gave it.
     */
    public void setContent(@NonNull String str) {
        textView.setText(str);
    }
}
