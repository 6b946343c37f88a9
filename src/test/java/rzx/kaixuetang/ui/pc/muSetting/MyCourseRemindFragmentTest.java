/*
 * Robolectric test that opens the course reminder screen the same way the settings screens launch
 * it. It checks the bar title, and that the list shows one row per entry of the remindTimes string
 * array, in the same order.
 */
package rzx.kaixuetang.ui.pc.muSetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rzx.kaixuetang.R;

@RunWith(RobolectricTestRunner.class)
public class MyCourseRemindFragmentTest {

    @Test
    public void theCourseReminderScreenListsEveryReminderTime() {
        // Launched the way the message-reminder screen opens it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Null args, since this screen is launched without parameters.
        MySettingActivity.launch(from, MySettingActivity.class, MyCourseRemindFragment.class, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MySettingActivity screen = Robolectric.buildActivity(MySettingActivity.class, intent).setup().get();
        // Idling lets posted setup work fill the list before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("课程提醒", screen.getSupportActionBar().getTitle().toString());
        ListView list = (ListView) screen.findViewById(R.id.courseRemind_listView);
        String[] times = screen.getResources().getStringArray(R.array.remindTimes);
        ListAdapter rows = list.getAdapter();
        assertEquals(times.length, rows.getCount());
        for (int i = 0; i < times.length; i++) {
            // Rows are built straight from the adapter with no recycled view, so rows off screen
            // are checked too; each row's text sits in the standard text1 view.
            TextView row = (TextView) rows.getView(i, null, list).findViewById(android.R.id.text1);
            assertEquals(times[i], row.getText().toString());
        }
    }
}
