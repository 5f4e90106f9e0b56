/*
 * Blurs a bitmap with a native routine spread over worker threads, and loads that routine's
 * library when the class initializes. blur copies source into dest first, because the native calls
 * receive only dest. It then runs one task per CPU core for round 1 and, once all of them finish,
 * one per core for round 2. A false return sends VBImageBlurHelper on to its next method.
 * loadLibrary routes loading through an async preloader, so a preload already under way is awaited
 * rather than repeated.
 */
package com.tencent.qqlive.modules.vb.image.impl.postprocessor;

import android.graphics.Bitmap;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.Logger;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.so.AsyncPreLoadSoHelper;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import com.getkeepsafe.relinker.ReLinker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * 模糊处理器：使用native实现带有stack机制的模糊
 */
class VBImageNativeStackBlurProcess implements VBImageBlurProcess
{
    private Executor mExecutor;

    public VBImageNativeStackBlurProcess() {

    }

    @Override
    public void setExecutor(Executor executor) {
        mExecutor = executor;
    }

    @Override
    public boolean blur(Bitmap dest, Bitmap source, float radius) {
        // Pixel buffer from source image
        int width = source.getWidth();
        int height = source.getHeight();

        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        try {
            // If dest rejects the pixels, for example because it is immutable or a different size,
            // returning false lets the next method run.
            dest.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception ignore) {
            return false;
        }

        // 获取CPU核心数
        int cores = Runtime.getRuntime().availableProcessors();

        // 按核心数拆分横向、纵向两轮模糊任务，使用invokeAll等待每一轮全部完成
        List<NativeTask> horizontal = new ArrayList<>(cores);
        List<NativeTask> vertical = new ArrayList<>(cores);

        for (int i = 0; i < cores; i++) {
            // The radius is truncated, so 7.9 becomes 7. Each task receives the core count, its
            // own index from 0 to cores-1, and round 1 or 2.
            horizontal.add(new NativeTask(dest, (int) radius, cores, i, 1));
            vertical.add(new NativeTask(dest, (int) radius, cores, i, 2));
        }

        Executor executor = mExecutor;
        if (executor == null) {
            executor = Fresco.getImagePipeline().getConfig().getExecutorSupplier().forBackgroundTasks();
        }

        // invokeAll blocks until every task of a round is done, so round 2 starts only on round
        // 1's finished output. An executor that is not an ExecutorService is declined with false.
        if (executor instanceof ExecutorService) {
            try {
                for (Future<Void> f : ((ExecutorService) executor).invokeAll(horizontal)) {
                    // get surfaces any task failure, such as a native library that failed to load,
                    // as an ExecutionException, which becomes false so the helper moves on.
                    f.get();
                }
                for (Future<Void> f : ((ExecutorService) executor).invokeAll(vertical)) {
                    f.get();
                }
            } catch (InterruptedException e) {
                return  false;
            } catch (ExecutionException e) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    private static native void functionToBlur(Bitmap bitmapOut, int radius, int threadCout, int threadIndex, int round);

    public static class NativeTask implements Callable<Void> {
        private final int _radius;
        private final int _totalCores;
        private final int _coreIndex;
        private final  int _round;
        private final Bitmap _bitmapOut;

        public NativeTask(Bitmap bitmapOut, int radius, int totalCores, int coreIndex, int round) {
            _bitmapOut = bitmapOut;
            _radius = radius;
            _totalCores = totalCores;
            _coreIndex = coreIndex;
            _round = round;
        }

        @Override
        public Void call() throws Exception {
            functionToBlur(_bitmapOut, _radius, _totalCores, _coreIndex, _round);
            return null;
        }
    }

    @HookCaller("loadLibrary")
    @HookClass("java.lang.System")
    @Skip({
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static void loadLibrary(String soName) {
        // Filament libraries skip the preload bookkeeping and load straight through ReLinker.
        if ("filament-jni".equals(soName) || "filament-utils-jni".equals(soName) || "gltfio-jni".equals(soName)) {
            // filament相关的so通过专用加载器加载，这里不拦截
            ReLinker.loadLibrary(UtilsConfig.getAppContext(), soName);
        } else {
            // 加载的so已异步预加载
            do {
                // The do-while(false) lets break fall through to a normal System.loadLibrary when
                // the library is not an async-preload one, or when it is neither loaded nor
                // loading.
                AsyncPreLoadSoHelper helper = AsyncPreLoadSoHelper.getInstance();
                if (!helper.isAsyncPreLoadSo(soName)) {
                    break;
                }

                if (helper.isSoLoaded(soName)) {
                    Logger.i("LoadLibraryHooker", "so " + soName + " already loaded");
                    return;
                }

                if (helper.isSoLoading(soName)) {
                    Logger.i("LoadLibraryHooker", "hook intercept loading so: " + soName + " current thread:"
                            + Thread.currentThread().getName());
                    // The preload thread would otherwise wait on its own load. Other threads block
                    // until loading finishes, then return without loading the library again.
                    if (!helper.isAsyncPreLoadThread(Thread.currentThread())) {
                        helper.waitLoadingFinish();
                    }
                    return;
                }
            } while (false);
            System.loadLibrary(soName);
        }
        Logger.i("LoadLibraryHooker", "load so " + soName);
    }
    static {
        try {
            // A load failure is only printed, so the class still initializes; blur then fails
            // inside its tasks and returns false.
            loadLibrary("blur");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }
}
