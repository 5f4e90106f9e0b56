/*
 * Limits annotated strings to the key constant below; source retention makes it a build-time lint
 * check only.
 */
package com.tencent.qqlive.modules.attachable.export;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        ViewPlayParamsMsgTag.IS_EXPIRATION_DATE,
})
@Retention(RetentionPolicy.SOURCE)
public @interface ViewPlayParamsMsgTag {

    String IS_EXPIRATION_DATE = "is_expiration_date";

}
