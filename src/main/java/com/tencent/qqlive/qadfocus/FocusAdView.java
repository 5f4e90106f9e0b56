/*
 * Wraps a focus-image ad in one layout that shows a picture, an ad tag, a DSP tag, a player
 * container, replay, mute and mobile-network controls. The constructor inflates the layout and
 * caches the child views, and the setters change those children in place. Touches are recorded in
 * dispatchTouchEvent as down and up coordinates relative to this view, kept in a reused click-info
 * object. Clicks go through doAction to FocusAdActionHandler using the order info stored by
 * setAdFocusOrderInfo, so that setter must run first. setIsFreeNet must run before init, because
 * init picks the mute state from it.
 */
package com.tencent.qqlive.qadfocus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.ad.focusad.R;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.mediaad.view.AdTagView;
import com.tencent.qqlive.mediaad.view.DSPTagView;
import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 焦点图视图
 */
public class FocusAdView extends RelativeLayout {

    public TXImageView imageView;
    private LinearLayout videoMarkbel;
    private AdTagView videoAdTag;
    private DSPTagView dspTagView;
    // 播放器容器
    private ViewGroup playerContainer;
    private View replayBtn;
    private View bottomTitle;
    private TextView mobielNetPlayIcon;

    private ImageView muteView;
    private FrameLayout muteViewLay;

    private QAdStandardClickReportInfo.ClickExtraInfo mClickExtraInfo;
    private AdFocusOrderInfo adFocusOrderInfo;

    private TextView knewDetailTextView;
    private boolean isMute;
    private boolean isFreeNet;

    public FocusAdView(Context context) {
        super(context);
        // Attaching to this view (true) makes the inflated root this view itself, so each lookup
        // below searches this layout's children.
        View view = LayoutInflater.from(context).inflate(R.layout.focus_ad_view, this, true);
        imageView = view.findViewById(R.id.item_videoicon);
        videoMarkbel = view.findViewById(R.id.item_markbel);
        videoAdTag = view.findViewById(R.id.item_adTag);
        dspTagView = view.findViewById(R.id.dspAdTag);
        playerContainer = view.findViewById(R.id.player_container_layout);
        replayBtn = view.findViewById(R.id.replay);
        bottomTitle = view.findViewById(R.id.bottom_title_click_lay);
        mobielNetPlayIcon = view.findViewById(R.id.mobile_network_play_icon);
        muteView = view.findViewById(R.id.player_small_mute);
        muteViewLay = view.findViewById(R.id.player_small_mute_lay);
        // Children cannot take focus, so focus stays on the ad view as a whole.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        knewDetailTextView = view.findViewById(R.id.item_textview);
    }

    /**
     * 全屏点击区域标准化的坐标标识处理，记录按下与抬起时相对本视图的坐标
     * @param ev 点击事件
     * @return 事件是否被消费
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The offset is read again on each event, so the coordinates stay right after the view
        // scrolls or moves.
        int loc[] = new int[2];
        this.getLocationInWindow(loc);
        int x = loc[0];
        int y = loc[1];
        // One object is created lazily and reused across gestures; each gesture overwrites its
        // down and up fields.
        if (mClickExtraInfo == null) {
            mClickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        }
        // Width and height are refreshed on every event, so they reflect the latest measure pass.
        mClickExtraInfo.width = getMeasuredWidth();
        mClickExtraInfo.height = getMeasuredHeight();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw event position minus this view's window position: a view at (0, 300) with a
                // touch at raw (120, 450) stores down (120, 150).
                mClickExtraInfo.downX = (int) ev.getRawX() - x;
                mClickExtraInfo.downY = (int) ev.getRawY() - y;
                break;
            case MotionEvent.ACTION_UP:
                mClickExtraInfo.upX = (int) ev.getRawX() - x;
                mClickExtraInfo.upY = (int) ev.getRawY() - y;
                break;
            // A cancelled gesture is stored as the up point, so a gesture that ends without a
            // normal lift still gets an end position.
            case MotionEvent.ACTION_CANCEL:
                mClickExtraInfo.upX = (int) ev.getRawX() - x;
                mClickExtraInfo.upY = (int) ev.getRawY() - y;
                break;
        }
        // Recording happens before dispatch, so coordinates are captured even when a child
        // consumes the event.
        return super.dispatchTouchEvent(ev);
    }

    public void doAction(long delay, int actionType,
                         QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo,
                         BaseFocusAdActionEventListener.FocusAdUIListener listener) {
        // Passes the order info last set by setAdFocusOrderInfo, or null if it was never set; the
        // click info is the caller's argument, not the one recorded by touch dispatch.
        FocusAdActionHandler.doClickAction(getContext(), adFocusOrderInfo, actionType, clickExtraInfo,
                listener, delay);
    }

    public TextView getKnewDetailTextView() {
        return knewDetailTextView;
    }

    public TextView getMobielNetPlayIcon() {
        return mobielNetPlayIcon;
    }

    /**
     * 获取播放器容器
     *
     * @return 播放器容器
     */
    public ViewGroup getPlayerContainer() {
        return playerContainer;
    }

