/*
 * Builds the CardInfoData for a given card ID.
 */
package com.tencent.vectorlayout.card.input;

import com.tencent.vectorlayout.CardInfoData;

public interface IVLCardInfoBuilder {
    CardInfoData build(String cardId);
}
