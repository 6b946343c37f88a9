/*
 * Wraps the app's server calls in one typed method per endpoint. Each method looks up a named
 * Setting that holds the endpoint path, fills a Params map with form or query values, and runs a
 * GET or POST that fastjson parses into a CommonBean of the matching bean type. configHttpConfig
 * supplies the base URL from the "base_url" setting, and adds an access_token header when a token
 * is stored. The four-argument doGet and the doPost overridden here pass each parsed result
 * through dealException, which turns a CommonBean status of 401 into a loginTimeout TaskException.
 * Several methods rewrite their Setting's path so that it carries an id before the request is
 * sent.
 */
package rzx.kaixuetang.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

import org.solvador.android.common.setting.Setting;
import org.solvador.android.network.biz.ABizLogic;
import org.solvador.android.network.http.HttpConfig;
import org.solvador.android.network.http.Params;
import org.solvador.android.network.task.TaskException;

import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.ui.course.detail.CourseCatalogsBean;
import rzx.kaixuetang.ui.course.detail.CurCatalogBean;
import rzx.kaixuetang.ui.course.detail.StudyWareBean;
import rzx.kaixuetang.ui.course.detail.TimingSaveBean;
import rzx.kaixuetang.ui.course.detail.askanswer.CourseAskAnswerBean;
import rzx.kaixuetang.ui.course.detail.askanswer.SingleQuestionAllReplysBean;
import rzx.kaixuetang.ui.course.detail.des.QuerySubmitCommentRecordBackBean;
import rzx.kaixuetang.ui.course.detail.des.SubmitCommentBackBean;
import rzx.kaixuetang.ui.course.detail.des.UserAuthInfoBean;
import rzx.kaixuetang.ui.course.detail.finalExam.AllWokOrExamBean;
import rzx.kaixuetang.ui.course.detail.index.CourseIndexDetailBean;
import rzx.kaixuetang.ui.course.detail.index.IsTestStatusBackBean;
import rzx.kaixuetang.ui.course.detail.note.CourseNoteBean;
import rzx.kaixuetang.ui.course.detail.work.CourseWorOrExamkBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamAttempBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamDetailBean;
import rzx.kaixuetang.ui.course.detail.work.GetWorkOrExamNoSubmitBean;
import rzx.kaixuetang.ui.course.info.CourseCommentBean;
import rzx.kaixuetang.ui.course.info.CourseNaBean;
import rzx.kaixuetang.ui.course.info.CourseOpenBean;
import rzx.kaixuetang.ui.course.info.CourseOpenInfoBean;
import rzx.kaixuetang.ui.course.info.IsBelongBackBean;
import rzx.kaixuetang.ui.course.info.buy.CourseOrderSubmitBean;
import rzx.kaixuetang.ui.course.info.buy.MobilePayBean;
import rzx.kaixuetang.ui.course.list.CourseListFragment;
import rzx.kaixuetang.ui.course.list.OpenCourseBean;
import rzx.kaixuetang.ui.course.list.SortBean;
import rzx.kaixuetang.ui.live.LiveFragSortBean;
import rzx.kaixuetang.ui.live.LiveListBean;
import rzx.kaixuetang.ui.live.LiveListFragment;
import rzx.kaixuetang.ui.live.LiveListItemDetailBean;
import rzx.kaixuetang.ui.login.LoginBean;
import rzx.kaixuetang.ui.login.register.OrgIdNameBean;
import rzx.kaixuetang.ui.main.HomeDataBean;
import rzx.kaixuetang.ui.main.HomeRecommendBean;
import rzx.kaixuetang.ui.main.HomeSliderBean;
import rzx.kaixuetang.ui.main.HomeSubjectBean;
import rzx.kaixuetang.ui.main.HomeTrainBean;
import rzx.kaixuetang.ui.organization.OrgCourseBean;
import rzx.kaixuetang.ui.organization.OrgDetailBean;
import rzx.kaixuetang.ui.organization.OrgListBean;
import rzx.kaixuetang.ui.organization.OrgSubjectBean;
import rzx.kaixuetang.ui.organization.OrgTrainBean;
import rzx.kaixuetang.ui.pc.ProfileBean;
import rzx.kaixuetang.ui.pc.myFav.FavBean;
import rzx.kaixuetang.ui.pc.myIntegral.IntegralBean;
import rzx.kaixuetang.ui.pc.myMessage.MessageBean;
import rzx.kaixuetang.ui.pc.myOrders.OrderBean;
import rzx.kaixuetang.ui.study.LiveStudy.LivingWebBean;
import rzx.kaixuetang.ui.study.courseStudy.StudyCourseNewBean;
import rzx.kaixuetang.ui.study.subjectStudy.CourseStudyDetailBean;
import rzx.kaixuetang.ui.study.subjectStudy.SubjectStudyBean;
import rzx.kaixuetang.ui.study.trainStudy.TrainStudyBean;
import rzx.kaixuetang.ui.subject.SubjectCourseBean;
import rzx.kaixuetang.ui.subject.SubjectListItemDetailBean;
import rzx.kaixuetang.ui.subject.buy.SubjectOrderSaveBean;
import rzx.kaixuetang.ui.subject.buy.SubjectOrderSubmitBean;
import rzx.kaixuetang.ui.train.TrainClassifyBean;
import rzx.kaixuetang.ui.train.TrainCourseBean;
import rzx.kaixuetang.ui.train.TrainListFragment;
import rzx.kaixuetang.ui.train.TrainListItemDetailBean;
import rzx.kaixuetang.ui.train.buy.TrainOrderSaveBean;
import rzx.kaixuetang.ui.train.buy.TrainOrderSubmitBean;
import rzx.kaixuetang.ui.train.buy.TrainSaveFreeTryStudyBean;
import rzx.kaixuetang.ui.update.AppVersionBean;
import rzx.kaixuetang.utils.PrHelper;

/**
 * ABizLogic supplies getSetting, getHttpConfig and the three-argument doGet that most GET methods
 * here call. This class declares no fields, so every method builds its request from its own
 * arguments and constants.
 */
public class UStudySdk extends ABizLogic {

    /**
     * A new HttpConfig is built each time this runs, so the token is read from PrHelper at that
     * moment and not cached. The access_token header is added only when getToken() returns a
     * non-empty string. With null or "", the config carries no token header at all.
     */
    @Override
    protected HttpConfig configHttpConfig() {
        HttpConfig httpConfig = new HttpConfig();
        httpConfig.baseUrl = getSetting("base_url").getValue();
        String token = PrHelper.getToken();
        if (!TextUtils.isEmpty(token)) {
            httpConfig.addHeader("access_token", token);
        }
        return httpConfig;
    }


    public UStudySdk() {
        super();
    }

    /**
     * The given CacheMode goes straight to the ABizLogic constructor; nothing in this class reads
     * it.
     */
    public UStudySdk(CacheMode mode) {
        super(mode);
    }

    /**
     * Returns a new UStudySdk on every call rather than a shared singleton. Callers that need a
     * particular CacheMode use the overload below.
     */
    public static UStudySdk getInstance() {
        return new UStudySdk();
    }

    public static UStudySdk getInstance(CacheMode mode) {
        return new UStudySdk(mode);
    }

    /**
     * 返回数据的状态码为401时，表示登录过期
     */
    @Override
    public <T> T doGet(HttpConfig httpConfig, Setting setting, Params params, TypeReference<T> type) throws TaskException {
        // The parsed result is checked before it is returned, so this path never hands back a
        // CommonBean whose status is 401. Any other status, and any result that is not a
        // CommonBean, is returned untouched.
        T data = super.doGet(httpConfig, setting, params, type);
        dealException(data);
        return data;
    }

    @Override
    public <T> T doPost(HttpConfig httpConfig, Setting setting, Params querys, Params params, Object body, TypeReference<T> type) throws TaskException {
        // Every POST method in this class calls this override with getHttpConfig(). Each POST
        // response therefore goes through the same 401 check as the four-argument doGet before the
        // caller sees it.
        T data = super.doPost(httpConfig, setting, querys, params, body, type);
        dealException(data);
        return data;
    }

    /**
     * Only a CommonBean result is inspected; a null result fails instanceof and passes through
     * without an exception. Status 401 becomes a TaskException carrying the text of
     * TaskError.loginTimeout. Every other status falls out of the switch and the method returns
     * normally, so further status mappings go in as extra cases here.
     */
    private <T> void dealException(T data) throws TaskException {
        if (data instanceof CommonBean) {
            CommonBean commonData = (CommonBean) data;

            switch (commonData.getStatus()) {
                case 401:
                    throw new TaskException(TaskException.TaskError.loginTimeout.toString());

            }
        }
    }

