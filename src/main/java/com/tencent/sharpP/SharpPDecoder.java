/*
 * Wraps a native SharpP image decoder in Java methods and loads the SharpPDec library once,
 * through this class's own loadLibrary, when the class initializes. Two families run side by side:
 * methods that take the encoded byte array use CreateDecoder and CloseDecoder, and those with a 2
 * suffix take a file path and use CreateDecoder2 and CloseDecoder2. For frame-by-frame work the
 * instance keeps state, in this order: parseHeader fills mFeatureInfo, startDecode or startDecode2
 * stores a native handle in mhDec, the frame and getter calls read both, and the matching
 * closeDecode releases the handle and sets it to 0. The decodeSharpP methods and the region
 * methods open and close their own decoder within a single call.
 */
package com.tencent.sharpP;

import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.so.AsyncPreLoadSoHelper;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import libloader.LibLoader;

import java.nio.IntBuffer;

public class SharpPDecoder {
    private final String TAG = "SharpPDecoder";

    static {
        // A missing library is only printed, so the class still loads, and the first native call
        // then throws UnsatisfiedLinkError.
        try {
            loadLibrary("SharpPDec");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Crop window passed to the native region and crop-data calls, built fresh for each call from
     * the caller's numbers.
     */
    public class CropRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    /**
     * Output descriptor for DecodeImage and DecodeImage2: the caller sets the buffer, target size
     * and fmt, and decodeOneFrame2 reads delayTime back after the native call.
     */
    public class SharpPOutFrame {
        public int dstWidth;
        public int dstHeight;
        public int fmt;
        public int[] pOutBuf;
        public int bufsize;
        public int delayTime;
    }

    /**
     * Header values that ParseHeader and ParseHeader2 fill in, which the getters and the per-frame
     * methods then read.
     */
    public class SharpPFeature {
        public int version;
        public int width;
        public int height;
        public int layerNum;
        public int level;
        public int headerSize;

        public int colorCount;
        public int imageMode;
        public int frameCount;
    }

    public int getVersion() {
        return GetVersion();
    }

    /**
     * Each call replaces mFeatureInfo with a new object, so the getters afterwards reflect only
     * this header, and the native status is returned as is.
     */
    public int parseHeader(byte[] array) {
        mFeatureInfo = new SharpPFeature();
        int res = ParseHeader(array, mFeatureInfo);
        return res;
    }

    public int parseHeader(String absolute_path) {
        mFeatureInfo = new SharpPFeature();
        int res = ParseHeader2(absolute_path, mFeatureInfo);
        return res;
    }

    /**
     * Stores the handle in mhDec and turns a 0 handle into status 2. Call parseHeader first,
     * because the frame methods read sizes from mFeatureInfo.
     */
    public int startDecode(byte[] array) {
        mhDec = CreateDecoder(array);
        if (mhDec == 0) return 2;
        return 0;
    }

    /**
     * Same as startDecode but for a file path decoded on threadnum threads, and this handle is
     * released with closeDecode2.
     */
    public int startDecode2(String absolute_path, int threadnum) {
        mhDec = CreateDecoderMultiThreads2(absolute_path, threadnum);
        if (mhDec == 0) return 2;
        return 0;
    }

    /**
     * Setting mhDec to 0 marks that no decoder is open, so a released handle is not passed on
     * again.
     */
    public void closeDecode() {
        CloseDecoder(mhDec);
        mhDec = 0;
    }

    public void closeDecode2() {
        CloseDecoder2(mhDec);
        mhDec = 0;
    }

    /**
     * Returns 0 on success; a positive native status is printed to stdout and returned.
     */
    public int decodeOneFrame(byte[] array, int nIndex, int[] outBuffer, Bitmap bmpout, int[] delayTime, int inSharpPType) {
        SharpPOutFrame outFrame = new SharpPOutFrame();
        outFrame.pOutBuf = outBuffer;
        outFrame.dstWidth = mFeatureInfo.width;
        outFrame.dstHeight = mFeatureInfo.height;
        outFrame.fmt = 4;

        // The crop covers the whole output bitmap from the origin, so a 300x200 bitmap asks for
        // the region 0,0,300,200.
        CropRect cropRect = new CropRect();
        cropRect.x = 0;
        cropRect.y = 0;
        cropRect.width = bmpout.getWidth();
        cropRect.height = bmpout.getHeight();

        // nIndex and inSharpPType fill the native layer-index and index slots, in that order, on
        // the handle from startDecode.
        int res1 = DecodeImageRegion(mhDec,array,nIndex,inSharpPType,bmpout,cropRect);

        // Only a positive status counts as failure, so zero or a negative value goes on to fill
        // delayTime[0] and returns 0.
        if (res1 > 0) {
            System.out.println("decode error: ");
            return res1;
        }
        delayTime[0] = GetDelayTime(mhDec, array, nIndex);
        return 0;
    }

    public int decodeOneFrame2(int nIndex, int[] outBuffer, Bitmap bmpout, int[] delayTime) {
        SharpPOutFrame outFrame = new SharpPOutFrame();
        outFrame.pOutBuf = outBuffer;
        outFrame.dstWidth = mFeatureInfo.width;
        outFrame.dstHeight = mFeatureInfo.height;
        // Format code 3 is used for bitmaps with alpha and 7 for those without, the same codes
        // decodeSharpP2 maps to ARGB_8888 and RGB_565.
        if (bmpout.hasAlpha()) {
            outFrame.fmt = 3;
        } else {
            outFrame.fmt = 7;
        }

        int res1 = DecodeImage2(mhDec,nIndex,outFrame);

        if (res1 > 0) {
            System.out.println("decode error: ");
            return res1;
        }
        delayTime[0] = outFrame.delayTime;
        // The raw ints are copied straight into the bitmap, so outBuffer must cover at least the
        // bitmap's byte count or copyPixelsFromBuffer throws.
        bmpout.copyPixelsFromBuffer(IntBuffer.wrap(outBuffer));
        return 0;
    }

    public int decodeSharpPInternel(byte[] array)
    {
        // Decodes layers 0 to layerNum-1 in mode 3 and stops at the first nonzero status. When
        // layerNum is 0 nothing runs and 0 is returned. Needs parseHeader and startDecode first.
        int ret = 0;
        for (int i = 0; i < mFeatureInfo.layerNum; i++) {
            ret = DecodeImageInternel(mhDec, array, i, 3);
            if (ret != 0)
                return ret;
        }
        return ret;
    }

    public int decodeSharpPInternel2()
    {
        int ret = 0;
        for (int i = 0; i < mFeatureInfo.layerNum; i++) {
            ret = DecodeImageInternel2(mhDec, i, 3);
            if (ret != 0)
                return ret;
        }
        return ret;
    }

    public Bitmap decodeSharpP(byte[] array, int level, int dst_width)
    {
        // Parses into a local header, so mFeatureInfo from an earlier parseHeader is left
        // untouched.
        SharpPFeature info = new SharpPFeature();
        int res = ParseHeader(array, info);
        if(res != 0){
            return null;
        }

        // This writes mhDec and the finally block below leaves it at 0, so it must not run while a
        // handle from startDecode is still in use.
        mhDec = CreateDecoder(array);
        if(mhDec == 0){
            return null;
        }
        int src_width = info.width;
        int src_height = info.height;
        imageWidth = src_width;
        imageHeight = src_height;
        // The height keeps the source aspect ratio: an 800x600 image asked for width 400 gives
        // (600/800)*400 = 300.
        int dst_height = (int)(((double)src_height/src_width) * dst_width);

        // Upscaling is refused: asking width 1000 of an 800x600 image gives height 750, so both
        // fall back to 800x600.
        if (dst_width > src_width || dst_height > src_height) {
            dst_width = src_width;
            dst_height = src_height;
        }
        Bitmap bmpout;
        try {
            bmpout = Bitmap.createBitmap(dst_width, dst_height, Bitmap.Config.ARGB_8888);

            for (int i = 0; i < info.layerNum; i++) {
                // Every layer is decoded into the same bitmap, and the first nonzero status
                // returns null.
                if (DecodeImageToBitmap(mhDec,array,i,bmpout,0) != 0) {
                    return null;
                }
            }
        } finally {
            // Runs on every exit from the try, including the null return in the loop, so the
            // handle never outlives the call.
            CloseDecoder(mhDec);
            mhDec = 0;
        }
        return bmpout;
    }

    public Bitmap decodeSharpP2(String absolute_path, int bitmapfmt, int dst_width)
    {
        SharpPFeature info = new SharpPFeature();
        int res = ParseHeader2(absolute_path, info);
        if(res != 0){
            return null;
        }

        mhDec = CreateDecoder2(absolute_path);
        if(mhDec == 0){
            return null;
        }
        int src_width = info.width;
        int src_height = info.height;
        imageWidth = src_width;
        imageHeight = src_height;
        int dst_height = (int)(((double)src_height/src_width) * dst_width);

        if (dst_width > src_width || dst_height > src_height) {
            dst_width = src_width;
            dst_height = src_height;
        }

        Bitmap bmpout = null;
        try {
            // Format codes map to configs as follows: 7 to RGB_565, 9 to ARGB_4444, and 1 or 3 to
            // ARGB_8888. Any other code creates no bitmap.
            if (bitmapfmt == 7) {
                bmpout = Bitmap.createBitmap(dst_width, dst_height, Bitmap.Config.RGB_565);
            } else if (bitmapfmt == 9) {
                bmpout = Bitmap.createBitmap(dst_width, dst_height, Bitmap.Config.ARGB_4444);
            } else if (bitmapfmt == 1 || bitmapfmt == 3) {
                bmpout = Bitmap.createBitmap(dst_width, dst_height, Bitmap.Config.ARGB_8888);
            }

            if (bmpout == null) {
                System.out.println("no memory!");
            }

            for (int i = 0; i < info.layerNum; i++) {
                if (DecodeImageToBitmap2(mhDec,i,bmpout,0) != 0) {
                    return null;
                }
            }
        } finally {
            // The handle came from a path, so it is released with CloseDecoder2.
            CloseDecoder2(mhDec);
            mhDec = 0;
        }
        return bmpout;
    }

    /**
     * The annotations name java.lang.System's loadLibrary and list package prefixes under Skip.
     * The body loads three listed names through LibLoader with the app context and passes every
     * other name through the preload checks.
     */
    @HookCaller(value = "loadLibrary")
    @HookClass(value = "java.lang.System")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void loadLibrary(String libName){
        if ("filament-jni".equals(libName) || "filament-utils-jni".equals(libName) || "gltfio-jni".equals(libName)) {
            LibLoader.getInstance().loadLibrary(UtilsConfig.getAppContext(), libName);
        } else {
            AsyncPreLoadSoHelper asyncPreLoadSoHelper = AsyncPreLoadSoHelper.getInstance();
            // For a preloaded library, return at once if it is already loaded, or wait and return
            // if it is still loading. Either way the final log line is skipped.
            if (asyncPreLoadSoHelper.isAsyncPreLoadSo(libName)) {
                // 命中预加载，不再去加载so了
                if (asyncPreLoadSoHelper.isSoLoaded(libName)) {
                    Logger.i("LoadLibraryHooker", "so " + libName + " already loaded");
                    return;
                } else if (asyncPreLoadSoHelper.isSoLoading(libName)) {
                    Logger.i("LoadLibraryHooker", "hook intercept loading so: " + libName + " current thread:" + Thread.currentThread().getName());
                    // Only threads other than the preload thread block in waitLoadingFinish.
                    if (!asyncPreLoadSoHelper.isAsyncPreLoadThread(Thread.currentThread())) {
                        asyncPreLoadSoHelper.waitLoadingFinish();
                    }
                    return;
                }
            }
            // Reached for libraries outside the preload set, and for preload ones that are neither
            // loaded nor loading yet.
            System.loadLibrary(libName);
        }
        // Logged only when this call itself loaded the library, by either path.
        Logger.i("LoadLibraryHooker", "load so " + libName);
    }

    public Bitmap decodeSharpPRegion(byte[] array, int nIndex , int x, int y, int w, int h, Bitmap bmpout)
    {
        if (bmpout == null)
            return null;

        // The handle is kept in a local, so mhDec and any open frame decoder are untouched, and it
        // is closed before returning.
        long hDec = CreateDecoder(array);
        if(hDec == 0){
            return null;
        }

        CropRect cropRect = new CropRect();
        cropRect.x = x;
        cropRect.y = y;
        cropRect.width = w;
        cropRect.height = h;

        // The layer index is fixed at 0 and nIndex fills the second slot. A failure is only logged
        // and the same bitmap is returned either way, so the result does not signal failure.
        int ret = DecodeImageRegion(hDec, array, 0, nIndex, bmpout, cropRect);
        if(ret != 0){
            Log.d( TAG,"DecodeImageRegion failed res: " + ret);
        }
        CloseDecoder(hDec);
        return bmpout;
    }

    public Bitmap decodeSharpPRegion2(String path, int nIndex , int x, int y, int w, int h, Bitmap bmpout)
    {
        // Path-based form of decodeSharpPRegion that closes with CloseDecoder2 and only logs
        // failures in the same way.
        long hDec = CreateDecoder2(path);
        if(hDec == 0){
            return null;
        }

        CropRect cropRect = new CropRect();
        cropRect.x = x;
        cropRect.y = y;
        cropRect.width = w;
        cropRect.height = h;

        int ret = DecodeImageRegion2(hDec, 0, nIndex, bmpout, cropRect);
        if (ret != 0){
            Log.d(TAG,"DecodeImageRegion failed res: " + ret);
        }
        CloseDecoder2(hDec);
        return bmpout;
    }

    /**
     * These getters read the header from the last parseHeader, so calling any of them before one
     * throws NullPointerException.
     */
    public int getWidth()  {
        return mFeatureInfo.width;
    }

    public int getHeight(){
        return mFeatureInfo.height;
    }

    public int getFrameCount(){
        return mFeatureInfo.frameCount;
    }

    public int getSharpPType() {
        return mFeatureInfo.imageMode;
    }

    /**
     * Needs an open handle from startDecode, and the encoded bytes are passed in alongside it.
     */
    public int getDelayTime(byte[] array, int nIndex){
        return GetDelayTime(mhDec, array, nIndex);
    }

    public int getDelayTime2(int nIndex){
        return GetDelayTime2(mhDec, nIndex);
    }

    public int getCropRGBData(int x, int y, int w, int h, int[] outBuf) {
        CropRect cropRect = new CropRect();
        cropRect.x = x;
        cropRect.y = y;
        cropRect.width = w;
        cropRect.height = h;
        // Fills outBuf with the crop through the open handle and returns the native status
        // unchanged. The caller sizes outBuf.
        int res1 = GetCropRGBData(mhDec,cropRect,outBuf);
        return res1;
    }

    public int getCropRGBData2(int x, int y, int w, int h, int[] outBuf) {
        CropRect cropRect = new CropRect();
        cropRect.x = x;
        cropRect.y = y;
        cropRect.width = w;
        cropRect.height = h;
        int res1 = GetCropRGBData2(mhDec,cropRect,outBuf);
        return res1;
    }

    public byte[] getAddtionalInfo(byte[] array, int nIndex) {
        return GetAdditionalInfo(mhDec, array, nIndex);
    }

    public byte[] getAddtionalInfo2(int nIndex) {
        return GetAdditionalInfo2(mhDec, nIndex);
    }

    public Bitmap decodeSharpP2PNG(byte[] array, int format, int dst_width)
    {
        SharpPFeature info = new SharpPFeature();
        int res = ParseHeader(array, info);
        if(res != 0){
            return null;
        }

        // Like decodeSharpP, but it decodes into an int buffer in the caller's format code and
        // builds the bitmap from that, using a local handle rather than mhDec.
        long hDec = CreateDecoder(array);
        if(hDec == 0){
            return null;
        }
        int src_width = info.width;
        int src_height = info.height;
        imageWidth = src_width;
        imageHeight = src_height;
        int dst_height = (int)(((double)src_height/src_width) * dst_width);

        if (dst_width > src_width || dst_height > src_height) {
            dst_width = src_width;
            dst_height = src_height;
        }

        Bitmap bmpout;
        try {
            // One int per output pixel, so 400x300 needs 120000 entries, and all layers write into
            // this one buffer.
            int[] out = new int[dst_width*dst_height];
            SharpPOutFrame outFrame = new SharpPOutFrame();
            outFrame.pOutBuf = out;
            outFrame.dstWidth = dst_width;
            outFrame.dstHeight = dst_height;
            outFrame.fmt = format;

            for (int i = 0; i < info.layerNum; i++) {
                DecodeImage(hDec,array,i,outFrame);
            }

            // Builds an ARGB_8888 bitmap from out, starting at offset 0 with stride dst_width.
            bmpout = Bitmap.createBitmap(out, 0,dst_width,dst_width,dst_height, Bitmap.Config.ARGB_8888);
        } finally {
            CloseDecoder(hDec);
        }
        return bmpout;
    }

    /**
     * Header from the latest parseHeader, null until the first call.
     */
    private SharpPFeature mFeatureInfo;
    /**
     * Native decoder handle shared by the frame methods, where 0 means none is open.
     */
    private long mhDec;

    /**
     * Source size recorded by the whole-image decode methods.
     */
    private int imageWidth;
    private int imageHeight;

    // JNI func
    private native long CreateDecoder(byte[] array);
    /**
     * The plain native calls take the encoded byte array and the 2 versions take a file path, and
     * each handle goes to the CloseDecoder of its own kind.
     */
    private native long CreateDecoder2(String absolute_path);
    private native long CreateDecoderMultiThreads2(String absolute_path, int threadnum);
    private native long CreateDecoderMultiThreads(byte[] array, int nThreadNum);
    private native int GetVersion();
    private native int ParseHeader(byte[] array, SharpPFeature info);
    private native int ParseHeader2(String absolute_path, SharpPFeature info);
    private native int DecodeImage(long hDec, byte[] array, int nIndex, SharpPOutFrame outFrame);
    private native int DecodeImage2(long hDec, int nIndex, SharpPOutFrame outFrame);

    private native int DecodeImageToBitmap(long mhDec,byte[] array,int nIndex, Bitmap bmp, Integer p4);
    private native int DecodeImageToBitmap2(long mhDec,int nIndex, Bitmap bmp, Integer p4);

    private native int DecodeImageInternel(long hDec, byte[] array,int nLayerIndex, int mode);
    private native int DecodeImageInternel2(long hDec, int nLayerIndex, int mode);

    private native int GetDelayTime(long mhDec,byte[] array,int nIndex);
    private native int GetDelayTime2(long mhDec,int nIndex);
    private native int GetCropRGBData(long mhDec,CropRect cr,int[] pOutBuf);
    private native int GetCropRGBData2(long mhDec,CropRect cr,int[] pOutBuf);
    private native byte[] GetAdditionalInfo(long mhDec,byte[] array,int nIndex);
    private native byte[] GetAdditionalInfo2(long mhDec,int nIndex);
    private native int DecodeImageRegion(long mhDec,byte[] array,int nLayerIndex,int nIndex,Bitmap bmp,CropRect crop);
    private native int DecodeImageRegion2(long mhDec, int nLayerIndex, int nIndex,Bitmap bmp,CropRect crop);

    private native void CloseDecoder(long hDec);
    private native void CloseDecoder2(long hDec);
}
