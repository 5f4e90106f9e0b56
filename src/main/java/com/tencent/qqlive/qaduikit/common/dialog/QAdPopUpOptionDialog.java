/*
 * Shows a bottom-anchored option sheet with "dislike", "complain" and cancel entries and reports
 * which one the user tapped. Callers set the feedback items and the listener, either before or
 * after the dialog is created: onCreate builds the views and then reapplies both items, so items
 * set earlier still decide which rows are visible. Each option's click runs the listener, then
 * dismisses the dialog, and is bracketed by EventCollector click hooks. show and dismiss only act
 * while the dialog's base context is a non-finishing Activity, and they log any exception instead
 * of throwing it.
 */
package com.tencent.qqlive.qaduikit.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.utils.AppUIUtils;

import java.util.HashMap;
import java.util.Map;

/***
 * 重要说明：目前内部逻辑对"不感兴趣"、"举报"这两个选项已经做了定制化处理
 */
public class QAdPopUpOptionDialog extends ReportDialog implements IQADFeedBackDialog {


    private static final String TAG = "QAdPopUpOptionDialog";

    private View mContentView;
    private TextView mDislikeView;
    private TextView mComplainView;
    private View mViewComplainDivider;
    private TextView mCancelView;
    private OnOptionClickListener mOnOptionClickListener;
    private FeedBackItem mDislikeItem;
    private FeedBackItem mComplainItem;

    /**
     * Filled only in initViews, so getViewByType returns null for every key until onCreate has
     * run, and also for any key not registered there.
     */
    private Map<Integer, View> mViewMap = new HashMap<>();

    public QAdPopUpOptionDialog(Context context) {
        this(context, R.style.ResDialogFadeInAndOutFromBottom);
    }

    public QAdPopUpOptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setOnOptionClickListener(OnOptionClickListener listener) {
        mOnOptionClickListener = listener;
    }

    @Override
    public void setDislikeItem(FeedBackItem item) {
        mDislikeItem = item;
        updateDislikeView();
    }

    @Override
    public void setComplainItem(FeedBackItem item) {
        mComplainItem = item;
        updateComplainView();
    }

    @Override
    public View getViewByType(int type) {
        return mViewMap.get(type);
    }

    /**
     * 重写show方法，统一行为
     *
     * @param anchor
     */
    @Override
    public void show(View anchor) {
        show();
    }

    @Override
    public void show() {
        try {
            // Unwraps one level of ContextWrapper and then requires that base to be an Activity
            // that is not finishing; otherwise nothing is shown and no error is raised.
            Context viewContext = getContext();
            if (viewContext instanceof ContextWrapper) {
                viewContext = ((ContextWrapper) viewContext).getBaseContext();
            }
            if (viewContext instanceof Activity && !((Activity)viewContext).isFinishing()) {
                super.show();
            }
        } catch (Exception exception) {
            Log.e(TAG, "showDialog error, msg=" + exception.getMessage());
        }
    }

    @Override
    public void dismiss() {
        try {
            Context viewContext = getContext();
            if (viewContext instanceof ContextWrapper) {
                viewContext = ((ContextWrapper) viewContext).getBaseContext();
            }
            // Also checks isShowing, so calling dismiss twice, which happens when a click
            // handler's own dismiss follows an earlier one, does nothing the second time.
            if (viewContext instanceof Activity && !((Activity)viewContext).isFinishing() && isShowing()) {
                super.dismiss();
            }
        } catch (Exception exception) {
            Log.e(TAG, "dismissDialog error, msg=" + exception.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The window attributes are set after the content view exists, sizing the whole sheet.
        initWindow();
    }

    private void initViews() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.qad_popup_option_dialog, null);
        setContentView(mContentView);
        mViewMap.put(99, mContentView);
        mDislikeView = findViewById(R.id.qad_option_dislike);
        mViewMap.put(1, mDislikeView);
        // The listener gets whatever mDislikeItem holds at click time, not at the time the view
        // was created.
        mDislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (null != mOnOptionClickListener) {
                    mOnOptionClickListener.onOptionClick(mDislikeItem);
                }
                // Dismisses even when no listener is set, so a tap always closes the sheet.
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        mComplainView = findViewById(R.id.qad_option_complain);
        mViewMap.put(2, mComplainView);
        mComplainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (null != mOnOptionClickListener) {
                    mOnOptionClickListener.onOptionClick(mComplainItem);
                }
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        mViewComplainDivider = findViewById(R.id.qad_option_complain_divider);
        mCancelView = findViewById(R.id.qad_option_cancel);
        mViewMap.put(98, mCancelView);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (null != mOnOptionClickListener) {
                    mOnOptionClickListener.onCancelClick();
                }
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Reapplies items that were set before onCreate, when the update methods returned early
        // because the views were still null.
        updateComplainView();
        updateDislikeView();
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width with content height and bottom gravity make the dialog span the bottom
        // edge.
        layoutParams.width = AppUIUtils.getScreenWidth();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    private void updateDislikeView() {
        // A null view means onCreate has not run yet; initViews applies the item later.
        if (mDislikeView == null) {
            return;
        }

        if (mDislikeItem == null) {
            mDislikeView.setVisibility(View.GONE);
        } else {
            mDislikeView.setVisibility(View.VISIBLE);
        }
    }

    private void updateComplainView() {
        if (mComplainView == null) {
            return;
        }

        // The divider is shown or hidden together with the complain row, so no line is left above
        // a hidden row.
        if (mComplainItem == null) {
            mComplainView.setVisibility(View.GONE);
            mViewComplainDivider.setVisibility(View.GONE);
        } else {
            mViewComplainDivider.setVisibility(View.VISIBLE);
            mComplainView.setVisibility(View.VISIBLE);
        }
    }
}
