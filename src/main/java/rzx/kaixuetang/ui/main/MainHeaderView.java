/*
 * Acts as a list header item that shows an image banner and shortcuts to the course, subject and
 * train lists. onBindView turns the picture entries given to the constructor into full image URLs,
 * hands them to the banner with HeadImgLoader, and starts the banner. The same method wires the
 * three shortcut texts to open list screens through FragmentContainerActivity. onBindData is
 * empty, so the data passed per position is ignored and only the constructor's list is shown.
 */
package rzx.kaixuetang.ui.main;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;
import rzx.kaixuetang.ui.course.list.CourseListFragment;
import rzx.kaixuetang.ui.subject.SubjectListFragment;
import rzx.kaixuetang.ui.train.TrainListFragment;

public class MainHeaderView extends ARecycleViewItemView<ArrayList<HomeDataBean.PicturesEntity>> {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.course)
    TextView mCourse;
    @BindView(R.id.subject)
    TextView mSubject;
    @BindView(R.id.train)
    TextView mTtrain;
    /**
     * Bound like the other shortcuts, but this class never gives it a click listener.
     */
    @BindView(R.id.evaluating)
    TextView mEvaluating;

    private ArrayList<HomeDataBean.PicturesEntity> mData;
    private Activity mActivity;

    /**
     * View type number for this header item.
     */
    public static final int TYPE_HEADER = 1;

    public MainHeaderView(Activity context, View itemView, ArrayList<HomeDataBean.PicturesEntity> data) {
        super(context, itemView);
        mData = data;
        mActivity = context;
    }

    @Override
    public void onBindView(View convertView) {
        super.onBindView(convertView);
        mBanner.setImageLoader(new HeadImgLoader());
        List<String> imgs = new ArrayList<>();
        // With a null list nothing is bound: the banner is not started and the three shortcuts get
        // no click listeners.
        if (mData != null) {
            for (HomeDataBean.PicturesEntity picturesEntity : mData) {
                // Each picture path is appended directly after the fixed upload-files prefix, so
                // "/a.jpg" becomes the prefix followed by "/a.jpg", while "a.jpg" would be joined
                // to the prefix with no slash.
                imgs.add(String.format("http://static.media-host.example/uploadfiles%s", picturesEntity.getUrl()));
            }
            // An empty but non-null list still reaches setImages and start, with no images.
            mBanner.setImages(imgs);
            mBanner.start();
            mCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentContainerActivity.launch(mActivity, CourseListFragment.class, null);
                }
            });
            mSubject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentContainerActivity.launch(mActivity, SubjectListFragment.class, null);
                }
            });
            mTtrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentContainerActivity.launch(mActivity, TrainListFragment.class, null);
                }
            });
        }
    }

    @Override
    public void onBindData(View convertView, ArrayList<HomeDataBean.PicturesEntity> data, int position) {
    }

    /**
     * Loads the banner images: createImageView inflates a SimpleDraweeView from a layout, and
     * displayImage sets a URI on it.
     */
    public class HeadImgLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast requires String paths; onBindView passes only Strings, and any other path
            // type throws ClassCastException.
            imageView.setImageURI(Uri.parse((String) path));
        }

        @Override
        public ImageView createImageView(Context context) {
            // Inflated with a null parent, so the layout params of the layout's root element are
            // not applied.
            return (SimpleDraweeView) mActivity.getLayoutInflater().inflate(R.layout.item_main_header_banner, null);
        }
    }
}
