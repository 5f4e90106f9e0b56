/*
 * Requests config entries by a list of string model IDs, carried as a JCE struct with a single
 * required list on tag 0.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommonConfigRequest extends JceStruct
{
    /**
     * This is a type sample for decoding tag 0; the static block below adds one string element so
     * the list's element type is known.
     */
    static ArrayList<String> cache_modelIds = new ArrayList<>();
    public ArrayList<String> modelIds = null;
    
    public CommonConfigRequest()
    {
    }
    
    public CommonConfigRequest(ArrayList<String> modelIds)
    {
        this.modelIds = modelIds;
    }
    
    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(modelIds, 0);
    }
    
    @Override
    public void readFrom(JceInputStream stream)
    {
        // The list is read as required and written without a null check, so modelIds must be set
        // before encoding.
        modelIds = ((ArrayList<String>)stream.read(cache_modelIds, 0, true));
    }
    
    static
    {
        cache_modelIds.add("");
    }
}
