/*
 * Downloads a response body straight into a file and can resume from a byte offset. The request's
 * timeout value carries the offset and its trace id carries the target path. addHeaders sends a
 * Range header for a positive offset. readBody writes the stream into the file at that offset and
 * stores a DownloadResult as the response extra. parseResponse turns that result into the
 * callback, handing the file path to onSuccess.
 */
package com.tencent.videolite.android.business.protocol.download;

import android.text.TextUtils;

import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.basicapi.utils.FileUtils;
import com.tencent.videolite.android.business.protocol.jce2.JceRequestHandler;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

public class RangeDownloadRequest extends JceRequestHandler {

    /**
     * 请求中携带了timeout字段，表示需要实现文件的分段下载。
     * 此时该字段复用作为已经下载的文件的大小
     */
    public RangeDownloadRequest(Request request) {
        super(request);
    }

    @Override
    protected void addHeaders(okhttp3.Request.Builder requestBuilder, Request request) {
        super.addHeaders(requestBuilder, request);

        // An offset of 5000 sends "RANGE: bytes=5000-", asking for everything from byte 5000 to
        // the end. Zero or a negative value requests the whole file.
        if (request.getTimeout() > 0) {
            requestBuilder.addHeader("RANGE", "bytes=" + request.getTimeout() + "-");
        }
    }

    @Override
    protected void readBody(Request request, Response response, ResponseBody okResponse) {
        // 文件存储路径设定在TraceId上
        String path = request.getTraceId();
        // Without a path there is nowhere to write, so the result fails with -2002 and the body is
        // never read.
        if (TextUtils.isEmpty(path)) {
            response.setExtra(new DownloadResult(false, null, -2002, null));
            return;
        }
        BufferedInputStream bis = new BufferedInputStream(okResponse.byteStream());
        RandomAccessFile raf = null;
        // 先判断文件是否存在
        boolean fileExists = FileUtil.exists(path);
        if (!fileExists) {
            // 文件不存在但是请求却带上了timeout字段，属于请求异常
            if (request.getTimeout() > 0) {
                response.setExtra(new DownloadResult(false, path, -828, null));
                return;
            }
        } else {
            // 文件存在，但是无timeout字段，则删除文件
            if (request.getTimeout() <= 0) {
                FileUtil.deleteFileIfExists(path);
            }
        }
        File file = new File(path);
        int errCode = 0;
        boolean success = true;
        Exception err = null;
        try {
            // createNewFile does nothing when the file exists, so a resumed file keeps its earlier
            // bytes. Mode "rwd" writes each content update synchronously to the device.
            file.createNewFile();
            raf = new RandomAccessFile(file, "rwd");
            // 设置随机访问指针的位置
            raf.seek(request.getTimeout());
            int len;
            byte[] buf = new byte[8192];
            // Copies up to 8192 bytes at a time until the stream ends. For example, with offset
            // 5000 and 3000 bytes received, the file then covers bytes 0 to 7999.
            while ((len = bis.read(buf)) != -1) {
                // 持续写入
                raf.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            err = e;
            success = false;
        } finally {
            FileUtils.closeQuietly(bis);
            FileUtils.closeQuietly(raf);
            FileUtils.closeQuietly(okResponse);
        }
        // Any exception during create, seek or copy gives code -826 with the exception attached. A
        // partly written file is left in place.
        if (!success) {
            errCode = -826;
        }
        response.setExtra(new DownloadResult(success, path, errCode, err));
    }

    @Override
    protected void parseResponse(Request request, Response response) {
        // readBody stored this result. If no result is found, the request is reported as failure
        // -826 with no exception.
        DownloadResult extra = (DownloadResult) response.getExtra();
        if (request.getCallback() == null) {
            return;
        }
        if (extra == null) {
            request.getCallback().onFailure(-826, request, response, null);
            return;
        }
        if (extra.success) {
            // The extra is replaced by the file path, so success callbacks read a String path from
            // the response, not the DownloadResult.
            response.setExtra(extra.path);
            request.getCallback().onSuccess(extra.errCode, request, response);
        } else {
            request.getCallback().onFailure(extra.errCode, request, response, extra.error);
        }
    }

    /**
     * Carries readBody's outcome to parseResponse through the response extra. errCode is 0 on
     * success, and path is null when the trace id was empty.
     */
    static class DownloadResult {
        private boolean success;
        private String path;
        private int errCode;
        private Exception error;

        public DownloadResult(boolean success, String path, int errCode, Exception error) {
            this.success = success;
            this.path = path;
            this.errCode = errCode;
            this.error = error;
        }
    }
}
