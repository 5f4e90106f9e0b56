/*
 * Shows a full-screen loading activity that hosts a view supplied by the plugin proxy. launch
 * stores the view in a static field and starts the activity with the extras, and onCreate then
 * moves that view into the content area. An observer registered in onCreate and removed in
 * onDestroy finishes the activity when the proxy asks to close loading. The static view is cleared
 * on destroy, so launch must run again before each new instance.
 */
package com.tencent.baseability;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.intervideo.nowproxy.Global;
import com.tencent.intervideo.nowproxy.NowPluginObserver;
import com.tencent.intervideo.nowproxy.ability.SdkBizAbilityImpl;
import com.tencent.videolite.android.helper.AopHelper;

public class NowLoadingActivity extends Activity implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener
{

    /**
     * Static because a View cannot travel in an Intent; launch sets it and onCreate reads it.
     */
    static View pendingView;
    static boolean hasPendingView;
    boolean dialogShown = false;
    AlertDialog dialog = null;
    boolean finishAfterDismiss = false;
    NowPluginObserver pluginObserver = new NowPluginObserver()
    {
        @Override
        public void onEnterRoom(Bundle extra)
        {

        }

        @Override
        public void onExitRoom(Bundle extra)
        {

        }

        @Override
        public void onEnterAvPlugin(Bundle extra)
        {

        }

        @Override
        public void onCloseLoadingView()
        {
            finish();
        }

        @Override
        public void onLoadingViewCreated(View loadingView)
        {

        }
    };


    public static void launch(Context context, Bundle extra, View pendingView)
    {

        Intent it = new Intent(context, NowLoadingActivity.class);
        it.putExtras(extra);
        if (!(context instanceof Activity))
        {
            // Starting an activity from a non-Activity context needs the new-task flag, or the
            // platform rejects the call.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        NowLoadingActivity.pendingView = pendingView;
        it.putExtras(extra);
        AopHelper.startActivityTracked(context, it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.tencent.videolite.android.R.layout.fl);
        Global.addNowPluginObserver(pluginObserver);
        ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
        View loadingView = pendingView;
        if (loadingView != null)
        {
            ViewGroup vg = (ViewGroup) loadingView.getParent();
            if (vg != null)
            {
                // A view that still has a parent cannot be added to another container, so its old
                // container is emptied first, which removes every sibling view as well.
                vg.removeAllViews();
            }
            decorView.addView(pendingView);
        }

    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Global.removeNowPluginObserver(pluginObserver);
        pendingView = null;
    }

    @Override
    public void onBackPressed()
    {
        // The base call finishes the activity before the SDK is told that loading was cancelled.
        super.onBackPressed();
        SdkBizAbilityImpl.getInstance().notifyLoadingCancel();
    }

    private void logLaunchExtras()
    {
        Intent in = getIntent();
        in.getStringExtra("fromid");
        in.getStringExtra("qquin");
    }

    public void onClick(DialogInterface dialogInterface, int i)
    {

    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        // When the flag is false, which is its initial value, dismissing the dialog closes the
        // activity.
        if (finishAfterDismiss)
        {
            logLaunchExtras();
        } else
        {
            super.finish();
        }
    }
}
