/*
 * Requests configuration by a required list of model id strings at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommonConfigRequest extends JceStruct {
    /**
     * Given one empty string in the static block, so the decoder knows that tag 0 holds strings.
     */
    public static ArrayList<String> cache_modelIds;
    public ArrayList<String> modelIds = null;

    static {
        (cache_modelIds = new ArrayList<>()).add("");
    }

    public CommonConfigRequest() {
    }

    public CommonConfigRequest(ArrayList<String> modelIds) {
        this.modelIds = modelIds;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        this.modelIds = (ArrayList) _os.read(cache_modelIds, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Written without a null check because the tag is required, so modelIds must be set first.
        _os.write(this.modelIds, 0);
    }
}
