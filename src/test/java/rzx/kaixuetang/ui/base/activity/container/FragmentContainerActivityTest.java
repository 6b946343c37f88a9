/*
 * Runs FragmentContainerActivity under Robolectric with HostedFragment and Helper, whose back
 * handlers log each call in backClicks and return the static flags. launch starts a plain activity
 * and calls FragmentContainerActivity.launch from it. It then builds the container from the intent
 * that was started, so the arguments arrive as they would in the app. The static fields are shared
 * by both tests and are never reset by the class.
 */
package rzx.kaixuetang.ui.base.activity.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.basic.BaseActivityHelper;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

@RunWith(RobolectricTestRunner.class)
public class FragmentContainerActivityTest {

    /**
     * Order in which the back handlers were asked. Because it is static, it must still be empty
     * when the back test makes its first assertion.
     */
    static final List<String> backClicks = new ArrayList<>();
    /**
     * Set by the test before each back step: whether the helper consumes the back event.
     */
    static boolean helperConsumes;
    /**
     * Set by the test before each back step: whether the fragment consumes the back event.
     */
    static boolean fragmentConsumes;

    public static class HostedFragment extends ABaseFragment {
        @Override
        public int inflateContentView() {
            return R.layout.comm_ui_footer;
        }

        @Override
        public boolean onBackClick() {
            backClicks.add("fragment");
            return fragmentConsumes;
        }
    }

    public static class Helper extends BaseActivityHelper {
        @Override
        public boolean onBackClick() {
            backClicks.add("helper");
            return helperConsumes;
        }
    }

    /**
     * Returns the container built from the intent that FragmentContainerActivity.launch started
     * from a throwaway host. A null args still launches HostedFragment.
     */
    private static FragmentContainerActivity launch(FragmentArgs args) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentContainerActivity.launch(from, HostedFragment.class, args);
        FragmentContainerActivity screen = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Runs pending main-looper work so the fragment is attached and has a view before the
        // tests look it up by FRAGMENT_TAG.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theArgsBecomeTheHostedFragmentsArguments() {
        FragmentArgs args = new FragmentArgs();
        args.add("ocId", "oc1");
        args.add("isComeFromCourseList", true);
        args.add("index", 3);
        args.add("list", new ArrayList<>(Arrays.asList("a", "b")));
        FragmentContainerActivity screen = launch(args);

        HostedFragment fragment = (HostedFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(FragmentContainerActivity.FRAGMENT_TAG);
        // The fragment's view must sit directly inside the container layout's fragmentContainer
        // view.
        assertSame(screen.findViewById(R.id.fragmentContainer), fragment.getView().getParent());
        Bundle arguments = fragment.getArguments();
        assertEquals("oc1", arguments.getString("ocId"));
        assertTrue(arguments.getBoolean("isComeFromCourseList", false));
        assertEquals(3, arguments.getInt("index"));
        assertEquals(Arrays.asList("a", "b"), arguments.getSerializable("list"));
        // The default layout's toolbar is the action bar the hosted screens set their titles on.
        assertNotNull(screen.getSupportActionBar());
    }

    @Test
    public void backAsksTheHelperThenTheFragmentsAndFinishesWhenNoneTakesIt() {
        FragmentContainerActivity screen = launch(null);
        // The helper class is installed after setup, so only the back presses below reach it.
        screen.setHelper(Helper.class);

        // A helper that consumes the event stops the chain: the fragment is not asked and the
        // screen stays open.
        helperConsumes = true;
        screen.onBackPressed();
        assertEquals(Arrays.asList("helper"), backClicks);
        assertFalse(screen.isFinishing());

        // With the helper declining and the fragment consuming, both are asked, helper first, and
        // the screen still stays open.
        helperConsumes = false;
        fragmentConsumes = true;
        backClicks.clear();
        screen.onBackPressed();
        assertEquals(Arrays.asList("helper", "fragment"), backClicks);
        assertFalse(screen.isFinishing());

        // The toolbar's home item takes the same way.
        fragmentConsumes = false;
        backClicks.clear();
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals(Arrays.asList("helper", "fragment"), backClicks);
        // With neither one consuming, the activity finishes.
        assertTrue(screen.isFinishing());
    }
}
