/*
 * Copies a script's source text and path out of an FBScript record once, at construction, and
 * exposes them through the IVLCardScriptInfo getters.
 */
package com.tencent.vectorlayout.dimpl.input.card;

import com.tencent.vectorlayout.core.script.input.IVLCardScriptInfo;
import com.tencent.vectorlayout.protocol.FBScript;

public class VLFBCardScriptInfo implements IVLCardScriptInfo {

    private final String mScript;
    private final String mPath;

    public VLFBCardScriptInfo(FBScript fbScript) {
        // With a null FBScript both fields stay null, so getPath and getScript return null rather
        // than empty strings.
        if (fbScript != null) {
            mScript = fbScript.script();
            mPath = fbScript.path();
        } else {
            mScript = null;
            mPath = null;
        }
    }

    @Override
    public String getPath() {
        return mPath;
    }

    @Override
    public String getScript() {
        return mScript;
    }
}
