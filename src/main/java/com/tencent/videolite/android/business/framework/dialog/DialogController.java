/*
 * Builds and runs a configurable alert-style dialog inside a given Window, with title text and
 * icon, message, subtitle, footer, up to three buttons, four side images and an optional custom
 * view. DialogParams collects settings, and apply() copies them into a DialogController, whose
 * setters mostly just store values. initContentView() then inflates the layout, sizes the window
 * and binds the stored values to views. Because of that, apply must run first. A button or image
 * click sends a copy of a stored Message to an internal Handler. That Handler calls the caller's
 * DialogInterface.OnClickListener and, unless keepOpenOnClick is set, also handles a follow-up
 * message that dismisses the dialog. Orientation changes reported by the rounded root layout can
 * resize the window.
 */
package com.tencent.videolite.android.business.framework.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.DisplayUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.TextViewUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Keeps all dialog state in plain fields and receives configuration changes from
 * RoundRelativeLayout. One shared click listener serves every button and image.
 */
public class DialogController implements RoundRelativeLayout.ConfigurationChangeListener
{
	private Context context;
	private DialogListener dialog;
	/**
	 * Last orientation seen, compared with each new configuration so the window is only touched on
	 * a real change. Values follow Configuration, where 2 is landscape.
	 */
	private int orientation;
	private Drawable titleImageDrawable;
	private Drawable leftImageDrawable;
	private Drawable rightImageDrawable;
	private Drawable topImageDrawable;
	private Drawable bottomImageDrawable;
	/**
	 * Image sources per slot. A positive resource id wins over a drawable, which wins over a URL;
	 * see bindImage.
	 */
	private int titleImageRes;
	private int leftImageRes;
	private int rightImageRes;
	private int topImageRes;
	private int bottomImageRes;
	private String titleImageUrl;
	private String leftImageUrl;
	private String rightImageUrl;
	private String topImageUrl;
	private String bottomImageUrl;
	private TXSimpleImageView.DisplayOptions titleImageLoadCallback;
	private TXSimpleImageView.DisplayOptions leftImageLoadCallback;
	private TXSimpleImageView.DisplayOptions rightImageLoadCallback;
	private TXSimpleImageView.DisplayOptions topImageLoadCallback;
	private TXSimpleImageView.DisplayOptions bottomImageLoadCallback;
	/**
	 * Delivers click and dismiss messages on the thread whose Looper it was created with.
	 */
	private DialogEventHandler eventHandler;
	private CharSequence titleText;
	private CharSequence messageText;
	private int backgroundColor;
	private int messageColor;
	private CharSequence subtitleText;
	private CharSequence footerText;
	private CharSequence negativeText;
	private CharSequence positiveText;
	private CharSequence neutralText;
	/**
	 * Typeface style values passed to setTypeface(null, style). A negative value leaves the
	 * button's typeface as the layout set it.
	 */
	private int negativeTypeface;
	private int positiveTypeface;
	private int neutralTypeface;
	/**
	 * Color fields hold color resource ids, resolved with getColor at bind time. A value of 0 or
	 * less keeps the layout's own color.
	 */
	private int positiveTextColor;
	private int negativeTextColor;
	private int neutralTextColor;
	private int positiveBackgroundColor;
	private int negativeBackgroundColor;
	private int neutralBackgroundColor;
	private FrameLayout customViewContainer;
	private View contentView;
	/**
	 * A value of 1 selects the secondary button panel; any other value selects the primary panel.
	 * getButton follows the same choice.
	 */
	private int buttonLayoutStyle = 1;
	private boolean cancelable;
	private boolean backKeyBlocked;
	private boolean dismissOnConfirm;
	private boolean closeOnTouchOutside;
	private boolean hasCustomPadding = false;
	private int paddingTop;
	private int paddingLeft;
	private int paddingBottom;
	private int paddingRight;
	/**
	 * Orientation at inflate time. When it was landscape (2), later rotations never resize the
	 * window.
	 */
	private int initialOrientation;
	/**
	 * Template messages. Each click sends a copy, so these stay reusable for every later click.
	 */
	private Message positiveMessage;
	private Message negativeMessage;
	private Message neutralMessage;
	private Message topImageMessage;
	private Message leftImageMessage;
	private Message rightImageMessage;
	private Message bottomImageMessage;
	/**
	 * Pixel sizes written into the image views' LayoutParams, where -1 is MATCH_PARENT.
	 */
	private int topImageWidth;
	private int topImageHeight;
	private int leftImageWidth;
	private int leftImageHeight;
	private int rightImageWidth;
	private int rightImageHeight;
	private int bottomImageWidth;
	private int bottomImageHeight;
	/**
	 * Message paddings in pixels. DialogParams.UNSET_INT selects the defaults chosen in
	 * bindTextViews.
	 */
	private int messagePaddingLeft;
	private int messagePaddingTop;
	private int messagePaddingRight;
	private int messagePaddingBottom;
	/**
	 * When true, button and image clicks run their listeners without dismissing the dialog.
	 */
	private boolean keepOpenOnClick;
	private int messageLineSpacing;
	private int messageGravity;
	protected final Window window;
	private TXSimpleImageView titleImageView;
	private TXSimpleImageView leftImageView;
	private TXSimpleImageView topImageView;
	private TXSimpleImageView rightImageView;
	private TXSimpleImageView bottomImageView;
	private TextView titleTextView;
	private ExpandableEllipsizeText messageView;
	private TextView subtitleView;
	private TextView footerTextView;
	/**
	 * The layout holds two button sets. Only the one chosen by buttonLayoutStyle is filled in, and
	 * the other panel is hidden.
	 */
	private Button negativeButtonPrimary;
	private Button positiveButtonPrimary;
	private Button neutralButtonPrimary;
	private Button negativeButtonSecondary;
	private Button positiveButtonSecondary;
	private Button neutralButtonSecondary;
	/**
	 * Requested size of the rounded root layout. The DialogParams default of -100 becomes 320dp on
	 * screens wider than 360dp.
	 */
	public int width;
	public int height;

