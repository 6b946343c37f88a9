/*
 * Builds a home page from five sections that load on their own: a slide banner, recommended
 * courses, live courses, subjects and trainings. When the activity is created, requestDatas starts
 * one background task per section and shows that section's progress bar. Each task's onSuccess
 * checks the status and result, stores the list in the matching field, and calls a setDataTo
 * method that reveals the grid, attaches an adapter and scrolls back to the top. The adapters and
 * the banner click listener read those shared fields directly, so a field must be filled before
 * its adapter or banner is set up. Section titles and "more" buttons open list screens, while
 * tapping an item or a slide opens a detail screen with its id passed in FragmentArgs.
 */
package rzx.kaixuetang.ui.main;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.solvador.android.network.task.TaskException;
import org.solvador.android.network.task.WorkTask;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.model.CommonBean;
import rzx.kaixuetang.sdk.UStudySdk;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.info.CourseInfoActivity;
import rzx.kaixuetang.ui.course.info.CourseInfoFragment;
import rzx.kaixuetang.ui.course.list.CourseListFragment;
import rzx.kaixuetang.ui.live.LiveListBean;
import rzx.kaixuetang.ui.live.LiveListFragment;
import rzx.kaixuetang.ui.subject.SubjectActivity;
import rzx.kaixuetang.ui.subject.SubjectListFragment;
import rzx.kaixuetang.ui.subject.SubjectListItemDetailFragment;
import rzx.kaixuetang.ui.train.TrainActivity;
import rzx.kaixuetang.ui.train.TrainListFragment;
import rzx.kaixuetang.ui.train.TrainListItemDetailFragment;
import rzx.kaixuetang.ui.web.StudyBySelfFragment;
import rzx.kaixuetang.ui.widge.ReMeasureGridView;
import rzx.kaixuetang.utils.AppUtils;

/**
 * Holds the bound views of each section in three kinds: a grid, a progress bar shown while
 * loading, and, for train, subject and live, a tip text and a "more" button that swap in when
 * there is nothing to show.
 */
