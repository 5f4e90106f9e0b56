/*
 * Extends the base View binders with five more bindings for any View. Four of them forward the new
 * value to a callback interface, but only when the view implements that interface. The fifth
 * animates visibility changes from a TimedIntVM. Each binder is stateless and works only on the
 * view and value it is given.
 */
package com.tencent.videolite.android.mvvm.binding.binders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.tencent.qqlive.modules.mvvm_architecture.binding2.LiveDataBinder;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.mvvm.commonview.ReportDictView;
import com.tencent.videolite.android.mvvm.vm.model.FloatVM;
import com.tencent.videolite.android.mvvm.vm.model.PlayerStateVM;
import com.tencent.videolite.android.mvvm.vm.model.ProgressVM;
import com.tencent.videolite.android.mvvm.vm.model.StringMapVM;
import com.tencent.videolite.android.mvvm.vm.model.TimedIntVM;
import com.tencent.videolite.android.mvvm.view.ModelListener;
import com.tencent.videolite.android.mvvm.view.PlayerStateListener;
import com.tencent.videolite.android.mvvm.view.RatioListener;

import java.util.Map;

public class ViewBinders extends com.tencent.qqlive.modules.mvvm_architecture.binding.view.ViewBinders {

    @Override
    protected void registerBinders() {
        // The base registrations run first, and these five view-model types are then added to
        // them.
        super.registerBinders();
        addBinder(StringMapVM.class, new MapBinder());
        addBinder(FloatVM.class, new FloatBinder());
        addBinder(TimedIntVM.class, new VisibilityBinder());
        addBinder(PlayerStateVM.class, new PlayerStateBinder());
        addBinder(ProgressVM.class, new ViewStateBinder());
    }

    static class ViewStateBinder extends LiveDataBinder<View, ProgressVM, ProgressVM.ProgressState> {

        @Override
        public void onValueChanged(View view, ProgressVM.ProgressState value) {
            // A view that does not implement ModelListener ignores progress updates without any
            // error. The same silent skip applies in the player-state, ratio and map binders
            // below.
            if (view instanceof ModelListener) {
                ((ModelListener) view).onModelChanged(value);
            }
        }
    }

    static class PlayerStateBinder extends LiveDataBinder<View, PlayerStateVM, PlayerState> {

        @Override
        public void onValueChanged(View view, PlayerState value) {
            if (view instanceof PlayerStateListener) {
                ((PlayerStateListener) view).onPlayerStateChanged(value);
            }
        }
    }

    static class VisibilityBinder extends LiveDataBinder<View, TimedIntVM, TimedIntVM.TimedIntEvent> {

        @Override
        public void onValueChanged(View view, TimedIntVM.TimedIntEvent event) {
            // A null event is ignored, which leaves both the visibility and any running animation
            // as they are.
            if (event == null) {
                return;
            }
            // VISIBLE is set at once so that the fade-in can be seen while the alpha animation
            // runs to full opacity over event.duration milliseconds.
            if (event.value == View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                view.animate()
                    .alpha(0)
                    .alpha(1)
                    .setDuration(event.duration)
                    .start();
            } else {
                // Any value other than VISIBLE fades the view out first. For example, with GONE
                // and a duration of 300, the view fades over 300 ms and is then set to GONE.
                view.animate().alphaBy(1).alpha(0).setDuration(event.duration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The target visibility is applied only if alpha actually reached 0. An
                        // end callback that fires while alpha is still above 0 leaves the view
                        // visible.
                        if (view.getAlpha() == 0) {
                            view.setVisibility(event.value);
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Passes the Float value unchanged to a view that implements RatioListener, and that includes
     * null.
     */
    static class FloatBinder extends LiveDataBinder<View, FloatVM, Float> {

        @Override
        public void onValueChanged(View view, Float value) {
            if (view instanceof RatioListener) {
                ((RatioListener) view).onRatioChanged(value);
            }
        }
    }

    /**
     * Hands the report map to a view that implements ReportDictView. A null map is dropped, so the
     * view keeps whatever map it had before.
     */
    static class MapBinder extends LiveDataBinder<View, StringMapVM, Map<String, String>> {

        @Override
        public void onValueChanged(View view, Map<String, String> map) {
            if (view instanceof ReportDictView) {
                if (map != null) {
                    ((ReportDictView) view).setReportDict(map);
                }
            }
        }
    }
}
