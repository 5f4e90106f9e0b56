/*
 * Adds an explicit scroll-direction setter to the two-direction expose contract.
 */
package com.tencent.qadsdk.indad.strategy.expose;

import com.tencent.qadsdk.indad.Direction;

public interface IQADFeedExposedStrategy extends IQADFeedTwoDirectionItemExposeStrategy{
    void setScrollDirection(@Direction int direction);
}
