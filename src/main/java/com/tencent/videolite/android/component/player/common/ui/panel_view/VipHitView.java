/*
 * Shows a message with either a single built-in action button or a row of buttons built from a
 * list of ButtonInfo. When setButtons gets an empty list, the built-in button is shown, and a
 * click on it calls the registered listener's onConfirm. Otherwise the built-in button is hidden,
 * and one TextView per entry is added that opens that entry's action when tapped. Each click on
 * any of these buttons is also reported to the event collector.
 */
package com.tencent.videolite.android.component.player.common.ui.panel_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.datamodel.litejce.ButtonInfo;

import java.util.List;

public class VipHitView extends RelativeLayout {

    private TextView                messageView; //提示消息
    private LinearLayout            buttonContainer;
    private TextView                actionButton; //操作按钮，从服务端下发的优先级高，所以在下发不为空的情况下，以下发为准
    /**
     * Stays null until setCallBack is called; with no listener, a click on the built-in button is
     * only reported to the event collector.
     */
    private VipHitListener callback;

    public VipHitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children directly here, so the
        // findViewById lookups below search that subtree.
        View           view     = inflater.inflate(R.layout.vip_hit_view, this);
        messageView = view.findViewById(R.id.vip_hit_message);
        buttonContainer = view.findViewById(R.id.vip_hit_button_container);
        actionButton = view.findViewById(R.id.vip_hit_action_button);
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setButtons(List<ButtonInfo> buttons) {
        // Cleared first so that each call replaces the previous buttons instead of appending to
        // them.
        buttonContainer.removeAllViews();
        if (AndroidUtils.isEmpty(buttons)) {
            ViewUtils.setVisibility(actionButton, View.VISIBLE);
            return;
        }

        // Server-supplied buttons take the place of the built-in one, so it is hidden rather than
        // shown alongside them.
        ViewUtils.setVisibility(actionButton, View.GONE);
        for (int i = 0; i < buttons.size(); i++) {
            final ButtonInfo buttonInfo = buttons.get(i);
            TextView         textView   = new TextView(getContext());
            buttonContainer.addView(textView);
            // Puts a 24dp right margin on every button except the last. For example, with three
            // buttons, indexes 0 and 1 get the gap and index 2 does not.
            if (buttons.size() != 1 && i != buttons.size() - 1) {
                ViewUtils.setMargins(textView, 0, 0,
                        (int) ViewUtils.dp2px(getContext(), 24.0F), 0);
            }

            // The default size of 15 is written into the passed ButtonInfo itself, so the caller's
            // object is changed.
            if (TextUtils.isEmpty(buttonInfo.button.textSize)) {
                buttonInfo.button.textSize = "15";
            }
            TextInfoUtils.applyTextInfo(textView, buttonInfo.button);
            // Buttons without an action are still shown, but they get no click listener.
            if (buttonInfo.action != null) {
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionUtils.open(getContext(), buttonInfo.action);
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            }
        }
    }

    public void setCallBack(VipHitListener callback) {
        this.callback = callback;
    }

    public interface VipHitListener {
        void onConfirm();
    }
}
