/*
 * Converts strings with a fixed XOR key. xorEncode and xorDecode run the same transform on UTF-8
 * bytes, and urlEncodeXor URL-encodes the text before transforming it. Null input returns null.
 */
package talvarix.internal;

import java.net.URLEncoder;
import java.nio.charset.Charset;

/**
 * XOR-based string obfuscation codec.
 *
 * <p>Not encryption — protects against casual inspection only.
 */
public final class XorCodec {
    public static final Charset UTF8 = Charset.forName("UTF-8");
   /**
    * Public and mutable; every method reads it for each byte, so changing it changes all later
    * results.
    */
   public static byte[] key = "T#$".getBytes(UTF8);

   public static String xorEncode(String src) {
      String ret = null;
      if (src != null) {
         byte[] chars = null;
         byte[] xorKey = null;
         int len = 0;
         int k = 0;
         int i = 0;
         int j = 0;
         chars = src.getBytes(UTF8);
         i = 0;
         len = chars.length;

         while (true) {
            if (i >= len) {
               ret = new String(chars);
               break;
            }

            xorKey = key;
            k = xorKey.length;

            // Each byte is XORed with every key byte in turn, which equals a single XOR with the
            // XOR of all key bytes. The change is therefore the same at every position, and
            // applying it twice restores the byte.
            for (j = 0; j < k; j++) {
               chars[i] = (byte)(xorKey[j] ^ chars[i]);
            }

            i++;
         }
      }

      return ret;
   }

   public static String xorDecode(String src) {
      String res = null;
      if (src != null) {
         byte[] bytes = null;
         int outerIdx = 0;
         int outerCount = 0;
         byte[] encKey = null;
         int keyIdx = 0;
         bytes = src.getBytes(UTF8);
         outerCount = 0;

         // The same transform as xorEncode, so decoding means applying it again.
         for (outerIdx = bytes.length; outerCount < outerIdx; outerCount++) {
            encKey = key;

            for (keyIdx = 0; keyIdx < encKey.length; keyIdx++) {
               bytes[outerCount] = (byte)(encKey[keyIdx] ^ bytes[outerCount]);
            }
         }

         res = new String(bytes);
      }

      return res;
   }

   public static String urlEncodeXor(String src) {
      String result = null;
      if (src != null) {
         try {
            // URLEncoder turns spaces into "+" and non-ASCII characters into %XX escapes, so "a b"
            // becomes "a+b" before the XOR.
            src = URLEncoder.encode(src, "utf-8");
            byte[] bytes = src.getBytes(UTF8);
            int i = 0;

            for (int len = bytes.length; i < len; i++) {
               byte[] xorKey = key;

               for (int j = 0; j < xorKey.length; j++) {
                  bytes[i] = (byte)(xorKey[j] ^ bytes[i]);
               }
            }

            result = new String(bytes);
         } catch (Exception e) {
            // If URL encoding throws, src has not been reassigned and the input is returned
            // unchanged.
            result = src;
         }
      }

      return result;
   }
}
