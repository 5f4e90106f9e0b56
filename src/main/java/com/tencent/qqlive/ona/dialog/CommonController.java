/*
 * Builds and runs a configurable dialog inside a given Window. A CommonParams holder collects the
 * title, messages, images, up to four buttons and styling, and apply copies them into a
 * CommonController. installContent then inflates the layout, sizes the window and shows only the
 * parts that were set. Every button or image click goes through one View.OnClickListener: it
 * copies the stored Message for the clicked view, sends it to ButtonHandler to call the listener,
 * and then queues a dismiss message on that handler. The calls must run in this order:
 * setApplication before construction, apply or the setters before installContent, and the view
 * getters only after it.
 */
package com.tencent.qqlive.ona.dialog;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.commonmodules.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.universal.commonview.ExpandableEllipsizeText;
import com.tencent.qqlive.ona.view.TXSimpleImageView;
import com.tencent.qqlive.ona.view.TXSimpleImageView.UIParams;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.views.RoundRelativeLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds the dialog state as plain fields until installContent turns them into views. After that,
 * setTitle, setMessage, setMessageOne and setMessageTitle update live views. Every other setter
 * only changes fields that installContent has already read.
 */
public class CommonController implements RoundRelativeLayout.OnConfigurationChangeListener {

    //默认的dialog窗口宽度的dp
    private static final int DEFAULT_WIDTH = 300;
    //横屏的dialog宽度
    private static final int DEFAULT_WIDTH_LANDSCAPE = 350;


    /**
     * Shared by every controller. The constructor takes its Context from here and installContent
     * inflates with it, so setApplication must run before any controller is built.
     */
    private static volatile Application sApplication;

    private FrameLayout customPanel;
    private CommonDialogInterface mDialogInterface;
    private View mContentView;
    private TextView mMessageTitleView;
    private ExpandableEllipsizeText mMessageView;
    private TextView mMMessageViewOne;
    /**
     * Creates the listener messages in setButton and setImage. It also receives the dismiss
     * message that every click queues, so a listener message aimed at it runs before the
     * dismissal.
     */
    private ButtonHandler mHandler;

    private TextView mTitleView;
    private TXSimpleImageView mIconImage;
    private TXSimpleImageView mLeftImage;
    private TXSimpleImageView mRightImage;

    private Button mHorFirstButton;
    private Button mHorSecondButton;
    private Button mHorThirdButton;


    private View mHorSplitLine1;
    private View mHorSplitLine2;
    private Button mVerticalFirstButton;
    private Button mVerticalSecondButton;
    private Button mVerticalThirdButton;
    private Button mVerticalFourthButton;
    private View mVerSplitLine1;
    private View mVerSplitLine2;
    private View mVerSplitLine3;

    private TXSimpleImageView mBottomImage;
    private TXSimpleImageView mTopImage;
    private Context mContext;

    /**
     * mInitOrientation is fixed once in installContent. mCurrentOrientation follows later changes
     * so that onConfigurationChanged only reacts when the orientation really differs.
     */
    private int mCurrentOrientation;
    private int mInitOrientation;

    private int mRootColorResId;
    private CharSequence mMessageStr;
    private CharSequence mMessageTitleStr;
    private int mMessageColorResId;
    private int mMessageStyleResId;
    private Drawable mIconDrawable;
    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;
    private Drawable mBottomDrawable;
    private Drawable mTopDrawable;
    private int mIconId;
    private String mIconUrl;
    private int mLeftImageId;
    private String mLeftImageUrl;
    private int mRightImageId;
    private String mRightImageUrl;
    private int mTopImageId;
    private String mTopImageUrl;
    private int mBottomImageId;
    private String mBottomImageUrl;
    private UIParams mIconParams;
    private UIParams mLeftImageParams;
    private UIParams mRightImageParams;
    private UIParams mTopImageParams;
    private UIParams mBottomImageParams;
    private CharSequence mTitleStr;
    private CharSequence mMessageStrOne;
    private CharSequence mFirstButtonStr,mSecondButtonStr,mThirdButtonStr,mFourthButtonStr;
    /**
     * One message per button or image. The click listener copies these with Message.obtain instead
     * of sending them, so each can be used again on a later click.
     */
    private Message mFistButtonMsg,mSecondButtonMsg,mThirdButtonMes,mFourthButtonMes,mLeftImageMsg
    ,mTopImageMsg,mRightImageMsg,mBottomImageMsg;
    private View mCustomView;

    /**
     * True only through the five-argument setCustomView or CommonParams.apply. When false,
     * setupCustomView leaves the custom view's own padding alone.
     */
    private boolean mViewSpacingSpecified = false;

    private int mViewSpacingLeft;

    private int mViewSpacingTop;

    private int mViewSpacingRight;

    private int mViewSpacingBottom;

    /**
     * A resource id above zero wins over the matching color string. With neither set, the button
     * keeps the layout's text color.
     */
    private int mFirstButtonColorId;
    private int mSeconButtonColorId;
    private int mThirdButtonColorId;
    private int mFourthButtonColorId;

    private String mFirstButtonColorStr;
    private String mSeconButtonColorStr;
    private String mThirdButtonColorStr;
    private String mFourthButtonColorStr;

    private boolean mIsDismissWhenBackPressed;
    private boolean mIsDismissWhenAppBackGround;
    private boolean mIsAlwaysVertical;

    /**
     * 1 selects the horizontal three-button row. Any other value selects the vertical column,
     * which is the only layout that has a fourth button.
     */
    private int mButtonOrientation = 1;

    /**
     * Applied through setTypeface when zero or more. CommonParams defaults these to -1, so the
     * typeface is left alone unless a style is given. A controller that never gets a value keeps 0
     * and gets setTypeface(null, 0).
     */
    private int mFirstButtonTextStyle;
    private int mSecondButtonTextStyle;
    private int mThirdButtonTextStyle;
    private int mFourthButtonTextStyle;

    private int mLeftImageWidht;
    private int mLeftImageHeight;
    private int mRightImageWidht;
    private int mRightImageHeight;



    private int mBottomImageWidht;
    private int mBottomImageHeight;
    private int mTopImageWidth;
    private int mTopImageHeight;

    /**
     * A value equal to CommonParams.MSG_DEFAULT_PADDING means setupContent picks its own default
     * for that side.
     */
    private int mMessageLeftPadding;
    private int mMessageTopPadding;
    private int mMessageRightPadding;
    private int mMessageBottomPadding;
    private int mMessageLineSpace;
    private int mMessageGravity;


    /**
     * When true, the dialog keeps the 300 dp width even on a display wider than it is high.
     */
    private boolean mBanChangeWidth;

    /**
     * The vertical split lines are only touched when this is true and mVerSplitColor is not null.
     * Otherwise they keep whatever visibility the layout gives them.
     */
    private boolean mEnableVerSplit;
    private Integer mVerSplitColor;



