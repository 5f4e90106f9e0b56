package com.bytedance.tools.ui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.videolite.android.R;

/**
 * The ad tool's slot detail screen: shows the "rit_info" that the slot list hands in.
 */
public class ToolRitDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_rit_detail);
        TextView info = findViewById(R.id.tools_rit_info);
        info.setText(getIntent().getStringExtra("rit_info"));
    }
}
