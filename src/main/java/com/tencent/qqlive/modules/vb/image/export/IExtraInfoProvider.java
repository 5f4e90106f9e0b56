package com.tencent.qqlive.modules.vb.image.export;

import android.view.View;
import java.util.Map;

/**
 * IExtraInfoProvider: the operations that its implementations in the project provide.
 */
public interface IExtraInfoProvider {
    Map<String, Object> getExtraInfo(View view);
}
