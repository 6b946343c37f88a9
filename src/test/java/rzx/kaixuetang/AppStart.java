package rzx.kaixuetang;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn test -Dtest=AppStart): the app from its launcher under Robolectric, against the
 * server stand-in; prints the visible text of the screen it reaches and saves a PNG of it. Not run by mvn verify.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = AppHost.start();
        String png = new File(System.getProperty("buildDir", "target"), "start.png").getAbsolutePath();
        AppHost.screenshot(screen, png);
        System.out.println("== " + screen.getClass().getName() + " ==\n" + AppHost.visibleText(screen) + "== saved " + png);
    }
}