	public DialogController(Context context, DialogListener dialog, Window window)
	{
		this.context = context;
		this.dialog = dialog;
		this.window = window;
		// The handler holds the dialog only weakly. Handler's no-arg constructor binds to the
		// current thread's Looper, so the controller must be built on a Looper thread such as the
		// main thread.
		this.eventHandler = new DialogEventHandler(this.dialog);
	}

	/**
	 * Inflates the layout and binds every stored value; the binding methods read each field once.
	 * Setters called afterwards reach the views directly only for title, message, subtitle and
	 * footer.
	 */
	public void initContentView()
	{
		// Setting ALT_FOCUSABLE_IM without NOT_FOCUSABLE marks the window as not needing to
		// interact with an input method.
		this.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		View view = LayoutInflater.from(AppGlobals.getAppContext()).inflate(getLayoutId(), null);
		// This view does not use buttonClickListener. It dismisses only when dismissOnConfirm is
		// set and never sends a listener message.
		view.findViewById(R.id.bn).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (DialogController.this.dismissOnConfirm)
				{
					DialogController.this.dialog.dismiss();
				}
				EventCollector.getInstance().onViewClicked(v);
			}
		});
		// The root layout reports configuration changes back to onConfigurationChanged. Its size
		// comes from width and height, so those must already be set.
		RoundRelativeLayout layout = (RoundRelativeLayout) view.findViewById(R.id.qp);
		layout.setConfigurationChangeListener(this);
		bindRoundLayout(layout);
		this.window.setContentView(view);

		// The starting orientation is kept separately, because onConfigurationChanged compares
		// later changes against it.
		this.orientation = (this.initialOrientation = this.context.getResources().getConfiguration().orientation);
		// Makes the window span the screen width, centered, before the child views are bound.
		updateWindowLayout();

		setupViews();
	}

	/**
	 * Example: on a 400dp-wide screen with width left at -100, the layout becomes 320dp (in
	 * pixels) wide with the given height. On a screen 360dp wide or narrower, both values pass
	 * through unchanged, including -100. Subclasses may override this.
	 */
	protected void bindRoundLayout(RoundRelativeLayout layout)
	{
		if (ViewUtils.getScreenWidth(this.context) > ScreenUtil.dp2px(360.0F))
		{
			int i = this.width == -100 ? ScreenUtil.dp2px(320.0F) : this.width;
			ViewUtils.setSize(layout, i, this.height);
		}
		else
		{
			ViewUtils.setSize(layout, this.width, this.height);
		}
	}

	/**
	 * Width is always the current screen width. Height is the screen height when the orientation
	 * field is 2 (landscape) and ViewUtils.getMaxScreenSize() otherwise, and the window is
	 * centered.
	 */
	private void updateWindowLayout()
	{
		android.view.WindowManager.LayoutParams layoutParams = this.window.getAttributes();
		layoutParams.width = ViewUtils.getScreenWidth(this.context);
		if (this.orientation == 2)
		{
			layoutParams.height = ViewUtils.getScreenHeight(this.context);
		}
		else
		{
			layoutParams.height = ViewUtils.getMaxScreenSize();
		}
		layoutParams.gravity = Gravity.CENTER;
		this.window.setAttributes(layoutParams);
	}

	/**
	 * The message panel is made visible and customViewContainer is fetched before bindCustomView
	 * uses it. Buttons come last because their result decides the outside-touch behavior.
	 */
	private void setupViews()
	{
		bindTitle((RelativeLayout) this.window.findViewById(R.id.vj));
		((LinearLayout) this.window.findViewById(R.id.mb)).setVisibility(View.VISIBLE);
		this.customViewContainer = ((FrameLayout) this.window.findViewById(R.id.e8));
		bindTextViews();
		bindCustomView();
		boolean hasBtn = bindButtons();
		// Without any button, try to let the window close on an outside touch
		if (!hasBtn)
		{
			try
			{
				// The method is looked up by reflection on the window's runtime class. If it is
				// missing or the call throws, the stack trace is printed and the dialog still
				// shows, keeping its current outside-touch setting.
				Method method = this.window.getClass().getMethod("setCloseOnTouchOutsideIfNotSet", new Class[] { boolean.class });
				try
				{
					method.invoke(this.window, new Object[] { Boolean.valueOf(true) });
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
				catch (InvocationTargetException e)
				{
					e.printStackTrace();
				}
			}
			catch (NoSuchMethodException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * A view without LayoutParams is added full width with wrapped height; one that has
	 * LayoutParams keeps them. Custom padding replaces the view's own padding only when
	 * hasCustomPadding is set. The view must have no parent yet, because addView throws for a
	 * child that already has one.
	 */
	private void bindCustomView()
	{
		if (this.contentView != null)
		{
			if (this.contentView.getLayoutParams() == null)
			{
				this.customViewContainer.addView(this.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			else
			{
				this.customViewContainer.addView(this.contentView);
			}
			if (this.hasCustomPadding)
			{
				this.contentView.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
			}
			this.customViewContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			this.customViewContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns whether the chosen panel shows any button, and the other panel is always hidden.
	 * Because hasButton starts false, the result equals the bound group's result.
	 */
	private boolean bindButtons()
	{
		boolean hasButton = false;
		LinearLayout panel2 = (LinearLayout) this.window.findViewById(R.id.j0);
		LinearLayout panel1 = (LinearLayout) this.window.findViewById(R.id.ws);
		boolean hasButton2;
		if (this.buttonLayoutStyle == 1)
		{
			hasButton2 = hasButton | bindButtonGroupSecondary(panel2);
			panel1.setVisibility(View.GONE);
		}
		else
		{
			hasButton2 = hasButton | bindButtonGroupPrimary(panel1);
			panel2.setVisibility(View.GONE);
		}
		return hasButton2;
	}

	/**
	 * A button is shown only when its text is non-empty, and bits 1, 2 and 4 record negative,
	 * positive and neutral. Example: with only positive text the value is 2, so the panel shows
	 * and true is returned; with no text it is 0 and the panel is hidden. This group also applies
	 * background colors.
	 */
	private boolean bindButtonGroupPrimary(LinearLayout buttonPanel1)
	{
		this.negativeButtonPrimary = ((Button) buttonPanel1.findViewById(R.id.ci));
		this.positiveButtonPrimary = ((Button) buttonPanel1.findViewById(R.id.ck));
		this.neutralButtonPrimary = ((Button) buttonPanel1.findViewById(R.id.cx));
		int whichButtons = 0;
		if (!TextUtils.isEmpty(this.negativeText))
		{
			whichButtons |= 0x1;
			this.negativeButtonPrimary.setText(this.negativeText);
			// The > 0 test treats 0 as no resource id.
			if (this.negativeTextColor > 0)
			{
				this.negativeButtonPrimary.setTextColor(this.context.getResources().getColor(this.negativeTextColor));
			}
			if (this.negativeBackgroundColor > 0)
			{
				this.negativeButtonPrimary.setBackgroundColor(this.context.getResources().getColor(this.negativeBackgroundColor));
			}
			if (this.negativeTypeface >= 0)
			{
				this.negativeButtonPrimary.setTypeface(null, this.negativeTypeface);
			}
			this.negativeButtonPrimary.setVisibility(View.VISIBLE);
			// All buttons share buttonClickListener, which tells them apart by view id.
			this.negativeButtonPrimary.setOnClickListener(this.buttonClickListener);
		}
		else
		{
			this.negativeButtonPrimary.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(this.positiveText))
		{
			whichButtons |= 0x2;

			this.positiveButtonPrimary.setText(this.positiveText);
			if (this.positiveTextColor > 0)
			{
				this.positiveButtonPrimary.setTextColor(this.context.getResources().getColor(this.positiveTextColor));
			}
			if (this.positiveBackgroundColor > 0)
			{
				this.positiveButtonPrimary.setBackgroundColor(this.context.getResources().getColor(this.positiveBackgroundColor));
			}
			if (this.positiveTypeface >= 0)
			{
				this.positiveButtonPrimary.setTypeface(null, this.positiveTypeface);
			}
			this.positiveButtonPrimary.setVisibility(View.VISIBLE);
			this.positiveButtonPrimary.setOnClickListener(this.buttonClickListener);
		}
		else
		{
			this.positiveButtonPrimary.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(this.neutralText))
		{
			whichButtons |= 0x4;

			this.neutralButtonPrimary.setText(this.neutralText);
			if (this.neutralTextColor > 0)
			{
				this.neutralButtonPrimary.setTextColor(this.context.getResources().getColor(this.neutralTextColor));
			}
			if (this.neutralBackgroundColor > 0)
			{
				this.neutralButtonPrimary.setBackgroundColor(this.context.getResources().getColor(this.neutralBackgroundColor));
			}
			if (this.neutralTypeface >= 0)
			{
				this.neutralButtonPrimary.setTypeface(null, this.neutralTypeface);
			}
			this.neutralButtonPrimary.setVisibility(View.VISIBLE);
			this.neutralButtonPrimary.setOnClickListener(this.buttonClickListener);
		}
		else
		{
			this.neutralButtonPrimary.setVisibility(View.GONE);
		}
		if (whichButtons != 0)
		{
			buttonPanel1.setVisibility(View.VISIBLE);
		}
		else
		{
			buttonPanel1.setVisibility(View.GONE);
		}
		return whichButtons != 0;
	}

	/**
	 * Follows the same visibility, bit and return rules as the primary group, but never applies
	 * background colors.
	 */
	private boolean bindButtonGroupSecondary(LinearLayout buttonPanel1)
	{
		this.negativeButtonSecondary = ((Button) buttonPanel1.findViewById(R.id.ch));
		this.positiveButtonSecondary = ((Button) buttonPanel1.findViewById(R.id.cj));
		this.neutralButtonSecondary = ((Button) buttonPanel1.findViewById(R.id.cl));
		int whichButtons = 0;
		if (!TextUtils.isEmpty(this.negativeText))
		{
			whichButtons |= 0x1;
			this.negativeButtonSecondary.setText(this.negativeText);
			this.negativeButtonSecondary.setVisibility(View.VISIBLE);
			if (this.negativeTextColor > 0)
			{
				this.negativeButtonSecondary.setTextColor(this.context.getResources().getColor(this.negativeTextColor));
			}
			if (this.negativeTypeface >= 0)
			{
				this.negativeButtonSecondary.setTypeface(null, this.negativeTypeface);
			}
			this.negativeButtonSecondary.setOnClickListener(this.buttonClickListener);
		}
		else
		{
			this.negativeButtonSecondary.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(this.positiveText))
		{
			whichButtons |= 0x2;

			this.positiveButtonSecondary.setText(this.positiveText);
			if (this.positiveTextColor > 0)
			{
				this.positiveButtonSecondary.setTextColor(this.context.getResources().getColor(this.positiveTextColor));
			}
			if (this.positiveTypeface >= 0)
			{
				this.positiveButtonSecondary.setTypeface(null, this.positiveTypeface);
			}
			this.positiveButtonSecondary.setVisibility(View.VISIBLE);
			this.positiveButtonSecondary.setOnClickListener(this.buttonClickListener);
		}
		else
		{
			this.positiveButtonSecondary.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(this.neutralText))
		{
			whichButtons |= 0x4;

			this.neutralButtonSecondary.setText(this.neutralText);
			if (this.neutralTextColor > 0)
			{
				this.neutralButtonSecondary.setTextColor(this.context.getResources().getColor(this.neutralTextColor));
			}
			if (this.neutralTypeface >= 0)
			{
				this.neutralButtonSecondary.setTypeface(null, this.neutralTypeface);
			}
			this.neutralButtonSecondary.setVisibility(View.VISIBLE);
			this.neutralButtonSecondary.setOnClickListener(this.buttonClickListener);
		}
		else
		{
			this.neutralButtonSecondary.setVisibility(View.GONE);
		}
		if (whichButtons != 0)
		{
			buttonPanel1.setVisibility(View.VISIBLE);
		}
		else
		{
			buttonPanel1.setVisibility(View.GONE);
		}
		return whichButtons != 0;
	}

	protected void bindTextViews()
	{
		this.messageView = ((ExpandableEllipsizeText) this.window.findViewById(R.id.ma));
		this.subtitleView = ((TextView) this.window.findViewById(R.id.mc));
		this.footerTextView = ((TextView) this.window.findViewById(R.id.md));

		this.topImageView = ((TXSimpleImageView) this.window.findViewById(R.id.vx));
		this.leftImageView = ((TXSimpleImageView) this.window.findViewById(R.id.kp));
		this.rightImageView = ((TXSimpleImageView) this.window.findViewById(R.id.qg));
		this.bottomImageView = ((TXSimpleImageView) this.window.findViewById(R.id.bz));

		// The background id is resolved against the controller's context, so it must be a color
		// resource.
		if (this.backgroundColor > 0)
		{
			((ViewGroup) this.window.findViewById(R.id.ev)).setBackgroundColor(this.context.getResources().getColor(this.backgroundColor));
		}

		if (!TextUtils.isEmpty(this.messageText))
		{
			this.messageView.setText(this.messageText);
			if (this.messageColor > 0)
			{
				this.messageView.setTextColor(this.context.getResources().getColor(this.messageColor));
			}
			this.messageView.setVisibility(View.VISIBLE);
			// 17 is Gravity.CENTER, used as the one-line horizontal gravity while messageGravity
			// keeps its default.
			this.messageView.setOneLineHGravity(17);
			// Unset paddings become 20dp on the left, right and bottom and 0 on top. Without a
			// title the top also becomes 20dp and the message gets at least 80dp of height.
			// Example: all unset with no title gives 20dp on every side; with a title the top is
			// 0.
			int defaultPadding = DisplayUtils.dp2px(20.0F);
			int paddingLeft = this.messagePaddingLeft == DialogParams.UNSET_INT ? defaultPadding : this.messagePaddingLeft;
			int paddingTop = this.messagePaddingTop == DialogParams.UNSET_INT ? 0 : this.messagePaddingTop;
			int paddingRight = this.messagePaddingRight == DialogParams.UNSET_INT ? defaultPadding : this.messagePaddingRight;
			int paddingBottom = this.messagePaddingBottom == DialogParams.UNSET_INT ? defaultPadding : this.messagePaddingBottom;
			if (TextUtils.isEmpty(this.titleText))
			{
				this.messageView.setMinHeight(DisplayUtils.dp2px(80.0F));
				paddingTop = this.messagePaddingTop == DialogParams.UNSET_INT ? defaultPadding : this.messagePaddingTop;
			}
			this.messageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			// Line spacing is passed as extra pixels with a multiplier of 1.
			if (this.messageLineSpacing != DialogParams.UNSET_LINE_SPACING)
			{
				this.messageView.setLineSpacing(this.messageLineSpacing, 1.0F);
			}
			// 51 is Gravity.TOP | Gravity.LEFT, the DialogParams default. Any other value turns on
			// setForceCenterGravitiy and becomes the one-line horizontal gravity.
			if (this.messageGravity != 51)
			{
				this.messageView.setForceCenterGravitiy(true);
				this.messageView.setOneLineHGravity(this.messageGravity);
			}
		}
		else
		{
			this.messageView.setVisibility(View.GONE);
		}

		// Without a title the subtitle gets an 80dp minimum height. With a title, the message
		// view's padding is set to 20dp left, right and bottom and 0 on top.
		if (!TextUtils.isEmpty(this.subtitleText))
		{
			this.subtitleView.setText(this.subtitleText);
			this.subtitleView.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(this.titleText))
			{
				this.subtitleView.setMinHeight(DisplayUtils.dp2px(80.0F));
			}
			else
			{
				this.messageView.setPadding(DisplayUtils.dp2px(20.0F), 0, DisplayUtils.dp2px(20.0F), DisplayUtils.dp2px(20.0F));
			}
		}
		else
		{
			this.subtitleView.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(this.footerText))
		{
			this.footerTextView.setVisibility(View.VISIBLE);
			this.footerTextView.setText(this.footerText);
		}
		else
		{
			this.footerTextView.setVisibility(View.GONE);
		}
		// Images are bound after the texts, from the slot fields filled by setImage and
		// setImageSize.
		bindImageViews();
	}

	/**
	 * Each slot passes its own template message, so only images that have a listener become
	 * clickable.
	 */
	protected void bindImageViews()
	{
		bindImage(this.topImageView, this.topImageRes, this.topImageDrawable, this.topImageUrl, this.topImageLoadCallback, this.topImageMessage, this.topImageWidth, this.topImageHeight);
		bindImage(this.leftImageView, this.leftImageRes, this.leftImageDrawable, this.leftImageUrl, this.leftImageLoadCallback, this.leftImageMessage, this.leftImageWidth, this.leftImageHeight);
		bindImage(this.rightImageView, this.rightImageRes, this.rightImageDrawable, this.rightImageUrl, this.rightImageLoadCallback, this.rightImageMessage, this.rightImageWidth, this.rightImageHeight);
		bindImage(this.bottomImageView, this.bottomImageRes, this.bottomImageDrawable, this.bottomImageUrl, this.bottomImageLoadCallback, this.bottomImageMessage, this.bottomImageWidth, this.bottomImageHeight);
	}

	/**
	 * Hides the view and returns false when there is no source (resource id 0 or less, no
	 * drawable, empty URL). Otherwise exactly one source is used, in the order resource, drawable,
	 * URL. Example: resource 0 plus a drawable and a URL shows the drawable and never loads the
	 * URL. The size is written only if the view already has LayoutParams. Returns true whenever
	 * the view is shown.
	 */
	protected boolean bindImage(TXSimpleImageView imageView, int imageRes, Drawable drawable, String url, TXSimpleImageView.DisplayOptions loadCallback, Message imageMessage, int imageWidth, int imageHeight)
	{
		boolean isBinding = false;
		if ((imageRes <= 0) && (drawable == null) && TextUtils.isEmpty(url))
		{
			imageView.setVisibility(View.GONE);
		}
		else
		{
			if (imageRes > 0)
			{
				imageView.setImageResource(imageRes);
			}
			else if (drawable != null)
			{
				imageView.setImageDrawable(drawable);
			}
			else if (!TextUtils.isEmpty(url))
			{
				imageView.loadImage(url, loadCallback);
			}
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			if (lp != null)
			{
				lp.width = imageWidth;
				lp.height = imageHeight;
				imageView.setLayoutParams(lp);
			}
			imageView.setVisibility(View.VISIBLE);
			// Images without a message get no listener, so clicking them neither notifies anyone
			// nor dismisses.
			if (imageMessage != null)
			{
				imageView.setOnClickListener(this.buttonClickListener);
			}
			isBinding = true;
		}
		return isBinding;
	}

	/**
	 * The title image view is always looked up so getTitleImageView works, but it is bound only
	 * when title text exists. The title is set as HTML through TextViewUtil. The icon is forced to
	 * 15dp square and carries no click message.
	 */
	private boolean bindTitle(RelativeLayout titlePanel)
	{
		boolean hasTitle = !TextUtils.isEmpty(this.titleText);
		this.titleImageView = ((TXSimpleImageView) this.window.findViewById(R.id.j2));
		if (hasTitle)
		{
			this.titleTextView = ((TextView) this.window.findViewById(R.id.va));

			TextViewUtil.setHtmlText(this.titleTextView, this.titleText.toString());
			int titleDefaultImageSize = ScreenUtil.dp2px(15.0F);
			boolean isTitleImageBinding = bindImage(this.titleImageView, this.titleImageRes, this.titleImageDrawable, this.titleImageUrl, this.titleImageLoadCallback, null, titleDefaultImageSize, titleDefaultImageSize);

			if (isTitleImageBinding)
			{
				// Pads both sides of the text equally by the icon size when an icon is shown.
				this.titleTextView.setPadding(titleDefaultImageSize, 0, titleDefaultImageSize, 0);
			}
			else
			{
				this.titleTextView.setPadding(0, 0, 0, 0);
			}

			titlePanel.setVisibility(View.VISIBLE);
		}
		else
		{
			titlePanel.setVisibility(View.GONE);
		}
		return hasTitle;
	}

	/**
	 * Before initContentView only the field changes. Afterwards the view gets the text as plain
	 * text, not through the HTML path bindTitle uses, and the panel's visibility is left as it is.
	 */
	public void setTitle(CharSequence title)
	{
		this.titleText = title;
		if (this.titleTextView != null)
		{
			this.titleTextView.setText(this.titleText);
		}
	}

	public void setBackgroundColor(int backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	/**
	 * Stores the text and updates the view only if it is already bound; visibility, padding and
	 * color are not recomputed.
	 */
	public void setMessage(CharSequence message)
	{
		this.messageText = message;
		if (this.messageView != null)
		{
			this.messageView.setText(this.messageText);
		}
	}

	/**
	 * Takes a color resource id, resolved later in bindTextViews. A value of 0 keeps the layout's
	 * color.
	 */
	public void setMessageColor(int resId)
	{
		this.messageColor = resId;
	}

	public void setSubtitle(CharSequence subtitle)
	{
		this.subtitleText = subtitle;
		if (this.subtitleView != null)
		{
			this.subtitleView.setText(this.subtitleText);
		}
	}

	/**
	 * An empty value only hides an already bound view and leaves the stored footerText unchanged.
	 * A non-empty value is stored and, if bound, shown.
	 */
	public void setFooterText(CharSequence footerText)
	{
		if (TextUtils.isEmpty(footerText))
		{
			if (this.footerTextView != null)
			{
				this.footerTextView.setVisibility(View.GONE);
			}
		}
		else
		{
			this.footerText = footerText;
			if (this.footerTextView != null)
			{
				this.footerTextView.setVisibility(View.VISIBLE);
				this.footerTextView.setText(this.footerText);
			}
		}
	}

	/**
	 * whichButton uses the DialogInterface constants: -1 positive, -2 negative, -3 neutral; any
	 * other value throws. With no msg but a listener, a message is built on eventHandler so a
	 * click calls listener.onClick(dialog, whichButton). A supplied msg is used as is and sent on
	 * click only if it has a target.
	 */
	public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg)
	{
		if ((msg == null) && (listener != null))
		{
			msg = this.eventHandler.obtainMessage(whichButton, listener);
		}
		switch (whichButton)
		{
		case -3:
			this.neutralText = text;
			this.neutralMessage = msg;
			break;
		case -2:
			this.negativeText = text;
			this.negativeMessage = msg;
			break;
		case -1:
			this.positiveText = text;
			this.positiveMessage = msg;
			break;
		default:
			throw new IllegalArgumentException("Button does not exist");
		}
	}

	/**
	 * Slots are -4 top, -5 left, -6 right and -7 bottom. Any other value stores nothing and throws
	 * nothing. The message is built the same way as in setButton.
	 */
	public void setImage(int whichImage, int imageRes, Drawable drawable, String url, TXSimpleImageView.DisplayOptions loadCallback, DialogInterface.OnClickListener listener, Message msg)
	{
		if ((msg == null) && (listener != null))
		{
			msg = this.eventHandler.obtainMessage(whichImage, listener);
		}
		switch (whichImage)
		{
		case -4:
			this.topImageRes = imageRes;
			this.topImageDrawable = drawable;
			this.topImageLoadCallback = loadCallback;
			this.topImageUrl = url;
			this.topImageMessage = msg;
			break;
		case -5:
			this.leftImageRes = imageRes;
			this.leftImageDrawable = drawable;
			this.leftImageLoadCallback = loadCallback;
			this.leftImageUrl = url;
			this.leftImageMessage = msg;
			break;
		case -6:
			this.rightImageRes = imageRes;
			this.rightImageDrawable = drawable;
			this.rightImageLoadCallback = loadCallback;
			this.rightImageUrl = url;
			this.rightImageMessage = msg;
			break;
		case -7:
			this.bottomImageRes = imageRes;
			this.bottomImageDrawable = drawable;
			this.bottomImageLoadCallback = loadCallback;
			this.bottomImageUrl = url;
			this.bottomImageMessage = msg;
			break;
		}
	}

	/**
	 * Stored only; bindTitle uses these values solely when title text exists.
	 */
	public void setTitleImage(int imageRes, Drawable drawable, String url, TXSimpleImageView.DisplayOptions loadCallback)
	{
		this.titleImageRes = imageRes;
		this.titleImageDrawable = drawable;
		this.titleImageUrl = url;
		this.titleImageLoadCallback = loadCallback;
	}

	public boolean onBackKeyEvent(int keyCode, KeyEvent event)
	{
		if ((!this.backKeyBlocked) && (keyCode == KeyEvent.KEYCODE_BACK))
		{
			return true;
		}
		return false;
	}

	public boolean isCancelable()
	{
		return this.cancelable;
	}

	public void setCancelable(boolean cancelable)
	{
		this.cancelable = cancelable;
	}

	public void setDismissOnConfirm(boolean dismissOnConfirm)
	{
		this.dismissOnConfirm = dismissOnConfirm;
	}

	public void setBackKeyBlocked(boolean backKeyBlocked)
	{
		this.backKeyBlocked = backKeyBlocked;
	}

	public void setCloseOnTouchOutside(boolean closeOnTouchOutside)
	{
		this.closeOnTouchOutside = closeOnTouchOutside;
	}

	/**
	 * Returns null before setupViews has looked up the buttons, and for any id other than -1, -2
	 * or -3. The set returned follows the current buttonLayoutStyle.
	 */
	public Button getButton(int whichButton)
	{
		Button returnButton = null;
		if (this.buttonLayoutStyle == 1)
		{
			switch (whichButton)
			{
			case -3:
				returnButton = this.neutralButtonSecondary;
				break;
			case -2:
				returnButton = this.negativeButtonSecondary;
				break;
			case -1:
				returnButton = this.positiveButtonSecondary;
			}
		}
		else
		{
			switch (whichButton)
			{
			case -3:
				returnButton = this.neutralButtonPrimary;
				break;
			case -2:
				returnButton = this.negativeButtonPrimary;
				break;
			case -1:
				returnButton = this.positiveButtonPrimary;
			}
		}
		return returnButton;
	}

	public TXSimpleImageView getTitleImageView()
	{
		return this.titleImageView;
	}

	/**
	 * Returns null before binding, or for any id outside -4 to -7.
	 */
	public TXSimpleImageView getImageView(int whichImage)
	{
		TXSimpleImageView imageVewi = null;
		switch (whichImage)
		{
		case -4:
			imageVewi = this.topImageView;
			break;
		case -5:
			imageVewi = this.leftImageView;
			break;
		case -6:
			imageVewi = this.rightImageView;
			break;
		case -7:
			imageVewi = this.bottomImageView;
		}
		return imageVewi;
	}

	/**
	 * Pixel sizes that take effect at the next bindImage. Unknown slot ids throw.
	 */
	public void setImageSize(int whichImage, int imageWidth, int imageHeight)
	{
		switch (whichImage)
		{
		case -4:
			this.topImageWidth = imageWidth;
			this.topImageHeight = imageHeight;
			break;
		case -5:
			this.leftImageWidth = imageWidth;
			this.leftImageHeight = imageHeight;
			break;
		case -6:
			this.rightImageWidth = imageWidth;
			this.rightImageHeight = imageHeight;
			break;
		case -7:
			this.bottomImageWidth = imageWidth;
			this.bottomImageHeight = imageHeight;
			break;
		default:
			throw new IllegalArgumentException("iamge not exist");
		}
	}

	public ExpandableEllipsizeText getMessageView()
	{
		return this.messageView;
	}

	/**
	 * Acts only on a real orientation change. If the dialog first opened in landscape (2), the
	 * window attributes are left alone; otherwise updateWindowLayout runs. The stored orientation
	 * is updated after that call.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		if (this.orientation != newConfig.orientation)
		{
			if (this.initialOrientation != 2)
			{
				updateWindowLayout();
			}
			this.orientation = newConfig.orientation;
		}
	}

	/**
	 * Maps each negative, positive and neutral id pair (secondary and primary) and each image id
	 * to its template. Message.obtain copies the template, including its target, so the stored
	 * message is never sent or recycled itself. A copy without a target is dropped.
	 */
	View.OnClickListener buttonClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			int motionViewId = v.getId();
			Message m = null;
			if ((motionViewId == R.id.ch) || (motionViewId == R.id.ci))
			{
				if (DialogController.this.negativeMessage != null)
				{
					m = Message.obtain(DialogController.this.negativeMessage);
				}
			}
			else if ((motionViewId == R.id.cj) || (motionViewId == R.id.ck))
			{
				if (DialogController.this.positiveMessage != null)
				{
					m = Message.obtain(DialogController.this.positiveMessage);
				}
			}
			else if ((motionViewId == R.id.cl) || (motionViewId == R.id.cx))
			{
				if (DialogController.this.neutralMessage != null)
				{
					m = Message.obtain(DialogController.this.neutralMessage);
				}
			}
			else if (motionViewId == R.id.vx)
			{
				if (DialogController.this.topImageMessage != null)
				{
					m = Message.obtain(DialogController.this.topImageMessage);
				}
			}
			else if (motionViewId == R.id.kp)
			{
				if (DialogController.this.leftImageMessage != null)
				{
					m = Message.obtain(DialogController.this.leftImageMessage);
				}
			}
			else if (motionViewId == R.id.qg)
			{
				if (DialogController.this.rightImageMessage != null)
				{
					m = Message.obtain(DialogController.this.rightImageMessage);
				}
			}
			else if ((motionViewId == R.id.bz) && (DialogController.this.bottomImageMessage != null))
			{
				m = Message.obtain(DialogController.this.bottomImageMessage);
			}
			if ((m != null) && (m.getTarget() != null))
			{
				m.sendToTarget();
			}
			// Unless keepOpenOnClick is set, a dismiss message (what 1) goes to the same handler.
			// Since it is queued after the listener's message, the dismiss runs after the
			// listener. A click with no listener still dismisses.
			if (!DialogController.this.keepOpenOnClick)
			{
				DialogController.this.eventHandler.obtainMessage(1, DialogController.this.dialog).sendToTarget();
			}

			// Reports the click to the EventCollector collector after the dialog messages are
			// queued.
			EventCollector.getInstance().onViewClicked(v);
		}
	};

	/**
	 * Subclasses may return another layout, but it must contain every id that setupViews and the
	 * binding methods look up.
	 */
	protected int getLayoutId()
	{
		return R.layout.io;
	}

	/**
	 * Dispatches on what. Codes -1 to -7 are clicks whose obj is a
	 * DialogInterface.OnClickListener; it is called with the weakly held dialog, which can be null
	 * once collected, and the same code. Code 1 dismisses the DialogInterface in obj. Any other
	 * code is ignored.
	 */
	private static final class DialogEventHandler extends Handler
	{
		private WeakReference<DialogListener> dialog;

		public DialogEventHandler(DialogListener dialog)
		{
			this.dialog = new WeakReference<>(dialog);
		}

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case -7:
			case -6:
			case -5:
			case -4:
			case -3:
			case -2:
			case -1:
				((DialogInterface.OnClickListener) msg.obj).onClick(this.dialog.get(), msg.what);
				break;
			case 1:
				((DialogInterface) msg.obj).dismiss();
			}
		}
	}

	/**
	 * Settings holder filled by callers. apply copies it into a controller, which must happen
	 * before that controller's initContentView.
	 */
	public static class DialogParams
	{
		/**
		 * Both sentinels are -1, so a message padding or line spacing of exactly -1 cannot be
		 * requested; it always means use the default.
		 */
		public static int UNSET_LINE_SPACING = -1;
		public static int UNSET_INT = -1;
		public final Context context;
		public CharSequence titleText;
		public CharSequence messageText;
		public int backgroundColor;
		public int messageColor;
		public CharSequence subtitleText;
		public CharSequence footerText;
		public CharSequence negativeText;
		public CharSequence positiveText;
		public CharSequence neutralText;
		public int negativeTypeface = -1;
		public int positiveTypeface = -1;
		public int neutralTypeface = -1;
		public int negativeTextColor;
		public int positiveTextColor;
		public int neutralTextColor;
		public int negativeBackgroundColor;
		public int positiveBackgroundColor;
		public int neutralBackgroundColor;
		public DialogInterface.OnClickListener negativeListener;
		public DialogInterface.OnClickListener positiveListener;
		public DialogInterface.OnClickListener neutralListener;
		public DialogInterface.OnKeyListener onKeyListener;
		public Drawable titleImageDrawable;
		public Drawable leftImageDrawable;
		public Drawable rightImageDrawable;
		public Drawable topImageDrawable;
		public Drawable bottomImageDrawable;
		public int titleImageRes;
		public int leftImageRes;
		public int rightImageRes;
		public int topImageRes;
		public int bottomImageRes;
		public String titleImageUrl;
		public String leftImageUrl;
		public String rightImageUrl;
		public String topImageUrl;
		public String bottomImageUrl;
		public TXSimpleImageView.DisplayOptions titleImageLoadCallback;
		public TXSimpleImageView.DisplayOptions leftImageLoadCallback;
		public TXSimpleImageView.DisplayOptions rightImageLoadCallback;
		public TXSimpleImageView.DisplayOptions topImageLoadCallback;
		public TXSimpleImageView.DisplayOptions bottomImageLoadCallback;
		public DialogInterface.OnClickListener topImageListener;
		public DialogInterface.OnClickListener bottomImageListener;
		public DialogInterface.OnClickListener leftImageListener;
		public DialogInterface.OnClickListener rightImageListener;
		public DialogInterface.OnCancelListener onCancelListener;
		public DialogInterface.OnDismissListener onDismissListener;
		public DialogInterface.OnShowListener onShowListener;
		public DialogListener.DialogCallback onDialogEventListener;
		public View contentView;
		public boolean cancelable;
		public boolean dismissOnConfirm;
		public boolean backKeyBlocked = false;
		public boolean closeOnTouchOutside = false;
		public int buttonLayoutStyle = 1;
		public int style = 0;
		public boolean hasCustomPadding = false;
		public int paddingLeft;
		public int paddingTop;
		public int paddingRight;
		public int paddingBottom;
		public int rightImageWidth;
		public int rightImageHeight;
		public int topImageWidth;
		public int topImageHeight;
		public int bottomImageWidth;
		public int bottomImageHeight;
		public int leftImageWidth;
		public int leftImageHeight;
		public int messagePaddingLeft;
		public int messagePaddingTop;
		public int messagePaddingRight;
		public int messagePaddingBottom;
		public boolean keepOpenOnClick;
		public int messageLineSpacing;
		public int messageGravity;
		public int dialogWidth;
		public int dialogHeight;

		/**
		 * Sets defaults that differ from Java's zero values, so a caller only overrides what it
		 * needs.
		 */
		public DialogParams(Context context)
		{
			this.context = context;

			// All four image slots default to 85dp tall. Top and bottom default to -1 wide, which
			// is MATCH_PARENT once copied into LayoutParams, and left and right to 70dp wide.
			int defaultImageHeight = ScreenUtil.dp2px(85.0F);
			this.rightImageHeight = defaultImageHeight;
			this.leftImageHeight = defaultImageHeight;
			this.bottomImageHeight = defaultImageHeight;
			this.topImageHeight = defaultImageHeight;

			this.bottomImageWidth = -1;
			this.topImageWidth = -1;

			this.leftImageWidth = (this.rightImageWidth = ScreenUtil.dp2px(70.0F));

			int unset = UNSET_INT;
			this.messagePaddingBottom = unset;
			this.messagePaddingRight = unset;
			this.messagePaddingTop = unset;
			this.messagePaddingLeft = unset;

			this.messageLineSpacing = UNSET_LINE_SPACING;
			// Keeping 51 (top-left) means bindTextViews leaves the centered one-line gravity in
			// place.
			this.messageGravity = 51;

			// -100 marks the size as unset; bindRoundLayout turns width -100 into 320dp on wider
			// screens.
			this.dialogHeight = -100;
			this.dialogWidth = -100;
		}

		/**
		 * Text fields go through setters only when non-empty, so an empty value here keeps
		 * whatever the controller already held. Buttons are passed a null message, so setButton
		 * builds one from each listener. Image and padding fields are copied unconditionally.
		 */
		public void apply(DialogController dialog)
		{
			if (!TextUtils.isEmpty(this.titleText))
			{
				dialog.setTitle(this.titleText);
			}
			// Copied even without a title; bindTitle ignores it unless title text exists.
			dialog.setTitleImage(this.titleImageRes, this.titleImageDrawable, this.titleImageUrl, this.titleImageLoadCallback);

			if (!TextUtils.isEmpty(this.messageText))
			{
				dialog.setMessage(this.messageText);
				// The message color is copied only together with a message, so a color alone has
				// no effect.
				dialog.setMessageColor(this.messageColor);
			}

			if (this.backgroundColor > 0)
			{
				dialog.setBackgroundColor(this.backgroundColor);
			}

			if (!TextUtils.isEmpty(this.subtitleText))
			{
				dialog.setSubtitle(this.subtitleText);
			}

			if (!TextUtils.isEmpty(this.footerText))
			{
				dialog.setFooterText(this.footerText);
			}

			if (!TextUtils.isEmpty(this.negativeText))
			{
				dialog.setButton(-2, this.negativeText, this.negativeListener, null);
			}

			if (!TextUtils.isEmpty(this.positiveText))
			{
				dialog.setButton(-1, this.positiveText, this.positiveListener, null);
			}

			if (!TextUtils.isEmpty(this.neutralText))
			{
				dialog.setButton(-3, this.neutralText, this.neutralListener, null);
			}
			// Image sizes go in before the image sources, but both only take effect at bind time,
			// so the order between them does not matter.
			applyExtra(dialog);

			// As a nested class, DialogParams writes the controller's private fields directly for
			// settings that have no setter.
			dialog.keepOpenOnClick = this.keepOpenOnClick;
			dialog.contentView = this.contentView;
			dialog.hasCustomPadding = this.hasCustomPadding;

			dialog.paddingLeft = this.paddingLeft;
			dialog.paddingRight = this.paddingRight;
			dialog.paddingTop = this.paddingTop;
			dialog.paddingBottom = this.paddingBottom;

			dialog.buttonLayoutStyle = this.buttonLayoutStyle;
			dialog.neutralTextColor = this.neutralTextColor;
			dialog.negativeTextColor = this.negativeTextColor;
			dialog.positiveTextColor = this.positiveTextColor;

			dialog.negativeBackgroundColor = this.negativeBackgroundColor;
			dialog.positiveBackgroundColor = this.positiveBackgroundColor;
			dialog.neutralBackgroundColor = this.neutralBackgroundColor;

			dialog.neutralTypeface = this.neutralTypeface;
			dialog.positiveTypeface = this.positiveTypeface;
			dialog.negativeTypeface = this.negativeTypeface;

			dialog.setCancelable(this.cancelable);
			dialog.setBackKeyBlocked(this.backKeyBlocked);
			dialog.setDismissOnConfirm(this.dismissOnConfirm);
			dialog.setCloseOnTouchOutside(this.closeOnTouchOutside);

			// All four slots are set even without a source; bindImage then hides the empty ones.
			dialog.setImage(-4, this.topImageRes, this.topImageDrawable, this.topImageUrl, this.topImageLoadCallback, this.topImageListener, null);
			dialog.setImage(-7, this.bottomImageRes, this.bottomImageDrawable, this.bottomImageUrl, this.bottomImageLoadCallback, this.bottomImageListener, null);
			dialog.setImage(-5, this.leftImageRes, this.leftImageDrawable, this.leftImageUrl, this.leftImageLoadCallback, this.leftImageListener, null);
			dialog.setImage(-6, this.rightImageRes, this.rightImageDrawable, this.rightImageUrl, this.rightImageLoadCallback, this.rightImageListener, null);

			dialog.messagePaddingLeft = this.messagePaddingLeft;
			dialog.messagePaddingTop = this.messagePaddingTop;
			dialog.messagePaddingRight = this.messagePaddingRight;
			dialog.messagePaddingBottom = this.messagePaddingBottom;

			dialog.messageLineSpacing = this.messageLineSpacing;
			dialog.messageGravity = this.messageGravity;

			dialog.height = this.dialogHeight;

			dialog.width = this.dialogWidth;
		}

		/**
		 * Subclasses may override this hook to pass other sizes. All four codes are valid, so
		 * setImageSize never throws here.
		 */
		protected void applyExtra(DialogController dialog)
		{
			dialog.setImageSize(-4, this.topImageWidth, this.topImageHeight);
			dialog.setImageSize(-5, this.leftImageWidth, this.leftImageHeight);
			dialog.setImageSize(-6, this.rightImageWidth, this.rightImageHeight);
			dialog.setImageSize(-7, this.bottomImageWidth, this.bottomImageHeight);
		}
	}
}
