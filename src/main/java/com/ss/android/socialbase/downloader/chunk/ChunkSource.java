package com.ss.android.socialbase.downloader.chunk;

import com.ss.android.socialbase.downloader.buffer.ChunkBuffer;
import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.IOException;

/**
 * 数据来源的mannger
 */
public interface ChunkSource {

    /**
     * 读取数据
     */
    ChunkBuffer read() throws IOException, BaseException, InterruptedException;

    /**
     * 释放数据
     * @param buffer 数据缓存的buffer
     */
    void release(ChunkBuffer buffer);

    /**
     * 资源的关闭
     */
    void close();

}
