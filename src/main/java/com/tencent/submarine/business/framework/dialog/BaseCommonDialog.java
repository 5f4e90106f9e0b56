/*
 * Builds the shared shell for common dialogs: it inflates a container layout, lets the subclass
 * fill the button area, then binds title, content and icon views whose setters hide the parts left
 * empty. The constructor order matters. initButtonLayout runs before onDialogClickListener is
 * assigned and before initView looks up the text views. Subclasses may therefore read the listener
 * only later, for example inside click handlers. A click on the content text reports
 * BUTTON_NEUTRAL to the listener, and button clicks are wired by subclasses.
 */
package com.tencent.submarine.business.framework.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.business.framework.R;

/**
 * 通用弹窗的基类
 */
public abstract class BaseCommonDialog extends ImmersiveDialog {

    public final View rootView;
    private View contentContainerView;

    private TextView contentView;
    private TextView titleView;
    private TXImageView iconView;
    public DialogInterface.OnClickListener onDialogClickListener;


    public BaseCommonDialog(@NonNull Context context, DialogInterface.OnClickListener onClickListener) {
        super(context, R.style.ResFullScreenDialogFadeInFadeOut);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout params come from the layout file alone;
        // getContentView returns this view.
        rootView = layoutInflater.inflate(R.layout.dialog_common_container, null);
        contentContainerView = rootView.findViewById(R.id.ll_content_container);
        ViewGroup buttonContainer = rootView.findViewById(R.id.ll_button_container);
        // Runs inside the base constructor, before subclass field initializers. A subclass field
        // given an explicit initializer would overwrite whatever this call stored in it.
        initButtonLayout(layoutInflater, buttonContainer);
        this.onDialogClickListener = onClickListener;
        initView();
        setCancelable(true);
    }


    private void initView() {
        contentView = rootView.findViewById(R.id.tv_content);
        titleView = rootView.findViewById(R.id.tv_title);
        iconView = rootView.findViewById(R.id.iv_icon);

        // With a null listener, no click handler is put on the content text.
        if (onDialogClickListener == null) {
            return;
        }
        contentView.setOnClickListener(v -> {
            // The EventCollector calls bracket the listener so the reporting hooks see the click
            // both before and after it is handled.
            EventCollector.getInstance().onViewClickedBefore(v);
            onDialogClickListener.onClick(BaseCommonDialog.this, BUTTON_NEUTRAL);
            EventCollector.getInstance().onViewClicked(v);
        });
    }


    @Override
    public View getContentView() {
        return rootView;
    }

    /**
     * 设置内容容器宽度铺满。
     */
    public void setContainerFullScreen() {
        // The cast requires the content container's parent to be a ConstraintLayout; any other
        // parent makes this throw ClassCastException.
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) contentContainerView.getLayoutParams();
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        contentContainerView.setLayoutParams(layoutParams);
    }


    public void setContent(String content) {
        setContent(content, false);
    }

    public void setContentColor(int color) {
        contentView.setTextColor(color);
    }

    public void setContentGravity(int gravity) {
        contentView.setGravity(gravity);
    }

    public void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            iconView.setImageDrawable(drawable);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        if (StringUtils.isEmpty(title)) {
            titleView.setText("");
            titleView.setVisibility(View.GONE);
            // With no title, the content text takes the dialog_title color. A later setTitle with
            // text does not restore the earlier color.
            contentView.setTextColor(ColorUtils.getColor(R.color.dialog_title));
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * isCentered is a boxed Boolean and is unboxed only when content is non-empty, so null then
     * throws. false leaves any earlier gravity unchanged.
     */
    public void setContent(String content, Boolean isCentered) {
        if (StringUtils.isEmpty(content)) {
            contentView.setText("");
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);

            if (isCentered) {
                contentView.setGravity(Gravity.CENTER);
            }
        }
    }
    @Override
    public float getDimAmount() {
        // The window behind is dimmed to 75%.
        return 0.75f;
    }

    /**
     * Called from the base constructor with the inflater and the ll_button_container view.
     * Implementations must inflate their buttons into it.
     */
    public abstract void initButtonLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);
}
