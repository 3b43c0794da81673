/*
 * Checks that PreferenceStore remembers each URL passed to addReportUrl, keeps earlier ones when a
 * later one is added, and answers false for a URL never added.
 */
package app.prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void remembersEachReportedUrl() {
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        // Nothing is recorded for this URL before the first add.
        assertFalse(store.isReported("http://127.0.0.1/a"));
        store.addReportUrl("http://127.0.0.1/a");
        store.addReportUrl("http://127.0.0.1/b");
        assertTrue(store.isReported("http://127.0.0.1/a"));
        assertTrue(store.isReported("http://127.0.0.1/b"));
        assertFalse(store.isReported("http://127.0.0.1/c"));
    }
}
