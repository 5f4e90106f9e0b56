/*
 * Shows an invitation confirmation panel built from a raw parameter string. setData parses the
 * string into a key/value map, then fills the info area. It shows either the inviter's decoded
 * nickname and avatar, or a fallback text holding the invite code. It then arms the confirm
 * button, which hands the invite code plus activity_id and bind_source to a FissionBindHelper. The
 * bind result and the close icon both only close the dialog, through the listener given to
 * setOnDialogListener, which is read at click time and so may be set before or after setData.
 */
package com.tencent.submarine.promotionevents.fission.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.api.ILRouterDialogListener;
import com.tencent.submarine.configurator.BusinessFissionInviteParamUtils;
import com.tencent.submarine.promotionevents.R;
import com.tencent.submarine.promotionevents.fission.FissionBindHelper;
import com.tencent.submarine.promotionevents.util.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

public class FissionAutoLayout extends RelativeLayout {
    private static final String TAG = FissionAutoLayout.class.getSimpleName();

    /**
     * Character budget for the whole invite line; setData subtracts the template's own length from
     * it to get the room left for the nickname.
     */
    private static final int MAX_TEXT_LENGTH = 16;
    private RelativeLayout bgView;
    private TextView confirmView;
    private ImageView closeView;
    private LinearLayout infoContainerView;
    private ILRouterDialogListener iRouteDialogClose;
    private FissionBindHelper fissionBindHelper;

    public FissionAutoLayout(Context context) {
        this(context, null);
    }

    public FissionAutoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FissionAutoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view itself, so the findViewById calls below resolve children of
        // layout_fission_auto.
        inflate(getContext(), R.layout.layout_fission_auto, this);

        bgView = findViewById(R.id.rrl_bg);
        confirmView = findViewById(R.id.tv_confirm);
        closeView = findViewById(R.id.iv_close);
        infoContainerView = findViewById(R.id.ll_info_container);

        // Click tracking brackets the close action with onViewClickedBefore and onViewClicked, the
        // same pattern the confirm button uses.
        closeView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (iRouteDialogClose != null) {
                iRouteDialogClose.onClose();
            }
            EventCollector.getInstance().onViewClicked(v);
        });

        // report
        VideoReportUtils.setPageId(this, "pg_friends_invite_confirm");
    }

    @Nullable
    private Map<String, String> getParamsMap(String data) {
        //解析自定义字段
        return ParamsUtil.getParamsMap(data);
    }

    private void setReport(RelativeLayout bgView, TextView confirmView) {
        //report
        VideoReportUtils.setElementId(confirmView, "friends_invite_confirm_btn");
        VideoReportUtils.setElementId(bgView, "friends_invite_confirm_float");
    }

    /**
     * Must be called with the parameter string before the confirm button does anything; a null or
     * empty parse result returns early, leaving the button without a click listener and the
     * element report ids unset.
     */
    public void setData(String data) {

        Map<String, String> paramsMap = getParamsMap(data);
        if (paramsMap == null || paramsMap.isEmpty()) {
            return;
        }

        setReport(bgView, confirmView);

        String nick = paramsMap.get("inviter_nick");
        String inviterCode = paramsMap.get("inviter_code");
        String inviterHead = paramsMap.get("inviter_head");
        String activityId = paramsMap.get("activity_id");
        String bindSource = paramsMap.get("bind_source");
        // Any bind_source that BusinessFissionInviteParamUtils reports as not a fission bind
        // source is replaced with "default" before being sent with the bind request.
        String finalBindSource = BusinessFissionInviteParamUtils.isNotFissionBindSource(bindSource) ? "default" : bindSource;
        // The normal layout needs both the nickname and the avatar URL; if either is empty, the
        // no-info layout shows the invite code inside fission_invite_content instead.
        if (!StringUtils.isEmpty(nick) && !StringUtils.isEmpty(inviterHead)) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_fission_auto_normal, infoContainerView);

            final TextView tvName = findViewById(R.id.tv_name);
            tvName.setMovementMethod(ScrollingMovementMethod.getInstance());
            TXImageView avatar = findViewById(R.id.avatar);
            // set info
            if (!StringUtils.isEmpty(nick)) {
                byte[] data1;
                try {
                    // The nickname is expected as Base64; if decoding throws, the raw string's
                    // bytes are used so a plain nickname still displays.
                    data1 = Base64.decode(nick, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    QQLiveLog.i(TAG, "inviter_nick is not valid Base64");
                    data1 = nick.getBytes();
                }
                String text = new String(data1);

                int fissionInviteResId = R.string.fission_invite;
                // Room left for the nickname is 16 minus the length of the template rendered with
                // an empty name. For example, if that rendering is 6 characters, 10 remain, and a
                // 12-character name becomes its first 9 characters plus "...". When no room
                // remains (zero or negative), the name is shown untruncated.
                int realTextLength =  MAX_TEXT_LENGTH - StringUtils.getString(fissionInviteResId, "").length();
                final String realText;
                if (text.length() > realTextLength && realTextLength > 0) {
                    realText = text.substring(0, realTextLength - 1) + "...";
                } else {
                    realText = text;
                }
                tvName.setText(StringUtils.getString(fissionInviteResId, realText));
           }
            TXImageViewUtil.updateImageView(avatar, inviterHead, R.drawable.icon_header);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_fission_auto_no_info, infoContainerView);
            final TextView tvContent = findViewById(R.id.tv_content);
            tvContent.setText(StringUtils.getString(R.string.fission_invite_content, inviterCode));
        }

        // A new helper is created on each setData call and captured by the confirm listener
        // together with the parsed values.
        fissionBindHelper = new FissionBindHelper();
        confirmView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // isFastClick filters taps that come in quick succession, so rapid repeated taps do
            // not each start a bind.
            if (!TimeUtils.isFastClick()) {
                if (StringUtils.isEmpty(inviterCode)) {
                    QQLiveLog.i(TAG, "inviter_code is empty");
                } else {
                    // The listener ignores whether binding succeeded; either outcome closes the
                    // dialog.
                    fissionBindHelper.setOnBindHelperListener(isBindSuccess -> {
                        if (iRouteDialogClose != null) {
                            iRouteDialogClose.onClose();
                        }
                    });
                    String contentType = paramsMap.get("contentType");

                    //create params
                    Map<String, String> params = new HashMap<>(2);
                    // activity_id is sent as an empty string when missing, so this entry is never
                    // null.
                    params.put("activity_id", TextUtils.isEmpty(activityId) ? "" : activityId);
                    params.put("bind_source", finalBindSource);
                    QQLiveLog.i(TAG, "contentType:" + contentType + " activity_id:" + activityId +
                            " bind_source:" + finalBindSource);
                    fissionBindHelper.tryToBind(getContext(), inviterCode, params, contentType);
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }
    public void setOnDialogListener(@Nullable ILRouterDialogListener iRouteDialogClose) {
        this.iRouteDialogClose = iRouteDialogClose;
    }
}
