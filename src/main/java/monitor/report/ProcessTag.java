/*
 * Builds and caches a short tag from the process name: the package name becomes "p", and colons
 * and dots become underscores, so "com.example.app:push" gives "p_push".
 */
package monitor.report;

import android.content.Context;

import com.tencent.rfix.loader.utils.ProcessUtils;

public class ProcessTag {

    public static String processTag;

    public static String getProcessTag(Context context) {
        if (processTag == null) {
            String s = ProcessUtils.getProcessName(context);
            s = s.replace(context.getPackageName(), "p");
            s = s.replace(":", "_");
            processTag = s.replace(".", "_");
        }
        return processTag;
    }
}
