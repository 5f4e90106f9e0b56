/*
 * Displays a text message in an activity. show() puts the message into an intent extra named
 * "detail" and starts this activity in a new task; onCreate inflates the layout, binds the text
 * view and copies that extra into it. Touch dispatch, configuration changes and user interaction
 * are also reported to monitoring singletons. unregisterReceiver goes through a static wrapper
 * that swallows IllegalArgumentException unless ReThrowUtils asks for it to be rethrown.
 */
package com.tencent.qqlive.qadexposure;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.whitecrash.utils.ReThrowUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

public class QAdExposureCheckDetailActivity extends Activity
{
	private TextView mTextView;

	/**
	 * Must run only after mTextView is bound in onCreate. A missing extra gives null rather than
	 * an exception; any exception here closes the activity instead of crashing it.
	 */
	private void setDetail()
	{
		try
		{
			String mg = getIntent().getStringExtra("detail");
			mTextView.setText(mg);
		}catch (Exception e)
		{
			finish();
		}
	}

	public static void show(Context context, String message)
	{
		Intent intent = new Intent(context, QAdExposureCheckDetailActivity.class);
		// NEW_TASK lets callers start this from a non-activity context, such as an application
		// context, without a runtime error.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("detail", message);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qad_activity_exposure_deatil_layout);
		mTextView = findViewById(R.id.detail_mg);
		setDetail();
	}

	/**
	 * 注销广播时忽略 IllegalArgumentException，除非 ReThrowUtils 要求重新抛出
	 */
	@HookClass(scope = Scope.DIRECT, value = "android.app.Activity")
	@HookImpl(mayCreateSuper = true, value = "unregisterReceiver")
	@Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
	public static void com_tencent_qqlive_qadexposure_QAdExposureCheckDetailActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_activityUnregisterReceiver(QAdExposureCheckDetailActivity activity, BroadcastReceiver receiver) {
		// Only IllegalArgumentException is caught; any other exception from unregistering
		// propagates unchanged.
		try {
			// 调用父类原始的注销方法
			activity.QAdExposureCheckDetailActivity__unregisterReceiver$___twin___(receiver);
		} catch (IllegalArgumentException e) {
			if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)) {
				throw e;
			}
		}
	}

	/**
	 * 直接调用父类的 unregisterReceiver
	 */
	public void QAdExposureCheckDetailActivity__unregisterReceiver$___twin___(BroadcastReceiver receiver) {
		// Calls Activity's implementation directly, bypassing this class's override, so the
		// wrapper does not recurse into itself.
		super.unregisterReceiver(receiver);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
		// The collector is notified before and after dispatch, and the second call carries the
		// handled result returned by super.
		boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
		EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatchTouchEvent, false);
		return dispatchTouchEvent;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
	}

	@Override
	public void onUserInteraction() {
		SilentCallMonitor.onUserInteraction();
		super.onUserInteraction();
	}

	@Override
	public void unregisterReceiver(BroadcastReceiver receiver){
		// Every unregister call on this activity goes through the static wrapper, so a failed
		// unregistration can be suppressed.
		com_tencent_qqlive_qadexposure_QAdExposureCheckDetailActivity_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_UnregisterReceiverWeaver_activityUnregisterReceiver(this, receiver);
	}
}
