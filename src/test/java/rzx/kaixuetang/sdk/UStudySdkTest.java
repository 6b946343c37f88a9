package rzx.kaixuetang.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.solvador.android.common.context.GlobalContext;
import org.solvador.android.common.setting.SettingUtility;
import org.solvador.android.network.task.TaskException;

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
    public void aUserCallWithoutAStoredTokenFailsAsLoginTimeoutAndWithTheTokenOfALoginSucceeds() throws Exception {
        assertTrue(PrHelper.getToken().isEmpty());
        try {
            UStudySdk.getInstance().getAccountInfo();
            fail("401 passed as a result");
        } catch (TaskException e) {
            assertEquals(TaskException.TaskError.loginTimeout, TaskException.TaskError.valueOf(e.getCode()));
        }

        UStudySdk sdk = UStudySdk.getInstance();
        PrHelper.setToken(sdk.postLogin("student", "123456", "device").getResult().getAccess_token());
        // the same client reads the token stored after its first request
        assertEquals(200, sdk.getAccountInfo().getStatus());
    }
}