    /**
     * Reads isFreeNet, so setIsFreeNet has to be called first to take effect here.
     */
    public void init() {

        // On a free-data network playback starts muted; otherwise it starts with sound.
        if (isFreeNet) {
            //免流网络下初始化静音
            setMute(true);
        } else {
            setMute(false);
        }

        //不是下载类广告设置
        videoAdTag.getBuilder().setIsDownloadAD(false).setPadding(
                3.7f,
                0.3f,
                3.7f,
                1.0f
        ).build();
    }

    public void refreshDspAdTag(String dspName) {
        // An empty or null name hides the tag rather than showing a blank label.
        if(!TextUtils.isEmpty(dspName)){
            dspTagView.setText(dspName);
            dspTagView.setVisibility(VISIBLE);
        } else {
            dspTagView.setVisibility(GONE);
        }
    }

    public void setAdFocusOrderInfo(AdFocusOrderInfo adFocusOrderInfo) {
        this.adFocusOrderInfo = adFocusOrderInfo;
    }

    /**
     * 设置标签的背景色
     *
     * @param bColor 色值
     */
    public void setAdTagBColor(String bColor) {
        if (videoAdTag != null && ! TextUtils.isEmpty(bColor)) {
            // -1 is used as the "not parsed" marker: if parsing throws, the value stays -1 and the
            // tag background is left unchanged.
            int bColorInt = -1;
            try {
                bColorInt = Color.parseColor(bColor);
            } catch (Throwable throwable) {
                QAdLog.e("FocusAdView", "setAdTagBColor error, msg=" + throwable.getLocalizedMessage());
            }
            if (bColorInt != -1) {
                videoAdTag.getBuilder().setBackgroundColor(bColorInt).build();
            }
        }
    }

    /**
     * 设置标签的text
     *
     * @param tag 标签的内容
     */
    public void setAdTagText(String tag) {
        if (videoAdTag != null && ! TextUtils.isEmpty(tag)) {
            videoAdTag.getBuilder().setTag(tag).build();
        }
    }

    /**
     * 设置标签的染色
     *
     * @param color 色值
     */
    public void setAdTagTextColor(@ColorInt int color) {
        // -1 is treated as "no colour given" and leaves the text colour as it was.
        if (videoAdTag != null && color != -1) {
            videoAdTag.getBuilder().setTextColor(color).build();
        }
    }

    /**
     * 标签view的可见性状态设置
     *
     * @param visibility 具体的状态值
     */
    public void setAdTagVisibility(int visibility) {
        if (videoAdTag != null) {
            videoAdTag.setVisibility(visibility);
        }
    }

    public void setBottomTitleVisibility(int visibility) {
        if (bottomTitle != null) {
            bottomTitle.setVisibility(visibility);
        }
    }

    public void setDefaultIconBitmap() {
        if (imageView != null) {
            imageView.setImageResource(R.drawable.pic_bkd_default);
        }
    }

