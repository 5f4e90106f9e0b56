package com.tencent.vigx.dynamicrender.action;

import java.util.Map;

/**
 * What an action works on: an element id (property actions) or a name handed to the reducer
 * (function actions), with its parameters.
 */
public class Target {
    private String mName;
    private Map mParams;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Map getParams() {
        return mParams;
    }

    public void setParams(Map params) {
        mParams = params;
    }
}
