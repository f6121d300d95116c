/*
 * Checks that RemoteBoolean.getBoolean prefers the value in the entry given to activated over the
 * one given to f, reads true and yes as true, and reads any other value as false.
 */
package app.ads.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import configcache.CacheEntry;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import remoteconfig.AppHolder;

@RunWith(RobolectricTestRunner.class)
public class LibRemoteBooleanTest {
    @Test
    public void activatedThenDefaults() throws Exception {
        AppHolder holder = AppHolder.getInstance();
        holder.activated.d(new CacheEntry(new JSONObject("{\"a\":\"true\",\"b\":\"off\"}"), new Date(), new JSONArray(), new JSONObject(), 0L));
        holder.f.d(new CacheEntry(new JSONObject("{\"b\":\"yes\",\"c\":\"yes\",\"d\":\"maybe\"}"), new Date(), new JSONArray(), new JSONObject(), 0L));
        assertTrue(RemoteBoolean.getBoolean("a"));
        // b is off in activated but yes in f, so false shows that the activated value wins even
        // when it is false.
        assertFalse(RemoteBoolean.getBoolean("b"));
        assertTrue(RemoteBoolean.getBoolean("c"));
        assertFalse(RemoteBoolean.getBoolean("d"));
        // Null is handed to both after the checks because the AppHolder instance is shared across
        // tests in the process.
        holder.activated.d(null);
        holder.f.d(null);
    }
}