    /**
     * Home data request with no parameters, sent through the base three-argument doGet.
     */
    public CommonBean<HomeDataBean> getHomeData() throws TaskException {
        Setting setting = getSetting("nahome");
        // The anonymous TypeReference subclass keeps the full generic type at runtime, which lets
        // fastjson build the nested bean inside CommonBean instead of a plain map. Every call in
        // this class uses the same pattern.
        CommonBean<HomeDataBean> subBean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<HomeDataBean>>() {
                }
        );
        return subBean;
    }


    /**
     * Same parameterless GET as getHomeData, but against "nahome_slider". The data field is parsed
     * as a list of HomeSliderBean.
     */
    public CommonBean<List<HomeSliderBean>> getHomeSlider() throws TaskException {
        Setting setting = getSetting("nahome_slider");
        CommonBean<List<HomeSliderBean>> subBean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<List<HomeSliderBean>>>() {
                }
        );
        return subBean;
    }


    /**
     * num is fixed at "4", orgId at a constant string and useInside at "1", so a caller cannot
     * change the count or the organization here. getOrgCourse is the variant that takes both from
     * the caller.
     */
    public CommonBean<List<HomeRecommendBean>> getHomeReconmendData() throws TaskException {
        Setting setting = getSetting("nahome_reconmend");
        Params params = new Params();
        params.addParameter("num", "4");
        params.addParameter("orgId", "ff8081816140bf020161d5fba1f20006");
        params.addParameter("useInside", "1");
        CommonBean<List<HomeRecommendBean>> subBean = doGet(
                setting,
                params,
                new TypeReference<CommonBean<List<HomeRecommendBean>>>() {
                }
        );
        return subBean;
    }

    /**
     * First page of the "live_list" Setting with pageSize "4". Unlike postLiveList on the same
     * Setting, every filter is fixed, and the constant orgId is added, a key postLiveList never
     * sends.
     */
    public CommonBean<LiveListBean> postHomeLiveList() throws TaskException {
        Setting setting = getSetting("live_list");
        //POST方式的参数
        Params params = new Params();
        params.addParameter("pageIndex", "1");
        params.addParameter("pageSize", "4");
        params.addParameter("openType", "3");
        params.addParameter("useInside", "1");
        // The empty strings keep each filter key in the body with no value. This is the same shape
        // postLiveList produces when its LiveListFragParam getters return null.
        params.addParameter("octypeId", "");
        params.addParameter("status", "");
        params.addParameter("orderby", "");
        params.addParameter("certFlag", "");
        params.addParameter("orgId", "ff8081816140bf020161d5fba1f20006");

        CommonBean<LiveListBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<LiveListBean>>() {
                }
        );
        return subBean;
    }

    /**
     * Same request shape as getHomeReconmendData, but on "nahome_subject" with num "3".
     */
    public CommonBean<List<HomeSubjectBean>> getHomeSubjectData() throws TaskException {
        Setting setting = getSetting("nahome_subject");
        Params params = new Params();
        params.addParameter("num", "3");
        params.addParameter("orgId", "ff8081816140bf020161d5fba1f20006");
        params.addParameter("useInside", "1");
        CommonBean<List<HomeSubjectBean>> subBean = doGet(
                setting,
                params,
                new TypeReference<CommonBean<List<HomeSubjectBean>>>() {
                }
        );
        return subBean;
    }

    /**
     * Same request shape again, on "nahome_train" with num "3".
     */
    public CommonBean<List<HomeTrainBean>> getHomeTrainData() throws TaskException {
        Setting setting = getSetting("nahome_train");
        Params params = new Params();
        params.addParameter("num", "3");
        params.addParameter("orgId", "ff8081816140bf020161d5fba1f20006");
        params.addParameter("useInside", "1");
        CommonBean<List<HomeTrainBean>> subBean = doGet(
                setting,
                params,
                new TypeReference<CommonBean<List<HomeTrainBean>>>() {
                }
        );
        return subBean;
    }


    /**
     * 主页个人学习中心课程list
     */
    public CommonBean<StudyCourseNewBean> getNewSoCourseList(String pageIndex, String status) throws TaskException {
        // A null pageIndex becomes "1"; any other value, including "", is sent unchanged. status
        // is forwarded as given, so the caller chooses the group. The fixed helpers below use "1",
        // "0" and "2" on this same Setting.
        Setting setting = getSetting("study_course_list");
        Params params = new Params();
        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }
        // String.valueOf(10) yields "10", the page size shared by the caller-paged list methods in
        // this class.
        params.addParameter("pageSize", String.valueOf(10));
        params.addParameter("status", status);

        CommonBean<StudyCourseNewBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<StudyCourseNewBean>>() {
                }
        );
        return subBean;
    }


    //正在学习的课程list
    public CommonBean<StudyCourseNewBean> getNowCourseList() throws TaskException {
        // Page 1 with 3 items and status "1". getBeforeCourseList and getAgoCourseList differ only
        // in the status value, so a change to the request shape usually has to be made in all
        // three.
        Setting setting = getSetting("study_course_list");
        Params params = new Params();
        params.addParameter("pageIndex", "1");
        params.addParameter("pageSize", "3");
        params.addParameter("status", "1");
        CommonBean<StudyCourseNewBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<StudyCourseNewBean>>() {
                }
        );
        return subBean;
    }

    //即将学习的课程list
    public CommonBean<StudyCourseNewBean> getBeforeCourseList() throws TaskException {
        // Status "0" on the same Setting, first page of 3.
        Setting setting = getSetting("study_course_list");
        Params params = new Params();
        params.addParameter("pageIndex", "1");
        params.addParameter("pageSize", "3");
        params.addParameter("status", "0");
        CommonBean<StudyCourseNewBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<StudyCourseNewBean>>() {
                }
        );
        return subBean;
    }

    //已学完的课程list
    public CommonBean<StudyCourseNewBean> getAgoCourseList() throws TaskException {
        // Status "2" on the same Setting, first page of 3.
        Setting setting = getSetting("study_course_list");
        Params params = new Params();
        params.addParameter("pageIndex", "1");
        params.addParameter("pageSize", "3");
        params.addParameter("status", "2");
        CommonBean<StudyCourseNewBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<StudyCourseNewBean>>() {
                }
        );
        return subBean;
    }


    /**
     * 直播
     */
    public CommonBean<StudyCourseNewBean> getLiveStudyCourseList(String pageIndex, String status) throws TaskException {
        // Same request as getNewSoCourseList plus openType "3", the value postLiveList and
        // postSearchLiveList also send. A null pageIndex becomes "1", and status passes through
        // unchanged.
        Setting setting = getSetting("study_course_list");
        Params params = new Params();
        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }
        params.addParameter("pageSize", String.valueOf(10));
        params.addParameter("status", status);
        params.addParameter("openType", "3");
        CommonBean<StudyCourseNewBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<StudyCourseNewBean>>() {
                }
        );
        return subBean;
    }


    //正在学习的课程list
    public CommonBean<StudyCourseNewBean> getNowStudyLiveCourseList() throws TaskException {
        // Live counterpart of getNowCourseList: status "1", openType "3", and a page size of 2
        // instead of 3.
        Setting setting = getSetting("study_course_list");
        Params params = new Params();
        params.addParameter("pageIndex", "1");
        params.addParameter("pageSize", "2");
        params.addParameter("status", "1");
        params.addParameter("openType", "3");
        CommonBean<StudyCourseNewBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<StudyCourseNewBean>>() {
                }
        );
        return subBean;
    }


    //即将学习的课程list
    public CommonBean<StudyCourseNewBean> getBeforeStudyLiveCourseList() throws TaskException {
        // Status "0" with openType "3", first page of 2.
        Setting setting = getSetting("study_course_list");
        Params params = new Params();
        params.addParameter("pageIndex", "1");
        params.addParameter("pageSize", "2");
        params.addParameter("status", "0");
        params.addParameter("openType", "3");
        CommonBean<StudyCourseNewBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<StudyCourseNewBean>>() {
                }
        );
        return subBean;
    }

    //已学完的课程list
    public CommonBean<StudyCourseNewBean> getAgoStudyLiveCourseList() throws TaskException {
        // Status "2" with openType "3", first page of 2.
        Setting setting = getSetting("study_course_list");
        Params params = new Params();
        params.addParameter("pageIndex", "1");
        params.addParameter("pageSize", "2");
        params.addParameter("status", "2");
        params.addParameter("openType", "3");
        CommonBean<StudyCourseNewBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<StudyCourseNewBean>>() {
                }
        );
        return subBean;
    }


    /**
     * Paged POST to "study_subject_list": a null pageIndex becomes "1", the page size is 10, and
     * no filter is sent besides the page.
     */
    public CommonBean<SubjectStudyBean> getStudySubjectList(String pageIndex) throws TaskException {
        Setting setting = getSetting("study_subject_list");
        Params params = new Params();
        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }
        params.addParameter("pageSize", String.valueOf(10));
        CommonBean<SubjectStudyBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<SubjectStudyBean>>() {
                }
        );
        return subBean;
    }


    /**
     * Same Setting as getStudySubjectList, but it asks for page 1 with pageSize "1", so only a
     * single entry is requested.
     */
    public CommonBean<SubjectStudyBean> getOneStudySubjectList() throws TaskException {
        Setting setting = getSetting("study_subject_list");
        Params params = new Params();
        params.addParameter("pageIndex", "1");
        params.addParameter("pageSize", "1");
        CommonBean<SubjectStudyBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<SubjectStudyBean>>() {
                }
        );
        return subBean;
    }


    /**
     * Paged POST to "study_train_list" that follows the getStudySubjectList pattern: null becomes
     * "1", page size 10.
     */
    public CommonBean<TrainStudyBean> getStudyTrainList(String pageIndex) throws TaskException {
        Setting setting = getSetting("study_train_list");
        Params params = new Params();
        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }
        params.addParameter("pageSize", String.valueOf(10));
        CommonBean<TrainStudyBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<TrainStudyBean>>() {
                }
        );
        return subBean;
    }

    /**
     * Single-entry request (page 1, pageSize "1") on the same train Setting.
     */
    public CommonBean<TrainStudyBean> getOneStudyTrainList() throws TaskException {
        Setting setting = getSetting("study_train_list");
        Params params = new Params();
        params.addParameter("pageIndex", "1");
        params.addParameter("pageSize", "1");
        CommonBean<TrainStudyBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<TrainStudyBean>>() {
                }
        );
        return subBean;
    }

    /**
     * The id travels in the URL path, not in Params, so this GET sends no query parameters.
     */
    public CommonBean<CourseOpenBean> getCourseOpen(String openId) throws TaskException {
        Setting setting = getSetting("open_course_detail");
        String path = setting.getValue();
        // The value is cut just after its last '/' and openId is appended. For example, "x/y/old"
        // with openId "42" becomes "x/y/42". With no '/', lastIndexOf gives -1, the substring is
        // empty and the path becomes the bare id. Because the last segment is replaced rather than
        // appended to, an id left on the Setting by an earlier call does not stack.
        path = path.substring(0, path.lastIndexOf("/") + 1);
        setting.setValue(path + openId);
        CommonBean<CourseOpenBean> subBean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<CourseOpenBean>>() {
                }
        );
        return subBean;
    }



    /**
     * Same last-segment replacement as getCourseOpen, applied to the "na_course" Setting with
     * courseId.
     */
    public CommonBean<CourseNaBean> getCourseNa(String courseId) throws TaskException {
        Setting setting = getSetting("na_course");
        String path = setting.getValue();
        path = path.substring(0, path.lastIndexOf("/") + 1);
        setting.setValue(path + courseId);
        CommonBean<CourseNaBean> subBean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<CourseNaBean>>() {
                }
        );
        return subBean;
    }

    /**
     * Paged comments for the item named by refId and refType, page size 10, with null pageIndex
     * sent as "1".
     */
    public CommonBean<CourseCommentBean> postCourseComment(String pageIndex, String refId, String refType) throws TaskException {
        Setting setting = getSetting("courseComment");
        Params params = new Params();
        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }
        // The log line uses the caller's value before the default is applied. A null argument
        // therefore prints "pageIndex: null", although "1" is what gets sent.
        Log.e(Constant.TAG, "pageIndex: " + pageIndex);
        params.addParameter("pageSize", String.valueOf(10));
        params.addParameter("refId", refId);
        params.addParameter("refType", refType);
        CommonBean<CourseCommentBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<CourseCommentBean>>() {
                }
        );
        return subBean;
    }


    /**
     * refId and orderType are posted to "stuopencourse" exactly as given; neither is checked or
     * defaulted here.
     */
    public CommonBean<CourseOpenInfoBean> postOpenCourseInfo(String refId, String orderType) throws TaskException {
        Setting setting = getSetting("stuopencourse");
        Params params = new Params();
        params.addParameter("refId", refId);
        params.addParameter("orderType", orderType);
        CommonBean<CourseOpenInfoBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<CourseOpenInfoBean>>() {
                }
        );
        return subBean;
    }

    /**
     * Title search on the first page only, 10 items. Every other filter is empty except useInside
     * "1" and the constant organization id, sent under openOrgId rather than orgId. There is no
     * pageIndex argument, so later pages of a search cannot be requested through this method.
     */
    public CommonBean<OpenCourseBean> postSearchCourseList(String title) throws TaskException {
        Setting setting = getSetting("open_course");
        Params params = new Params();
        params.addParameter("pageIndex", "1");
        params.addParameter("pageSize", String.valueOf(10));
        params.addParameter("title", title);
        params.addParameter("octypeId", "");
        params.addParameter("status", "");
        params.addParameter("openType", "");
        params.addParameter("orderby", "");
        params.addParameter("useInside", "1");
        params.addParameter("certFlag", "");
        params.addParameter("openOrgId", "ff8081816140bf020161d5fba1f20006");
        CommonBean<OpenCourseBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<OpenCourseBean>>() {
                }
        );
        return subBean;
    }



    /**
     * Identical to postSearchCourseList except that openType is "3" instead of empty.
     */
    public CommonBean<OpenCourseBean> postSearchLiveList(String title) throws TaskException {
        Setting setting = getSetting("open_course");
        Params params = new Params();
        params.addParameter("pageIndex", "1");
        params.addParameter("pageSize", String.valueOf(10));
        params.addParameter("title", title);
        params.addParameter("octypeId", "");
        params.addParameter("status", "");
        params.addParameter("openType", "3");
        params.addParameter("orderby", "");
        params.addParameter("useInside", "1");
        params.addParameter("certFlag", "");
        params.addParameter("openOrgId", "ff8081816140bf020161d5fba1f20006");
        CommonBean<OpenCourseBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<OpenCourseBean>>() {
                }
        );
        return subBean;
    }



    /**
     * param must not be null, because its getters are called without a check. Each of the four
     * filters falls back to "" when its getter returns null, so every key is always present. An
     * empty string from a getter is sent as is, which is the same as the fallback.
     */
    public CommonBean<OpenCourseBean> postOpenCourseList(String pageIndex, CourseListFragment.CourseParam param) throws TaskException {
        Setting setting = getSetting("open_course");
        Params params = new Params();
        if (param.getOctypeId() != null) {
            params.addParameter("octypeId", param.getOctypeId());
        } else {
            params.addParameter("octypeId", "");
        }

        if (param.getStatus() != null) {
            params.addParameter("status", param.getStatus());
        } else {
            params.addParameter("status", "");
        }

        if (param.getOpenType() != null) {
            params.addParameter("openType", param.getOpenType());
        } else {
            params.addParameter("openType", "");
        }

        if (param.getOrderby() != null) {
            params.addParameter("orderby", param.getOrderby());
        } else {
            params.addParameter("orderby", "");
        }

        // Only null falls back to page "1"; an empty pageIndex is sent as "".
        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }

        // These trailing keys match postSearchCourseList, so a filtered list and a search send the
        // same set of keys. The list sends no title and takes its page and filters from the
        // caller.
        params.addParameter("pageSize", String.valueOf(10));
        params.addParameter("useInside", "1");
        params.addParameter("certFlag", "");
        params.addParameter("openOrgId", "ff8081816140bf020161d5fba1f20006");
        CommonBean<OpenCourseBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<OpenCourseBean>>() {
                }
        );
        return subBean;
    }

    /**
     * Paged subject list with null pageIndex sent as "1". name is forwarded as given, alongside
     * useInside "1" and the constant orgId.
     */
    public CommonBean<SubjectCourseBean> postSubjectCourseList(String pageIndex, String name) throws TaskException {
        Setting setting = getSetting("subject_course");
        Params params = new Params();

        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }

        params.addParameter("pageSize", String.valueOf(10));
        params.addParameter("useInside", "1");
        params.addParameter("name", name);
        params.addParameter("orgId", "ff8081816140bf020161d5fba1f20006");
        CommonBean<SubjectCourseBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<SubjectCourseBean>>() {
                }
        );
        return subBean;
    }

    /**
     * Same last-segment path replacement as getCourseOpen, with subjectId on
     * "subjectlist_item_detail".
     */
    public CommonBean<SubjectListItemDetailBean> getSubjectListItemDetail(String subjectId) throws TaskException {
        Setting setting = getSetting("subjectlist_item_detail");
        String path = setting.getValue();
        path = path.substring(0, path.lastIndexOf("/") + 1);
        setting.setValue(path + subjectId);
        CommonBean<SubjectListItemDetailBean> subBean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<SubjectListItemDetailBean>>() {
                }
        );
        return subBean;
    }

    /**
     * Parameterless GET on "getTrainClassify".
     */
    public CommonBean<TrainClassifyBean> getTrainClassify() throws TaskException {
        Setting setting = getSetting("getTrainClassify");
        CommonBean<TrainClassifyBean> subBean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<TrainClassifyBean>>() {
                }
        );
        return subBean;
    }

    /**
     * queryState is always "-1". The train id goes out under the key projectId.
     */
    public CommonBean<TrainCourseBean> postTrainCourseList(String pageIndex, TrainListFragment.CourseParam param) throws TaskException {
        Setting setting = getSetting("train_course");
        Params params = new Params();
        params.addParameter("queryState", "-1");
        // TextUtils.isEmpty treats null and "" alike, so either value sends projectId as "".
        // param.getName() below has no such guard and goes to Params as returned, null included.
        if (!TextUtils.isEmpty(param.getTrainId())) {
            params.addParameter("projectId", param.getTrainId());
        } else {
            params.addParameter("projectId", "");
        }

        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }
        params.addParameter("pageSize", String.valueOf(10));
        params.addParameter("useInside", "1");
        params.addParameter("name", param.getName());
        params.addParameter("orgId", "ff8081816140bf020161d5fba1f20006");
        CommonBean<TrainCourseBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<TrainCourseBean>>() {
                }
        );
        return subBean;
    }

    /**
     * Same last-segment path replacement as getCourseOpen, with trainId on
     * "trainlist_item_detail".
     */
    public CommonBean<TrainListItemDetailBean> getTrainListItemDetail(String trainId) throws TaskException {
        Setting setting = getSetting("trainlist_item_detail");
        String path = setting.getValue();
        path = path.substring(0, path.lastIndexOf("/") + 1);
        setting.setValue(path + trainId);
        CommonBean<TrainListItemDetailBean> subBean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<TrainListItemDetailBean>>() {
                }
        );
        return subBean;
    }

    /**
     * openType is pinned to "3", so LiveListFragParam only supplies octypeId, status, orderby and
     * certFlag. Each null getter becomes "", and param itself must not be null. No orgId is sent,
     * unlike postHomeLiveList on the same Setting.
     */
    public CommonBean<LiveListBean> postLiveList(String pageIndex, LiveListFragment.LiveListFragParam param) throws TaskException {
        Setting setting = getSetting("live_list");
        Params params = new Params();

        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }
        params.addParameter("pageSize", String.valueOf(10));
        params.addParameter("openType", "3");
        params.addParameter("useInside", "1");
        if (param.getOctypeId() != null) {
            params.addParameter("octypeId", param.getOctypeId());
        } else {
            params.addParameter("octypeId", "");
        }

        if (param.getStatus() != null) {
            params.addParameter("status", param.getStatus());
        } else {
            params.addParameter("status", "");
        }

        if (param.getOrderby() != null) {
            params.addParameter("orderby", param.getOrderby());
        } else {
            params.addParameter("orderby", "");
        }

        if (param.getCertFlag() != null) {
            params.addParameter("certFlag", param.getCertFlag());
        } else {
            params.addParameter("certFlag", "");
        }

        CommonBean<LiveListBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<LiveListBean>>() {
                }
        );
        return subBean;
    }

    /**
     * ocId and playStatus are posted as given, and the data field is parsed as a list with one
     * LiveListItemDetailBean per entry.
     */
    public CommonBean<List<LiveListItemDetailBean>> postLiveItemDetailTab(String ocId, String playStatus) throws TaskException {
        Setting setting = getSetting("live_item_detail_three_tab");
        Params params = new Params();
        params.addParameter("ocId", ocId);
        params.addParameter("playStatus", playStatus);
        CommonBean<List<LiveListItemDetailBean>> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<List<LiveListItemDetailBean>>>() {
                }
        );
        return subBean;
    }

    /**
     * Posts only refSubId and maps the reply onto LivingWebBean.
     */
    public CommonBean<LivingWebBean> postLiveWeb(String refSubId) throws TaskException {
        Setting setting = getSetting("live_web");
        Params params = new Params();
        params.addParameter("refSubId", refSubId);
        CommonBean<LivingWebBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<LivingWebBean>>() {
                }
        );
        return bean;
    }


    /**
     * Paged organization list; null pageIndex is sent as "1", pageSize is the literal "10", and
     * orgType is fixed at "2".
     */
    public CommonBean<OrgListBean> postOrgList(String pageIndex) throws TaskException {
        Setting setting = getSetting("org_list");
        Params params = new Params();
        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }
        params.addParameter("pageSize", "10");
        params.addParameter("orgType", "2");
        CommonBean<OrgListBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<OrgListBean>>() {
                }
        );
        return subBean;
    }

    /**
     * GET with orgId and orgPath as query parameters, both forwarded unchanged.
     */
    public CommonBean<OrgDetailBean> getOrgDetail(String orgId, String orgPath) throws TaskException {
        Setting setting = getSetting("org_getDetail");
        Params params = new Params();
        params.addParameter("orgId", orgId);
        params.addParameter("orgPath", orgPath);
        CommonBean<OrgDetailBean> subBean = doGet(
                setting,
                params,
                new TypeReference<CommonBean<OrgDetailBean>>() {
                }
        );
        return subBean;
    }


    /**
     * Reads the "course_type" Setting and parses the list into SortBean.SortEntity.
     */
    public CommonBean<List<SortBean.SortEntity>> getCourseType() throws TaskException {
        Setting setting = getSetting("course_type");
        CommonBean<List<SortBean.SortEntity>> bean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<List<SortBean.SortEntity>>>() {
                }
        );
        return bean;
    }

    /**
     * Same request as getCourseType; only the target class differs, LiveFragSortBean.SortEntity,
     * so one response shape feeds two entity types.
     */
    public CommonBean<List<LiveFragSortBean.SortEntity>> getLiveCourseType() throws TaskException {
        Setting setting = getSetting("course_type");
        CommonBean<List<LiveFragSortBean.SortEntity>> bean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<List<LiveFragSortBean.SortEntity>>>() {
                }
        );
        return bean;
    }

    /**
     * The return type is a raw CommonBean, so fastjson gets no type for the data field. The 401
     * check in dealException still applies because the result is a CommonBean.
     */
    public CommonBean postFavAdd(String title, String refType, String refId) throws TaskException {
        Setting setting = getSetting("fav_add");
        Params params = new Params();
        params.addParameter("title", title);
        params.addParameter("refType", refType);
        params.addParameter("refId", refId);
        CommonBean bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean>() {
                }
        );
        return bean;
    }


    /**
     * Removal is keyed by refId alone; no title or refType is sent, unlike postFavAdd.
     */
    public CommonBean postFavCancle(String refId) throws TaskException {
        Setting setting = getSetting("fav_cancle");
        Params params = new Params();
        params.addParameter("refId", refId);
        CommonBean bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean>() {
                }
        );
        return bean;
    }


    /**
     * No parameters. The only request-specific input is the access_token header that
     * configHttpConfig may add.
     */
    public CommonBean<ProfileBean> getAccountInfo() throws TaskException {
        Setting setting = getSetting("myaccount");
        CommonBean<ProfileBean> bean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<ProfileBean>>() {
                }
        );
        return bean;
    }

    /**
     * Credentials go out as form fields with grant_type "password" and client_type "android", and
     * clientId comes from the caller. Nothing here stores the returned token; configHttpConfig
     * only reads one through PrHelper.getToken.
     */
    public CommonBean<LoginBean> postLogin(String name, String passwd, String clientId) throws TaskException {
        Setting setting = getSetting("login");
        Params params = new Params();
        params.addParameter("name", name);
        params.addParameter("password", passwd);
        params.addParameter("grant_type", "password");
        params.addParameter("client_type", "android");
        params.addParameter("client_id", clientId);
        CommonBean<LoginBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<LoginBean>>() {
                }
        );
        return subBean;
    }

    /**
     * The existing token is sent as a form field named token, not as a header, with client_id and
     * client_type "android". The reply is parsed into the same LoginBean as postLogin.
     */
    public CommonBean<LoginBean> postRetokenLogin(String token, String clientId) throws TaskException {
        Setting setting = getSetting("retoken");
        Params params = new Params();
        params.addParameter("token", token);
        params.addParameter("client_id", clientId);
        params.addParameter("client_type", "android");
        CommonBean<LoginBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<LoginBean>>() {
                }
        );
        return subBean;
    }

    /**
     * A POST despite the get prefix. Paged like the other lists: null pageIndex becomes "1", page
     * size 10.
     */
    public CommonBean<FavBean> getFavList(String pageIndex) throws TaskException {
        Setting setting = getSetting("fav");
        Params params = new Params();
        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }
        params.addParameter("pageSize", String.valueOf(10));
        CommonBean<FavBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<FavBean>>() {
                }
        );
        return bean;
    }

    /**
     * courseName is sent under the key name, and total is sent unchanged, so amount formatting is
     * up to the caller. description, remark and invoiceTitle are always empty and invoice is
     * always "0", so this method never asks for an invoice.
     */
    public CommonBean<CourseOrderSubmitBean> courseSubmitOrder(String refId, String courseName, String accountName, String total) throws TaskException {
        Setting setting = getSetting("courseOrderSubmit");
        Params params = new Params();
        params.addParameter("refId", refId);
        params.addParameter("name", courseName);
        params.addParameter("accountName", accountName);
        params.addParameter("total", total);
        params.addParameter("description", "");
        params.addParameter("remark", "");
        params.addParameter("invoice", "0");
        params.addParameter("invoiceTitle", "");
        CommonBean<CourseOrderSubmitBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<CourseOrderSubmitBean>>() {
                }
        );
        return bean;

    }


    /**
     * Unlike courseSubmitOrder, this is a GET, with subjectId sent as the query parameter refId.
     */
    public CommonBean<SubjectOrderSubmitBean> subjectSubmitOrder(String subjectId) throws TaskException {
        Setting setting = getSetting("subjectOrderSubmit");
        Params params = new Params();
        params.addParameter("refId", subjectId);
        CommonBean<SubjectOrderSubmitBean> bean = doGet(
                setting,
                params,
                new TypeReference<CommonBean<SubjectOrderSubmitBean>>() {
                }
        );
        return bean;

    }

    /**
     * POST carrying only refId, the same key the GET in subjectSubmitOrder uses.
     */
    public CommonBean<SubjectOrderSaveBean> subjectSaveOrder(String subjectId) throws TaskException {
        Setting setting = getSetting("subjectOrderSave");
        Params params = new Params();
        params.addParameter("refId", subjectId);
        CommonBean<SubjectOrderSaveBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<SubjectOrderSaveBean>>() {
                }
        );
        return bean;

    }

    /**
     * GET with trainId. trainOrderAddSubmit sends the same parameter to the "trainOrderAddSubmit"
     * Setting and parses into the same TrainOrderSubmitBean, so the two differ only in endpoint.
     */
    public CommonBean<TrainOrderSubmitBean> trainSubmitOrder(String trainId) throws TaskException {
        Setting setting = getSetting("trainOrderSubmit");
        Params params = new Params();
        params.addParameter("trainId", trainId);
        CommonBean<TrainOrderSubmitBean> bean = doGet(
                setting,
                params,
                new TypeReference<CommonBean<TrainOrderSubmitBean>>() {
                }
        );
        return bean;
    }

    public CommonBean<TrainOrderSubmitBean> trainOrderAddSubmit(String trainId) throws TaskException {
        Setting setting = getSetting("trainOrderAddSubmit");
        Params params = new Params();
        params.addParameter("trainId", trainId);
        CommonBean<TrainOrderSubmitBean> bean = doGet(
                setting,
                params,
                new TypeReference<CommonBean<TrainOrderSubmitBean>>() {
                }
        );
        return bean;
    }

    /**
     * detail is forwarded as given and payMethod is fixed at "1". trainFreeTryStudySave sends the
     * same payMethod without detail.
     */
    public CommonBean<TrainOrderSaveBean> trainSaveOrder(String trainId, String detail) throws TaskException {
        Setting setting = getSetting("trainOrderSave");
        Params params = new Params();
        params.addParameter("trainId", trainId);
        params.addParameter("detail", detail);
        params.addParameter("payMethod", "1");
        CommonBean<TrainOrderSaveBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<TrainOrderSaveBean>>() {
                }
        );
        return bean;

    }

    /**
     * Posts trainId with payMethod "1" and no detail field.
     */
    public CommonBean<TrainSaveFreeTryStudyBean> trainFreeTryStudySave(String trainId) throws TaskException {
        Setting setting = getSetting("trainFreeTryStudySave");
        Params params = new Params();
        params.addParameter("trainId", trainId);
        params.addParameter("payMethod", "1");
        CommonBean<TrainSaveFreeTryStudyBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<TrainSaveFreeTryStudyBean>>() {
                }
        );
        return bean;

    }


    /**
     * Like trainSaveOrder, but it adds id and sends no payMethod at all.
     */
    public CommonBean<TrainOrderSaveBean> trainOrderAddSave(String trainId, String detail, String id) throws TaskException {
        Setting setting = getSetting("trainOrderAddSave");
        Params params = new Params();
        params.addParameter("trainId", trainId);
        params.addParameter("detail", detail);
        params.addParameter("id", id);
        CommonBean<TrainOrderSaveBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<TrainOrderSaveBean>>() {
                }
        );
        return bean;
    }

    /**
     * All six values are forwarded verbatim as form fields, so the amount and ids must already be
     * in the form the endpoint expects; nothing is computed or validated here.
     */
    public CommonBean<MobilePayBean> mobilePay(String amount, String orderid, String userip,
                                               String terminalid, String terminaltype, String productname) throws TaskException {
        Setting setting = getSetting("mobilePay");
        Params params = new Params();
        params.addParameter("amount", amount);
        params.addParameter("orderid", orderid);
        params.addParameter("userip", userip);
        params.addParameter("terminalid", terminalid);
        params.addParameter("terminaltype", terminaltype);
        params.addParameter("productname", productname);
        CommonBean<MobilePayBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<MobilePayBean>>() {
                }
        );
        return bean;
    }


    /**
     * The phone number is sent under the key mobile, and the data field is read as a plain string.
     */
    public CommonBean<String> postRegCode(String phoneNum) throws TaskException {
        Setting setting = getSetting("regcode");
        Params params = new Params();
        params.addParameter("mobile", phoneNum);
        CommonBean<String> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<String>>() {
                }
        );
        return bean;
    }


    /**
     * GET with a single name query parameter; the data field is parsed as a list of OrgIdNameBean.
     */
    public CommonBean<List<OrgIdNameBean>> getRequestOrgId(String name) throws TaskException {
        Setting setting = getSetting("requestOrgId");
        Params params = new Params();
        params.addParameter("name", name);
        CommonBean<List<OrgIdNameBean>> beans = doGet(
                setting,
                params,
                new TypeReference<CommonBean<List<OrgIdNameBean>>>() {
                }
        );
        return beans;
    }


    /**
     * checkCode is sent as validateCode, and inOrganiza is sent unchanged. password and
     * confirmPassword are both forwarded; this method does not check that they match.
     */
    public CommonBean<String> postRegister(String phoneNum, String password, String confirmPassword, String checkCode, String inOrganiza) throws TaskException {
        Setting setting = getSetting("register");
        Params params = new Params();
        params.addParameter("mobile", phoneNum);
        params.addParameter("password", password);
        params.addParameter("confirmPassword", confirmPassword);
        params.addParameter("validateCode", checkCode);
        params.addParameter("inOrganiza", inOrganiza);
        CommonBean<String> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<String>>() {
                }
        );
        return bean;
    }


    /**
     * Same single mobile field as postRegCode, but against the "forgetpwd" Setting.
     */
    public CommonBean<String> postForgetRegCode(String mobile) throws TaskException {
        Setting setting = getSetting("forgetpwd");
        Params params = new Params();
        params.addParameter("mobile", mobile);
        CommonBean<String> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<String>>() {
                }
        );
        return subBean;
    }

    /**
     * newPwd goes out as newPassword and the code under code, alongside mobile.
     */
    public CommonBean<String> postResetPwd(String mobile, String newPwd, String code) throws TaskException {
        Setting setting = getSetting("restPwd");
        Params params = new Params();
        params.addParameter("mobile", mobile);
        params.addParameter("newPassword", newPwd);
        params.addParameter("code", code);
        CommonBean<String> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<String>>() {
                }
        );
        return subBean;
    }

    /**
     * Paged order list (null page becomes "1", size 10); status is forwarded as given, null
     * included.
     */
    public CommonBean<OrderBean> postMyOrders(String pageIndex, String status) throws TaskException {
        Setting setting = getSetting("myOrders");
        Params params = new Params();
        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }

        params.addParameter("pageSize", String.valueOf(10));
        params.addParameter("status", status);
        CommonBean<OrderBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<OrderBean>>() {
                }
        );
        return subBean;
    }

    /**
     * Paged message list with only the page index and size.
     */
    public CommonBean<MessageBean> postMyMessage(String pageIndex) throws TaskException {
        Setting setting = getSetting("myMessage");
        Params params = new Params();
        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }

        params.addParameter("pageSize", String.valueOf(10));
        CommonBean<MessageBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<MessageBean>>() {
                }
        );
        return subBean;
    }

    /**
     * Paged points list; accountId is forwarded as given.
     */
    public CommonBean<IntegralBean> postMyIntegral(String pageIndex, String accountId) throws TaskException {
        Setting setting = getSetting("myIntegral");
        Params params = new Params();
        if (pageIndex == null) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }

        params.addParameter("pageSize", String.valueOf(10));
        params.addParameter("accountId", accountId);
        CommonBean<IntegralBean> subBean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<IntegralBean>>() {
                }
        );
        return subBean;
    }


    /**
     * GET of the catalog tree, parsed as a list of CourseCatalogsBean.
     */
    public CommonBean<List<CourseCatalogsBean>> getCourseIndex(String studyId) throws TaskException {
        Setting setting = getSetting("courseIndex");
        Params params = new Params();
        // studyId is sent under the key socId.
        params.addParameter("socId", studyId);
        CommonBean<List<CourseCatalogsBean>> bean = doGet(
                setting,
                params,
                new TypeReference<CommonBean<List<CourseCatalogsBean>>>() {
                }
        );
        return bean;
    }

    /**
     * Posts a progress record to the "timing" Setting, including studyStartPoint and
     * studyEndPoint. saveNotVideoTiming posts the same keys minus those two, so a change to the
     * shared keys must be made in both.
     */
    public CommonBean<TimingSaveBean> saveVideoTiming(String id, String studyId, String catalogId,
                                                      String catalogName, String studyStartPoint,
                                                      String studyEndPoint, String contentType,
                                                      String cName, String ocName) throws TaskException {
        Setting setting = getSetting("timing");
        Params params = new Params();
        params.addParameter("id", id);
        params.addParameter("studyId", studyId);
        params.addParameter("catalogId", catalogId);
        params.addParameter("catalogName", catalogName);
        params.addParameter("studyStartPoint", studyStartPoint);
        params.addParameter("studyEndPoint", studyEndPoint);
        params.addParameter("contentType", contentType);
        params.addParameter("cName", cName);
        params.addParameter("ocName", ocName);
        CommonBean<TimingSaveBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<TimingSaveBean>>() {
                }
        );
        return bean;
    }


    /**
     * Same Setting and keys as saveVideoTiming, except that the two position fields are left out
     * entirely rather than sent empty.
     */
    public CommonBean<TimingSaveBean> saveNotVideoTiming(String id, String studyId, String catalogId,
                                                         String catalogName, String contentType,
                                                         String cName, String ocName) throws TaskException {
        Setting setting = getSetting("timing");
        Params params = new Params();
        params.addParameter("id", id);
        params.addParameter("studyId", studyId);
        params.addParameter("catalogId", catalogId);
        params.addParameter("catalogName", catalogName);
        params.addParameter("contentType", contentType);
        params.addParameter("cName", cName);
        params.addParameter("ocName", ocName);
        CommonBean<TimingSaveBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<TimingSaveBean>>() {
                }
        );
        return bean;
    }


    /**
     * socid is sent under studyId and ccid under ccId, and the reply fills CourseIndexDetailBean.
     */
    public CommonBean<CourseIndexDetailBean> perforClickIndex(String socid, String ccid) throws TaskException {
        Setting setting = getSetting("clickIndex");
        Params params = new Params();
        params.addParameter("studyId", socid);
        params.addParameter("ccId", ccid);
        CommonBean<CourseIndexDetailBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<CourseIndexDetailBean>>() {
                }
        );
        return bean;
    }


    /**
     * replys is always "1". qtype, flag, userName, keywords and refId pass through exactly as
     * given.
     */
    public CommonBean<CourseAskAnswerBean> postGetCourseAskAnswer(String pageIndex, String qtype, String flag, String userName, String keywords, String refId) throws TaskException {
        Setting setting = getSetting("getAskAnswer");
        Params params = new Params();
        params.addParameter("pageSize", String.valueOf(10));
        // TextUtils.isEmpty makes both null and "" fall back to page "1", unlike most paged
        // methods here, which replace only null.
        if (TextUtils.isEmpty(pageIndex)) {
            params.addParameter("pageIndex", "1");
        } else {
            params.addParameter("pageIndex", pageIndex);
        }

        params.addParameter("qtype", qtype);
        params.addParameter("flag", flag);
        params.addParameter("userName", userName);
        params.addParameter("keywords", keywords);
        params.addParameter("refId", refId);
        params.addParameter("replys", "1");
        CommonBean<CourseAskAnswerBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<CourseAskAnswerBean>>() {
                }
        );
        return bean;
    }

    public CommonBean<CourseWorOrExamkBean> getWorkTest(String testId) throws TaskException {
        Setting setting = getSetting("getWorkExam");
        // The Setting is reset to its base path whenever its value differs, then "/" plus testId
        // is appended. For example, testId "7" yields the base path followed by "/7". Resetting
        // first means an id appended by an earlier call, if the Setting still holds one, is
        // dropped rather than followed by a second id.
        if (!setting.getValue().equals("uxapi/test/ua/tk/data/exampaper")) {
            setting.setValue("uxapi/test/ua/tk/data/exampaper");
        }

        String path = setting.getValue() + "/" + testId;
        setting.setValue(path);
        CommonBean<CourseWorOrExamkBean> bean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<CourseWorOrExamkBean>>() {
                }
        );
        return bean;
    }

    /**
     * GET with testId and testRefId as query parameters, both forwarded unchanged.
     */
    public CommonBean<GetWorkOrExamNoSubmitBean> getNoSubmit(String testId, String testRefId) throws TaskException {
        Setting setting = getSetting("getNoSubmit");
        Params params = new Params();
        params.addParameter("testId", testId);
        params.addParameter("testRefId", testRefId);
        CommonBean<GetWorkOrExamNoSubmitBean> bean = doGet(
                setting,
                params,
                new TypeReference<CommonBean<GetWorkOrExamNoSubmitBean>>() {
                }
        );
        return bean;
    }

    /**
     * Seven values are forwarded as given, and the data field is read as a string.
     */
    public CommonBean<String> postSaveAttemp(String id, String realTotal, String testId, String testRefId, String studyId, String testRefName, String paperId) throws TaskException {
        Setting setting = getSetting("saveWorkAttemp");
        Params params = new Params();
        params.addParameter("id", id);
        params.addParameter("realTotal", realTotal);
        params.addParameter("testId", testId);
        params.addParameter("testRefId", testRefId);
        params.addParameter("studyId", studyId);
        params.addParameter("testRefName", testRefName);
        params.addParameter("paperId", paperId);
        CommonBean<String> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<String>>() {
                }
        );
        return bean;
    }

    public CommonBean<GetWorkOrExamAttempBean> getAttempt(String atteId) throws TaskException {
        Setting setting = getSetting("getAttempt");
        // Same reset-then-append step as getWorkTest, here with atteId on the attempt path.
        if (!setting.getValue().equals("uxapi/test/ua/attempt/show")) {
            setting.setValue("uxapi/test/ua/attempt/show");
        }
        String path = setting.getValue() + "/" + atteId;
        setting.setValue(path);
        CommonBean<GetWorkOrExamAttempBean> bean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<GetWorkOrExamAttempBean>>() {
                }
        );
        return bean;
    }

    public CommonBean<GetWorkOrExamDetailBean> getWorkDetail(String testId) throws TaskException {
        Setting setting = getSetting("getWorkDetail");
        // Same reset-then-append step, with testId on the detail path.
        if (!setting.getValue().equals("uxapi/test/ua/test/detail")) {
            setting.setValue("uxapi/test/ua/test/detail");
        }
        String path = setting.getValue() + "/" + testId;
        setting.setValue(path);
        CommonBean<GetWorkOrExamDetailBean> bean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<GetWorkOrExamDetailBean>>() {
                }
        );
        return bean;
    }


    /**
     * userAnswer, sumbitStatus and countTime are forwarded as given, so encoding the answer is up
     * to the caller. The data field is read as an Integer.
     */
    public CommonBean<Integer> postSaveWorkAnswer(String id, String userAnswer, String sumbitStatus, String countTime) throws TaskException {
        Setting setting = getSetting("saveWorkAnswer");
        Params params = new Params();
        params.addParameter("id", id);
        params.addParameter("userAnswer", userAnswer);
        params.addParameter("sumbitStatus", sumbitStatus);
        params.addParameter("countTime", countTime);
        CommonBean<Integer> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<Integer>>() {
                }
        );
        return bean;
    }

    /**
     * pageIndex is sent exactly as given, with no default to "1", so a null here is not replaced
     * as it is in most paged methods.
     */
    public CommonBean<CourseNoteBean> postNoteList(String pageIndex, String refId, String accountId, String
            refSubId, String studyId) throws TaskException {
        Setting setting = getSetting("getNotebook");
        Params params = new Params();
        params.addParameter("pageIndex", pageIndex);
        params.addParameter("pageSize", String.valueOf(10));
        params.addParameter("refId", refId);
        params.addParameter("accountId", accountId);
        params.addParameter("refSubId", refSubId);
        params.addParameter("studyId", studyId);
        CommonBean<CourseNoteBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<CourseNoteBean>>() {
                }
        );
        return bean;
    }

    /**
     * Eight note fields are forwarded unchanged; the data field is read as a string.
     */
    public CommonBean<String> postSaveCourseNote(String title, String refName, String refSubName, String
            content, String refRecordId, String
                                                         refId, String refSubId, String contentType) throws TaskException {
        Setting setting = getSetting("saveNotebook");
        Params params = new Params();
        params.addParameter("title", title);
        params.addParameter("refName", refName);
        params.addParameter("refSubName", refSubName);
        params.addParameter("content", content);
        params.addParameter("refRecordId", refRecordId);
        params.addParameter("refId", refId);
        params.addParameter("refSubId", refSubId);
        params.addParameter("contentType", contentType);
        CommonBean<String> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<String>>() {
                }
        );
        return bean;
    }

    public CommonBean<Boolean> postCancelOrder(String orderId) throws TaskException {
        Setting setting = getSetting("cancelOrder");
        // orderId goes into the path after the same reset step as getWorkTest. The Params object
        // below stays empty, so the POST body carries no fields.
        if (!setting.getValue().equals("uxapi/order/ua/opencourse/order/cancel")) {
            setting.setValue("uxapi/order/ua/opencourse/order/cancel");
        }
        String path = setting.getValue() + "/" + orderId;
        setting.setValue(path);
        Params params = new Params();
        CommonBean<Boolean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<Boolean>>() {
                }
        );
        return bean;
    }

    public CommonBean<CourseStudyDetailBean> getStudyDetail(String studyId) throws TaskException {
        Setting setting = getSetting("getStudyDetail");
        // Reset-then-append with studyId on the study detail path.
        if (!setting.getValue().equals("uxapi/course/ua/ocourses/study/detail")) {
            setting.setValue("uxapi/course/ua/ocourses/study/detail");
        }
        String path = setting.getValue() + "/" + studyId;
        setting.setValue(path);
        CommonBean<CourseStudyDetailBean> bean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<CourseStudyDetailBean>>() {
                }
        );
        return bean;
    }

    public CommonBean<CurCatalogBean> getCurCatalog(String studyId) throws TaskException {
        Setting setting = getSetting("getCurCatalog");
        // Reset-then-append with studyId on the study index path.
        if (!setting.getValue().equals("uxapi/course/ua/ocourses/study/studyindex")) {
            setting.setValue("uxapi/course/ua/ocourses/study/studyindex");
        }
        String path = setting.getValue() + "/" + studyId;
        setting.setValue(path);
        CommonBean<CurCatalogBean> bean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<CurCatalogBean>>() {
                }
        );
        return bean;
    }

    public CommonBean<StudyWareBean> getTimingNeededName(String studyId, String catalogId) throws TaskException {
        Setting setting = getSetting("getTimingNeededName");
        // The Setting is reset to its base path and then gets "/" plus studyId. The catalog id is
        // sent separately as the query parameter ccId.
        if (!setting.getValue().equals("uxapi/course/ua/ocourses/study/studyware")) {
            setting.setValue("uxapi/course/ua/ocourses/study/studyware");
        }
        String path = setting.getValue() + "/" + studyId;
        setting.setValue(path);
        Params params = new Params();
        params.addParameter("ccId", catalogId);
        CommonBean<StudyWareBean> bean = doGet(
                getSetting("getTimingNeededName"),
                params,
                new TypeReference<CommonBean<StudyWareBean>>() {
                }
        );
        return bean;
    }

    /**
     * Parameterless GET; the request carries no user id of its own.
     */
    public CommonBean<UserAuthInfoBean> getAuthInfo() throws TaskException {
        Setting setting = getSetting("queryAuthInfo");
        CommonBean<UserAuthInfoBean> bean = doGet(
                getSetting("queryAuthInfo"),
                null,
                new TypeReference<CommonBean<UserAuthInfoBean>>() {
                }
        );
        return bean;
    }


    /**
     * Six identity fields are forwarded as given, including id; nothing is validated here.
     */
    public CommonBean<String> saveAuthInfo(String id, String name, String sex,
                                           String birth, String icType, String icNumber) throws TaskException {
        Setting setting = getSetting("saveUserAuthInfo");
        Params params = new Params();
        params.addParameter("id", id);
        params.addParameter("name", name);
        params.addParameter("sex", sex);
        params.addParameter("birth", birth);
        params.addParameter("icType", icType);
        params.addParameter("icNumber", icNumber);
        CommonBean<String> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<String>>() {
                }
        );
        return bean;
    }


    /**
     * 课程目录下的测验和作业列表
     */
    public CommonBean<List<AllWokOrExamBean>> getAllCourseCatalogWorkOrExam(String studyId,
                                                                            String ocId,
                                                                            String testType) throws TaskException {
        // studyId, ocId and testType are sent as query parameters. getAllCourseFinalWorkOrExam
        // sends the same three to a different Setting, so the caller's testType is the only type
        // filter on either.
        Params param = new Params();
        param.addParameter("studyId", studyId);
        param.addParameter("ocId", ocId);
        param.addParameter("testType", testType);
        CommonBean<List<AllWokOrExamBean>> bean = doGet(
                getSetting("getAllCatalogWorkOrExam"),
                param,
                new TypeReference<CommonBean<List<AllWokOrExamBean>>>() {
                }
        );
        return bean;
    }

    public CommonBean<List<AllWokOrExamBean>> getAllCourseFinalWorkOrExam(String studyId,
                                                                          String ocId,
                                                                          String testType) throws TaskException {
        // Same three parameters as getAllCourseCatalogWorkOrExam, on the
        // "getAllCourseFinalWorkOrExam" Setting.
        Params param = new Params();
        param.addParameter("studyId", studyId);
        param.addParameter("ocId", ocId);
        param.addParameter("testType", testType);
        CommonBean<List<AllWokOrExamBean>> bean = doGet(
                getSetting("getAllCourseFinalWorkOrExam"),
                param,
                new TypeReference<CommonBean<List<AllWokOrExamBean>>>() {
                }
        );
        return bean;
    }

    public CommonBean<List<OrgCourseBean>> getOrgCourse(String num, String orgId, String openType) throws TaskException {
        // Unlike the home-page helpers, num and orgId come from the caller here. openType is
        // forwarded as given.
        Params params = new Params();
        params.addParameter("num", num);
        params.addParameter("orgId", orgId);
        params.addParameter("openType", openType);
        CommonBean<List<OrgCourseBean>> bean = doGet(
                getSetting("getOrgCourse"),
                params,
                new TypeReference<CommonBean<List<OrgCourseBean>>>() {
                }
        );
        return bean;
    }

    public CommonBean<List<OrgSubjectBean>> getOrgSubject(String num, String orgId) throws TaskException {
        // Same as getOrgCourse without openType, parsed into OrgSubjectBean.
        Params params = new Params();
        params.addParameter("num", num);
        params.addParameter("orgId", orgId);
        CommonBean<List<OrgSubjectBean>> bean = doGet(
                getSetting("getOrgSubject"),
                params,
                new TypeReference<CommonBean<List<OrgSubjectBean>>>() {
                }
        );
        return bean;
    }

    public CommonBean<List<OrgTrainBean>> getOrgTrain(String num, String orgId) throws TaskException {
        // Same as getOrgSubject, parsed into OrgTrainBean.
        Params params = new Params();
        params.addParameter("num", num);
        params.addParameter("orgId", orgId);
        CommonBean<List<OrgTrainBean>> bean = doGet(
                getSetting("getOrgTrain"),
                params,
                new TypeReference<CommonBean<List<OrgTrainBean>>>() {
                }
        );
        return bean;
    }


    public CommonBean<String> uploadPhoto(String file) throws TaskException {
        Setting setting = getSetting("uploadPhoto");
        // file is added as a string parameter, like every other value here, with moduleName fixed
        // at "0". The data field is read as a string.
        Params params = new Params();
        params.addParameter("moduleName", "0");
        params.addParameter("file", file);
        CommonBean<String> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<String>>() {
                }
        );

        return bean;
    }

    public CommonBean<String> saveNewAA(String content, String qfList, String qtype, String refId,
                                        String refName, String refRecordId, String refSubId,
                                        String refSubName, String refTwoId, String refTwoName,
                                        String refType) throws TaskException {
        Setting setting = getSetting("saveNewAA");
        // Each of the eleven arguments maps one-to-one onto a form key of the same name. Nothing
        // is defaulted, so null arguments reach Params as null.
        Params params = new Params();
        params.addParameter("content", content);
        params.addParameter("qfList", qfList);
        params.addParameter("qtype", qtype);
        params.addParameter("refId", refId);
        params.addParameter("refName", refName);
        params.addParameter("refRecordId", refRecordId);
        params.addParameter("refSubId", refSubId);
        params.addParameter("refSubName", refSubName);
        params.addParameter("refTwoId", refTwoId);
        params.addParameter("refTwoName", refTwoName);
        params.addParameter("refType", refType);
        CommonBean<String> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<String>>() {
                }
        );
        return bean;
    }

    /**
     * A POST despite the get prefix. pageIndex has no default, and the data field stays a raw
     * string for the caller to parse.
     */
    public CommonBean<String> getMyHonor(String pageIndex, String accountId) throws TaskException {
        Setting setting = getSetting("getHonor");
        Params params = new Params();
        params.addParameter("pageIndex", pageIndex);
        params.addParameter("pageSize", String.valueOf(10));
        params.addParameter("accountId", accountId);
        CommonBean<String> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<String>>() {
                }
        );
        return bean;
    }


    /**
     * GET with qid. The data field is returned as an unparsed string, unlike
     * getSingleQuestinAllReplys, which fastjson maps into beans.
     */
    public CommonBean<String> getSingleQuestionDetail(String qid) throws TaskException {
        Setting setting = getSetting("getSingleQuestionDetail");
        Params params = new Params();
        params.addParameter("qid", qid);
        CommonBean<String> bean = doGet(
                setting,
                params,
                new TypeReference<CommonBean<String>>() {
                }
        );
        return bean;
    }


    /**
     * POST of qid and num; the data field is parsed as a list of SingleQuestionAllReplysBean.
     */
    public CommonBean<List<SingleQuestionAllReplysBean>> getSingleQuestinAllReplys(String qid, String
            num) throws TaskException {
        Setting setting = getSetting("getSingleQuestionReplys");
        Params params = new Params();
        params.addParameter("qid", qid);
        params.addParameter("num", num);
        CommonBean<List<SingleQuestionAllReplysBean>> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<List<SingleQuestionAllReplysBean>>>() {
                }
        );
        return bean;
    }

    public CommonBean<List<IsBelongBackBean>> getIsBelongToSubjectOrTrain(String id) throws TaskException {
        Setting setting = getSetting("getIsBelongToSubjectOrTrain");
        // Reset-then-append with id on the course detail path; the reply is parsed as a list of
        // IsBelongBackBean.
        if (!setting.getValue().equals("uxapi/course/na/opencourse/detailCourse")) {
            setting.setValue("uxapi/course/na/opencourse/detailCourse");
        }
        String path = setting.getValue() + "/" + id;
        setting.setValue(path);
        CommonBean<List<IsBelongBackBean>> bean = doGet(
                getSetting("getIsBelongToSubjectOrTrain"),
                null,
                new TypeReference<CommonBean<List<IsBelongBackBean>>>() {
                }
        );
        return bean;
    }

    /**
     * The four snake_case fields are forwarded exactly as named and valued by the caller, and the
     * data field comes back as a single string.
     */
    public CommonBean<String> getOrderInfoFromAliPay(String total_amount,
                                                     String subject,
                                                     String body,
                                                     String out_trade_no) throws TaskException {
        Setting setting = getSetting("getOrderInfoFromAliPay");
        Params params = new Params();
        params.addParameter("total_amount", total_amount);
        params.addParameter("subject", subject);
        params.addParameter("body", body);
        params.addParameter("out_trade_no", out_trade_no);
        CommonBean<String> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<String>>() {
                }
        );
        return bean;
    }

    /**
     * Parameterless GET whose reply maps onto AppVersionBean.
     */
    public CommonBean<AppVersionBean> getAppLatestVersion() throws TaskException {
        Setting setting = getSetting("getAppLatestVersion");
        CommonBean<AppVersionBean> bean = doGet(
                setting,
                null,
                new TypeReference<CommonBean<AppVersionBean>>() {
                }
        );
        return bean;
    }

    /**
     * GET keyed by refId, refType and ocId. submitComment posts these same three keys along with
     * the scores and the text.
     */
    public CommonBean<QuerySubmitCommentRecordBackBean> getSubmitCommmentRecord(String refId, String refType, String ocId) throws TaskException {
        Setting setting = getSetting("submitCommentRecord");
        Params params = new Params();
        params.addParameter("refId", refId);
        params.addParameter("refType", refType);
        params.addParameter("ocId", ocId);
        CommonBean<QuerySubmitCommentRecordBackBean> bean = doGet(
                setting,
                params,
                new TypeReference<CommonBean<QuerySubmitCommentRecordBackBean>>() {
                }
        );
        return bean;
    }

    /**
     * Posts an overall score, five numbered sub-scores and the text, all as strings taken
     * unchanged from the caller; no score range or format is checked here.
     */
    public CommonBean<SubmitCommentBackBean> submitComment(String refId, String refType, String ocId,
                                                           String isAuth, String accountName, String score,
                                                           String content, String oneScore, String twoScore,
                                                           String threeScore, String fourScore,
                                                           String fiveScore) throws TaskException {
        Setting setting = getSetting("submitComment");
        Params params = new Params();
        params.addParameter("refId", refId);
        params.addParameter("refType", refType);
        params.addParameter("ocId", ocId);
        params.addParameter("isAuth", isAuth);
        params.addParameter("accountName", accountName);
        params.addParameter("score", score);
        params.addParameter("content", content);
        params.addParameter("oneScore", oneScore);
        params.addParameter("twoScore", twoScore);
        params.addParameter("threeScore", threeScore);
        params.addParameter("fourScore", fourScore);
        params.addParameter("fiveScore", fiveScore);
        CommonBean<SubmitCommentBackBean> bean = doPost(
                getHttpConfig(),
                setting,
                null,
                params,
                null,
                new TypeReference<CommonBean<SubmitCommentBackBean>>() {
                }
        );
        return bean;
    }

    /**
     * GET with ocId only; the reply fills IsTestStatusBackBean.
     */
    public CommonBean<IsTestStatusBackBean> getCourseIsTestStatus(String ocId) throws TaskException {
        Setting setting = getSetting("getCourseIsTestStatus");
        Params params = new Params();
        params.addParameter("ocId", ocId);
        CommonBean<IsTestStatusBackBean> bean = doGet(
                setting,
                params,
                new TypeReference<CommonBean<IsTestStatusBackBean>>() {
                }
        );
        return bean;
    }
}
