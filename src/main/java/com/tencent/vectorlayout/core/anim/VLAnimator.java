/*
 * Drives one widget's keyframe animation. It turns the widget's animation attributes into a
 * WrappedAnimator and queues play-state actions on the main thread. Pending work is kept as bit
 * flags in requests: filterAttributeModify sets a create or an action flag, and the next config
 * call consumes those flags. That call rebuilds the animator, applies the play state, or does
 * both. Animated values are written to the shared MutableStates through a MutableStateHelper,
 * which the parser also reads. Start, end and pause transitions are reported to the context's
 * event listener under the animation's name.
 */
package com.tencent.vectorlayout.core.anim;

import static com.tencent.vectorlayout.css.attri.VLCssAttrType.ANIMATION_DELAY;
import static com.tencent.vectorlayout.css.attri.VLCssAttrType.ANIMATION_DIRECTION;
import static com.tencent.vectorlayout.css.attri.VLCssAttrType.ANIMATION_DURATION;
import static com.tencent.vectorlayout.css.attri.VLCssAttrType.ANIMATION_FILL_MODE;
import static com.tencent.vectorlayout.css.attri.VLCssAttrType.ANIMATION_ITERATION_COUNT;
import static com.tencent.vectorlayout.css.attri.VLCssAttrType.ANIMATION_NAME;
import static com.tencent.vectorlayout.css.attri.VLCssAttrType.ANIMATION_PLAY_STATE;
import static com.tencent.vectorlayout.css.attri.VLCssAttrType.ANIMATION_TIMING_FUNCTION;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.animation.Interpolator;

