package com.tencent.qqlive.qadcore.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdUUIDTest {

    /** A stored id is valid for its own salt; a stored record whose uuid is not UUID-shaped is not. */
    @Test
    public void storedIdIsCheckedAgainstTheSalt() {
        AdUUID.Salt salt = new AdUUID.Salt(1, "salt");
        AdUUID created = AdUUID.create(salt);
        assertNotNull(created);
        assertTrue(AdUUID.fromString(created.toString()).isValidForSalt(salt));

        AdUUID stored = AdUUID.fromString("{\"v\":1,\"u\":\"not-a-uuid\",\"t\":42,\"m\":\"ABC\"}");
        assertNotNull(stored);
        assertFalse(stored.isValidForSalt(salt));
    }
}
