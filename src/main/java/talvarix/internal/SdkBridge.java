package talvarix.internal;

import android.content.Context;

/**
 * init and start download from the URL they are given; start reports progress through Callback.
 */
public interface SdkBridge
{
    int init(final Context p0, final String p1);
    
    int start(final Context p0, final String p1, final Callback p2);
    
    void setDownloadDir(final String p0);
    
    void setFileName(final String p0);
    
    public interface Callback
    {
        void onProgress(final long p0, final long p1);
        
        void onStart(final long p0);
        
        void onFinish(final long p0);
    }
}
