/*
 * Passes the card data table's JSON to the JSON-based parent, or null when the table is absent.
 */
package com.tencent.vectorlayout.dimpl.input.card;

import com.tencent.vectorlayout.data.input.VLJsonCardDataInfo;
import com.tencent.vectorlayout.protocol.FBData;

public class VLFBCardDataInfo extends VLJsonCardDataInfo {
  public VLFBCardDataInfo(FBData fbData) {
    super(fbData == null ? null : fbData.json());
  }
}
