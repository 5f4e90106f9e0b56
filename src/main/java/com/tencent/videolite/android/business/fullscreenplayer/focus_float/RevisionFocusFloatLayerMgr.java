/*
 * Attaches a FocusFloatView to a container and ties its visibility to page 1 of a ViewPager. init
 * creates the layer once and attaches it. It registers a page listener that keeps showing and the
 * layer's visibility in step with the selected page, and it releases the layer when the lifecycle
 * owner is destroyed. show switches to page 1, the first time with an optional Lottie guide that
 * plays, switches page and hides again. hide switches back to page 0. init must run before show or
 * hide, because both use viewPager and floatLayer.
 */
package com.tencent.videolite.android.business.fullscreenplayer.focus_float;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;

import java.util.Map;

public class RevisionFocusFloatLayerMgr {
  

    /**
     * Container the layer was last added to; addToContainer uses it to avoid adding the layer
     * twice.
     */
    private ViewGroup             attachedGroup;
    private FocusFloatView        floatLayer;
    private ViewPager             viewPager;
    /**
     * Set by release; once set, init may add the layer into the same container again.
     */
    private boolean               destroyed;
    /**
     * Written by show, hide and the page listener; show and hide return at once if the flag
     * already has the value they would set.
     */
    private boolean               showing;

    public void init(ViewPager viewPager, ViewGroup container, LifecycleOwner lifecycleOwner, Map params) {
        // Created on the first init only; later calls reuse the same layer and its loaded data.
        if (floatLayer == null) {
            floatLayer = new FocusFloatView(container.getContext());
        }

        addToContainer(container);

        // Checked after the layer is attached, so a null pager throws with the layer already added
        // to the container.
        if (viewPager == null) {
            throw new IllegalArgumentException("target view pager can`t be null");
        }
        this.viewPager = viewPager;
        floatLayer.setViewPager(this.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }
            
            @Override
            public void onPageSelected(int position) {
                // Page 1 holds the float layer; selecting any other page hides it.
                showing = position == 1;
                floatLayer.setIsVisibility(showing);
                
                if (showing) {
                    ConfigKeys.hasShowFsLeftShow.setValue(true);                    
                    ConfigKeys.hasShowFsVerticalShow.setValue(true);
                }
            }
    
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Cancels the layer's loading and marks it destroyed when the owner reaches ON_DESTROY.
        lifecycleOwner.getLifecycle().addObserver(new ReleaseLifeCycleObserver() {
            @Override
            public void onActivityDestroy() {
                release();
            }
        });
    }

    private void removeFromParent() {
        if (floatLayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatLayer.getParent()).removeView(floatLayer);
        }
    }

    private void addToContainer(ViewGroup container) {
        // For the same container the layer is added again only after a destroy; for a new
        // container it is first removed from its old parent, then added.
        if (attachedGroup == container) {
            if (isDestroyed()) {
                removeFromParent();
                container.addView(floatLayer);
            }
        } else {
            removeFromParent();
            container.addView(floatLayer);
        }  
        attachedGroup = container;      
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        floatLayer.setIsVisibility(false);
        viewPager.setCurrentItem(0);
    }

    public void show(boolean guide) {
        if (showing) {
            return;
        }
        
        // The guide plays only when one is asked for and hasShowFsLeftShow is still false;
        // otherwise the pager simply moves to page 1.
        if (!guide || ConfigKeys.hasShowFsLeftShow.get()) {
            viewPager.setCurrentItem(1);
        } else {
            final ViewGroup parent = (ViewGroup) viewPager.getParent();
            final LottieAnimationView guideView = new LottieAnimationView(viewPager.getContext());
            guideView.setAnimation("guide.json");
            guideView.setRepeatCount(0);
            guideView.setSpeed(2);
            guideView.setRepeatMode(ValueAnimator.RESTART);
            guideView.addAnimatorListener(new AnimatorListenerAdapter() {
                  @Override
                  public void onAnimationStart(Animator animation) {
                      // The page switch happens when the animation starts, so the layer appears
                      // under the guide.
                      viewPager.setCurrentItem(1);
                  }
  
                  @Override
                  public void onAnimationEnd(Animator animation) {
                      // When the guide ends it is removed, and 600 ms later hide returns the pager
                      // to page 0.
                      parent.removeView(guideView);
                      parent.postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               hide();
                           }
                       },
                       600);
                  }
              });
            // Full width, 140 dp tall, placed 90 dp above the bottom of the pager's parent; the
            // parent is cast to ViewGroup.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, DensityUtils.dp2px(140));
            lp.bottomMargin = DensityUtils.dp2px(90);
            lp.gravity = Gravity.BOTTOM;
            parent.addView(guideView, lp);
            guideView.playAnimation();
        }
        
        
        // Set straight away in both branches, before any guide animation has run.
        showing = true;
        floatLayer.setIsVisibility(true);
        ConfigKeys.hasShowFsLeftShow.setValue(true);
    }

    public View getView() {
        return floatLayer;
    }

    public void release() {
        floatLayer.refresh();
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Its onActivityDestroy is bound to ON_DESTROY of the lifecycle it is added to; init supplies
     * the body.
     */
    public abstract static class ReleaseLifeCycleObserver implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public abstract void onActivityDestroy();
    }

}
