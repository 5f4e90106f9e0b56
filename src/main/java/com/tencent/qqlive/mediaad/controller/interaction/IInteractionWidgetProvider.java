package com.tencent.qqlive.mediaad.controller.interaction;

import com.tencent.qqlive.mediaad.view.widget.interaction.QAdInteractionWidget;

/**
 * A view that hosts the light interaction widget its controller hands it.
 */
public interface IInteractionWidgetProvider {

    void setInteractionWidget(QAdInteractionWidget interactionWidget);
}
