// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.thumbplayer.api;

public interface ITPModuleLoader {
    void loadLibrary(String libName, String libVersion) throws Exception;
}
