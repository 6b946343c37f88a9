/*
 * Checks the "actions" settings loaded by SettingUtility against the SDK source. Every name
 * UStudySdk looks up must exist and must not hold a value starting with "/". A Setting fetched by
 * name is one shared object, so a setValue on it is seen by every later lookup.
 */
package org.solvador.android.common.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingUtilityTest {

    @Test
    public void theAppsSettingsFileHoldsEveryNameTheSdkAsksFor() throws Exception {
        SettingUtility.addSettings(RuntimeEnvironment.getApplication(), "actions");

        assertEquals("http://localhost:18080/", SettingUtility.getSetting("base_url").getValue());
        String sdk = new String(Files.readAllBytes(Paths.get("src/main/java/rzx/kaixuetang/sdk/UStudySdk.java")), "UTF-8");
        // The regex picks each literal getSetting("name") call out of UStudySdk.java, read
        // relative to the working directory; a name built at run time is not matched.
        Matcher name = Pattern.compile("getSetting\\(\"(\\w+)\"\\)").matcher(sdk);
        int names = 0;
        while (name.find()) {
            Setting setting = SettingUtility.getSetting(name.group(1));
            assertNotNull(name.group(1), setting);
            assertFalse(name.group(1), setting.getValue().startsWith("/"));
            names++;
        }
        // Counts matches, not distinct names, so a name used twice counts twice; the total changes
        // whenever a call is added to or removed from the SDK.
        assertEquals(99, names);
    }

    @Test
    public void aSettingRewrittenByOneCallerIsSeenByTheNextGetSetting() {
        SettingUtility.addSettings(RuntimeEnvironment.getApplication(), "actions");
        Setting setting = SettingUtility.getSetting("getIsBelongToSubjectOrTrain");
        setting.setValue(setting.getValue() + "/7");

        assertSame(setting, SettingUtility.getSetting("getIsBelongToSubjectOrTrain"));
        assertEquals("uxapi/course/na/opencourse/detailCourse/7", SettingUtility.getSetting("getIsBelongToSubjectOrTrain").getValue());
    }
}
