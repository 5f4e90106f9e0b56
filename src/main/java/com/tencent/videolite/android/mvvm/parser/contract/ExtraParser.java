/*
 * Empty marker contract with a no-op default implementation.
 */
package com.tencent.videolite.android.mvvm.parser.contract;

public interface ExtraParser {


    class DefaultExtraParser implements ExtraParser {
        public DefaultExtraParser() {
        }
    }
}
