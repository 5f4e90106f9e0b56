/*
 * Reads binder reply parcels. checkParcelException peeks at a reply's exception header through
 * Parcel's hidden readExceptionCode and returns the message and code as a pair when one is
 * present. Afterwards it restores the read position, so the caller can go on reading as if nothing
 * had been consumed. The reflected method is looked up once and cached; if it is missing, a
 * volatile flag makes every later check return null at once. The remaining helpers decode booleans
 * and nullable typed objects.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * parcel data异常
 */
public class ParcelUtils {
    private static final String TAG = "ParcelUtils";

    private static volatile boolean noSuchMethod = false;

    public static Pair<String, Integer> checkParcelException(Parcel reply){
        if(reply == null){
            return null;
        }else if(noSuchMethod){
            return null;
        }
        initReadExceptionMethod();
        if(readExceptionCodeMethod == null){
            return null;
        }
        // The saved position is restored in finally, whether the header is clean, holds an error
        // or reflection fails.
        int pos = reply.dataPosition();
        //1.将position设置为0
        reply.setDataPosition(0);
        try {
            //2.反射将int值返回
            Integer code = (Integer) readExceptionCodeMethod.invoke(reply);
            //3. code存在时，到到目前为止已经读取了4个字节，reply的position被修改
            if(code == 0){
                //无错误
                return null;
            }
            //4.读取错误信息
            String msg = reply.readString();
            if(TextUtils.isEmpty(msg)){
                msg = "Exception no message.";
            }
            // The pair holds the message first and the code second; an error reply with an empty
            // message gets the placeholder text.
            return new Pair<>(msg, code);
        } catch (IllegalAccessException e) {
            SGLogger.e(TAG, e);
        } catch (InvocationTargetException e) {
            SGLogger.e(TAG, e);
        }finally {
            reply.setDataPosition(pos);
        }
        return null;
    }

    /**
     * Shared by all threads. The lookup is unsynchronized, so several threads may resolve it at
     * once, each storing an equivalent handle.
     */
    private static Method readExceptionCodeMethod = null;
    private static void initReadExceptionMethod(){
        if(readExceptionCodeMethod == null){
            try {
                Class<Parcel> parcelClass = Parcel.class;
                readExceptionCodeMethod = parcelClass.getDeclaredMethod("readExceptionCode");
                readExceptionCodeMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                noSuchMethod = true;
                SGLogger.e(TAG, e,"ReadExceptionCode no such method on BcManager.init: readExceptionCode");
            }
        }
    }

    public static final boolean readBoolean(Parcel in) {
        // Any non-zero int reads as true.
        return in.readInt() != 0;
    }

    public static Object readObjectFromATParcel(Parcel in, Parcelable.Creator creator){
        // From API 26 a leading int flags presence, and a zero flag yields null. Below API 26 the
        // creator reads from the current position with no flag.
        if(Build.VERSION.SDK_INT >= 26) {
            return readTypedObject(in, creator);
        }else{
            return creator.createFromParcel(in);
        }
    }

    public static Object readTypedObject(Parcel in, Parcelable.Creator creator) {
        if (in.readInt() != 0) {
            return creator.createFromParcel(in);
        }else{
            return null;
        }
    }
}
