/*
 * Failure dialog for a friend-help attempt. setData reads the "friend_help_result" JSON from the
 * link's query and parses it as a bind result. It splits the error message on "<br>" into a title
 * and a subtitle. Both the confirm button and the close icon call the listener from
 * setOnCloseClickListener, which must be set before either is tapped.
 */
package com.tencent.submarine.promotionevents.friendhelp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.basicapi.utils.GsonSafe;
import com.tencent.submarine.business.route.api.ILRouterDialogListener;
import com.tencent.submarine.promotionevents.R;
import com.tencent.submarine.promotionevents.fission.bean.FissionBindResult;
import com.tencent.submarine.promotionevents.util.ParamsUtil;

import java.util.Map;

/**
 * 好友助力助力失败
 *
 */
public class FriendHelpFailLayout extends ConstraintLayout {

    /**
     * Separator inside the error message. Only the first two parts are used: "Failed<br>Try
     * later<br>x" gives the title "Failed" and the subtitle "Try later".
     */
    private static final String GAP = "<br>";
    private ILRouterDialogListener mRouteDialogClose;
    /**
     * Semi-transparent black drawn behind the dialog.
     */
    private static final int BG_COLOR = Color.parseColor("#BD000000");

    public FriendHelpFailLayout(@NonNull Context context) {
        this(context, null);
    }

    public FriendHelpFailLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendHelpFailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.inflate(getContext(), R.layout.layout_friend_help_fail, this);
        setBackgroundColor(BG_COLOR);

        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mRouteDialogClose.onClose();
            EventCollector.getInstance().onViewClicked(v);
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mRouteDialogClose.onClose();
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    private String[] getMainAndSubTitle(String errMsg) {
        // Returns null for an empty message, which updateErrorView treats as nothing to show.
        return StringUtils.isEmpty(errMsg) ? null : errMsg.split(GAP);
    }

    private void updateErrorView(String[] errMsgs, TextView title, TextView subTitle) {
        if (errMsgs != null && errMsgs.length > 0) {
            title.setText(errMsgs[0]);
            // A message with no separator sets only the title, so the subtitle keeps its layout
            // text.
            if (errMsgs.length > 1) {
                subTitle.setText(errMsgs[1]);
            }
        }
    }

    public void setData(String data) {
        Map<String, String> params = ParamsUtil.getParamsMap(data);
        if (params != null && !params.isEmpty()) {
            String bindResultStr = params.get("friend_help_result");
            FissionBindResult bindResult = GsonSafe.fromJson(bindResultStr, FriendBindResult.class);
            // Without a parsed result, both text views keep their layout text.
            if (bindResult == null) {
                return;
            }

            TextView errorTitle = findViewById(R.id.error_title);
            TextView errorSubTitle = findViewById(R.id.error_sub_title);
            String errMsg = bindResult.getErrorMessage();
            if (!StringUtils.isEmpty(errMsg)) {
                String[] titles = getMainAndSubTitle(errMsg);
                updateErrorView(titles, errorTitle, errorSubTitle);
            }
        }
    }

    public void setOnCloseClickListener(ILRouterDialogListener routeDialogClose) {
        // Replaces any earlier listener. Both buttons call the one held here.
        mRouteDialogClose = routeDialogClose;
    }
}
