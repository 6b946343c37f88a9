/*
 * Fills one home-list row that shows up to four courses in each of four sections, and sends taps
 * to course detail or to the course list. onBindData walks the course array and passes each
 * non-null entry with its index to the positional bindView. That method picks a card slot and
 * hands the card view to the second bindView, which sets the image, the text and a click handler.
 * The section layouts are injected by MainItemView_ViewBinding, and the Activity is kept to launch
 * screens and read string resources.
 */
package rzx.kaixuetang.ui.main;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;
import rzx.kaixuetang.ui.course.info.CourseInfoActivity;
import rzx.kaixuetang.ui.course.info.CourseInfoFragment;
import rzx.kaixuetang.ui.course.list.CourseListFragment;

public class MainItemView extends ARecycleViewItemView<HomeDataBean.NewsEntity[]>{

    /**
     * The course, subject, train and ustudy sections each hold two row layouts, 1 and 2, and each
     * row has two cards with the ids course1 and course2.
     */
    @BindView(R.id.course_layout1)
    LinearLayout layout1;

    @BindView(R.id.course_layout2)
    LinearLayout layout2;

    @BindView(R.id.subject_course_layout1)
    LinearLayout subjectlayout1;

    @BindView(R.id.subject_course_layout2)
    LinearLayout subjectlayout2;

    @BindView(R.id.train_course_layout1)
    LinearLayout trainlayout1;

    @BindView(R.id.train_course_layout2)
    LinearLayout trainlayout2;

    @BindView(R.id.ustudy_course_layout1)
    LinearLayout ustudylayout1;

    @BindView(R.id.ustudy_course_layout2)
    LinearLayout ustudylayout2;

    public MainItemView(Activity context, View itemView) {
        super(context, itemView);
        mContext = context;
    }

    /**
     * Set in the constructor after super returns, and used by every click handler and by the price
     * and enrollment formatting.
     */
    private Activity mContext;

    @Override
    public void onBindData(View convertView, HomeDataBean.NewsEntity[] data, int position) {
        for (int i = 0; i < data.length; i++) {
            // slots stay empty when fewer than four courses were returned
            if (data[i] != null) {
                bindView(data[i], i);
            }
        }
        // Each bind sets new listeners on the four more buttons, replacing any left from an
        // earlier bind of this recycled view. All four open CourseListFragment with no arguments.
        convertView.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentContainerActivity.launch(mContext, CourseListFragment.class, null);
            }
        });
        convertView.findViewById(R.id.subject_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentContainerActivity.launch(mContext, CourseListFragment.class, null);
            }
        });
        convertView.findViewById(R.id.train_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentContainerActivity.launch(mContext, CourseListFragment.class, null);
            }
        });
        convertView.findViewById(R.id.ustudy_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentContainerActivity.launch(mContext, CourseListFragment.class, null);
            }
        });
    }

    /**
     * Maps an index to a card. The row is j = position / 2, which picks layout 1 or 2, and the
     * column is k = position % 2, which picks course1 or course2. For example, index 3 gives j = 1
     * and k = 1, the second card of the second row. The same course is written into that slot in
     * all four sections. An index of 4 or more matches no branch and is ignored.
     */
    private void bindView(final HomeDataBean.NewsEntity data, int position){
        int j = position / 2, k = position % 2;
        if(j == 0){
            if(k == 0){
                bindView(layout1.findViewById(R.id.course1), data);
                bindView(subjectlayout1.findViewById(R.id.course1), data);
                bindView(trainlayout1.findViewById(R.id.course1), data);
                bindView(ustudylayout1.findViewById(R.id.course1), data);
            }else if(k == 1){
                bindView(layout1.findViewById(R.id.course2), data);
                bindView(subjectlayout1.findViewById(R.id.course2), data);
                bindView(trainlayout1.findViewById(R.id.course2), data);
                bindView(ustudylayout1.findViewById(R.id.course2), data);
            }
        }
        if(j == 1){
            if(k == 0){
                bindView(layout2.findViewById(R.id.course1), data);
                bindView(subjectlayout2.findViewById(R.id.course1), data);
                bindView(trainlayout2.findViewById(R.id.course1), data);
                bindView(ustudylayout2.findViewById(R.id.course1), data);
            }else if(k == 1){
                bindView(layout2.findViewById(R.id.course2), data);
                bindView(subjectlayout2.findViewById(R.id.course2), data);
                bindView(trainlayout2.findViewById(R.id.course2), data);
                bindView(ustudylayout2.findViewById(R.id.course2), data);
            }
        }
    }

    private void bindView(View v, final HomeDataBean.NewsEntity data){
        SimpleDraweeView icon = (SimpleDraweeView) v.findViewById(R.id.icon);
        // The picture path is appended straight after the fixed prefix with no separator added, so
        // the path must carry its own leading slash.
        icon.setImageURI(Uri.parse(String.format("http://static.media.example/uploadfiles%s", data.getPictureUrl())));
        TextView title = (TextView) v.findViewById(R.id.title);
        title.setText(data.getTitle());
        TextView author = (TextView) v.findViewById(R.id.author);
        author.setText(data.getOrgName());
        TextView price = (TextView) v.findViewById(R.id.prices);
        price.setText(String.format(mContext.getString(R.string.main_item_price), Float.valueOf(data.getOcPrice())));
        TextView count = (TextView) v.findViewById(R.id.count);
        // TextUtils.isEmpty covers both null and empty, and either case shows 0 instead of a blank
        // count.
        count.setText(String.format(mContext.getString(R.string.main_item_enrollTimes), TextUtils.isEmpty(data.getEnrollTimes()) ? "0" : data.getEnrollTimes()));
        // The detail screen receives only the course id, under the key ocId. data is final so that
        // the listener can capture it.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentArgs args1 = new FragmentArgs();
                args1.add("ocId", data.getOcId());
                CourseInfoActivity.launch(mContext, CourseInfoActivity.class, CourseInfoFragment.class, args1);
            }
        });
    }

}
