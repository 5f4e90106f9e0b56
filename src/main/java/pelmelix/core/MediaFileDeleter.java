/*
 * Removes a file's rows from the MediaStore "external" files table. If the file still exists
 * afterwards, it also inserts a fresh row for the same path, retypes it as a playlist and deletes
 * it. The boolean result depends only on whether the file is on disk at the end, not on how many
 * rows changed.
 */
package pelmelix.core;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore.MediaColumns;

import java.io.File;

/**
 * MediaStore.Files, used for filesUri, exists from API 11, the level this annotation declares.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MediaFileDeleter
{
    private final File file;
    private final ContentResolver resolver;
    private final Uri filesUri;
    
    public MediaFileDeleter( ContentResolver resolver, File file )
    {
        this.file = file;
        this.resolver = resolver;
        this.filesUri = MediaStore.Files.getContentUri( "external" );
    }
    
    /**
     * <P>
     * 这个的作用就是将删除的文件从多媒体的列表里拿出来
     * 不会让在不存在的文件依然能在图库里面出来的问题。
     * <p>
     */
    public boolean deleteFromMediaStore()
    {
    	// A missing file or a directory counts as done, and true is returned without touching
    	// MediaStore.
    	if( !file.exists() || file.isDirectory() )
            return true;
    	
        if( resolver == null )
           return false;

        try
        {
            String[] deleteArg = new String[] { file.getAbsolutePath() };
            
            resolver.delete(filesUri, FileColumns.DATA + "=?", deleteArg);
            if ( this.file.exists() )
            {
                ContentValues values = new ContentValues();
                values.put( MediaColumns.DATA, this.file.getAbsolutePath() );
                // insert may return null. The update on that Uri then throws, the catch below
                // swallows it, and the final existence check still decides the result.
                Uri uri = resolver.insert( this.filesUri, values );
                values = new ContentValues();
                values.put( FileColumns.MEDIA_TYPE, FileColumns.MEDIA_TYPE_PLAYLIST );
                resolver.update( uri, values, null, null );
                resolver.delete( uri, null, null );
            }
        }
        catch (Throwable localException)
        {
        }
        
        // Failures above are ignored, so a file that survives every call simply yields false.
        return !this.file.exists();
    }
}
