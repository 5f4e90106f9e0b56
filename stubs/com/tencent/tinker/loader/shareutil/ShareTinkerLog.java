// Plain stand-in for the Tinker hot-fix library's log hook type (the library is not in this build):
// the interface a host implements to receive the library's log lines.
package com.tencent.tinker.loader.shareutil;

public final class ShareTinkerLog {

    private ShareTinkerLog() {
    }

    public interface TinkerLogImp {

        void v(String tag, String msg, Object... obj);

        void i(String tag, String msg, Object... obj);

        void w(String tag, String msg, Object... obj);

        void d(String tag, String msg, Object... obj);

        void e(String tag, String msg, Object... obj);

        void printErrStackTrace(String tag, Throwable throwable, String msg, Object... obj);
    }
}
