/*
 * Provides the manual invite-code entry form. The submit button reads the typed code and shows a
 * red error tip if it is empty. Otherwise it tags the stored invite info with bind_source "input"
 * and passes code, params and content type to a FissionBindHelper. Callers configure the form
 * through setFissionInviteInfo, setContentType and setOnBindHelperListener, which are read only at
 * submit time. Tapping the background or the keyboard's done key hides the soft keyboard, while
 * translateInputViewUp and translateInputViewDown animate the input field up by a fixed dimension
 * and back.
 */
package com.tencent.submarine.promotionevents.fission.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.promotionevents.R;
import com.tencent.submarine.promotionevents.fission.FissionBindHelper;

import java.util.HashMap;
import java.util.Map;

public class FissionInputLayout extends ConstraintLayout {

    private static final String TAG = FissionInputLayout.class.getSimpleName();
    private EditText inputView;
    private TextView tipView;
    private TextView submitView;
    private FissionBindHelper fissionBindHelper;
    /**
     * Handed to the helper on each submit, so a listener set after construction still applies to
     * the next submission.
     */
    private FissionBindHelper.OnBindHelperListener onBindHelperListener;
    /**
     * Holds the last text read at submit; it is only reassigned when the input view and its text
     * are non-null.
     */
    private String inputStr;
    /**
     * Positive while the input is raised or rising; doTranslateDown resets it to 0 once the return
     * animation ends, and both animations do nothing while it is not positive.
     */
    private float translationY;
    private Map<String, String> fissionInviteInfo;
    private String contentType;

    public FissionInputLayout(Context context) {
        this(context, null);
    }

    public FissionInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FissionInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_fission_input, this);
        // One helper is reused for every submission from this form.
        fissionBindHelper = new FissionBindHelper();
        initView();
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFissionInviteInfo(Map<String, String> fissionInviteInfo) {
        this.fissionInviteInfo = fissionInviteInfo;
    }

    private void initView() {
        inputView = findViewById(R.id.et_input);
        tipView = findViewById(R.id.tv_tip);
        submitView = findViewById(R.id.tv_send);

        //软键盘回车
        inputView.setOnEditorActionListener((v, actionId, event) -> {
            // Consuming IME_ACTION_DONE only closes the keyboard; submitting still requires the
            // submit button.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard();
                return true;
            }
            return false;
        });
        submitView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (!TimeUtils.isFastClick()) {
                if (inputView != null && inputView.getText() != null) {
                    inputStr = inputView.getText().toString();
                }

                if (StringUtils.isEmpty(inputStr)) {
                    // An empty code turns the tip red with the error text; a later non-empty
                    // submit restores the grey hint text.
                    tipView.setTextColor(ColorUtils.getColor(R.color.color_EA3323));
                    tipView.setText(StringUtils.getString(R.string.fission_input_tip_error));
                } else {
                    Map<String, String> fissionBindParamsMap = appendInputSource(fissionInviteInfo);
                    tipView.setTextColor(ColorUtils.getColor(R.color.color_99989F));
                    tipView.setText(StringUtils.getString(R.string.fission_input_tip));
                    //尝试绑定
                    fissionBindHelper.setOnBindHelperListener(onBindHelperListener);
                    fissionBindHelper.tryToBind(getContext(), inputStr, fissionBindParamsMap, contentType);
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        });

        // Taps on the form's own background dismiss the keyboard.
        setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            hideSoftKeyboard();
            EventCollector.getInstance().onViewClicked(v);
        });

        // report
        VideoReportUtils.setElementId(submitView, "submit_get_coins_btn");
    }

    /**
     * 键盘是否聚焦
     *
     * @return true 聚焦
     */
    private boolean isSoftKeyboardActive() {
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    public void hideSoftKeyboard() {
        QQLiveLog.i(TAG, "hideKeyboard");
        // When no input method is active there is nothing to hide, so the hide call is skipped.
        if (!isSoftKeyboardActive()) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Adds bind_source=input to the given map in place, so the map passed to setFissionInviteInfo
     * is itself changed; for null, a new map holding only that key is created.
     */
    private Map<String, String> appendInputSource(Map<String, String> fissionBindParamsMap) {
        if (fissionBindParamsMap == null) {
            fissionBindParamsMap = new HashMap<>(1);
        }
        fissionBindParamsMap.put("bind_source", "input");
        QQLiveLog.i(TAG, "bindInputSource");
        return fissionBindParamsMap;
          }

    public void setOnBindHelperListener(FissionBindHelper.OnBindHelperListener onBindHelperListener) {
        this.onBindHelperListener = onBindHelperListener;
  }

    public void translateInputViewDown() {
        if (inputView == null) {
            return;
        }
        doTranslateDown();
    }

    /**
     * visibleHeight and the measured height only gate the animation and are logged; the offset is
     * always the d10 dimension. Nothing happens before the input has been measured or when
     * visibleHeight is zero or negative.
     */
    public void translateInputViewUp(int visibleHeight) {
        if (inputView == null) {
            return;
        }

        final int height = inputView.getMeasuredHeight();
        if (height <= 0) {
            return;
        }

        if (visibleHeight <= 0) {
            return;
        }

        translationY = AppUIUtils.getDimen(R.dimen.d10);
        QQLiveLog.i(TAG, visibleHeight + " " + height + " " + translationY);
        doTranslateUp();
    }


    private void doTranslateDown() {
        if (translationY <= 0) {
            return;
        }
        // Animates back to 0 from wherever the field currently sits, using the same easing curve
        // as the upward move.
        final ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(inputView, "translationY", 0);
        translateAnimator.setInterpolator(new PathInterpolator(0.87f, 0f, 0.13f, 1f));
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.play(translateAnimator);

        animationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                translationY = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animationSet.start();
    }

    private void doTranslateUp() {
        if (translationY <= 0) {
            return;
        }
        // Moves the field up by translationY pixels, since a negative Y offset is upward.
        final ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(inputView, "translationY", -translationY);
        translateAnimator.setInterpolator(new PathInterpolator(0.87f, 0f, 0.13f, 1f));
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.play(translateAnimator);
        animationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animationSet.start();
    }
}
