/*
 * Friend-help invitation dialog. setData reads the inviter's nickname and avatar from the link's
 * query and shows "nick:tip", cutting the nickname to fit. It then rewires the confirm button to
 * close the dialog and send a help request. When the user is logged in the request goes out at
 * once. Otherwise a one-shot login listener is registered, login starts, and the request is sent
 * only after a successful login. A result code of 0 shows a toast; any other code opens the
 * failure dialog with the result in its link.
 */
package com.tencent.submarine.promotionevents.friendhelp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.route.api.ILRouterDialogListener;
import com.tencent.submarine.promotionevents.R;
import com.tencent.submarine.promotionevents.util.ParamsUtil;

import java.util.Map;

/**
 * 邀请页好友互助界面UI
 *
 */
public class FriendHelpLayout extends ConstraintLayout {

    private static final String TAG = "FriendHelpLayout";
    /**
     * Length budget shared by the nickname and the tip. The colon and the "..." are not counted.
     */
    private static final int MAX_TEXT_LENGTH = 16;
    private static final String COLON = ":";
    private ILRouterDialogListener mRouteDialogClose;
    private static final int BG_COLOR = Color.parseColor("#BD000000");

    public FriendHelpLayout(@NonNull Context context) {
        this(context, null);
    }

    public FriendHelpLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendHelpLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All constructors end here, so the inflation and the close-only button wiring happen for
     * every creation path.
     */
    public FriendHelpLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ViewGroup.inflate(getContext(), R.layout.layout_friend_help, this);
        setBackgroundColor(BG_COLOR);
        ((TextView) findViewById(R.id.tv_confirm)).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mRouteDialogClose.onClose();
            EventCollector.getInstance().onViewClicked(v);
        });
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mRouteDialogClose.onClose();
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    public void setData(String inviteParams) {
        Map<String, String> params = ParamsUtil.getParamsMap(inviteParams);
        // With no params, confirm keeps its close-only listener and the name and avatar stay as
        // the layout defines them.
        if (params == null || params.isEmpty()) {
            return;
        }

        String encodeNick = params.get("inviter_nick");
        String icon = params.get("inviter_head");

        TextView inviterName = findViewById(R.id.tv_name);
        TXImageView inviterAvatar = findViewById(R.id.avatar);

        String tips = StringUtils.getString(R.string.friend_help_invite);
        String nick = null;
        if (!StringUtils.isEmpty(encodeNick)) {
            // The nickname arrives Base64 encoded. Bad input is logged and only the tip is shown,
            // and the bytes are read with the platform default charset.
            try {
                byte[] nameBytes = Base64.decode(encodeNick, Base64.DEFAULT);
                nick = new String(nameBytes);
            } catch (IllegalArgumentException e) {
                QQLiveLog.i(TAG, "invalid inviter_nick");
            }
        }
        if (nick != null) {
            // For example, a 6-character tip gives a budget of 10, so a 14-character nickname
            // becomes its first 9 characters plus "...". When the tip alone reaches 16 characters,
            // the budget is zero or less and the nickname is kept whole.
            int maxNickLen = MAX_TEXT_LENGTH - tips.length();
            if (nick.length() > maxNickLen && maxNickLen > 0) {
                int endIndex = maxNickLen - 1;
                nick = nick.substring(0, endIndex) + "...";
            }

            String inviterText = nick + COLON + tips;
            inviterName.setText(inviterText);
        } else {
            inviterName.setText(tips);
        }

        TXImageViewUtil.updateImageView(inviterAvatar, icon, R.drawable.icon_header);
        ((TextView) findViewById(R.id.tv_confirm)).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mRouteDialogClose.onClose();

            if (LoginServer.get().isLogin()) {
                QQLiveLog.i(TAG, "login state, send friend help request");
                sendFriendHelpRequest(params);
            } else {
                // The listener unregisters itself on cancel and on any login result, so it serves
                // one attempt only. Only retCode 0 sends the request.
                LoginServer.get().register(new LoginCallback() {
                    @Override
                    public void onCancel(LoginType type) {
                        QQLiveLog.i(TAG, "onCancel type:" + type);
                        LoginServer.get().unRegister(this);
                    }

                    @Override
                    public void onLogin(LoginType type, int retCode, String msg, int loginStage) {
                        QQLiveLog.i(TAG, "login callback:" + retCode);
                        LoginServer.get().unRegister(this);
                        if (retCode == 0) {
                            // Sends through the captured layout and the same params that setData
                            // parsed.
                            sendFriendHelpAfterLogin(FriendHelpLayout.this, params);
                        }
                    }
                });
                // Asked on the top screen that is not finishing: the one under the closed dialog
                // or under the finishing friend-help screen.
                LoginServer.get().doLogin(LifeCycleModule.getTopStackActivity(), 20, LoginPageType.DIALOG);
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    /**
     * Static entry point that forwards to the layout's private sender with the given params.
     */
    public static void sendFriendHelpAfterLogin(FriendHelpLayout layout, Map params) {
        layout.sendFriendHelpRequest(params);
    }

    private void sendFriendHelpRequest(Map<String, String> params) {
        FriendHelpRequester requester = new FriendHelpRequester("", params);
        // The listener is attached before sendRequest so the result is handled here. A null result
        // is ignored.
        requester.setOnFriendHelpBindListener(result -> {
            if (result == null) {
                return;
            }

            if (result.getResultCode() == 0) {
                ToastHelper.showToast(getContext(), R.string.friend_help_success);
            } else {
                Action action = new Action();
                // Builds a "/FriendHelpFail" alert link that carries the whole result under the
                // key FriendHelpFailLayout.setData reads.
                action.url = ActionUtils.createUrlBuilderByPath("/FriendHelpFail")
                        .appendParams("pageType", "alert")
                        .appendParams("friend_help_result", result)
                        .getUrl();
                ActionUtils.doAction(getContext(), action);
            }
        });
        requester.sendRequest();
    }

    public void setOnCloseClickListener(ILRouterDialogListener routeDialogClose) {
        // Must be set before any button is tapped, since both close handlers and the confirm
        // handler call it directly.
        mRouteDialogClose = routeDialogClose;
    }
}