import com.tencent.vectorlayout.core.event.VLEventListener;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.css.IVLCss;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.css.attri.data.VLAnimInterpolateData;
import com.tencent.vectorlayout.css.rule.VLCssKeyframeGroup;
import android.util.Pair;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VLAnimator {
    /**
     * Attribute names that mark this animator as needing work when modified. The play state alone
     * only needs an action; every other name here needs the animator rebuilt.
     */
    private static final Set<String> ANIMATION_ATTRIBUTES = new HashSet<String>() {
        {
            add(ANIMATION_NAME.name);
            add(ANIMATION_DURATION.name);
            add(ANIMATION_TIMING_FUNCTION.name);
            add(ANIMATION_DELAY.name);
            add(ANIMATION_ITERATION_COUNT.name);
            add(ANIMATION_DIRECTION.name);
            add(ANIMATION_FILL_MODE.name);
            add(ANIMATION_PLAY_STATE.name);
        }
    };

    /**
     * Bit flags combined in requests, so that create and action can be pending at the same time.
     */
    private static final int REQUEST_NONE = 0;
    private static final int REQUEST_CREATE = 1;
    private static final int REQUEST_ACTION = 2;

    private final VLBaseWidget widget;
    private final MutableStateHelper helper;
    private int requests = REQUEST_NONE;
    private WrappedAnimator animator;

    public VLAnimator(VLBaseWidget widget, MutableStates states) {
        this.widget = widget;
        this.helper = new MutableStateHelper(states);
        // The first config call must build the animator, so creation is requested from the start.
        this.requests |= REQUEST_CREATE;
    }

    /**
     * Returns null when the name is empty or no keyframes rule matches it, which leaves config
     * with no animator and no action request. Otherwise it converts the CSS timing values into
     * ValueAnimator settings and wires the state-change listeners.
     */
    private WrappedAnimator createAnimator(IVLCss css, IVLCssAttrs attributes) {
        String animationName = attributes.getCssValue(ANIMATION_NAME);
        if (TextUtils.isEmpty(animationName)) {
            return null;
        }

        VLCssKeyframeGroup kfs = css.queryKeyframes(animationName);
        if (kfs == null) {
            return null;
        }

        long duration = attributes.getCssValue(ANIMATION_DURATION).longValue();
        VLAnimInterpolateData interpolateData = attributes.getCssValue(ANIMATION_TIMING_FUNCTION);
        long delay = attributes.getCssValue(ANIMATION_DELAY).longValue();
        int iterationCount = attributes.getCssValue(ANIMATION_ITERATION_COUNT).intValue();
        int direction = attributes.getCssValue(ANIMATION_DIRECTION).intValue();
        int fillMode = attributes.getCssValue(ANIMATION_FILL_MODE).intValue();

        Interpolator interpolator = interpolateData.getInterpolator();
        // For example, an iteration count of 3 becomes a repeat count of 2.
        int repeatCount = parseRepeatCount(iterationCount);
        Pair<Boolean, Integer> pair = parseDirection(direction);
        boolean reverse = pair.first;
        int repeatMode = pair.second;
        boolean[] modes = parseFillMode(fillMode);
        boolean forwards = modes[0];
        boolean backwards = modes[1];

        // The parser gets the helper's current-state lookup, so it can read the values the
        // properties hold now.
        WrappedAnimator animator = CssAnimParser.parse(
                animationName,
                kfs,
                helper::getCurrentStateValue
        );
        animator.setup(
                duration,
                delay,
                interpolator,
                repeatCount,
                repeatMode,
                reverse,
                forwards,
                backwards
        );
        // The name is captured once for the listener closures below.
        String name = animator.getName();
        // Only start, end and pause are forwarded as events; cancel, repeat and resume are
        // ignored.
        animator.attach(helper, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                onAnimationStateChanged(name, "start");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationStateChanged(name, "end");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }, new Animator.AnimatorPauseListener() {
            @Override
            public void onAnimationPause(Animator animation) {
                onAnimationStateChanged(name, "pause");
            }

            @Override
            public void onAnimationResume(Animator animation) {
            }
        });

        return animator;
    }

    /**
     * When the context has no event listener, the transition is dropped.
     */
    private void onAnimationStateChanged(String animName, String state) {
        VLEventListener eventListener = this.widget.getVLContext().getEventListener();
        if (eventListener != null) {
            eventListener.notifyAnimationStateChanged(this.widget, animName, state);
        }
    }

    /**
     * Codes 1 and 3 play reversed, and codes 2 and 3 alternate each repeat. For example, 3 gives
     * (true, REVERSE) and 0 gives (false, RESTART).
     */
    private Pair<Boolean, Integer> parseDirection(int direction) {
        boolean reverse = direction == 1 || direction == 3;
        int repeatMode = direction == 2 || direction == 3 ? ValueAnimator.REVERSE : ValueAnimator.RESTART;
        return new Pair<>(reverse, repeatMode);
    }

    /**
     * Code 1 means forwards, 2 means backwards and 3 means both. Zero, and any other value, gives
     * neither.
     */
    private boolean[] parseFillMode(int fillMode) {
        if (fillMode == 0) {
            return new boolean[]{false, false};
        } else {
            boolean forwards = fillMode == 1 || fillMode == 3;
            boolean backwards = fillMode == 2 || fillMode == 3;
            return new boolean[]{forwards, backwards};
        }
    }

    /**
     * The CSS count is the total number of plays, while ValueAnimator counts extra plays. So 3
     * becomes 2, 0 becomes 0 (one play), and any negative value repeats forever.
     */
    private int parseRepeatCount(int iterCount) {
        if (iterCount > 0) {
            return iterCount - 1;
        } else if (iterCount == 0) {
            return 0;
        } else {
            return ValueAnimator.INFINITE;
        }
    }

    /**
     * The field is read on the calling thread and the cancel runs on the main thread. Nothing
     * happens if no animator has been built.
     */
    public void cancel() {
        WrappedAnimator anim = this.animator;
        if (anim == null) {
            return;
        }

        VLThreadManager manager = VLThreadManager.getInstance();
        manager.runInMain(new Runnable() {
            @Override
            public void run() {
                anim.cancel();
            }
        });
    }

    /**
     * Consumes the pending flags. A successful rebuild also requests an action, so a new animator
     * always gets its play state applied. All work is posted to the main thread as one batch, in
     * order: cancel the replaced animator first, then pause or resume.
     */
    public void config(IVLCss css, IVLCssAttrs attrs) {
        // The previous animator is kept so it can be cancelled if it gets replaced, including
        // being replaced by null when the new attributes no longer resolve.
        final WrappedAnimator oldCreation = this.animator;
        if ((this.requests & REQUEST_CREATE) > 0) {
            this.requests &= ~REQUEST_CREATE;

            this.animator = createAnimator(css, attrs);
            if (this.animator != null) {
                this.requests |= REQUEST_ACTION;
            }
        }

        List<Runnable> actions = new ArrayList<>();

        if (oldCreation != null && oldCreation != this.animator) {
            actions.add(() -> {
                oldCreation.cancel();
            });
        }

        if ((this.requests & REQUEST_ACTION) > 0) {
            this.requests &= ~REQUEST_ACTION;

            // Play state 0 pauses and 1 resumes; resuming starts an animator that has never run.
            // Other values add no action.
            int playState = attrs.getCssValue(ANIMATION_PLAY_STATE).intValue();
            if (playState == 0) {
                actions.add(() -> {
                    // The field is read when the action runs, not when it is queued, so it acts on
                    // whichever animator is current at that moment.
                    WrappedAnimator animation = this.animator;
                    if (animation != null) {
                        animation.pause();
                    }
                });
            } else if (playState == 1) {
                actions.add(() -> {
                    WrappedAnimator animation = this.animator;
                    if (animation != null) {
                        animation.resume();
                    }
                });
            }
        }

        VLThreadManager manager = VLThreadManager.getInstance();
        // The batch is posted even when the list is empty.
        manager.postMain(() -> {
            for (Runnable action : actions) {
                action.run();
            }
        });
    }

    /**
     * Null or empty names return false. Membership is an exact HashSet lookup, and the play-state
     * check afterwards ignores case. As a side effect, a matching name sets the create or action
     * flag that config later consumes.
     */
    public boolean filterAttributeModify(String attribute) {
        if (TextUtils.isEmpty(attribute)) {
            return false;
        }

        boolean include = ANIMATION_ATTRIBUTES.contains(attribute);
        if (include) {
            if (ANIMATION_PLAY_STATE.name.equalsIgnoreCase(attribute)) {
                this.requests |= REQUEST_ACTION;
            } else {
                this.requests |= REQUEST_CREATE;
            }
        }
        return include;
    }

    /**
     * Returns {creation, onlyAction}. The first entry is true if any attribute is
     * animation-related, and the second is true if any is not. For example, one animation
     * attribute plus one other attribute gives {true, true}. A null list gives {false, false}.
     */
    public boolean[] filterAttributeModify(List<VLCssAttrType<?>> attributes) {
        boolean onlyAction = false;
        boolean creation = false;
        if (attributes != null) {
            for (VLCssAttrType<?> current : attributes) {
                if (filterAttributeModify(current.name)) {
                    creation = true;
                } else {
                    onlyAction = true;
                }
            }
        }
        return new boolean[]{creation, onlyAction};
    }
}
