/*
 * Pairs an integer strategy id with a map of string feature factors and encodes them as required
 * JCE tags 0 and 1. CaptureProgram decodes lists of these, so each element of its strategy list
 * passes through this readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 捕捉策略项。
 */
public final class CaptureStrategy extends JceStruct {
	
    /**
     * 策略ID。
     */
	public int strategyId = 0;
	
    /**
     * 特征因子键值对。
     */
	public Map<String, String> featureFactorMap = null;
	
	public static Map<String, String> cache_featureFactorMap;

	static {
		// Type template for read(). Its single entry tells the decoder that both the keys and the
		// values of the map are strings.
		cache_featureFactorMap = new HashMap<String, String>();
		cache_featureFactorMap.put("", "");
	}

	public CaptureStrategy() {
	}

	public CaptureStrategy(int strategyId, Map<String, String> featureFactorMap) {
		this.strategyId = strategyId;
		this.featureFactorMap = featureFactorMap;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		this.strategyId = jceInputStream.read(this.strategyId, 0, true);
		this.featureFactorMap = (Map<String, String>) jceInputStream.read(cache_featureFactorMap, 1, true);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.strategyId, 0);
		jceOutputStream.write(this.featureFactorMap, 1);
	}
}