    /**
     * The context argument is not stored. mContext is whatever setApplication last set, and every
     * resource lookup here (colors, metrics, orientation) goes through it. The handler keeps only
     * a weak reference to dialogInterface.
     */
    public CommonController(Context context, CommonDialogInterface dialogInterface, Window window) {
        mContext = sApplication ;
        mDialogInterface = dialogInterface;
        mWindow = window;
        mHandler = new ButtonHandler(mDialogInterface);
    }

    /**
     * Controllers built earlier keep the Context they read at construction, though installContent
     * inflates with the value current when it runs.
     */
    public static void setApplication(Application app){
        sApplication = app;
    }

    /**
     * Fills one of the two button layouts according to mButtonOrientation and hides the other. The
     * result is true when at least one button has non-empty text, and setupView uses it to handle
     * the no-button case.
     */
    private boolean setupButtons() {
        LinearLayout hotButtonLayout = (LinearLayout) mWindow.findViewById(R.id.hor_button_layout);
        LinearLayout verButtonLayout = (LinearLayout) mWindow.findViewById(R.id.ver_button_layout);
        boolean hasButton;
        if (mButtonOrientation == 1) {
            hasButton = setupHorButtons(hotButtonLayout);
            verButtonLayout.setVisibility(View.GONE);
        } else {
            hasButton = setupVerButton(verButtonLayout);
            hotButtonLayout.setVisibility(View.GONE);
        }
        return hasButton;
    }

    /**
     * A view with no layout params is added with match-parent width and wrap-content height; one
     * that has params keeps them. customPanel must already be looked up, which setupView does just
     * before this call.
     */
    private void setupCustomView() {
        if (mCustomView != null) {
            if(mCustomView.getLayoutParams() == null) {
                customPanel.addView(
                        mCustomView,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                customPanel.addView(mCustomView);
            }
            if (mViewSpacingSpecified) {
                mCustomView.setPadding(mViewSpacingLeft, mViewSpacingTop,
                        mViewSpacingRight, mViewSpacingBottom);
            }
            customPanel.setVisibility(View.VISIBLE);
        } else {
            customPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the three buttons is shown only if its text is non-empty, and each sets one bit in
     * whichButtons: 1, 2 and 4. The split lines follow those bits, and the result tells whether
     * any bit is set.
     */
    private boolean setupHorButtons(final LinearLayout hotButtonLayout) {
        int BIT_BUTTON_1 = 1;
        int BIT_BUTTON_2 = 2;
        int BIT_BUTTON_3 = 4;

        mHorFirstButton = (Button) hotButtonLayout.findViewById(R.id.button1);
        mHorSecondButton = (Button) hotButtonLayout.findViewById(R.id.button2);
        mHorThirdButton = (Button) hotButtonLayout.findViewById(R.id.button3);

        mHorSplitLine1 = hotButtonLayout.findViewById(R.id.button_split_1);
        mHorSplitLine2 = hotButtonLayout.findViewById(R.id.button_split_2);
        int whichButtons = 0;
        if (!TextUtils.isEmpty(mFirstButtonStr)) {
            mHorFirstButton.setText(mFirstButtonStr);
            mHorFirstButton.setVisibility(View.VISIBLE);
            if (mFirstButtonColorId > 0) {
                mHorFirstButton.setTextColor(mContext.getResources().getColor(mFirstButtonColorId));
            } else if(!TextUtils.isEmpty(mFirstButtonColorStr)){
                mHorFirstButton.setTextColor(ColorUtils.parseColor(mFirstButtonColorStr));
            }
            if (mFirstButtonTextStyle >= 0) {
                mHorFirstButton.setTypeface(null, mFirstButtonTextStyle);
            }
            // Every shown button shares mButtonHandler, which tells buttons apart by view id.
            mHorFirstButton.setOnClickListener(mButtonHandler);
            whichButtons = whichButtons | BIT_BUTTON_1;
        } else {
            mHorFirstButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mSecondButtonStr)) {
            whichButtons = whichButtons | BIT_BUTTON_2;
            mHorSecondButton.setText(mSecondButtonStr);
            if (mSeconButtonColorId > 0) {
                mHorSecondButton.setTextColor(mContext.getResources().getColor(mSeconButtonColorId));
            } else if(!TextUtils.isEmpty(mSeconButtonColorStr)){
                mHorSecondButton.setTextColor(ColorUtils.parseColor(mSeconButtonColorStr));
            }
            if (mSecondButtonTextStyle >= 0) {
                mHorSecondButton.setTypeface(null, mSecondButtonTextStyle);
            }
            mHorSecondButton.setVisibility(View.VISIBLE);
            mHorSecondButton.setOnClickListener(mButtonHandler);
        } else {
            mHorSecondButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mThirdButtonStr)) {
            whichButtons = whichButtons | BIT_BUTTON_3;
            mHorThirdButton.setText(mThirdButtonStr);
            if (mThirdButtonColorId > 0) {
                mHorThirdButton.setTextColor(mContext.getResources().getColor(mThirdButtonColorId));
            } else if(!TextUtils.isEmpty(mThirdButtonColorStr)){
                mHorThirdButton.setTextColor(ColorUtils.parseColor(mThirdButtonColorStr));
            }
            if (mThirdButtonTextStyle >= 0) {
                mHorThirdButton.setTypeface(null, mThirdButtonTextStyle);
            }
            mHorThirdButton.setVisibility(View.VISIBLE);
            mHorThirdButton.setOnClickListener(mButtonHandler);
        } else {
            mHorThirdButton.setVisibility(View.GONE);
        }

        // The first line needs both of the first two buttons. With buttons one and three only,
        // whichButtons is 5, so this line is hidden.
        boolean splitLine1Visible = ((whichButtons & BIT_BUTTON_2) != 0)
                && ((whichButtons & BIT_BUTTON_1) != 0);
        if (splitLine1Visible) {
            mHorSplitLine1.setVisibility(View.VISIBLE);
        } else {
            mHorSplitLine1.setVisibility(View.GONE);
        }
        // The second line needs the third button plus at least one of the first two. With buttons
        // two and three (bits 6) this line shows while the first stays hidden. With buttons one
        // and three (bits 5) it also shows.
        boolean splitLine2Visible = ((whichButtons & BIT_BUTTON_2) != 0 || (whichButtons & BIT_BUTTON_1) != 0)
                && ((whichButtons & BIT_BUTTON_3) != 0);
        if (splitLine2Visible) {
            mHorSplitLine2.setVisibility(View.VISIBLE);
        } else {
            mHorSplitLine2.setVisibility(View.GONE);
        }
        if (whichButtons != 0) {
            hotButtonLayout.setVisibility(View.VISIBLE);
        } else {
            hotButtonLayout.setVisibility(View.GONE);
        }
        return whichButtons != 0;
    }

    /**
     * An empty title hides the whole title panel, and the icon is then left as the layout has it,
     * even if setIcon gave one. With a title, the icon goes through setupImage at 15 dp wide and
     * high with no click message. The title gets 15 dp side padding only if the icon was shown.
     * mIconImage is looked up in both cases.
     */
    private boolean setupTitle(final RelativeLayout titlePanel) {
        boolean hasTitle = true;

        mIconImage = (TXSimpleImageView) mWindow.findViewById(R.id.icon);
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTitleView = (TextView) mWindow.findViewById(R.id.title);
            mTitleView.setText(mTitleStr);
            // 默认padding
            int defPadding = AppUIUtils.dip2px(15);
            boolean iconVisible = setupImage(mIconImage,mIconId,mIconDrawable,mIconUrl,mIconParams,null,defPadding,defPadding);
            if (iconVisible) {
                mTitleView.setPadding(defPadding, 0, defPadding, 0);
            } else {
                mTitleView.setPadding(0, 0, 0, 0);
            }
            titlePanel.setVisibility(View.VISIBLE);
        } else {
            titlePanel.setVisibility(View.GONE);
            hasTitle = false;
        }
        return hasTitle;
    }

