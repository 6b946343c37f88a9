/*
 * Checks that Robolectric can read the app's compiled resources by loading the app_name string.
 */
package rzx.kaixuetang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void theAppsResourcesAreReadable() {
        assertEquals("开学堂", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
