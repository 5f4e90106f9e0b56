/*
 * Feeds a hand-filled scan result to CleanResultImpl.buildGroups and checks the group list it
 * returns: the order, the names, and how entries sharing an app name are merged.
 */
package com.tencent.videolite.android.clean;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.tencent.videolite.android.clean.impl.CleanResultImpl;
import com.tencent.videolite.android.clean.item.RubbishGroupModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import pelmelix.fg.module.cleanV2.RubbishEntity;
import pelmelix.fg.module.cleanV2.e;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DeepCleanTest {

    @Test
    public void groupsKeepTheirOrderDropEmptyOnesAndJoinAppsByName() {
        e entity = new e();
        entity.b().add(new RubbishEntity(2, 10, true, null, null, "a.apk"));
        entity.c().put("/x", new RubbishEntity(0, 5, true, "Maps", "com.maps", null));
        entity.c().put("/y", new RubbishEntity(0, 7, false, "Maps", "com.maps", null));
        entity.a().put("/tmp", new RubbishEntity(1, 3, true, null, null, "tmp"));

        // Four entries give three groups. The group with the fixed Chinese label comes first, then
        // "APK", then one "Maps" group. The two entries under /x and /y share that app name, hence
        // its two children.
        List<RubbishGroupModel> groups = CleanResultImpl.buildGroups(entity);

        assertEquals(3, groups.size());
        assertEquals("系统垃圾", groups.get(0).getName());
        assertEquals("APK", groups.get(1).getName());
        assertEquals("Maps", groups.get(2).getName());
        assertEquals(2, groups.get(2).getChildCount());
        // A null result yields an empty list rather than an exception.
        assertEquals(0, CleanResultImpl.buildGroups(null).size());
    }
}
