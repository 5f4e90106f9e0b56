/*
 * Provides a shared fragment base that plays a slight slide-in animation on enter and a slight
 * slide-out on exit for open and close transitions, but only when a subclass overrides supportAnim
 * to return true.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.submarine.basic.component.fragment.CommonFragment;
import com.tencent.submarine.business.personalcenter.R;

public class PersonalCenterAnimationFragment extends CommonFragment {

    private Animation getAnim(int source) {
        return AnimationUtils.loadAnimation(getContext(), source);
    }

    private Animation getEnterAnim() {
        return getAnim(R.anim.translate_in_from_right_slight);
    }

    private Animation getOuterAnim() {
        return getAnim(R.anim.translate_out_from_left_slight);
    }

    /**
     * Off by default; subclasses return true to opt in to the slide animations.
     */
    public boolean supportAnim() {
        return false;
    }

    /**
     * Returning null leaves the animation choice to the fragment framework; that happens when
     * animations are disabled or the transit is anything other than OPEN or CLOSE.
     */
    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (!supportAnim()) {
            return null;
        }
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN || transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            if (enter) {
                return getEnterAnim();
            } else {
                return getOuterAnim();
            }
        }
        return null;
    }
}
