/*
 * Portrait, full-screen host activity for the easter-egg web page. On creation it registers itself
 * in EasterEggHelper as the finish listener and puts an EasterEggWebFragment in its frame, and it
 * finishes when that listener fires. It passes touch and configuration events to EventCollector
 * and user interactions to SilentCallMonitor.
 */
package com.tencent.qqlive.qadcommon.interactive.toolbox;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.view.QADBaseActivity;
import com.tencent.qqlive.qadutils.QAdLog;

public class EasterEggWebActivity extends QADBaseActivity implements EasterEggWebFinishListener {
    public static final String TAG = "EasterEggWebActivity";

    private EasterEggWebFragment mEasterEggWebFragment;
    private FragmentManager mFragmentManager;

    private void showEasterEggWebFragment() {
        EasterEggHelper.setEasterEggWebFinishListener(this);
        mFragmentManager = getSupportFragmentManager();
        QAdLog.i(TAG, "showEasterEggWebFragment");
        // Reuses a fragment already in the frame, as after recreation from saved state, rather
        // than adding a second one.
        if (mFragmentManager.findFragmentById(R.id.easter_egg_frame_layout) instanceof EasterEggWebFragment) {
            mEasterEggWebFragment = (EasterEggWebFragment) mFragmentManager.findFragmentById(R.id.easter_egg_frame_layout);
            return;
        }
        mEasterEggWebFragment = new EasterEggWebFragment();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.easter_egg_frame_layout, mEasterEggWebFragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void easterEggWebFinish(int result) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QAdLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.qad_easter_egg_web_activity);
        setFullScreen();
        showEasterEggWebFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the helper's listener so a finish dispatch still pending cannot reach this
        // destroyed activity.
        EasterEggHelper.setEasterEggWebFinishListener(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told about each event twice, before and after dispatch, and the second
        // call carries the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this , ev , false , true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this ,ev,  result , false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this,newConfig);
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