    /**
     * Vertical counterpart for four buttons, using bits 1, 2, 4 and 8. Visibility, color, typeface
     * and the shared click listener are set exactly as in the horizontal row.
     */
    private boolean setupVerButton(final LinearLayout verButtonLayout) {
        int BIT_BUTTON_1 = 1;
        int BIT_BUTTON_2 = 2;
        int BIT_BUTTON_3 = 4;
        int BIT_BUTTON_4 = 8;

        mVerticalFirstButton = (Button) verButtonLayout.findViewById(R.id.button1_ver);
        mVerticalSecondButton = (Button) verButtonLayout.findViewById(R.id.button2_ver);
        mVerticalThirdButton = (Button) verButtonLayout.findViewById(R.id.button3_ver);
        mVerticalFourthButton = (Button) verButtonLayout.findViewById(R.id.button4_ver);

        mVerSplitLine1 = verButtonLayout.findViewById(R.id.button_ver_split_1);
        mVerSplitLine2 = verButtonLayout.findViewById(R.id.button_ver_split_2);
        mVerSplitLine3 = verButtonLayout.findViewById(R.id.button_ver_split_3);
        int whichButtons = 0;
        if (!TextUtils.isEmpty(mFirstButtonStr)) {
            mVerticalFirstButton.setText(mFirstButtonStr);
            if (mFirstButtonColorId > 0) {
                mVerticalFirstButton.setTextColor(mContext.getResources().getColor(mFirstButtonColorId));
            } else if(!TextUtils.isEmpty(mFirstButtonColorStr)){
                mVerticalFirstButton.setTextColor(ColorUtils.parseColor(mFirstButtonColorStr));
            }
            if (mFirstButtonTextStyle >= 0) {
                mVerticalFirstButton.setTypeface(null, mFirstButtonTextStyle);
            }
            mVerticalFirstButton.setVisibility(View.VISIBLE);
            mVerticalFirstButton.setOnClickListener(mButtonHandler);
            whichButtons = whichButtons | BIT_BUTTON_1;
        } else {
            mVerticalFirstButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mSecondButtonStr)) {
            whichButtons = whichButtons | BIT_BUTTON_2;
            mVerticalSecondButton.setText(mSecondButtonStr);
            if (mSeconButtonColorId > 0) {
                mVerticalSecondButton.setTextColor(mContext.getResources().getColor(mSeconButtonColorId));
            } else if(!TextUtils.isEmpty(mSeconButtonColorStr)){
                mVerticalSecondButton.setTextColor(ColorUtils.parseColor(mSeconButtonColorStr));
            }
            if (mSecondButtonTextStyle >= 0) {
                mVerticalSecondButton.setTypeface(null, mSecondButtonTextStyle);
            }
            mVerticalSecondButton.setVisibility(View.VISIBLE);
            mVerticalSecondButton.setOnClickListener(mButtonHandler);
        } else {
            mVerticalSecondButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mThirdButtonStr)) {
            whichButtons = whichButtons | BIT_BUTTON_3;
            mVerticalThirdButton.setText(mThirdButtonStr);
            if (mThirdButtonColorId > 0) {
                mVerticalThirdButton.setTextColor(mContext.getResources().getColor(mThirdButtonColorId));
            } else if(!TextUtils.isEmpty(mThirdButtonColorStr)){
                mVerticalThirdButton.setTextColor(ColorUtils.parseColor(mThirdButtonColorStr));
            }
            if (mThirdButtonTextStyle >= 0) {
                mVerticalThirdButton.setTypeface(null, mThirdButtonTextStyle);
            }
            mVerticalThirdButton.setVisibility(View.VISIBLE);
            mVerticalThirdButton.setOnClickListener(mButtonHandler);
        } else {
            mVerticalThirdButton.setVisibility(View.GONE);
        }

       if (!TextUtils.isEmpty(mFourthButtonStr)) {
            whichButtons = whichButtons | BIT_BUTTON_4;
            mVerticalFourthButton.setText(mFourthButtonStr);
            if (mFourthButtonColorId > 0) {
                mVerticalFourthButton.setTextColor(mContext.getResources().getColor(mFourthButtonColorId));
            } else if(!TextUtils.isEmpty(mFourthButtonColorStr)){
                mVerticalFourthButton.setTextColor(ColorUtils.parseColor(mFourthButtonColorStr));
            }
            if (mFourthButtonTextStyle >= 0) {
                mVerticalFourthButton.setTypeface(null, mFourthButtonTextStyle);
            }
            mVerticalFourthButton.setVisibility(View.VISIBLE);
            mVerticalFourthButton.setOnClickListener(mButtonHandler);
        } else {
            mVerticalFourthButton.setVisibility(View.GONE);
        }
        // Unlike the horizontal row, each line here needs every button above it. With buttons one,
        // two and four (bits 11), only the first line shows: the second needs bit 4, and the third
        // needs all four bits. Each line gets mVerSplitColor whenever it is shown.
        if(mEnableVerSplit && mVerSplitColor != null) {
            boolean splitLine1Visible = ((whichButtons & BIT_BUTTON_2) != 0)
                    && ((whichButtons & BIT_BUTTON_1) != 0);
            if (splitLine1Visible) {
                mVerSplitLine1.setVisibility(View.VISIBLE);
                mVerSplitLine1.setBackgroundColor(mVerSplitColor);
            } else {
                mVerSplitLine1.setVisibility(View.GONE);
            }
            boolean splitLine2Visible = ((whichButtons & BIT_BUTTON_2) != 0)
                    && ((whichButtons & BIT_BUTTON_1) != 0)
                    && ((whichButtons & BIT_BUTTON_3) != 0);
            if (splitLine2Visible) {
                mVerSplitLine2.setVisibility(View.VISIBLE);
                mVerSplitLine2.setBackgroundColor(mVerSplitColor);
            } else {
                mVerSplitLine2.setVisibility(View.GONE);
            }
            boolean splitLine3Visible = ((whichButtons & BIT_BUTTON_2) != 0)
                    && ((whichButtons & BIT_BUTTON_1) != 0)
                    && ((whichButtons & BIT_BUTTON_3) != 0)
                    && ((whichButtons & BIT_BUTTON_4) != 0);
            if (splitLine3Visible) {
                mVerSplitLine3.setVisibility(View.VISIBLE);
                mVerSplitLine3.setBackgroundColor(mVerSplitColor);
            } else {
                mVerSplitLine3.setVisibility(View.GONE);
            }
        }

        if (whichButtons != 0) {
            verButtonLayout.setVisibility(View.VISIBLE);
        } else {
            verButtonLayout.setVisibility(View.GONE);
        }
        return whichButtons != 0;
    }

    /**
     * The title, content, custom view and buttons are set up in that order. customPanel is looked
     * up just before setupCustomView, which adds to it.
     */
    private void setupView() {
        setupTitle((RelativeLayout)mWindow.findViewById(R.id.title_panel));
        LinearLayout contentPanel = (LinearLayout)mWindow.findViewById(R.id.message_layout);
        // Shown every time, even when both messages end up hidden.
        contentPanel.setVisibility(View.VISIBLE);
        customPanel = (FrameLayout)mWindow.findViewById(R.id.custom_panel);
        setupContent();
        setupCustomView();
        boolean hasButtons = setupButtons();
        // A dialog with no buttons could not otherwise be closed by a tap. The window method is
        // found by reflection. getMethod needs an exact match on the primitive boolean parameter. Any
        // reflection failure is only printed, and the dialog then keeps its existing touch-outside
        // behaviour.
        if(!hasButtons){
            try {
                Method closeOnTouch = mWindow.getClass().getMethod("setCloseOnTouchOutsideIfNotSet", boolean.class);
                try {
                    closeOnTouch.invoke(mWindow,true);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

    }

    /**自适应宽度*/
    public void adjustWindowSize() {
        // Starts from the portrait width converted with the application's density, then reads the
        // real display size from the window manager. At density 2.0 the width is 600 px. It is
        // raised to 700 px only when the display is wider than high, the dialog is not forced
        // vertical, it was not first opened in landscape and width changes are not banned. The
        // height always wraps content and the window is centered.
        WindowManager.LayoutParams params = mWindow.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        // Copied into a new DisplayMetrics so that the later getMetrics call overwrites the copy
        // and not the resources' own metrics.
        metrics.setTo(mContext.getResources().getDisplayMetrics());
        float density = metrics.density;
        params.width = (int) (DEFAULT_WIDTH * density);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        WindowManager wm = mWindow.getWindowManager();
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
            if (metrics.widthPixels > metrics.heightPixels
                    && !mIsAlwaysVertical
                    && mInitOrientation != Configuration.ORIENTATION_LANDSCAPE
                    && !mBanChangeWidth
                    ) {
                params.width = (int) (DEFAULT_WIDTH_LANDSCAPE * density);
            }
        }
        params.gravity = Gravity.CENTER;
        mWindow.setAttributes(params);
    }

    /**
     * Maps DialogInterface button constants to the views of the active layout. The horizontal
     * layout has no fourth button, so BUTTON4 there falls to the default branch and returns null.
     * Every result is null before installContent creates the views.
     */
    public Button getButton(int whichButton) {
        if (mButtonOrientation == 1) {
            switch (whichButton) {
                case DialogInterface.BUTTON_POSITIVE:
                    return mHorFirstButton;
                case DialogInterface.BUTTON_NEGATIVE:
                    return mHorSecondButton;
                case DialogInterface.BUTTON_NEUTRAL:
                    return mHorThirdButton;
                default:
                    return null;
            }
        } else {
            switch (whichButton) {
                case DialogInterface.BUTTON_POSITIVE:
                    return mVerticalFirstButton;
                case DialogInterface.BUTTON_NEGATIVE:
                    return mVerticalSecondButton;
                case DialogInterface.BUTTON_NEUTRAL:
                    return mVerticalThirdButton;
                case CommonDialogInterface.BUTTON4:
                    return mVerticalFourthButton;
                default:
                    return null;
            }
        }
    }

    /**
     * Null until installContent inflates the layout.
     */
    public View getContentView() {
        return mContentView;
    }

    public TXSimpleImageView getIconView() {
        return mIconImage;
    }

    /**
     * Returns null for any other code, and for every image before setupContent runs.
     */
    public TXSimpleImageView getImageView(int whichImage) {
        switch (whichImage) {
            case CommonDialogInterface.LEFT_IMAGE:
                return mLeftImage;
            case CommonDialogInterface.RIGHT_IMAGE:
                return mRightImage;
            case CommonDialogInterface.TOP_IMAGE:
                return mTopImage;
            case CommonDialogInterface.BOTTOM_IMAGE:
                return mBottomImage;
            default:
                return null;
        }
    }

    /**
     * @return 第一个消息文本框
     */
    public ExpandableEllipsizeText getMessageView() {
        return mMessageView;
    }

    /**
     * The layout that installContent inflates; it must contain every id this class looks up and
     * casts.
     */
    public int getResourceId() {
        return R.layout.tencent_dialog_layout;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * The layout is inflated with no parent, so the root's layout params from the XML are not
     * applied. Its root must be a RoundRelativeLayout for orientation changes to reach
     * onConfigurationChanged. Both orientation fields are seeded before adjustWindowSize because
     * that method reads mInitOrientation. setupView comes last, so every setter meant for the
     * first display must be called before this.
     */
    public void installContent() {
        // FLAG_ALT_FOCUSABLE_IM inverts the window's usual input-method focus behaviour. It is set
        // before any content is attached.
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mContentView = LayoutInflater.from(sApplication).inflate(getResourceId(), null);
        RoundRelativeLayout rootView = (RoundRelativeLayout) mContentView.findViewById(R.id.root);
        rootView.setConfigurationChangeListener(this);
        mWindow.setContentView(mContentView);
        mCurrentOrientation = mInitOrientation = mContext.getResources().getConfiguration().orientation;
        adjustWindowSize();
        setupView();
    }

    public boolean isIsDismissWhenAppBackGround() {
        return mIsDismissWhenAppBackGround;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mCurrentOrientation != newConfig.orientation) {
            if(mInitOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                adjustWindowSize();
            }
            mCurrentOrientation = newConfig.orientation;
        }
    }

    /**
     * Returns true, marking the event as handled, for the Back key when dismissal on back is off.
     * Every other key, and Back when dismissal is on, returns false.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!mIsDismissWhenBackPressed && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * When no message is given but a listener is, a message is built on mHandler with what set to
     * the button constant and obj set to the listener, which ButtonHandler later unpacks. An
     * explicit msg is stored as given. With both null, the button still shows and a click still
     * dismisses the dialog, but no listener runs. An unknown constant throws
     * IllegalArgumentException.
     */
    public void setButton(int whichButton, CharSequence text,
                          DialogInterface.OnClickListener listener, Message msg) {
        if (msg == null && listener != null) {
            msg = mHandler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                mFirstButtonStr = text;
                mFistButtonMsg = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                mSecondButtonStr = text;
                mSecondButtonMsg = msg;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                mThirdButtonStr = text;
                mThirdButtonMes = msg;
                break;
            case CommonDialogInterface.BUTTON4:
                mFourthButtonStr = text;
                mFourthButtonMes = msg;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * The id only takes effect when greater than zero. It is read when the buttons are built, so
     * calls after installContent change nothing on screen.
     */
    public void setButtonColor(int whichButton, int colorId) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                mFirstButtonColorId = colorId;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                mSeconButtonColorId = colorId;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                mThirdButtonColorId = colorId;
                break;

            case CommonDialogInterface.BUTTON4:
                mFourthButtonColorId = colorId;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Also clears any spacing from the five-argument form, so the view keeps its own padding.
     */
    public void setCustomView(View view) {
        mCustomView = view;
        mViewSpacingSpecified = false;
    }

    public void setDismissWhenAppBackGround(boolean dismiss) {
        mIsDismissWhenAppBackGround = dismiss;
    }

    /**
     * At display time the first source wins: a resource id above zero, then the drawable, then the
     * URL. The icon only appears when there is a title.
     */
    public void setIcon(int resId, Drawable drawable, String url,UIParams uiparams) {
        mIconId = resId;
        mIconDrawable = drawable;
        mIconUrl = url;
        mIconParams = uiparams;
    }

    /**
     * An unknown image code is ignored silently here, while setButton and setImageSize throw on
     * one. The listener message is built the same way as for buttons, and setupImage only attaches
     * a click listener when this message is non-null.
     */
    public void setImage(int whichImage, int imageRes, Drawable drawable, String url, UIParams uiParams, DialogInterface.OnClickListener listener,Message msg) {
        if (msg == null && listener != null) {
            msg = mHandler.obtainMessage(whichImage, listener);
        }
        switch (whichImage) {
            case CommonDialogInterface.LEFT_IMAGE:
                mLeftImageId = imageRes;
                mLeftDrawable = drawable;
                mLeftImageParams = uiParams;
                mLeftImageUrl = url;
                mLeftImageMsg = msg;
                break;
            case CommonDialogInterface.RIGHT_IMAGE:
                mRightImageId = imageRes;
                mRightDrawable = drawable;
                mRightImageParams = uiParams;
                mRightImageUrl = url;
                mRightImageMsg = msg;
                break;
            case CommonDialogInterface.TOP_IMAGE:
                mTopImageId = imageRes;
                mTopDrawable = drawable;
                mTopImageParams = uiParams;
                mTopImageUrl = url;
                mTopImageMsg = msg;
                break;
            case CommonDialogInterface.BOTTOM_IMAGE:
                mBottomImageId = imageRes;
                mBottomDrawable = drawable;
                mBottomImageParams = uiParams;
                mBottomImageUrl = url;
                mBottomImageMsg = msg;
                break;
            default:
                break;
        }
    }

    /**
     * Values are pixels or ViewGroup.LayoutParams constants. setupImage writes them straight into
     * the image's layout params.
     */
    public void setImageSize(int whichImage,int width,int height){
        switch (whichImage) {
            case CommonDialogInterface.LEFT_IMAGE:
                mLeftImageWidht = width;
                mLeftImageHeight = height;
                break;
            case CommonDialogInterface.RIGHT_IMAGE:
                mRightImageWidht = width;
                mRightImageHeight = height;
                break;
            case CommonDialogInterface.TOP_IMAGE:
                mTopImageWidth = width;
                mTopImageHeight = height;
                break;
            case CommonDialogInterface.BOTTOM_IMAGE:
                mBottomImageWidht = width;
                mBottomImageHeight = height;
                break;
            default:
                throw new IllegalArgumentException("iamge not exist");
        }
    }

    public void setIsAlwaysVertical(boolean alwaysVertical) {
        mIsAlwaysVertical = alwaysVertical;
    }

    public void setIsDismissWhenBackPressed(boolean dismissWhenBackPressed) {
        mIsDismissWhenBackPressed = dismissWhenBackPressed;
    }

    /**
     * Stores the text for setupContent and, once the view exists, updates it directly. Later text
     * that is empty shows as empty rather than hiding the view, because visibility is only decided
     * in setupContent.
     */
    public void setMessage(CharSequence msg) {
        mMessageStr = msg;
        if (mMessageView != null) {
            mMessageView.setText(msg);
        }
    }

    public void setMessageColorId(int colorResId) {
        mMessageColorResId = colorResId;
    }

    /**
     * Same pattern as setMessage, for the second message view.
     */
    public void setMessageOne(CharSequence charSequence) {
        this.mMessageStrOne = charSequence;
        if (mMMessageViewOne != null) {
            mMMessageViewOne.setText(mMessageStrOne);
        }
    }

    public void setMessageStyleResId(int styleResId){
        mMessageStyleResId = styleResId;
    }

    /**
     * Empty text hides an existing view but keeps the previously stored title. If setupContent
     * runs again, it would show that old title.
     */
    public void setMessageTitle(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            if(mMessageTitleView != null){
                mMessageTitleView.setVisibility(View.GONE);
            }
        } else {
            mMessageTitleStr = charSequence;
            if(mMessageTitleView != null) {
                mMessageTitleView.setVisibility(View.VISIBLE);
                mMessageTitleView.setText(charSequence);
            }

        }
    }

    public void setRootColorResId(int rootColorResId) {
        this.mRootColorResId = rootColorResId;
    }

    /**
     * mTitleView is only looked up when the title was non-empty at installContent. Setting a title
     * afterwards on a dialog built without one therefore changes nothing on screen.
     */
    public void setTitle(CharSequence title) {
        mTitleStr = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }
    /**
     * Set once in the constructor. Every findViewById here goes through it, so the views only
     * exist after installContent has set the content.
     */
    public final Window mWindow;
    /**
     * Looks up all the content views, then fills them in order: the root background, the main
     * message with its padding rules, the second message, the message title, and finally the four
     * images.
     */
    public void setupContent() {
        mMessageView = (ExpandableEllipsizeText) mWindow.findViewById(R.id.message);
        mMMessageViewOne = (TextView) mWindow.findViewById(R.id.message_one);
        mMessageTitleView = (TextView) mWindow.findViewById(R.id.message_title);
        mTopImage = (TXSimpleImageView) mWindow.findViewById(R.id.top_image);
        mLeftImage = (TXSimpleImageView) mWindow.findViewById(R.id.left_image);
        mRightImage = (TXSimpleImageView) mWindow.findViewById(R.id.right_image);
        mBottomImage = (TXSimpleImageView) mWindow.findViewById(R.id.bottom_image);
        // The background only changes for a resource id above zero; with 0 the layout's own
        // background stays.
        if(mRootColorResId > 0){
            ViewGroup dialogView = (ViewGroup)mWindow.findViewById(R.id.dialog_root);
            dialogView.setBackgroundColor(mContext.getResources().getColor(mRootColorResId));
        }

        if (!TextUtils.isEmpty(mMessageStr)) {
            mMessageView.setText(mMessageStr);
            if(mMessageColorResId > 0){
                mMessageView.setTextColor(mContext.getResources().getColor(mMessageColorResId));
            }
            if(mMessageStyleResId > 0){
                // Runs after setTextColor, so a style that defines its own text color replaces the
                // color resource.
                mMessageView.setTextAppearance(mContext,mMessageStyleResId);
            }
            mMessageView.setVisibility(View.VISIBLE);
            // Centered one-line gravity is the default. It is replaced below only when a gravity
            // other than top-left was configured.
            mMessageView.setOneLineHGravity(Gravity.CENTER);
            int defaultPadding20 = AppUtils.dpToPx(20);
            // A -1 padding means unset. Unset left, right and bottom become 20 dp, and an unset
            // top becomes 0 under a title. Without a title, an unset top becomes 20 dp and the
            // view gets an 80 dp minimum height, so a default message-only dialog has 20 dp on
            // every side.
            int paddingLeft = mMessageLeftPadding == CommonParams.MSG_DEFAULT_PADDING ? defaultPadding20:mMessageLeftPadding;
            int paddingTop = mMessageTopPadding == CommonParams.MSG_DEFAULT_PADDING ? 0:mMessageTopPadding;
            int paddingRight = mMessageRightPadding == CommonParams.MSG_DEFAULT_PADDING ? defaultPadding20:mMessageRightPadding;
            int paddingBottom = mMessageBottomPadding == CommonParams.MSG_DEFAULT_PADDING ? defaultPadding20:mMessageBottomPadding;
            if(TextUtils.isEmpty(mTitleStr)){
                mMessageView.setMinHeight(AppUtils.dpToPx(80));
                paddingTop = mMessageTopPadding != CommonParams.MSG_DEFAULT_PADDING ? mMessageTopPadding:defaultPadding20;
            }
            mMessageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            // Adds mMessageLineSpace pixels of extra spacing with a multiplier of 1. This only
            // happens when the value differs from the -1 default.
            if(mMessageLineSpace != CommonParams.MSG_DEFAULT_LINE_SPACE){
                mMessageView.setLineSpacing(mMessageLineSpace,1);
            }
            if(mMessageGravity != CommonParams.MSG_DEFAULT_GRAVITY){
                mMessageView.setForceCenterGravitiy(true);
                mMessageView.setOneLineHGravity(mMessageGravity);
            }
        } else {
            mMessageView.setVisibility(View.GONE);
        }

        // The second message shows only when non-empty. Without a title it gets the same 80 dp
        // minimum height as the first.
        if (!TextUtils.isEmpty(mMessageStrOne)) {
            mMMessageViewOne.setText(mMessageStrOne);
            mMMessageViewOne.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(mTitleStr)){
                mMMessageViewOne.setMinHeight(AppUtils.dpToPx(80));
            }else {
                // With both a title and a second message, the first message's padding is reset to
                // 20, 0, 20, 20 dp. This replaces any custom padding set above, and it runs even
                // when the first message is hidden.
                mMessageView.setPadding(AppUtils.dpToPx(20), 0, AppUtils.dpToPx(20), AppUtils.dpToPx(20));
            }
        } else {
            mMMessageViewOne.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mMessageTitleStr)) {
            mMessageTitleView.setVisibility(View.VISIBLE);
            mMessageTitleView.setText(mMessageTitleStr);
        }else {
            mMessageTitleView.setVisibility(View.GONE);
        }
        setupImages();
    }

    /**
     * Shows the image when any source is given, trying a resource id above zero first, then the
     * drawable, then the URL with its UIParams. For example, id 0 with a drawable and a URL shows
     * the drawable and ignores the URL. Width and height apply only if the view already has layout
     * params. The shared click listener is attached only for a non-null msg, and the result tells
     * whether the view is visible.
     */
    public boolean setupImage(TXSimpleImageView imageView, int imageRes, Drawable drawable, String url, UIParams uiParams, Message msg,int width,int height) {
        boolean showImage = false;
        if (imageRes > 0 || drawable != null|| !TextUtils.isEmpty(url)) {
            if(imageRes > 0 ) {
                imageView.setImageResource(imageRes);
            }else if(drawable != null){
                imageView.setImageDrawable(drawable);
            }else if(!TextUtils.isEmpty(url)){
                imageView.updateImageView(url,uiParams);
            }
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if(layoutParams != null){
                layoutParams.width = width;
                layoutParams.height = height;
                imageView.setLayoutParams(layoutParams);
            }
            imageView.setVisibility(View.VISIBLE);
            //若图片有设置消息,则设置点击事件
            if (msg != null) {
                imageView.setOnClickListener(mButtonHandler);
            }
            showImage = true;
        } else {
            imageView.setVisibility(View.GONE);
        }
        return showImage;
    }
    /**
     * Each image is sized and wired on its own; a missing source hides only that image.
     */
    public void setupImages(){
        setupImage(mTopImage,mTopImageId,mTopDrawable,mTopImageUrl,mTopImageParams,mTopImageMsg,mTopImageWidth,mTopImageHeight);
        setupImage(mLeftImage,mLeftImageId,mLeftDrawable,mLeftImageUrl,mLeftImageParams,mLeftImageMsg,mLeftImageWidht,mLeftImageHeight);
        setupImage(mRightImage,mRightImageId,mRightDrawable,mRightImageUrl,mRightImageParams,mRightImageMsg,mRightImageWidht,mRightImageHeight);
        setupImage(mBottomImage,mBottomImageId,mBottomDrawable,mBottomImageUrl,mBottomImageParams,mBottomImageMsg,mBottomImageWidht,mBottomImageHeight);
    }

    /**
     * The spacing becomes padding on the custom view itself in setupCustomView, not margins.
     */
    public void setCustomView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        mCustomView = view;
        mViewSpacingSpecified = true;
        mViewSpacingLeft = viewSpacingLeft;
        mViewSpacingTop = viewSpacingTop;
        mViewSpacingRight = viewSpacingRight;
        mViewSpacingBottom = viewSpacingBottom;
    }

    /**
     * 点击回调的类进行分发
     */
    public static final class ButtonHandler extends Handler {
        // Button and image clicks have Message.what as the button or image constant
        private static final int MSG_DISMISS_DIALOG = 1;

        /**
         * Weak, so queued messages do not keep the dialog reachable. If it has been collected,
         * listeners receive null as the dialog.
         */
        private WeakReference<CommonDialogInterface> mDialog;

        /**
         * Handler's no-argument constructor binds to the calling thread's Looper, so the
         * controller must be built on a thread that has one.
         */
        public ButtonHandler(CommonDialogInterface dialog) {
            mDialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                case CommonDialogInterface.LEFT_IMAGE:
                case CommonDialogInterface.RIGHT_IMAGE:
                case CommonDialogInterface.TOP_IMAGE:
                case CommonDialogInterface.BOTTOM_IMAGE:
                case CommonDialogInterface.BUTTON4:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(mDialog.get(), msg.what);
                    break;

                case MSG_DISMISS_DIALOG:
                    ((DialogInterface) msg.obj).dismiss();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Routes a click by view id. The horizontal and vertical buttons at the same position share
     * one message, and each image has its own. The stored message is copied with Message.obtain so
     * the original stays usable for a later click.
     */
    public View.OnClickListener mButtonHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            Message m = null;
            int viewId = v.getId();
            if (viewId == R.id.button1 || viewId == R.id.button1_ver) {
                if(mFistButtonMsg != null){
                    m = Message.obtain(mFistButtonMsg);
                }
            } else if (viewId == R.id.button2 || viewId == R.id.button2_ver) {
                if(mSecondButtonMsg != null){
                    m = Message.obtain(mSecondButtonMsg);
                }
            } else if (viewId == R.id.button3 || viewId == R.id.button3_ver) {
                if(mThirdButtonMes != null){
                    m = Message.obtain(mThirdButtonMes);
                }
            } else if( viewId == R.id.button4_ver){
                if(mFourthButtonMes != null){
                    m = Message.obtain(mFourthButtonMes);
                }
            } else if( viewId == R.id.top_image){
                if(mTopImageMsg != null){
                    m = Message.obtain(mTopImageMsg);
                }
            } else if( viewId == R.id.left_image){
                if(mLeftImageMsg != null){
                    m = Message.obtain(mLeftImageMsg);
                }
            } else if( viewId == R.id.right_image){
                if(mRightImageMsg != null){
                    m = Message.obtain(mRightImageMsg);
                }
            } else if( viewId == R.id.bottom_image){
                if(mBottomImageMsg != null){
                    m = Message.obtain(mBottomImageMsg);
                }
            }
            // A message with no target handler is dropped, but the dismissal below still runs.
            if (m != null && m.getTarget() != null) {
                m.sendToTarget();
            }

            // Post a message so we dismiss after the above handlers are executed
            mHandler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, mDialogInterface)
                    .sendToTarget();
            // onViewClickedBefore and onViewClicked wrap every click, including clicks with no
            // message to send, because the dismissal is queued in all cases.
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * Caller-filled holder for every dialog option. apply copies it into a controller and must run
     * before that controller's installContent for the values to appear.
     */
    public static class CommonParams {
        /**
         * Sentinels compared in setupContent: a padding or line space of -1 means use the built-in
         * default, and this gravity means keep the centered one-line gravity.
         */
        public static final int MSG_DEFAULT_GRAVITY = Gravity.TOP|Gravity.LEFT;
        public static int MSG_DEFAULT_PADDING = -1;
        public static int MSG_DEFAULT_LINE_SPACE = -1;
        public final Context mContext;
        public int mPrority = 0;
        public int mButtonOrientation = 1;
        public CommonDialogInterface.OnViewPreparedListener mOnViewPreparedListener;

        public boolean mCanceledOnTouchOutside;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnShowListener mOnShowListener;
        public DialogInterface.OnKeyListener mOnKeyListener;
        public DialogInterface.OnDismissListener mDismissListener;

        public int mIconId;
        public Drawable mIconDrawable;
        public String mIconUrl;
        public CharSequence mTitleStr;

        public int mRootColorResId;
        public CharSequence mMessageStr;
        public CharSequence mMessageStrOne;
        public CharSequence mMessageTitleStr;
        public int mMessageColorResId;
        public int mMessageStyleResId;

        public int mTopImageId;
        public DialogInterface.OnClickListener mTopImageListener;
        public Drawable mTopDrawable;
        public String mTopImageUrl;
        public UIParams mTopImageParams;
        public int mLeftImageId;
        public Drawable mLeftDrawable;
        public String mLeftImageUrl;
        public UIParams mLeftImageParams;
        public DialogInterface.OnClickListener mLeftImageListener;
        public int mRightImageId;
        public Drawable mRightDrawable;
        public String mRightImageUrl;
        public UIParams mRightImageParams;
        public DialogInterface.OnClickListener mRightImageListenr;
        public int mBottomImageId;
        public Drawable mBottomDrawable;
        public String mBottomImageUrl;
        public UIParams mBottomImageParams;
        public DialogInterface.OnClickListener mBottomImageListener;

        public View mCustomView;

        public DialogInterface.OnClickListener mFirstButtonListener;

        public String mFirstButtonColorStr;
        public String mSeconButtonColorStr;
        public String mThirdButtonColorStr;
        public String mFourthButtonColorStr;

        public int mFirstButtonColorId;

        public int mSeconButtonColorId;
        public int mThirdButtonColorId;
        public int mFourthButtonColorId;
        public CharSequence mFirstButtonStr;
        public DialogInterface.OnClickListener mSecondButtonListenr;
        public CharSequence mSecondButtonStr;
        public DialogInterface.OnClickListener mThirdButtonListener;
        public CharSequence mThirdButtonStr;
        public DialogInterface.OnClickListener mFourthButtonListener;
        public CharSequence mFourthButtonStr;
        public int mFirstButtonTextStyle = -1;
        public int mSecondButtonTextStyle = -1;
        public int mThirdButtonTextStyle = -1;
        public int mFourthButtonTextStyle = -1;

        public boolean mViewSpacingSpecified = false;
        public int mViewSpacingLeft;
        public int mViewSpacingTop;
        public int mViewSpacingRight;
        public int mViewSpacingBottom;
        public boolean mIsDismissWhenBackPressed = false;
        public boolean mIsDismissWhenAppBackGround;
        public boolean mIsAlwaysVertical = false;
        public UIParams mIconParams;
        public int mLeftImageWidht;
        public int mLeftImageHeight;
        public int mRightImageWidht;
        public int mRightImageHeight;
        public int mTopImageWidth;
        public int mTopImageHeight;
        public int mBottomImageWidht;
        public int mBottomImageHeight;
        public int mMessageLeftPadding;
        public int mMessageTopPadding;
        public int mMessageRightPadding;
        public int mMessageBottomPadding;
        public int mMessageLineSpace;
        public int mMessageGravity;
        public boolean mBanChangeWidth;
        public boolean mEnableVerSplit = false;
        public Integer mVerSplitColor;

        public CommonParams(Context context) {
            mContext = context;
            // Image sizes are converted with AppUIUtils.dip2px when the holder is built: every
            // image 85 dp high, the side images 70 dp wide and the top and bottom images full
            // width. Message padding and line space start at -1 and gravity at top-left, all
            // treated as unset.
            int def = AppUIUtils.dip2px(85);
            mTopImageHeight = def;
            mBottomImageHeight = def;
            mRightImageHeight = def;
            mLeftImageHeight = def;
            mLeftImageWidht = mRightImageWidht= AppUIUtils.dip2px(70);
            mTopImageWidth = mBottomImageWidht = ViewGroup.LayoutParams.MATCH_PARENT;
            mMessageBottomPadding = mMessageTopPadding = mMessageRightPadding = mMessageLeftPadding = MSG_DEFAULT_PADDING;
            mMessageLineSpace = MSG_DEFAULT_LINE_SPACE;
            mMessageGravity = MSG_DEFAULT_GRAVITY;
        }

        /**
         * Text and button entries are forwarded only when non-empty, so an unset entry leaves the
         * controller's earlier value. The icon, images and most styling are copied every time,
         * overwriting anything set on the controller before. Message color and style only travel
         * with a non-empty message, and button listeners become handler messages through
         * setButton.
         */
        public void apply(final CommonController controller) {

            if (!TextUtils.isEmpty(mTitleStr)) {
                controller.setTitle(mTitleStr);
            }
            controller.setIcon(mIconId,mIconDrawable,mIconUrl,mIconParams);
            if (!TextUtils.isEmpty(mMessageStr)) {
                controller.setMessage(mMessageStr);
                controller.setMessageColorId(mMessageColorResId);
                controller.setMessageStyleResId(mMessageStyleResId);
            }

            if(mRootColorResId > 0){
                controller.setRootColorResId(mRootColorResId);
            }

            if (!TextUtils.isEmpty(mMessageStrOne)) {
                controller.setMessageOne(mMessageStrOne);
            }

            if (!TextUtils.isEmpty(mMessageTitleStr)) {
                controller.setMessageTitle(mMessageTitleStr);
            }

            if (!TextUtils.isEmpty(mFirstButtonStr)) {
                controller.setButton(DialogInterface.BUTTON_POSITIVE, mFirstButtonStr,
                        mFirstButtonListener, null);
            }

            if (!TextUtils.isEmpty(mSecondButtonStr)) {
                controller.setButton(DialogInterface.BUTTON_NEGATIVE, mSecondButtonStr,
                        mSecondButtonListenr, null);
            }

            if (!TextUtils.isEmpty(mThirdButtonStr)) {
                controller.setButton(DialogInterface.BUTTON_NEUTRAL, mThirdButtonStr,
                        mThirdButtonListener, null);
            }

            if (!TextUtils.isEmpty(mFourthButtonStr)) {
                // -9 goes to setButton, which throws IllegalArgumentException unless the value
                // equals one of its button constants.
                controller.setButton(-9, mFourthButtonStr,
                        mFourthButtonListener, null);
            }
            applyImageSize(controller);

            // Written straight into the controller's fields, so the view set here replaces one
            // given through setCustomView, even when it is null.
            controller.mCustomView = mCustomView;
            controller.mViewSpacingSpecified = mViewSpacingSpecified;
            controller.mViewSpacingLeft = mViewSpacingLeft;
            controller.mViewSpacingRight = mViewSpacingRight;
            controller.mViewSpacingTop = mViewSpacingTop;
            controller.mViewSpacingBottom = mViewSpacingBottom;

            controller.mButtonOrientation = mButtonOrientation;

            controller.mFirstButtonColorId = mFirstButtonColorId;
            controller.mSeconButtonColorId = mSeconButtonColorId;
            controller.mThirdButtonColorId = mThirdButtonColorId;
            controller.mFourthButtonColorId = mFourthButtonColorId;

            controller.mFirstButtonColorStr = mFirstButtonColorStr;
            controller.mSeconButtonColorStr = mSeconButtonColorStr;
            controller.mThirdButtonColorStr = mThirdButtonColorStr;
            controller.mFourthButtonColorStr = mFourthButtonColorStr;

            controller.mFourthButtonTextStyle = mFourthButtonTextStyle;
            controller.mThirdButtonTextStyle = mThirdButtonTextStyle;
            controller.mSecondButtonTextStyle = mSecondButtonTextStyle;
            controller.mFirstButtonTextStyle = mFirstButtonTextStyle;

            // Every one of these flags is copied, so the holder's defaults of false replace any
            // value set on the controller earlier.
            controller.setDismissWhenAppBackGround(mIsDismissWhenAppBackGround);
            controller.setIsDismissWhenBackPressed(mIsDismissWhenBackPressed);
            controller.setIsAlwaysVertical(mIsAlwaysVertical);

            // These use the same literal codes as applyImageSize; setImage ignores a code it does
            // not recognise. A null message lets setImage build one from the listener.
            controller.setImage(-4, mTopImageId, mTopDrawable, mTopImageUrl, mTopImageParams, mTopImageListener,null);
            controller.setImage(-7, mBottomImageId, mBottomDrawable, mBottomImageUrl, mBottomImageParams, mBottomImageListener,null);
            controller.setImage(-5, mLeftImageId, mLeftDrawable, mLeftImageUrl, mLeftImageParams, mLeftImageListener,null);
            controller.setImage(-6, mRightImageId, mRightDrawable, mRightImageUrl, mRightImageParams, mRightImageListenr,null);
            // The -1 sentinels are copied as well, letting setupContent fall back to its defaults.
            controller.mMessageLeftPadding = mMessageLeftPadding;
            controller.mMessageTopPadding = mMessageTopPadding;
            controller.mMessageRightPadding = mMessageRightPadding;
            controller.mMessageBottomPadding = mMessageBottomPadding;
            controller.mMessageLineSpace = mMessageLineSpace;
            controller.mMessageGravity = mMessageGravity;

            controller.mBanChangeWidth = mBanChangeWidth;
            controller.mEnableVerSplit = mEnableVerSplit;
            // Stays null unless set, which leaves the vertical split lines untouched even with
            // mEnableVerSplit on.
            controller.mVerSplitColor = mVerSplitColor;
        }

        /**
         * Goes through the controller's setImageSize, which throws IllegalArgumentException for
         * any code that matches none of its four image constants.
         */
        public void applyImageSize(CommonController controller){
            controller.setImageSize(-4, mTopImageWidth, mTopImageHeight);
            controller.setImageSize(-5, mLeftImageWidht, mLeftImageHeight);
            controller.setImageSize(-6, mRightImageWidht, mRightImageHeight);
            controller.setImageSize(-7, mBottomImageWidht, mBottomImageHeight);
        }

        /**
         * Same mapping as the controller's setImageSize, except that an unknown code is ignored
         * here instead of throwing.
         */
        public void setImageSize(int whichImage,int width,int height){
            switch (whichImage) {
                case CommonDialogInterface.LEFT_IMAGE:
                    mLeftImageWidht = width;
                    mLeftImageHeight = height;
                    break;
                case CommonDialogInterface.RIGHT_IMAGE:
                    mRightImageWidht = width;
                    mRightImageHeight = height;
                    break;
                case CommonDialogInterface.TOP_IMAGE:
                    mTopImageWidth = width;
                    mTopImageHeight = height;
                    break;
                case CommonDialogInterface.BOTTOM_IMAGE:
                    mBottomImageWidht = width;
                    mBottomImageHeight = height;
                    break;
               default:
                    break;
            }
        }
    }



}
