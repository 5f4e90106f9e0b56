/*
 * Carries one database row: a PlayTimeRecord plus the config kept as raw JCE bytes. The byte
 * constructor takes the bytes as stored. The other constructor serializes a
 * TeenGuardianConfigResponse to UTF-8 JCE bytes. getTeenGardianConfig decodes the bytes again on
 * every call, so each call returns a new object.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.database;

import androidx.annotation.RestrictTo;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.data.PlayTimeRecord;
import com.tencent.qqlive.ona.protocol.jce.TeenGuardianConfigResponse;
import com.tencent.qqlive.route.ProtocolPackage;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TeenGardianSQLData {

    private PlayTimeRecord playTimeRecord;

    public TeenGardianSQLData(PlayTimeRecord playTimeRecord, byte[] teenGardianConfig) {
        this.playTimeRecord = playTimeRecord;
        this.teenGardianConfig = teenGardianConfig;
    }

    /**
     * This is null when there is no config, and TeenGardianSQLite writes nothing for data whose
     * config is null.
     */
    private byte[] teenGardianConfig;

    private  <T extends JceStruct> T getJceStructFromBytes(byte[] bytes, Class<T> cls) {
        if (bytes == null) {
            return null;
        }
        T result = null;
        try {
            // newInstance needs an accessible no-argument constructor; if it fails, result stays
            // null.
            result = cls.newInstance();
            JceInputStream jis = new JceInputStream(bytes);
            jis.setServerEncoding("utf-8");
            result.readFrom(jis);
        } catch (JceDecodeException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure inside readFrom happens after instantiation, so the partly read object is
        // returned rather than null. Only null bytes or a failed newInstance give null.
        return result;
    }

    public PlayTimeRecord getPlayTimeRecord() {
        return playTimeRecord;
    }

    public TeenGuardianConfigResponse getTeenGardianConfig() {
        if (teenGardianConfig != null) {
            return  getJceStructFromBytes(teenGardianConfig,TeenGuardianConfigResponse.class);
        }
        return null;
    }

    public byte[] getTeenGardianConfigByteArray() {
        return teenGardianConfig;
    }

    public TeenGardianSQLData(PlayTimeRecord playTimeRecord, TeenGuardianConfigResponse teenGardianConfig) {

        this.playTimeRecord = playTimeRecord;
        byte[] config = null;
        if (teenGardianConfig != null) {
            config =  ProtocolPackage.jceStructToUTF8Byte(teenGardianConfig);
        }
        this.teenGardianConfig = config;
    }
}
