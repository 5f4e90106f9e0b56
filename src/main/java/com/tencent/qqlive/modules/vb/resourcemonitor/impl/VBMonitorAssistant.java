/*
 * Helper routines used by the monitor. execCommand runs a shell command and wraps its exit code
 * and output in a CommandResult, taken from a small pool through obtain and returned through
 * recycle. getCurProcessName finds this process's name by matching its pid in ActivityManager's
 * running-process list, and isMainProcess compares that name with the package name. The remaining
 * helpers read a public field by reflection, parse a float leniently and trim characters from both
 * ends of a string.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 功能：与监控相关的一些辅助工具类方法
 */
public class VBMonitorAssistant {
    public static final String COMMAND_EXIT = "exit\n";
    public static final String COMMAND_LINE_END = "\n";
    /**
     * This pool keeps at most five idle CommandResult objects for obtain and recycle to share
     * across threads.
     */
    private static final Pools.Pool<CommandResult> sPool = new Pools.SynchronizedPool<>(5);
    /**
     * The fields are public and mutable because obtain overwrites them in place when it reuses a
     * pooled instance.
     */
    public static class CommandResult {
        public int result;
        public String successMsg;
        public String errorMsg;
        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

    /**
     * An empty or null command returns result -1 with both messages null and never starts a shell.
     * If any step throws, result stays -1 but the stdout collected up to that point is still
     * returned. The returned object comes from the pool, so the caller may give it back through
     * recycle.
     */
    public static CommandResult execCommand(String command) {
        if (TextUtils.isEmpty(command)) {
            return obtain(-1, null, null);
        }
        int result = -1;
        DataOutputStream dos = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = new StringBuilder();
        String errorMsg = null;
        Process process = null;

        try {
            // The command is written to the standard input of an interactive "sh" rather than
            // passed as arguments, so the shell parses it as one command line.
            process = Runtime.getRuntime().exec("sh");
            dos = new DataOutputStream(process.getOutputStream());
            dos.write(command.getBytes());
            dos.writeBytes(COMMAND_LINE_END);
            dos.flush();

            // The trailing exit makes the shell end after the command, which closes stdout.
            // Without it, the readLine loop below would never see end of stream and would block
            // forever.
            dos.writeBytes(COMMAND_EXIT);
            dos.flush();

            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            // stderr is read on its own thread while stdout is read here, so the shell never blocks
            // on a full pipe. The exit code is taken once both are read.
            final BufferedReader errorReader = errorResult;
            // A lambda can only capture effectively final locals, so a one-element array is used
            // to carry the last stderr line back from the reader thread.
            final String[] lastError = new String[1];
            Thread errorThread = new Thread(() -> {
                try {
                    String line;
                    // 只保留错误输出的最后一行
                    while ((line = errorReader.readLine()) != null) {
                        lastError[0] = line;
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            });
            errorThread.start();
            String s;
            // Every line is appended back with "\n", so an output of "a" and "b" on two lines
            // gives "a\nb\n", even when the final line had no newline.
            while ((s = successResult.readLine()) != null) {
                successMsg.append(s);
                successMsg.append(COMMAND_LINE_END);
            }
            // join both waits for stderr to reach end of stream and makes the thread's write to
            // lastError visible here before it is read.
            errorThread.join();
            errorMsg = lastError[0];
            // waitFor is called only after both streams are drained, so it only collects the exit
            // code of a shell that has already finished writing.
            result = process.waitFor();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // destroy runs even when an earlier step failed, so no shell process is left behind.
            if (process != null) {
                process.destroy();
            }
        }
        return obtain(result, successMsg.toString(), errorMsg);
    }

    @NonNull
    public static String getCurProcessName(@NonNull Context context) {
        int pid = android.os.Process.myPid();
        String currentName = "";
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos == null) {
            return currentName;
        }
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info != null && info.pid == pid) {
                currentName = info.processName;
                break;
            }
        }
        return currentName;
    }

    /**
     * Class.getField only finds public fields, including inherited ones. A missing field, a null
     * object or an access error all give defaultValue. The cast to T is unchecked, so a value of
     * the wrong type is returned without error here and may fail with ClassCastException where the
     * caller uses it.
     */
    public static <T> T getField(String fieldName, Object object, T defaultValue) {
        T value;
        try {
            Field field = object.getClass().getField(fieldName);
            field.setAccessible(true);
            value = (T) field.get(object);
        }catch (Exception ex) {
            return defaultValue;
        }

        return value;
    }

    /**
     * A null or unparsable input gives 0 after printing the exception; for example, "1.5" gives
     * 1.5f and "abc" gives 0.
     */
    public static float getFloatValue(String value) {
        float floatValue = 0;
        try {
            floatValue = Float.parseFloat(value);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return floatValue;
    }

    /**
     * 是否是主进程。主进程的名称就是PackageName(包名)，而其余进程的名称是以
     * 包名:xxx 这样的格式命名的。例如包名是com.example.app，其主进程的名称也是
     * com.example.app，而另外的一个进程的完整名字是 com.example.app:other
     *
     * @return boolean
     */
    public static boolean isMainProcess(@Nullable Context context) {
        // When the process name cannot be found, getCurProcessName returns "", which does not
        // match the package name, so the result is false.
        return context != null && TextUtils.equals(context.getPackageName(), getCurProcessName(context));
    }

    /**
     * A reused instance has all three fields overwritten, so nothing from its earlier use remains.
     */
    public static CommandResult obtain(int result, String successMsg, String errorMsg) {
        CommandResult commandResult = sPool.acquire();
        if (commandResult == null) {
            commandResult = new CommandResult(result, successMsg, errorMsg);
        } else {
            commandResult.result = result;
            commandResult.successMsg = successMsg;
            commandResult.errorMsg = errorMsg;
        }
        return commandResult;
    }

    public static void recycle(CommandResult result) {
        if (result == null) {
            return;
        }
        sPool.release(result);
    }

    /**
     * Removes from both ends every character whose code is less than or equal to ch, not only ch
     * itself. For example, trim("\t x\n", ' ') gives "x". A string made entirely of such
     * characters makes startIndex pass endIndex and yields "". A null string throws
     * NullPointerException.
     */
    public static String trim(String string, char ch) {
        int startIndex = 0;//指向字符串第一个字符
        int endIndex = string.length() - 1;//指向字符串最后一个字符
        //移动头指针
        while (startIndex <= endIndex && string.charAt(startIndex) <= ch) {
            startIndex++;
        }
        //移动尾指针
        while (startIndex <= endIndex && string.charAt(endIndex) <= ch) {
            endIndex--;
        }
        return string.substring(startIndex, endIndex + 1);
    }
}
