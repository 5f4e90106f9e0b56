// Plain stand-in for the Pangle SDK's debug tools screen (com.bytedance.tools.ui.ToolsActivity): the
// app's debug page opens it; the SDK's tools are not rebuilt, so it shows an empty screen.
package com.bytedance.tools.ui;

import android.app.Activity;

public class ToolsActivity extends Activity {
}
