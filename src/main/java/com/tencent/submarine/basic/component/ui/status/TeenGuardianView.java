/*
 * Shows the teen-mode icon layout only while teen mode is on, as reported by the
 * IVBTeenGuardianService looked up through RAFT. Construction inflates the layout into this view
 * and registers it as a mode-switch listener with that service. Two paths then drive the icon: a
 * visibility change of this view or an ancestor re-checks the mode before showing the icon, and a
 * mode-switch callback sets it from the reported flag alone, deferred through HandlerUtils.post.
 */
package com.tencent.submarine.basic.component.ui.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGuardianModeSwitchListener;
import com.tencent.qqlive.modules.vb.teenguardian.service.IVBTeenGuardianService;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.component.R;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 青少年模式图标
 */
public class TeenGuardianView extends LinearLayout implements ITeenGuardianModeSwitchListener {

    private static final String TAG = "TeenGuardianView";
    private LinearLayout mTeenIconLayout;

    public TeenGuardianView(Context context) {
        this(context, null);
    }

    public TeenGuardianView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeenGuardianView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with this view as root, so its content becomes a child here. The
        // returned view is cast to LinearLayout and kept as the icon layout that both paths show
        // or hide.
        mTeenIconLayout = (LinearLayout)createInflater(context)
                .inflate(R.layout.teen_guardian_view, this);

        // Registration comes after inflation, so a callback never finds mTeenIconLayout unset.
        RAFT.get(IVBTeenGuardianService.class).registerTeenGuardianListener(this);
    }

    private void setTeenIconVisibility(int visibility) {
        // Both conditions are needed: for example, a change to VISIBLE while teen mode is off
        // still yields GONE.
        if (visibility == View.VISIBLE && RAFT.get(IVBTeenGuardianService.class).isTeenModeOpen()) {
            mTeenIconLayout.setVisibility(View.VISIBLE);
        } else {
            mTeenIconLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the constructor, so an overriding subclass runs it before its own fields are
     * initialised.
     */
    public LayoutInflater createInflater(Context context) {
        return new BasicInflater(context);
    }

    @Override
    public void onTeenGuardianModeSwitch(boolean isOpen) {
        QQLiveLog.i(TAG, "onTeenGuardianModeSwitch: " + isOpen);
        // Unlike setTeenIconVisibility, this path uses only isOpen and ignores this view's own
        // visibility.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (isOpen) {
                    mTeenIconLayout.setVisibility(View.VISIBLE);
                } else {
                    mTeenIconLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        setTeenIconVisibility(visibility);
    }
}
