/*
 * Gives access to a card's common, data and DOM script modules.
 */
package com.tencent.vectorlayout.core.page;

import com.tencent.vectorlayout.easyscript.AbsScriptModule;

public interface ICardLike {

    AbsScriptModule getCommonModule();

    AbsScriptModule getDataModule();

    AbsScriptModule getDomModule();
}
