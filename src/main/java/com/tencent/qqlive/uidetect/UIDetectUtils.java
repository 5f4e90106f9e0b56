package com.tencent.qqlive.uidetect;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.tencent.qqlive.uidetect.annotation.DisAllowUILayoutConfig;
import com.tencent.qqlive.uidetect.annotation.UIDetectClassParam;
import com.tencent.qqlive.uidetect.data.QAdDisAllowUIParam;
import com.tencent.qqlive.uidetect.data.QAdUIDetectDefine;
import com.tencent.qqlive.uidetect.data.UIDetectInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UIDetectUtils {

    /**
     * The overlap of the two rectangles, or null when they do not overlap.
     */
    @Nullable
    public static Rect crossRect(@Nullable Rect first, @Nullable Rect second) {
        if (first == null || second == null) {
            return null;
        }
        Rect cross = new Rect(first);
        if (!cross.intersect(second)) {
            return null;
        }
        return cross;
    }

    /**
     * The rules that a view class's annotation declares: a location rule when it names regions the
     * view must stay out of. Null when it declares none.
     */
    @Nullable
    public static List<UIDetectInfo> convertDetectData(@Nullable UIDetectClassParam classParam) {
        if (classParam == null) {
            return null;
        }
        DisAllowUILayoutConfig[] configs = classParam.disAllowUILayoutConfig();
        if (configs == null || configs.length == 0) {
            return null;
        }
        List<QAdDisAllowUIParam> disAllowUIParams = new ArrayList<>();
        for (DisAllowUILayoutConfig config : configs) {
            disAllowUIParams.add(new QAdDisAllowUIParam(config));
        }
        UIDetectInfo locationInfo = new UIDetectInfo(QAdUIDetectDefine.UIDetectType.LOCATION_STRATEGY);
        locationInfo.setDisAllowUIParams(disAllowUIParams);
        List<UIDetectInfo> detectInfos = new ArrayList<>();
        detectInfos.add(locationInfo);
        return detectInfos;
    }

    /**
     * The rule of a detect method (annotated with UIDetectMethodParam) of a view class.
     */
    @Nullable
    public static UIDetectInfo convertDetectMethodData(@Nullable Method method) {
        if (method == null) {
            return null;
        }
        UIDetectInfo info = new UIDetectInfo(QAdUIDetectDefine.UIDetectType.OTHER_STRATEGY);
        info.setMethodName(method.getName());
        return info;
    }
}
