package com.tencent.qqlive.modules.vb.lottie.export;

/**
 * 描述 底层Lottie模块实现的动画数据的抽象接口。
 */
public interface IVBLottieComposition {

}
