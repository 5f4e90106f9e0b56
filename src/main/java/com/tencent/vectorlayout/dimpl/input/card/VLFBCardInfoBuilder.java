/*
 * Loads a card file from a path, validates the decoded FlatBuffers card, and builds CardInfoData
 * from its data, CSS, node tree, script, props and component map. Each failure returns null and
 * records an error code on the create-card tracer.
 */
package com.tencent.vectorlayout.dimpl.input.card;

import android.util.Log;

import com.tencent.vectorlayout.CardInfoData;
import com.tencent.vectorlayout.card.input.IVLCardInfoBuilder;
import com.tencent.vectorlayout.data.input.VLJsonCardDataInfo;
import com.tencent.vectorlayout.dimpl.input.utils.InputDataUtils;
import com.tencent.vectorlayout.protocol.FBCard;
import com.tencent.vectorlayout.protocol.FBKeyValue;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;
import com.tencent.vectorlayout.vnutil.trace.VLTraceManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VLFBCardInfoBuilder implements IVLCardInfoBuilder {
  private static final String TAG = "VLFBCardInfoBuilder";

  /**
   * Open failures record the exception text and a fixed code; validation failures record the
   * nonzero code returned by the validator.
   */
  @Override public CardInfoData build(String path) {
    final FileInputStream inputStream;
    try {
      inputStream = new FileInputStream(path);
    } catch (IOException e) {
      e.printStackTrace();
      VLTraceManager.getCreateCardTracer()
          .extra("exception_message", e.toString())
          .extra("error_code", String.valueOf(125));
      return null;
    }
    final FBCard card = InputDataUtils.readFromFile(inputStream);
    final int errorCode = InputDataUtils.validateCard(card);
    if (errorCode != 0) {
      if (VLLogger.VL_LOG_LEVEL <= Log.VERBOSE) {
        VLLogger.i(TAG, "build failed, errorCode = " + errorCode);
      }
      VLTraceManager.getCreateCardTracer()
          .extra("error_code", String.valueOf(errorCode));
      return null;
    }
    final VLJsonCardDataInfo data = new VLFBCardDataInfo(card.data());
    data.preCopy();
    final VLFBCardCssInfo css = new VLFBCardCssInfo(card.css());
    final VLFBCardNodeInfo node = new VLFBCardNodeInfo(card.node());
    final VLFBCardScriptInfo script = new VLFBCardScriptInfo(card.script());
    final VLFBCardPropInfo props = new VLFBCardPropInfo(card.props());
    final Map<String, String> components = readComponentsMap(card);
    return new CardInfoData(node, data, css, script, props, components);
  }

  /**
   * Returns the shared immutable empty map when there are no components, so callers must not add
   * to it; a repeated key keeps its last value.
   */
  private Map<String, String> readComponentsMap(FBCard card) {
    final int componentLength = card.componentsLength();
    if (componentLength == 0) {
      return Collections.emptyMap();
    }
    final Map<String, String> components = new HashMap<>(componentLength);
    for (int i = 0; i < componentLength; i++) {
      FBKeyValue keyValue = card.components(i);
      components.put(keyValue.key(), keyValue.value());
    }
    return components;
  }
}
