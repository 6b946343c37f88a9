/*
 * Robolectric test that launches the notice detail screen with a notice passed through
 * FragmentArgs. It captures the launch intent from a plain activity and builds the screen from it.
 * It checks that the title appears both in the bar and in the body, and that the publish time is
 * shown exactly as given.
 */
package rzx.kaixuetang.ui.organization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;

@RunWith(RobolectricTestRunner.class)
public class OrgNoticeDetailFragmentTest {

    @Test
    public void aTappedNoticeOpensWithItsTitleInTheBarAndItsTextBelow() {
        OrgDetailBean.NoticeListBean notice = new OrgDetailBean.NoticeListBean();
        notice.setTitle("五月课程开班通知");
        notice.setPublishTime("2018-05-02 09:30:00");
        // Launched the way the organisation page opens a tapped notice.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentArgs args = new FragmentArgs();
        args.add(OrgNoticeDetailFragment.PARAM_NOTICE_BEAN, notice);
        OrgNoticeDetailActivity.launch(from, OrgNoticeDetailActivity.class, OrgNoticeDetailFragment.class, args);
        // The intent the launch helper built is read back from the shadow instead of being
        // started, then passed to buildActivity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        OrgNoticeDetailActivity screen = Robolectric.buildActivity(OrgNoticeDetailActivity.class, intent).setup().get();
        // Idling the main looper lets work posted during setup finish before the text views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("五月课程开班通知", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("五月课程开班通知", ((TextView) screen.findViewById(R.id.tv_notice_title)).getText().toString());
        assertEquals("2018-05-02 09:30:00", ((TextView) screen.findViewById(R.id.tv_notice_time)).getText().toString());
    }
}
