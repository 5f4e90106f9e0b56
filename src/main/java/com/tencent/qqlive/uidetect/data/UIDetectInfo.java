package com.tencent.qqlive.uidetect.data;

import java.io.Serializable;
import java.util.List;

/**
 * One detect rule of a view class: its kind (QAdUIDetectDefine.UIDetectType) and, for a location
 * rule, the regions the view must stay out of. Read from the class's UIDetectClassParam or from
 * the server's rule config (JSON, same field names).
 */
public class UIDetectInfo implements Serializable {
    @QAdUIDetectDefine.UIDetectType
    private int detectType;
    private List<QAdDisAllowUIParam> disAllowUIParams;
    /**
     * For a rule read from a method annotated with UIDetectMethodParam: the method's name.
     */
    private String methodName;

    public UIDetectInfo(@QAdUIDetectDefine.UIDetectType int detectType) {
        this.detectType = detectType;
    }

    public int getDetectType() {
        return detectType;
    }

    public List<QAdDisAllowUIParam> getDisAllowUIParams() {
        return disAllowUIParams;
    }

    public void setDisAllowUIParams(List<QAdDisAllowUIParam> disAllowUIParams) {
        this.disAllowUIParams = disAllowUIParams;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    @Override
    public String toString() {
        return "UIDetectInfo{detectType=" + detectType + ", methodName=" + methodName + "}";
    }
}
