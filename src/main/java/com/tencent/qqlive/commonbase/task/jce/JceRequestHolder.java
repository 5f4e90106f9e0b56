/*
 * Persists a queued Jce request as a Jce struct. writeTo stores the request's class name at tag 0,
 * the request at tag 1 and autoFlag at tag 2; readFrom reverses this by creating an instance of
 * the named class and decoding into it. Response, error code, retry count, request id and response
 * head live only in memory and are not written by writeTo.
 */
package com.tencent.qqlive.commonbase.task.jce;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Jce 任务的持有者数据
 */
public class JceRequestHolder extends JceStruct {

    public int autoFlag;
    public JceStruct request;
    public JceStruct response;
    public int errCode = 0;
    public int triedTimes = 0;
    public int requestId;

    public JceStruct responseHead;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        try {
            String className = jceInputStream.readString(0, true);
            // The named class is created with newInstance, so it needs an accessible no-argument
            // constructor.
            request = jceInputStream.read(((JceStruct) Class.forName(className).newInstance()), 1, true);
            autoFlag = jceInputStream.read(autoFlag, 2, true);
        } catch (Exception e) {
            // Any failure, such as an unknown class, becomes a JceDecodeException that carries the
            // cause's stack trace.
            JceDecodeException decodeException = new JceDecodeException("embedded exception");
            decodeException.setStackTrace(e.getStackTrace());
            throw decodeException;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(request.getClass().getName(), 0);
        jceOutputStream.write(request, 1);
        jceOutputStream.write(autoFlag, 2);
    }

}
