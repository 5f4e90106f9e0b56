/*
 * Reads the stored mid from a comma-separated file in the external storage root, usable only when
 * write permission is granted and the storage is mounted.
 */
package com.tencent.storage.id.mid;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.List;

class ExternalStorageMidProvider extends MidProvider
{
    ExternalStorageMidProvider(Context context)
    {
        super(context);
    }

    @Override
    protected boolean isStorageReady()
    {
        return MidLog.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    @Override
    protected String readMid()
    {
        // Serialises reads on this provider instance.
        synchronized (this)
        {
            MidLog.logInfo("read mid from InternalStorage");
            File file = new File(Environment.getExternalStorageDirectory(), getFileName());
            String mid = null;
            try
            {
                List<String> lines = FileUtils.readLines(file);
                for (String line : lines)
                {
                    // Each line must be key,value: a line like a,b,c splits into three parts and
                    // is skipped, and the first line whose key matches wins.
                    String[] strs = line.split(",");
                    if (strs.length != 2)
                        continue; // invalid input
                    if (strs[0].equals(getEntryKey()))
                    { // match
                        mid = strs[1];
                        MidLog.logInfo("read mid from InternalStorage" + ":" + mid);
                        break;
                    }
                }
            } catch (IOException e)
            {
                // A read failure is logged and null is returned, the same as when no line matches.
                MidLog.logError(e);
            }
            return mid;
        }
    }
}
