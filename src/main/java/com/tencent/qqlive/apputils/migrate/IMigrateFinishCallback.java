/*
 * Lets an adapter report that one preference id has finished migrating.
 */
package com.tencent.qqlive.apputils.migrate;

public interface IMigrateFinishCallback {
    void onMigrateFinish(String prefId);
}
