package com.tencent.vectorlayout.core.script.input;

public interface IVLCardScriptInfo {

    String getScript();

    String getPath();
}
