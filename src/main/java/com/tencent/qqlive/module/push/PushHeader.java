/*
 * Holds a connection header with a key and alias, a host and port, and an extra string with its
 * code. The fields are private and have no setters, so only PushHeaderBuilder fills them, and any
 * field left unset stays null or 0.
 */
package com.tencent.qqlive.module.push;

import android.text.TextUtils;

public class PushHeader {
    private String key;
    private String alias;
    private String host;
    private int port;
    private String extra;
    private int extraCode;

    PushHeader(){
    }

    String getKey() {
        return key;
    }

    String getAlias() {
        return alias;
    }

    String getHost() {
        return host;
    }

    int getPort() {
        return port;
    }

    String getExtra() {
        return extra;
    }

    int getExtraCode() {
        return extraCode;
    }

    public static class PushHeaderBuilder {
        private String key;
        private String alias;
        private String host;
        private int port;
        private String extra;
        private int extraCode;

        /**
         * An empty or null alias falls back to the key, so withKeyAlias("k", null) gives the alias
         * "k".
         */
        public PushHeaderBuilder withKeyAlias(String key, String alias){
            this.key = key;
            this.alias = TextUtils.isEmpty(alias) ? key : alias;
            return this;
        }

        public PushHeaderBuilder withHostPort(String host, int port){
            this.host = host;
            this.port = port;
            return this;
        }

        public PushHeaderBuilder withExtra(String extra, int code){
            this.extra = extra;
            this.extraCode = code;
            return this;
        }

        /**
         * Each call returns a new header, so later changes to the builder do not affect headers
         * already built.
         */
        public PushHeader build(){
            PushHeader header = new PushHeader();
            header.key = key;
            header.alias = alias;
            header.extraCode = extraCode;
            header.extra = extra;
            header.host = host;
            header.port = port;
            return header;
        }
    }
}