public class HomePageFragment extends ABaseFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.gv_reconmend)
    ReMeasureGridView mGv_reconmend;
    @BindView(R.id.gv_train)
    ReMeasureGridView mGv_train;
    @BindView(R.id.gv_subject)
    ReMeasureGridView mGv_subject;
    @BindView(R.id.gv_live)
    ReMeasureGridView mGv_live;
    @BindView(R.id.course)
    TextView mCourse;
    @BindView(R.id.subject)
    TextView mSubject;
    @BindView(R.id.train)
    TextView mTrain;
    @BindView(R.id.evaluating)
    TextView mEevaluating;
    @BindView(R.id.btn_reconmend_more)
    ImageButton mBtn_reconmend_more;
    @BindView(R.id.btn_train_more)
    ImageButton mBtn_train_more;
    @BindView(R.id.btn_subject_more)
    ImageButton mBtn_subject_more;
    @BindView(R.id.btn_live_more)
    ImageButton mBtn_live_more;
    @BindView(R.id.btn_uteacher_more)
    ImageButton mBtn_uteacher_more;
    @BindView(R.id.tip_train)
    TextView mTv_train;
    @BindView(R.id.tip_live)
    TextView mTv_live;
    @BindView(R.id.tip_subject)
    TextView mTv_subject;
    @BindView(R.id.pb_banner)
    ProgressBar mPb_banner;
    @BindView(R.id.pb_reconmend)
    ProgressBar mPb_reconmend;
    @BindView(R.id.pb_train)
    ProgressBar mPb_train;
    @BindView(R.id.pb_live)
    ProgressBar mPb_live;
    @BindView(R.id.pb_subject)
    ProgressBar mPb_subject;
    @BindView(R.id.homepage_scrollView)
    ScrollView mScrollView;

    /**
     * Section data is null until the matching task succeeds. The adapters and the banner listener
     * index these lists by position, so each list is assigned before its setDataTo method attaches
     * the adapter.
     */
    private List<HomeRecommendBean> mReconmendData;
    private List<HomeTrainBean> mTrainData;
    /**
     * Unlike the other lists, this one comes from getList() of a wrapper bean. It can therefore be
     * an empty list, which setDataToLive handles by showing the tip instead of the grid.
     */
    private List<LiveListBean.ListBean> mLiveData;
    private List<HomeSubjectBean> mSubjectData;
    private List<HomeSliderBean> mHeaderData;


    /**
     * Returns the layout id for content view
     */
    @Override
    public int inflateContentView() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBanner.requestFocus();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Data loading and click wiring run here, after the view exists, because both touch the
        // bound views directly.
        super.onActivityCreated(savedInstanceState);

        requestDatas();
        setOnClickListener();

    }

    /**
     * Starts the banner, recommendation, live, subject and training requests. Each section's grid
     * is hidden and its progress bar shown until its task answers.
     */
    public void requestDatas() {

       // Each section's visibility is reset right after its task is started, and only that task's
       // success handler switches it back. The failure overrides below add no view changes, so
       // after a failed request the progress bar stays visible.
       new RequestBannerTask().execute();
       mBanner.setVisibility(View.INVISIBLE);
       mPb_banner.setVisibility(View.VISIBLE);

        new RequestReconmendTask().execute();
        mGv_reconmend.setVisibility(View.INVISIBLE);
        mPb_reconmend.setVisibility(View.VISIBLE);

        new RequestTrainTask().execute();
        mPb_train.setVisibility(View.VISIBLE);
        mGv_train.setVisibility(View.INVISIBLE);

        new RequestLiveTask().execute();
        mPb_live.setVisibility(View.VISIBLE);
        mGv_live.setVisibility(View.INVISIBLE);

        new RequestSubjectTask().execute();
        mPb_subject.setVisibility(View.VISIBLE);
        mGv_subject.setVisibility(View.INVISIBLE);

    }

    /**
     * Both the section title and its "more" button open the same list screen, so the two entry
     * points for a section always lead to the same place. Each launch passes null arguments, so
     * the list screens start with no preset filter from here.
     */
    public void setOnClickListener() {
        mCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentContainerActivity.launch(getActivity(), CourseListFragment.class,null);
            }
        });
        mBtn_reconmend_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentContainerActivity.launch(getActivity(), CourseListFragment.class,null);
            }
        });
        mBtn_live_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            FragmentContainerActivity.launch(getActivity(), LiveListFragment.class,null);
            }
        });
        mSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentContainerActivity.launch(getActivity(), SubjectListFragment.class,null);
            }
        });
        mBtn_subject_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentContainerActivity.launch(getActivity(), SubjectListFragment.class,null);
            }
        });
        mTrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentContainerActivity.launch(getActivity(), TrainListFragment.class,null);
            }
        });
        mBtn_train_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentContainerActivity.launch(getActivity(), TrainListFragment.class,null);
            }
        });
        // The evaluating entry opens the self-study screen instead of a list screen, and it has no
        // "more" button counterpart in this method.
        mEevaluating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentContainerActivity.launch(getActivity(), StudyBySelfFragment.class,null);
            }
        });
    }

    /**
     * Called only after RequestBannerTask has stored a non-empty slide list. The image list is
     * built in the same order as mHeaderData, so the click position the banner reports indexes the
     * same slide in mHeaderData.
     */
    public void setDataToBannerView() {
        mBanner.setVisibility(View.VISIBLE);
        mPb_banner.setVisibility(View.INVISIBLE);
        mBanner.setImageLoader(new HeadImgLoader());
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Slides with empty content are shown but do nothing when tapped.
                if (!TextUtils.isEmpty(mHeaderData.get(position).getContent())){
                    // Slide content is split into "key=value" pairs on '&'. The first pair gives
                    // the target type and the second the id, so "type=2&id=57" opens training 57.
                    // Content with fewer than two pairs, or a pair without '=', does not fit this
                    // split and is ignored.
                    String[] content = mHeaderData.get(position).getContent().split("\\&");
                    if (content.length < 2) {
                        return;
                    }
                    // Only the position of each pair counts and its key is never checked. For
                    // example, "id=57&type=2" reads "57" as the type and "2" as the id, matches
                    // none of the branches below, and so does nothing.
                    String typeString = content[0];
                    String idString = content[1];
                    String[] typePair = typeString.split("\\=");
                    String[] idPair = idString.split("\\=");
                    if (typePair.length < 2 || idPair.length < 2) {
                        return;
                    }
                    String typeInteger = typePair[1];
                    String idInteger = idPair[1];
                    Log.e("typeInteger", "OnBannerClick: "+typeInteger+ idInteger );
                    // Type "1" opens course info and marks the entry as coming from the course
                    // list, "2" opens training detail and "3" opens subject detail. Any other type
                    // is ignored. The id is passed on as a String, not as a number.
                    if (typeInteger.equals("1")){
                        FragmentArgs args = new FragmentArgs();
                        args.add("ocId", idInteger);
                        args.add(Constant.isComeFromCourseList, true);
                        CourseInfoActivity.launch(getActivity(), CourseInfoActivity.class, CourseInfoFragment.class,
                                args);
                    }else if (typeInteger.equals("2")){
                        FragmentArgs args = new FragmentArgs();
                        args.add(TrainListItemDetailFragment.PARAM_TRAINID,idInteger);
                        TrainActivity.launch(getActivity(),TrainActivity.class,TrainListItemDetailFragment.class,args);
                    }else if (typeInteger.equals("3")){
                        FragmentArgs args = new FragmentArgs();
                        args.add(SubjectListItemDetailFragment.PARAM_SUBJECTID,idInteger);
                        SubjectActivity.launch(getActivity(),SubjectActivity.class,SubjectListItemDetailFragment.class,args);
                    }
                }

            }
        });
        // Each slide's file path is added to the end of a fixed upload prefix to build its image
        // URL. For example, a path of "/a/b.jpg" becomes the prefix followed by "/a/b.jpg".
        List<String> imgs = new ArrayList<>();
        if (mHeaderData!=null) {
            for (int i = 0; i < mHeaderData.size(); i++) {
                imgs.add(String.format("http://static.edu-portal.example/uploadfiles%s",
                        mHeaderData.get(i).getFilePath()));
            }
            mBanner.setImages(imgs);
            mBanner.start();
        }
        // Sections fill in at different times and change the page height, so every setDataTo
        // method resets the scroll view to the top, keeping the page at its start as content
        // arrives.
        mScrollView.scrollTo(0,0);

    }

    /**
     * Reached only with a non-empty mReconmendData. An empty or failed response never calls this,
     * so the grid stays hidden and the progress bar keeps spinning.
     */
    public void setDataToReconmend() {
        mGv_reconmend.setVisibility(View.VISIBLE);
        mPb_reconmend.setVisibility(View.INVISIBLE);
        mGv_reconmend.setAdapter(new ReconmendAdapter());
        mScrollView.scrollTo(0,0);

    }

    public void setDataToLive() {
        // Null and empty are treated alike. Both hide the grid, the progress bar and the "more"
        // button and show the tip text, so a section with no live courses offers no way into the
        // full live list from here.
        if (mLiveData == null || mLiveData.isEmpty()) {
            mGv_live.setVisibility(View.INVISIBLE);
            mPb_live.setVisibility(View.INVISIBLE);
            mTv_live.setVisibility(View.VISIBLE);
            mBtn_live_more.setVisibility(View.INVISIBLE);
        } else {
            mGv_live.setVisibility(View.VISIBLE);
            mPb_live.setVisibility(View.INVISIBLE);
            mTv_live.setVisibility(View.INVISIBLE);
            mGv_live.setAdapter(new LiveAdapter());

        }
        mScrollView.scrollTo(0,0);


    }

    /**
     * Like setDataToTrain, this runs only after its task has stored a non-empty list. The empty
     * case is handled in the task's onSuccess and not here.
     */
    public void setDataToSubject() {
            mGv_subject.setVisibility(View.VISIBLE);
            mPb_subject.setVisibility(View.INVISIBLE);
            mGv_subject.setAdapter(new SubjectAdapter());
        mScrollView.scrollTo(0,0);
    }

    public void setDataToTrain() {
            mGv_train.setVisibility(View.VISIBLE);
            mPb_train.setVisibility(View.INVISIBLE);
            mGv_train.setAdapter(new TrainAdapter());
        mScrollView.scrollTo(0,0);
    }

    /**
     * 图片加载
     */
    public class HeadImgLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast holds because setDataToBannerView only ever hands the banner String URLs.
            imageView.setImageURI(Uri.parse((String) path));
        }

        @Override
        public ImageView createImageView(Context context) {
            // The layout's root must be a SimpleDraweeView for this cast to succeed. Inflating
            // with a null parent means the root's layout params in that layout are not applied, so
            // the banner sizes the view.
            return (SimpleDraweeView) getActivity().getLayoutInflater().inflate(R.layout.item_main_header_banner, null);
        }
    }

    /**
     * Loads the training section. Each task in this class runs its SDK call in workInBackground
     * and updates views only in onSuccess.
     */
    public class RequestTrainTask extends WorkTask<Void, Void, CommonBean<List<HomeTrainBean>>> {
        @Override
        public CommonBean<List<HomeTrainBean>> workInBackground(Void... params) throws TaskException {

            return UStudySdk.getInstance().getHomeTrainData();
        }

        @Override
        protected void onSuccess(CommonBean<List<HomeTrainBean>> homeTrainCommonBean) {
            super.onSuccess(homeTrainCommonBean);
            // A result is used only when the status is 200 and the list is non-null and non-empty.
            // Any other response shows the tip text and hides the grid, the progress bar and the
            // "more" button.
            if (homeTrainCommonBean.getStatus() == 200 && homeTrainCommonBean.getResult() != null && !homeTrainCommonBean.getResult().isEmpty()) {
                mTrainData = homeTrainCommonBean.getResult();
                if (mTrainData == null && mTrainData.isEmpty()){
                    mGv_train.setVisibility(View.INVISIBLE);
                    mPb_train.setVisibility(View.INVISIBLE);
                    mTv_train.setVisibility(View.VISIBLE);
                    mBtn_train_more.setVisibility(View.INVISIBLE);
                }else {
                    setDataToTrain();
                }

            }else {
                mGv_train.setVisibility(View.INVISIBLE);
                mPb_train.setVisibility(View.INVISIBLE);
                mTv_train.setVisibility(View.VISIBLE);
                mBtn_train_more.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
        }
    }

    public class RequestSubjectTask extends WorkTask<Void, Void, CommonBean<List<HomeSubjectBean>>> {
        @Override
        public CommonBean<List<HomeSubjectBean>> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getHomeSubjectData();

        }

        @Override
        protected void onSuccess(CommonBean<List<HomeSubjectBean>> homeSubjectBeanCommonBean) {
            super.onSuccess(homeSubjectBeanCommonBean);
            // Same rule as the training task: status 200 with a non-empty list fills the grid, and
            // anything else swaps in the tip text and hides the "more" button.
            if (homeSubjectBeanCommonBean.getStatus() == 200 && homeSubjectBeanCommonBean.getResult() != null && !homeSubjectBeanCommonBean.getResult().isEmpty()) {
                mSubjectData = homeSubjectBeanCommonBean.getResult();
                setDataToSubject();

            }else {
                mGv_subject.setVisibility(View.INVISIBLE);
                mPb_subject.setVisibility(View.INVISIBLE);
                mTv_subject.setVisibility(View.VISIBLE);
                mBtn_subject_more.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
        }
    }
    public class RequestLiveTask extends WorkTask<Void, Void, CommonBean<LiveListBean>> {
        @Override
        public CommonBean<LiveListBean> workInBackground(Void... params) throws TaskException {

            return UStudySdk.getInstance().postHomeLiveList();
        }

        @Override
        protected void onSuccess(CommonBean<LiveListBean> listCommonBean) {
            super.onSuccess(listCommonBean);
            // Only the status and a non-null wrapper are checked here. Whether the inner list is
            // empty is decided later in setDataToLive.
            if (listCommonBean.getStatus() == 200 && listCommonBean.getResult() != null) {
                mLiveData = listCommonBean.getResult().getList();
                setDataToLive();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
        }
    }

    public class RequestReconmendTask extends WorkTask<Void, Void, CommonBean<List<HomeRecommendBean>>> {
        @Override
        public CommonBean<List<HomeRecommendBean>> workInBackground(Void... params) throws TaskException {

            return UStudySdk.getInstance().getHomeReconmendData();
        }

        @Override
        protected void onSuccess(CommonBean<List<HomeRecommendBean>> listCommonBean) {
            super.onSuccess(listCommonBean);
            // A non-200 or empty answer leaves the section untouched, so its progress bar stays
            // visible and its grid stays invisible.
            if (listCommonBean.getStatus() == 200 && listCommonBean.getResult() != null && !listCommonBean.getResult().isEmpty()){
                mReconmendData = listCommonBean.getResult();
                setDataToReconmend();
            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
        }
    }

    public class RequestBannerTask extends WorkTask<Void, Void, CommonBean<List<HomeSliderBean>>> {
        @Override
        public CommonBean<List<HomeSliderBean>> workInBackground(Void... params) throws TaskException {
            return UStudySdk.getInstance().getHomeSlider();

        }

        @Override
        protected void onSuccess(CommonBean<List<HomeSliderBean>> homeSliderBeanCommonBean) {
            super.onSuccess(homeSliderBeanCommonBean);
            // An empty slide list leaves the banner invisible with its progress bar showing, and
            // the banner is never started.
            if (homeSliderBeanCommonBean.getStatus() == 200 && homeSliderBeanCommonBean.getResult() != null && !homeSliderBeanCommonBean.getResult().isEmpty()) {
                mHeaderData = homeSliderBeanCommonBean.getResult();
                setDataToBannerView();

            }
        }

        @Override
        protected void onFailure(TaskException exception) {
            super.onFailure(exception);
        }
    }

    /**
     * Every adapter in this class inflates a fresh item view on each getView call, ignores
     * convertView, and uses the position as the item id. Each reads its list field at call time,
     * not a copy.
     */
    class TrainAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTrainData.size();
        }

        @Override
        public Object getItem(int position) {
            return mTrainData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View trainItemView = View.inflate(getActivity(), R.layout.item_train, null);

            SimpleDraweeView icon = (SimpleDraweeView) trainItemView.findViewById(R.id.train_icon);
            // Training and subject images go through AppUtils.getUrl, while the live and recommend
            // adapters build their URLs with the fixed upload prefix.
            icon.setImageURI(AppUtils.getUrl(mTrainData.get(position).getPictureUrl()));

            TextView name = (TextView) trainItemView.findViewById(R.id.train_name);
            name.setText(mTrainData.get(position).getName());

            TextView count = (TextView) trainItemView.findViewById(R.id.train_count);
            count.setText("已报名"+mTrainData.get(position).getSignups()+"人");

            TextView price = (TextView) trainItemView.findViewById(R.id.train_price);
            // A price of exactly 0 shows the free label in green. Any other price is formatted
            // with two decimals after a yuan sign, so 12.5 becomes "¥12.50" and 3 becomes "¥3.00".
            if (mTrainData.get(position).getPrice() == 0){
                price.setText("免费");
                price.setTextColor(getResources().getColor(R.color.green));
            }else {
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String priceNum = df.format(mTrainData.get(position).getPrice());//返回的是String类型
                price.setText("¥"+priceNum);
            }

            TextView oldPrice = (TextView) trainItemView.findViewById(R.id.train_old_price);
            // The old price is printed as-is, without the two-decimal format. setFlags replaces
            // all paint flags with strike-through plus anti-aliasing, so any other flags on that
            // paint are cleared.
            oldPrice.setText(mTrainData.get(position).getOldPrice()+"");
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            TextView state = (TextView) trainItemView.findViewById(R.id.train_state);
            // Training state codes 0, 1 and 9 map to the not-started, in-progress and ended
            // labels. Any other code shows an empty string, so the view never keeps text from the
            // layout.
            if (mTrainData.get(position).getTrainState() == 0){
                state.setText("未开课");
            }else if (mTrainData.get(position).getTrainState() == 1){
                state.setText("进行中");
            }else if (mTrainData.get(position).getTrainState() == 9){
                state.setText("已结束");
            }else {
                state.setText("");
            }

            trainItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args1 = new FragmentArgs();
                    // The position is captured when the view is built, so the tap reads the item
                    // at that index in mTrainData at the moment of the click.
                    args1.add(TrainListItemDetailFragment.PARAM_TRAINID, mTrainData.get(position).getId());
                    TrainActivity.launch(getActivity(),TrainActivity.class,TrainListItemDetailFragment.class,args1);
                }
            });

            return trainItemView;
        }
    }

    class SubjectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mSubjectData.size();
        }

        @Override
        public Object getItem(int position) {
            return mSubjectData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View subjectItemView = View.inflate(getActivity(), R.layout.item_subject, null);

            SimpleDraweeView bgImage = (SimpleDraweeView) subjectItemView.findViewById(R.id.iv_subject);
            bgImage.setImageURI(AppUtils.getUrl(mSubjectData.get(position).getPictureUrl()));

            TextView courseNum = (TextView) subjectItemView.findViewById(R.id.tv_subject);
            // The subject tile shows only the course count followed by a fixed suffix, with no
            // name text. The image carries the rest of the visual identity.
            courseNum.setText(mSubjectData.get(position).getNumber()+"课程");

            subjectItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args1 = new FragmentArgs();
                    args1.add(SubjectListItemDetailFragment.PARAM_SUBJECTID, mSubjectData.get(position).getId());
                    SubjectActivity.launch(getActivity(),SubjectActivity.class,SubjectListItemDetailFragment.class,args1);
                }
            });

            return subjectItemView;
        }
    }

    class LiveAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mLiveData.size();
        }

        @Override
        public Object getItem(int position) {
            return mLiveData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View liveItemView = View.inflate(getActivity(), R.layout.item_live, null);

            SimpleDraweeView icon = (SimpleDraweeView) liveItemView.findViewById(R.id.icon);
            // Shows the live course image by adding its picture path to the end of the fixed
            // upload prefix, as the banner does.
            icon.setImageURI(Uri.parse(String.format("http://static.edu-portal.example/uploadfiles%s", mLiveData.get(position).getPictureUrl())));

            TextView title = (TextView) liveItemView.findViewById(R.id.title);
            title.setText("[直播] "+mLiveData.get(position).getTitle());

            TextView author = (TextView) liveItemView.findViewById(R.id.author);
            author.setText(mLiveData.get(position).getOrgName());

            TextView price = (TextView) liveItemView.findViewById(R.id.prices);
            // The free label is used only when the price compares exactly equal to zero. Any
            // nonzero value, even a tiny one, gets the two-decimal "¥" format.
            if (mLiveData.get(position).getOcPrice() == 0.00){
                price.setText("免费");
                price.setTextColor(getResources().getColor(R.color.green));
            }else {
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String priceNum = df.format(mLiveData.get(position).getOcPrice());//返回的是String类型
                price.setText("¥"+priceNum);
            }

            TextView count = (TextView) liveItemView.findViewById(R.id.count);
            // The enroll count is filled into the main_item_enrollTimes string resource with
            // String.format, so that resource must contain one placeholder.
            count.setText(String.format(getActivity().getString(R.string.main_item_enrollTimes),
                    TextUtils.isEmpty(mLiveData.get(position).getEnrollTimes() + "")?"0":mLiveData.get(position).getEnrollTimes()));

            liveItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args1 = new FragmentArgs();
                    // Live items pass only ocId to course info. Unlike recommended items and type
                    // "1" slides, they do not set isComeFromCourseList.
                    args1.add("ocId", mLiveData.get(position).getOcId());
                    CourseInfoActivity.launch(getActivity(), CourseInfoActivity.class, CourseInfoFragment.class,args1);
                }
            });

            return liveItemView;
        }
    }

    class ReconmendAdapter extends BaseAdapter {

        /**
         * The constructor is private, but the enclosing fragment can still create the adapter, as
         * setDataToReconmend does. Nothing outside this class can.
         */
        private ReconmendAdapter() {
        }

        @Override
        public int getCount() {
            // Either branch returns mReconmendData.size(), so the count equals the list length.
            // This adapter is only attached after the list is known to be non-empty.
            return (mReconmendData.size() != 0)?mReconmendData.size():0;
        }

        @Override
        public Object getItem(int position) {
            return mReconmendData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View reconmendItemView = View.inflate(getActivity(), R.layout.item_course, null);

            SimpleDraweeView icon = (SimpleDraweeView) reconmendItemView.findViewById(R.id.icon);
            icon.setImageURI(Uri.parse(String.format("http://static.edu-portal.example/uploadfiles%s", mReconmendData.get(position).getPictureUrl())));

            TextView title = (TextView) reconmendItemView.findViewById(R.id.title);
            title.setText(mReconmendData.get(position).getTitle());

            TextView author = (TextView) reconmendItemView.findViewById(R.id.author);
            author.setText(mReconmendData.get(position).getOrgName());

            TextView price = (TextView) reconmendItemView.findViewById(R.id.prices);
            if (mReconmendData.get(position).getOcPrice() == 0.00) {
                price.setText("免费");
                price.setTextColor(getResources().getColor(R.color.green));
            } else {
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String priceNum = df.format(mReconmendData.get(position).getOcPrice());//返回的是String类型
                price.setText("¥"+priceNum);
            }

            TextView count = (TextView) reconmendItemView.findViewById(R.id.count);
            count.setText(String.format(getActivity().getString(R.string.main_item_enrollTimes),
                    TextUtils.isEmpty(mReconmendData.get(position).getEnrollTimes() + "")?"0":mReconmendData.get(position).getEnrollTimes()));

            reconmendItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentArgs args1 = new FragmentArgs();
                    // Recommended courses open course info with both the ocId and the
                    // isComeFromCourseList flag, the same arguments that a type "1" banner slide
                    // passes.
                    args1.add("ocId", mReconmendData.get(position).getOcId());
                    args1.add(Constant.isComeFromCourseList,true);
                    CourseInfoActivity.launch(getActivity(), CourseInfoActivity.class, CourseInfoFragment.class,args1);
                }
            });

            return reconmendItemView;
        }
    }
}
