/*
 * Calls UStudySdk against StubServer, which starts once for the class, after loading the action
 * settings before each test. The helpers chain calls as the app does: newStudent registers with
 * the code from postRegCode, logs in and stores the token in PrHelper. enrolFree submits a
 * zero-price order and looks up the study id, and startAttempt saves an attempt for a paper. Later
 * SDK calls carry the stored token.
 */
package rzx.kaixuetang.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.text.TextUtils;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.solvador.android.common.context.GlobalContext;
import org.solvador.android.common.setting.SettingUtility;
import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.ui.course.detail.CourseCatalogsBean;
import rzx.kaixuetang.ui.course.detail.finalExam.AllWokOrExamBean;
import rzx.kaixuetang.ui.course.detail.index.CourseIndexDetailBean;
import rzx.kaixuetang.ui.course.detail.work.CourseWorOrExamkBean;
import rzx.kaixuetang.ui.course.info.CourseOpenInfoBean;
import rzx.kaixuetang.ui.course.info.buy.CourseOrderSubmitBean;
import rzx.kaixuetang.ui.course.list.CourseListFragment;
import rzx.kaixuetang.ui.course.list.OpenCourseBean;
import rzx.kaixuetang.ui.login.LoginBean;
import rzx.kaixuetang.ui.study.courseStudy.StudyCourseNewBean;
import rzx.kaixuetang.utils.PrHelper;
import stubserver.StubServer;

