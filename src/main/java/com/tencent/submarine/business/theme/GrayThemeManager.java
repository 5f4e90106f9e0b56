/*
 * Decides from a remote integer setting whether views shown in the home activity are drawn in
 * grayscale. The lazily created singleton reads "config_gray_mode_level" once in its constructor
 * and maps it through GrayThemeLevel.match, so any unknown value becomes NONE. When the level is
 * not NONE, it prepares a zero-saturation Paint. grayHomeView then walks a view's context chain to
 * its Activity and asks the IApp proxy whether that activity is home before applying the paint.
 * The level never changes after construction.
 */
package com.tencent.submarine.business.theme;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

public class GrayThemeManager {
    private static final Singleton<GrayThemeManager> INSTANCE = new Singleton<GrayThemeManager>() {
        @Override
        public GrayThemeManager create(Object... params) {
            return new GrayThemeManager();
        }
    };

    private GrayThemeLevel grayThemeLevel;
    /**
     * Left null when gray mode is off; grayTargetView is reached only through grayHomeView, which
     * checks homeGrayEnable first, so a null paint is never applied.
     */
    private Paint grayColorPaint;

    private GrayThemeManager() {
        grayThemeLevel = GrayThemeLevel.NONE;
        loadConfig();
        if (homeGrayEnable()) {
            ColorMatrix colorMatrix = new ColorMatrix();
            // A saturation of 0 collapses every color to its luminance-weighted gray.
            colorMatrix.setSaturation(0);     //饱和度
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            grayColorPaint = new Paint();
            grayColorPaint.setColorFilter(colorFilter);
        }
    }

    @Nullable
    private Activity getActivityFromView(@NonNull View view) {
        Context context = view.getContext();
        //循环反复的取上下文，搞到上下文为Activity
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    public static GrayThemeManager getInstance() {
        return INSTANCE.get();
    }

    private void grayTargetView(@NonNull View view) {
        // A software layer composites the whole view through the paint, so its color filter grays
        // everything the view and its children draw.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, grayColorPaint);
    }

    private boolean isHomePage(View view) {
        if (view == null) {
            return false;
        }

        Activity activity = getActivityFromView(view);
        if (activity == null) {
            return false;
        }

        IApp app = ProxyContainer.get(IApp.class);

        if (app == null) {
            return false;
        }

        return app.isHomeActivity(activity);
    }

    private void loadConfig() {
        // Example: 2 maps to HOME_ACTIVITY_DOWN_LINE, while 7 has no matching level and maps to
        // NONE.
        int value = TabManagerHelper.getConfigInt("config_gray_mode_level");
        grayThemeLevel = GrayThemeLevel.match(value);
    }

    public boolean downLineActivity() {
        // Compares by level number, so it is true for levels 2 and 3 and false for 0 and 1.
        return grayThemeLevel.getLevel() >= GrayThemeLevel.HOME_ACTIVITY_DOWN_LINE.getLevel();
    }

    public void grayHomeView(@NonNull View view) {
        if (!homeGrayEnable()) {
            return;
        }

        if (isHomePage(view)) {
            grayTargetView(view);
        }
    }

    /**
     * 灰度等级不为 NONE 时开启主页置灰
     */
    public boolean homeGrayEnable() {
        return grayThemeLevel != GrayThemeLevel.NONE;
    }

    public void resetGrayView(@NonNull View view) {
        // Swaps in a filterless Paint, which removes the gray while leaving the view on a software
        // layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
    }
}
