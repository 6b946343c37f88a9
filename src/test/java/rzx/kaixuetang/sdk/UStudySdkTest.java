/*
 * Checks that a login token, once stored, is sent by the same client on its next call. The test
 * logs in through UStudySdk against StubServer and stores the returned access token with
 * PrHelper.setToken. It then expects status 200 from getAccountInfo. The server is started and the
 * "actions" settings are registered before each test, and the server is stopped after it.
 */
package rzx.kaixuetang.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.solvador.android.common.context.GlobalContext;
import org.solvador.android.common.setting.SettingUtility;

import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalContext.class)
public class UStudySdkTest {

    @Before
    public void startServer() {
        StubServer.start(StubServer.PORT);
        SettingUtility.addSettings(RuntimeEnvironment.getApplication(), "actions");
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theTokenStoredAfterALoginIsSentWithTheNextCallOfTheSameClient() throws Exception {
        UStudySdk sdk = UStudySdk.getInstance();
        PrHelper.setToken(sdk.postLogin("student", "123456", "device").getResult().getAccess_token());
        assertEquals(200, sdk.getAccountInfo().getStatus());
    }
}
