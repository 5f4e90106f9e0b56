/*
 * Reads a whole file into memory in one call, copying it in 1024-byte chunks through a buffered
 * stream into a byte array. On any error it logs, returns null, and still closes both streams.
 */
package talvarix.internal;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * General-purpose file stream I/O utilities.
 */
public final class FileUtil2 {
   public static byte[] readFileBytes(File file) {
      BufferedInputStream input = null;
      ByteArrayOutputStream output = null;
      byte[] result = null;
      try {
         input = new BufferedInputStream(new FileInputStream(file));
         output = new ByteArrayOutputStream();
         int len = 1024;
         byte[] buffer = new byte[len];
         while (true) {
            // read returns -1 only at end of file; the last chunk may be shorter than 1024, so
            // only len bytes are written.
            len = input.read(buffer);
            if (len == -1) {
               break;
            }
            output.write(buffer, 0, len);
         }
         result = output.toByteArray();
      } catch (Throwable e) {
         Log.w("FileUtil", "readFile(): " + e, e);
         e.printStackTrace();
         // Callers must treat null as failure; an empty file yields an empty array, not null.
         result = null;
      } finally {
         // The output stream is closed before the input; a failed close is printed and leaves the
         // result unchanged.
         if (output != null) {
            try {
               output.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         if (input != null) {
            try {
               input.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }

      return result;
   }
}