    public void setIconBitmap(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * 设置圆角
     *
     * @param corners 圆角半径
     */
    public void setIconCorner(float corners) {
        if (imageView != null) {
            // A radius of zero or less switches back to the default shape; the previous radius
            // value is not cleared.
            if (corners > 0) {
                imageView.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
                imageView.setCornersRadius(corners);
            } else {
                imageView.setImageShape(TXImageView.TXImageShape.Default);
            }
        }
    }

    /**
     * 设置图片链接
     *
     * @param iconUrl 图片链接
     */
    public void setImageViewUrl(String iconUrl) {
        if (imageView != null) {
            TXImageView.TXUIParams params = new TXImageView.TXUIParams();
            // The loaded image is centre-cropped, while the placeholder is stretched as a
            // nine-patch to fill the view until the image arrives.
            params.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
            params.defaultImageResId = R.drawable.pic_bkd_default;
            params.defaultScaleType = ScalingUtils.ScaleType.FIT_XY;
            params.isDefaultNinePatch = true;
            imageView.updateImageView(iconUrl, params);
        }
    }

    public void setIsFreeNet(boolean isFree) {
        isFreeNet = isFree;
    }

    public void setMarkLabelBottomRightNoBG() {

    }

    /**
     * Each call adds another child without removing earlier ones, so repeated calls stack mark
     * views.
     */
    public void setMarkLabelView(View markView) {
        if (videoMarkbel != null) {
            videoMarkbel.addView(markView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    public void setMarkbelVisibility(int visibility) {

    }

    public void setMobielNetPlayIconData(CharSequence data) {
        if (mobielNetPlayIcon != null) {
            mobielNetPlayIcon.setText(data);
        }
    }

    public void setMobileNetPlayIconVisibility(int visibility) {
        if (mobielNetPlayIcon != null) {
            mobielNetPlayIcon.setVisibility(visibility);
        }
    }

    public void setMute(boolean mute){
        // The flag is stored and the icon is swapped; nothing in this method changes actual
        // playback volume.
        isMute = mute;
        if(muteView != null){
            // Muted shows the sound-off icon and unmuted shows the sound-on icon, so the icon
            // shows the current state.
            if(mute){
                muteView.setImageResource(R.drawable.ad_ic_sound_off);
            } else {
                muteView.setImageResource(R.drawable.ad_ic_sound_on);
            }
        }
    }

    public void setMuteViewClickListener(OnClickListener onClickListener) {
        if (muteView != null) {
            muteView.setOnClickListener(onClickListener);
        }
    }

    public void setMuteViewVisable(boolean visable) {
        if (muteViewLay != null){
            // GONE rather than INVISIBLE, so the hidden mute area takes no layout space.
            muteViewLay.setVisibility(visable ? VISIBLE : GONE);
        }
    }

    public void setPressDarKenEnable(boolean enable) {
        if (imageView != null) {
            imageView.setPressDarKenEnable(enable);
        }
    }

    public void setReplayClickListener(OnClickListener onClickListener) {
        if (replayBtn != null) {
            replayBtn.setOnClickListener(onClickListener);
        }
    }

    public void setReplayVisibility(int visibility) {
        if (replayBtn != null) {
            replayBtn.setVisibility(visibility);
        }
    }

    public void setScaleType(ImageView.ScaleType type) {
        if (imageView != null) {
            imageView.setScaleType(type);
        }
    }

    /**
     * Forwards straight to the image view, with no default nine-patch or placeholder scaling,
     * unlike setImageViewUrl.
     */
    public void updateImageView(String url, ScalingUtils.ScaleType scaleType, int defaultResId, boolean canClick) {
        if (imageView != null) {
            imageView.updateImageView(url, scaleType, defaultResId, canClick);
        }
    }

    public void setIconBitmap(Bitmap bitmap) {
        if(imageView != null){
            TXImageView.TXUIParams txuiParams = new TXImageView.TXUIParams();
            // The bitmap is used both as the drawable shown now and as the loader's default, so a
            // later update with a null URL still shows it.
            txuiParams.defaultDrawable = new BitmapDrawable(bitmap);
            txuiParams.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
            imageView.setImageBitmap(bitmap);
            imageView.updateImageView(null, txuiParams);
        }
    }

    /**
     * Only toggles visibility and keeps the text last set by the String overload.
     */
    public void refreshDspAdTag(boolean visible) {
        if(dspTagView != null) {
            dspTagView.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
