/*
 * Shows a fixed layout in a CommonActivity and requests landscape orientation right after the
 * content view is set.
 */
package com.tencent.videolite.android.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;

public class FullscreenLottieActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a7);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
