package com.tencent.videolite.android.clean.impl;

import android.support.v4.util.ArrayMap;

import com.tencent.videolite.android.clean.contract.CleanResult;
import com.tencent.videolite.android.clean.item.RubbishGroupModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pelmelix.fg.module.cleanV2.RubbishEntity;
import pelmelix.fg.module.cleanV2.e;

/**
 * Wraps an SDK scan entity as a CleanResult, reading each size from the entity on demand. Its
 * rubbish items are grouped once, in the constructor, into RubbishGroupModel lists. The groups
 * come in a fixed order: system rubbish, APK, uninstall residue, then one group for each app name.
 * The state starts at 0 and is changed by CleanServiceImpl and CleanCache.
 */
public class CleanResultImpl implements CleanResult {

    /**
     * CleanServiceImpl sets 2 after a clean, and CleanCache turns 2 back into 1 when it hands out
     * a fresh result.
     */
    private int state = 0;

    private e entity;
    private List<RubbishGroupModel> groups;

    public CleanResultImpl(e entity) {
        this.entity = entity;
        // Built once here; a null entity gives an empty list rather than null.
        this.groups = buildGroups(entity);
    }

    /**
     * The found size that is selected for cleaning; 0 when there is no entity.
     */
    public long getSkippedSize(){
        return entity != null ? entity.f() : 0;
    }

    /**
     * The found size that is not selected for cleaning; 0 when there is no entity.
     */
    @Override
    public long getUnselectedSize() {
        // Plain difference of the two entity sizes; for example, e() of 500 and f() of 300 gives
        // 200.
        return entity != null ? entity.e() - entity.f() : 0;
    }

    @Override
    public long getCleanedSize() {
        return entity != null ? entity.g() : 0;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state_) {
        this.state = state_;
    }

    @Override
    public long getSuccessSize() {
        return entity.h();
    }

    @Override
    public long getTotalSize() {
        return entity.e();
    }

    @Override
    public Object getEntity() {
        return entity;
    }

    public List<RubbishGroupModel> getGroups() {
        return groups;
    }

    public static List<RubbishGroupModel> buildGroups(e entity) {
        List<RubbishGroupModel> groups = new ArrayList<>();
        if (entity == null) {
            return groups;
        }

        // 系统垃圾
        if (entity.a() != null && !entity.a().isEmpty()) {
            // Copies the map values so the group owns its own list.
            List<RubbishEntity> systemRubbish = new ArrayList<>(entity.a().values());
            if (!systemRubbish.isEmpty()) {
                groups.add(new RubbishGroupModel("系统垃圾", systemRubbish));
            }
        }

        // APK
        List<RubbishEntity> apkRubbishList = entity.b();
        if (apkRubbishList != null && !apkRubbishList.isEmpty()) {
            // This list is passed to the group as is, not copied.
            groups.add(new RubbishGroupModel("APK", apkRubbishList));
        }

        // 卸载残留
        if (entity.d() != null) {
            List<RubbishEntity> uninstallResidueList = new ArrayList<>(entity.d().values());
            if (!uninstallResidueList.isEmpty()) {
                groups.add(new RubbishGroupModel("卸载残留", uninstallResidueList));
            }
        }

        // 软件垃圾，按应用分组
        if (entity.c() != null) {
            // Keyed by app name, so items sharing an app name but with different packages end up
            // in one group carrying the first item's package name; for example, two items for app
            // X give a single group of two.
            ArrayMap<String, RubbishGroupModel> appRubbishMap = new ArrayMap<>();
            Collection<RubbishEntity> appRubbishList = entity.c().values();
            for (RubbishEntity rubbish : appRubbishList) {
                RubbishGroupModel model = appRubbishMap.get(rubbish.getAppName());
                if (model == null) {
                    model = new RubbishGroupModel(rubbish.getAppName(), rubbish.getPackageName(), new ArrayList<RubbishEntity>());
                    appRubbishMap.put(rubbish.getAppName(), model);
                }
                model.addEntry(rubbish);
            }
            // App groups follow the fixed groups, in ArrayMap's own ordering, which is not
            // insertion order.
            groups.addAll(appRubbishMap.values());
        }

        return groups;
    }
}