/**
 * The app's client against the server stand-in: the rules that logging in, paging, studying, exams and
 * orders rest on. Each test that changes state works as a newly registered student.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalContext.class)
public class UStudySdkServerTest {

    /**
     * Added to the clock so that two students made in the same millisecond still get different
     * mobile numbers.
     */
    private static int students;
    private final UStudySdk sdk = UStudySdk.getInstance();

    @BeforeClass
    public static void startServer() {
        StubServer.start(StubServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void loadSettings() {
        SettingUtility.addSettings(RuntimeEnvironment.getApplication(), "actions");
    }

    /** Registers with the code the server sends back, logs in and keeps the token as the app does. */
    private String newStudent() throws TaskException {
        // 139 plus the last eight digits of clock plus counter, zero-padded: e.g. 1700000000123
        // with counter 0 gives 13900000123.
        String mobile = String.format("139%08d", (System.currentTimeMillis() + students++) % 100000000);
        String code = sdk.postRegCode(mobile).getResult();
        assertEquals(200, sdk.postRegister(mobile, "abc123", "abc123", code, "").getStatus());
        PrHelper.setToken(sdk.postLogin(mobile, "abc123", "device").getResult().getAccess_token());
        return mobile;
    }

    /**
     * Scans the student's study list for the course; null means the student is not enrolled in it.
     */
    private String studyOf(String ocId) throws TaskException {
        for (StudyCourseNewBean.ListBean study : sdk.getNewSoCourseList(null, null).getResult().getList()) {
            if (ocId.equals(study.getOcId())) {
                return study.getId();
            }
        }
        return null;
    }

    private String enrolFree(String ocId) throws TaskException {
        // isIsPay true means the free order counted as paid, so a study record should exist.
        assertTrue(sdk.courseSubmitOrder(ocId, "", "", "0.0").getResult().isIsPay());
        return studyOf(ocId);
    }

    private String startAttempt(String studyId, String testId) throws TaskException {
        CourseWorOrExamkBean paper = sdk.getWorkTest(testId).getResult();
        // The paper's own score is sent as the attempt's score, and the course is fixed as "oc1",
        // so this suits only papers of that course.
        return sdk.postSaveAttemp(paper.getId(), String.valueOf(paper.getScore()), testId, "oc1", studyId, "2.1 集合框架",
                paper.getPaperId()).getResult();
    }

    @Test
    public void loginWithTheRightPasswordGivesTokensAndAWrongOneAMessage() throws TaskException {
        CommonBean<LoginBean> right = sdk.postLogin("student", "123456", "device");
        assertEquals(200, right.getStatus());
        assertFalse(TextUtils.isEmpty(right.getResult().getAccess_token()));

        CommonBean<LoginBean> wrong = sdk.postLogin("student", "1234567", "device");
        // A wrong password still returns a CommonBean rather than throwing: non-200 status, no
        // result and a message.
        assertNotEquals(200, wrong.getStatus());
        assertNull(wrong.getResult());
        assertFalse(TextUtils.isEmpty(wrong.getMessage()));
    }

    @Test
    public void aMissingTokenOrAUsedRefreshTokenEndsAsLoginTimeout() throws TaskException {
        // Without a token the call throws TaskException with the loginTimeout code.
        PrHelper.removeToken();
        try {
            sdk.getAccountInfo();
            fail();
        } catch (TaskException e) {
            assertEquals(TaskException.TaskError.loginTimeout.toString(), e.getCode());
        }
        LoginBean login = sdk.postLogin("student", "123456", "device").getResult();
        PrHelper.setToken(login.getAccess_token());
        assertEquals("student", sdk.getAccountInfo().getResult().getLoginName());

        // A refresh token works once; using it again throws with the loginTimeout code.
        assertEquals(200, sdk.postRetokenLogin(login.getRefresh_token(), "device").getStatus());
        try {
            sdk.postRetokenLogin(login.getRefresh_token(), "device");
            fail();
        } catch (TaskException e) {
            assertEquals(TaskException.TaskError.loginTimeout.toString(), e.getCode());
        }
    }

    @Test
    public void theCourseListComesInPagesOfTenWithAShortLastPage() throws TaskException {
        // An unfiltered CourseParam; a null page asks for the first page.
        CourseListFragment.CourseParam all = new CourseListFragment().new CourseParam();
        List<OpenCourseBean.ListEntity> first = sdk.postOpenCourseList(null, all).getResult().getList();
        List<OpenCourseBean.ListEntity> second = sdk.postOpenCourseList("2", all).getResult().getList();
        // Twelve courses in all: ten on page 1, two on page 2 and none on page 3.
        assertEquals(10, first.size());
        assertEquals(2, second.size());
        for (OpenCourseBean.ListEntity course : first) {
            assertNotEquals(second.get(0).getOcId(), course.getOcId());
        }
        assertTrue(sdk.postOpenCourseList("3", all).getResult().getList().isEmpty());

        // openType 3 narrows the list to three courses.
        all.setOpenType("3");
        assertEquals(3, sdk.postOpenCourseList(null, all).getResult().getList().size());
    }

    @Test
    public void progressIsSavedTwiceUnderOneIdAndAWatchedNodeUnlocksTheNext() throws TaskException {
        newStudent();
        String studyId = enrolFree("oc1");
        // Node n112 follows n111 and answers 204 with a message until n111 is passed.
        CommonBean<CourseIndexDetailBean> locked = sdk.perforClickIndex(studyId, "n112");
        assertEquals(204, locked.getStatus());
        assertFalse(TextUtils.isEmpty(locked.getMessage()));

        // An empty id creates a progress record, and sending that id back updates the same record;
        // the 175 seconds come back below as studySeconds and playTimePoint.
        String id = sdk.saveVideoTiming("", studyId, "n111", "1.1", "0", "175", "1", "Java", "Java").getResult().getId();
        assertFalse(TextUtils.isEmpty(id));
        assertEquals(id, sdk.saveVideoTiming(id, studyId, "n111", "1.1", "0", "175", "1", "Java", "Java").getResult().getId());

        CourseCatalogsBean.ChildrenBean watched = sdk.getCourseIndex(studyId).getResult().get(0).getChildren().get(0);
        assertEquals(1, watched.getPass());
        assertEquals(175, watched.getStudySeconds(), 0);
        assertEquals(175, sdk.perforClickIndex(studyId, "n111").getResult().getPlayTimePoint());
        CommonBean<CourseIndexDetailBean> next = sdk.perforClickIndex(studyId, "n112");
        assertEquals(200, next.getStatus());
        assertEquals("n112", next.getResult().getCatalog().getId());
    }

    @Test
    public void aTrialStudentGets204ForANodeThatIsNotFree() throws TaskException {
        newStudent();
        // The free trial of t1 answers status 9 and gives the student a study record for oc2,
        // looked up next.
        assertEquals(9, sdk.trainFreeTryStudySave("t1").getResult().getStatus());
        String studyId = studyOf("oc2");
        assertTrue(sdk.getCourseIsTestStatus("oc2").getResult().isIsTest());
        // In trial mode only n211 is open; n212 answers 204.
        assertEquals(204, sdk.perforClickIndex(studyId, "n212").getStatus());
        assertEquals(200, sdk.perforClickIndex(studyId, "n211").getStatus());
    }

    @Test
    public void aSubmittedExamIsScoredAgainstThePaperAndAttemptsStopAtAllowTimes() throws TaskException {
        newStudent();
        String studyId = enrolFree("oc1");
        // Three answers to paper e1 in the JSON the server takes: question id, question type and
        // answer text.
        String answers = "[{\"praxisId\":\"e1q1\",\"ptypeId\":\"3\",\"answer\":\"2\"},"
                + "{\"praxisId\":\"e1q2\",\"ptypeId\":\"1\",\"answer\":\"1\"},"
                + "{\"praxisId\":\"e1q3\",\"ptypeId\":\"4\",\"answer\":\"Map\"}]";
        String attempt = startAttempt(studyId, "e1");
        // A fresh attempt has no answers yet.
        assertNull(sdk.getAttempt(attempt).getResult().getPaperAnswer());
        assertEquals(Integer.valueOf(0), sdk.postSaveWorkAnswer(attempt, answers, "2", "25").getResult());

        AllWokOrExamBean exam = sdk.getAllCourseCatalogWorkOrExam(studyId, "oc1", "1").getResult().get(0);
        // After submission the attempt has status 2, a total of 6 and stored answers, and the test
        // record takes the same score.
        assertEquals(2, exam.getTestAttempts().get(0).getSumbitStatus());
        assertEquals(6, exam.getTestAttempts().get(0).getTotalScore(), 0);
        assertNotNull(exam.getTestAttempts().get(0).getPaperAnswer());
        assertEquals(6, exam.getTestRecord().getScore(), 0);

        // A second attempt uses up the allowed times, so a third postSaveAttemp is refused with a
        // non-200 status.
        sdk.postSaveWorkAnswer(startAttempt(studyId, "e1"), answers, "2", "20");
        CourseWorOrExamkBean paper = sdk.getWorkTest("e1").getResult();
        assertNotEquals(200, sdk.postSaveAttemp(paper.getId(), "10", "e1", "oc1", studyId, "2.1", paper.getPaperId()).getStatus());
    }

    @Test
    public void aPaidCourseStaysAnUnpaidOrderWithoutEnrolment() throws TaskException {
        newStudent();
        // A 199.0 order for oc2 stays unpaid.
        CourseOrderSubmitBean order = sdk.courseSubmitOrder("oc2", "Python 数据分析", "", "199.0").getResult();
        assertFalse(order.isIsPay());
        CourseOpenInfoBean.HaveBean have = sdk.postOpenCourseInfo("oc2", "1").getResult().getHave();
        // The course info marks it bought yet without an order id, the order heads postMyOrders,
        // and no study record exists.
        assertTrue(have.isBuy());
        assertNull(have.getOrderId());
        assertEquals(order.getOrderId(), sdk.postMyOrders(null, "1").getResult().getList().get(0).getId());
        assertNull(studyOf("oc2"));
    }
}
