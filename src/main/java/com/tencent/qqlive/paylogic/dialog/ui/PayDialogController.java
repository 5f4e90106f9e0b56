/*
 * Builds the content of a PayDialog and runs its buttons. The host passes in its window, and
 * inflateContent (called from onCreate) inflates the layout into it, sizes the window, then fills
 * the title, message and one button panel from the texts held in the fields. All clicks go through
 * one listener: it sends a copy of the matching stored Message to its target, then posts a dismiss
 * message to ButtonHandler, so on a shared Looper the dismiss runs after that click message.
 * layoutMode picks the portrait panel (three buttons) or the landscape panel (four, with help),
 * both for setup and for getButton.
 */
package com.tencent.qqlive.paylogic.dialog.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PayDialogController {

    /**
     * A value of 1 selects the portrait button panel; any other value selects the landscape panel,
     * which has a help button. setupButtons and getButton both read it, so they always agree on
     * which buttons exist.
     */
    private int layoutMode = 1;


    /**
     * Sentinel values: a padding side or line spacing equal to -1 makes setupMessage use its
     * default instead.
     */
    public static class Unset {
        public static int paddingUnset = -1;
        public static int lineSpacingUnset = -1;
    }

    private Context context;

    private PayDialogHost dialog;
    protected final Window window;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence neutralText;
    private CharSequence helpText;

    private TextView titleView;
    private TextView messageView;

    private Button portraitPositiveButton;
    private Button portraitNegativeButton;
    private Button portraitNeutralButton;

    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;
    private Button helpButton;

    /**
     * Shared by every visible button. Each pair of ids maps a portrait button and a landscape
     * button to the same stored Message; the help id exists only in the landscape panel.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Message m = null;
            int id = v.getId();
            if ((id == R.id.ch || id == R.id.ci)) {
                if (positiveMessage != null) {
                    // Message.obtain copies the template, so the stored Message can be reused on
                    // later clicks. A copy with no target is not sent.
                    m = Message.obtain(positiveMessage);
                }
            } else if ((id == R.id.cj || id == R.id.ck)) {
                if (negativeMessage != null) {
                    m = Message.obtain(negativeMessage);
                }
            } else if ((id == R.id.cl || id == R.id.cm)) {
                if (neutralMessage != null) {
                    m = Message.obtain(neutralMessage);
                }
            } else if (id == R.id.cn) {
                if (helpMessage != null) {
                    m = Message.obtain(helpMessage);
                }
            }
            if (m != null && m.getTarget() != null) {
                m.sendToTarget();
            }

            // Post a message so we dismiss after the above handlers are executed
            handler.obtainMessage(1, dialog)
                    .sendToTarget();

            // The click is reported after both messages are queued, and this also happens when no
            // button Message was stored.
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    private Message positiveMessage;
    private Message negativeMessage;
    private Message neutralMessage;
    private Message helpMessage;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int lineSpacing;
    private boolean cancelable;

    private Handler handler;
    private int orientation;
    private boolean compactWidth;

    /**
     * Must run on a thread with a Looper, because ButtonHandler uses the no-argument Handler
     * constructor, which binds to the current thread's Looper and throws if there is none.
     */
    public PayDialogController(Context context, PayDialogHost dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        this.handler = new ButtonHandler(dialog);
    }

    /**
     * The order matters: orientation is read before adjustWindowSize uses it, and the content view
     * is set before setupLayout looks up views through the window.
     */
    public void inflateContent() {
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        View root = LayoutInflater.from(context).inflate(getLayoutId(), null);
        orientation = context.getResources().getConfiguration().orientation;
        window.setContentView(root);
        adjustWindowSize();
        setupLayout();
    }

    /**
     * Width defaults to 300dp (900px at density 3). It widens to 350dp (1050px) only when the
     * display is wider than tall, compactWidth is false and the configuration is not landscape.
     * Height wraps the content.
     */
    private void adjustWindowSize() {

        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        float density = metrics.density;

        //default size.
        params.width = (int) (300 * density);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        WindowManager manager = window.getWindowManager();
        if (manager != null && manager.getDefaultDisplay() != null) {
            // getMetrics overwrites this metrics object, which is why density was captured above,
            // before the overwrite.
            manager.getDefaultDisplay().getMetrics(metrics);
            if (metrics.widthPixels > metrics.heightPixels) {
                if (!compactWidth && orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    params.width = (int) (350 * density);
                }
            }
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    /**
     * When no button is visible, this looks up setCloseOnTouchOutsideIfNotSet on the window by
     * reflection and enables closing on an outside touch. getMethod finds only public methods, and
     * any lookup or invocation failure is printed and ignored.
     */
    private void setupLayout() {
        RelativeLayout parentPanel = (RelativeLayout) window.findViewById(R.id.vj);
        setupTitle(parentPanel);
        LinearLayout contentPanel = (LinearLayout) window.findViewById(R.id.mb);
        contentPanel.setVisibility(View.VISIBLE);
        setupMessage();
        if (!setupButtons()) {
            try {
                Method setCloseOnTouch = window.getClass().getMethod("setCloseOnTouchOutsideIfNotSet", boolean.class);
                try {
                    setCloseOnTouch.invoke(window, true);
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

    /**
     * Hides the panel that layoutMode does not select and fills the other one, which hides itself
     * as well when no button text is set. Returns whether any button is visible.
     */
    private boolean setupButtons() {

        LinearLayout buttonPanelPortrait = (LinearLayout) window.findViewById(R.id.j0);
        LinearLayout buttonPanelLandscape = (LinearLayout) window.findViewById(R.id.ws);

        boolean hasButtons = false;

        if (layoutMode == 1) {
            hasButtons = setupPortraitButtons(buttonPanelPortrait);
            buttonPanelLandscape.setVisibility(View.GONE);
        } else {
            hasButtons = setupLandscapeButtons(buttonPanelLandscape);
            buttonPanelPortrait.setVisibility(View.GONE);
        }


        return hasButtons;
    }

    /**
     * Each non-empty text sets one bit: positive 1, negative 2, neutral 4, help 8. For example,
     * only negative and help texts give 10. Buttons with null or empty text are hidden and get no
     * listener, and the panel is hidden when the mask is 0.
     */
    private boolean setupLandscapeButtons(LinearLayout buttonPanelLandscape) {
        positiveButton = (Button) buttonPanelLandscape.findViewById(R.id.ci);
        negativeButton = (Button) buttonPanelLandscape.findViewById(R.id.ck);
        neutralButton = (Button) buttonPanelLandscape.findViewById(R.id.cm);
        helpButton = (Button) buttonPanelLandscape.findViewById(R.id.cn);

        // bit mask of the visible buttons
        int buttons = 0;

        if (!TextUtils.isEmpty(positiveText)) {
            buttons |= 1;
            positiveButton.setText(positiveText);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(clickListener);
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            buttons |= 2;
            negativeButton.setText(negativeText);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setOnClickListener(clickListener);
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(neutralText)) {
            buttons |= 4;
            neutralButton.setText(neutralText);
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setOnClickListener(clickListener);
        } else {
            neutralButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(helpText)) {
            buttons |= 8;
            helpButton.setText(helpText);
            helpButton.setVisibility(View.VISIBLE);
            helpButton.setOnClickListener(clickListener);
        } else {
            helpButton.setVisibility(View.GONE);
        }

        if (buttons != 0) {
            buttonPanelLandscape.setVisibility(View.VISIBLE);
        } else {
            buttonPanelLandscape.setVisibility(View.GONE);
        }

        return buttons == 0 ? false : true;
    }

    /**
     * Same as the landscape setup, but with three buttons (mask bits 1, 2 and 4) and no help
     * button.
     */
    private boolean setupPortraitButtons(LinearLayout buttonPanelPortrait) {
        portraitPositiveButton = (Button) buttonPanelPortrait.findViewById(R.id.ch);
        portraitNegativeButton = (Button) buttonPanelPortrait.findViewById(R.id.cj);
        portraitNeutralButton = (Button) buttonPanelPortrait.findViewById(R.id.cl);

        // bit mask of the visible buttons
        int buttons = 0;

        if (!TextUtils.isEmpty(positiveText)) {
            buttons |= 1;
            portraitPositiveButton.setText(positiveText);
            portraitPositiveButton.setVisibility(View.VISIBLE);
            portraitPositiveButton.setOnClickListener(clickListener);
        } else {
            portraitPositiveButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            buttons |= 2;
            portraitNegativeButton.setText(negativeText);
            portraitNegativeButton.setVisibility(View.VISIBLE);
            portraitNegativeButton.setOnClickListener(clickListener);
        } else {
            portraitNegativeButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(neutralText)) {
            buttons |= 4;
            portraitNeutralButton.setText(neutralText);
            portraitNeutralButton.setVisibility(View.VISIBLE);
            portraitNeutralButton.setOnClickListener(clickListener);
        } else {
            portraitNeutralButton.setVisibility(View.GONE);
        }

        if (buttons != 0) {
            buttonPanelPortrait.setVisibility(View.VISIBLE);
        } else {
            buttonPanelPortrait.setVisibility(View.GONE);
        }

        return buttons == 0 ? false : true;
    }

    /**
     * The message is shown only when non-empty. Each padding side equal to Unset.paddingUnset
     * takes its default: 20dp for left, right and bottom (40px at density 2), and 0 for top.
     */
    protected void setupMessage() {
        messageView = ((TextView) window.findViewById(R.id.ma));

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);

            int defaultPadding = dpToPx(20);
            int l, t, r, b;

            l = (paddingLeft == Unset.paddingUnset) ? defaultPadding : paddingLeft;
            t = (paddingTop == Unset.paddingUnset) ? 0 : paddingTop;
            r = (paddingRight == Unset.paddingUnset) ? defaultPadding : paddingRight;
            b = (paddingBottom == Unset.paddingUnset) ? defaultPadding : paddingBottom;

            messageView.setPadding(l, t, r, b);

            // Line spacing is added as extra pixels, and the 1.0 multiplier leaves normal spacing
            // unchanged.
            if (lineSpacing != Unset.lineSpacingUnset) {
                messageView.setLineSpacing(lineSpacing, 1.0f);
            }
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Rounds to the nearest pixel: 15dp at density 1.5 is 22.5, and adding 0.5 before truncation
     * gives 23.
     */
    public int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * The title view is looked up only when a title is set; an empty title hides the whole
     * parentPanel instead. Returns whether a title is shown.
     */
    private boolean setupTitle(RelativeLayout parentPanel) {

        boolean hasTitle = true;
        if (!TextUtils.isEmpty(title)) {
            titleView = (TextView) window.findViewById(R.id.va);
            titleView.setText(title);
            parentPanel.setVisibility(View.VISIBLE);
        } else {
            parentPanel.setVisibility(View.GONE);
            hasTitle = false;
        }

        return hasTitle;
    }


    /**
     * True only for the back key while cancelable is false.
     */
    public boolean shouldDismissOnKey(int keyCode, KeyEvent event) {
        return !cancelable && keyCode == KeyEvent.KEYCODE_BACK;
    }


    /**
     * Returns the button from the panel that layoutMode selects, even if that button is hidden.
     * Code -9 maps to the help button only in landscape mode. Returns null for any other code, and
     * also before setupLayout has run.
     */
    public Button getButton(int mWhich) {
        if (layoutMode == 1) {
            switch (mWhich) {
                case DialogInterface.BUTTON_POSITIVE:
                    return portraitPositiveButton;
                case DialogInterface.BUTTON_NEGATIVE:
                    return portraitNegativeButton;
                case DialogInterface.BUTTON_NEUTRAL:
                    return portraitNeutralButton;
                default:
                    return null;
            }
        } else {
            switch (mWhich) {
                case DialogInterface.BUTTON_POSITIVE:
                    return positiveButton;
                case DialogInterface.BUTTON_NEGATIVE:
                    return negativeButton;
                case DialogInterface.BUTTON_NEUTRAL:
                    return neutralButton;
                case -9: // help button
                    return helpButton;
                default:
                    return null;
            }
        }
    }


    /**
     * A subclass may override this, but its layout must provide every id setupLayout looks up,
     * since those views are cast and used without null checks.
     */
    protected int getLayoutId() {
        return R.layout.go;
    }

    /**
     * Static and holding the host only weakly, so queued messages do not keep the dialog alive.
     */
    private static final class ButtonHandler extends Handler {

        private WeakReference<PayDialogHost> dialogRef;

        public ButtonHandler(PayDialogHost dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // For button codes, msg.obj must be a DialogInterface.OnClickListener; it is called
            // with the host (null if already collected) and the code. Code 1 expects msg.obj to be
            // the DialogInterface to dismiss, which is what the click listener posts.
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                case -4:
                case -5:
                case -6:
                case -7:
                case -9:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                    break;

                case 1:
                    ((DialogInterface) msg.obj).dismiss();
            }
        }
    }
}
