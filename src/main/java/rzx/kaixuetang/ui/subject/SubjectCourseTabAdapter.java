/*
 * Lists the courses belonging to a subject, showing each course's name, picture and display price.
 * Tapping a row opens the course detail screen. It launches CourseInfoActivity hosting
 * CourseInfoFragment and passes the course's ocId as a fragment argument. The adapter reads the
 * item list given to its constructor and holds no other state.
 */
package rzx.kaixuetang.ui.subject;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.course.info.CourseInfoActivity;
import rzx.kaixuetang.ui.course.info.CourseInfoFragment;

public class SubjectCourseTabAdapter extends RecyclerView.Adapter<SubjectCourseTabAdapter.ViewHolder> {

    private Activity mContext;
    /**
     * Each item's nested getOcourse().getVoCourse() supplies the name and picture, while the item
     * itself supplies price and ocId.
     */
    private List<SubjectListItemDetailBean.ItemsBean> items;


    public SubjectCourseTabAdapter(Activity context, List<SubjectListItemDetailBean.ItemsBean> items) {
        mContext = context;
        this.items = items;
    }

    @Override
    public SubjectCourseTabAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 新建一个视图
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_course_list, parent, false);
        SubjectCourseTabAdapter.ViewHolder holder = new SubjectCourseTabAdapter.ViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(SubjectCourseTabAdapter.ViewHolder holder, final int position) {
        // 给Item内容赋值

        holder.title.setText(items.get(position).getOcourse().getVoCourse().getName());

        // The picture path is appended directly after "uploadfiles" with no separator. A path of
        // "/a.png" becomes ".../uploadfiles/a.png", so the stored path needs its own leading
        // slash.
        holder.icon.setImageURI(Uri.parse(String.format("http://static.courses.example/uploadfiles%s", items.get(position).getOcourse().getVoCourse().getPictureUrl())));
        holder.price.setText("￥"+items.get(position).getShowPrice());


        //这里设置item的监听事件
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后跳转到课程详情，传递ocId
                String courseId = items.get(position).getOcId();
                // The detail fragment receives the course id under the key "ocId".
                FragmentArgs fragmentArgs = new FragmentArgs();
                fragmentArgs.add("ocId",courseId);
                CourseInfoActivity.launch(mContext, CourseInfoActivity.class, CourseInfoFragment.class,fragmentArgs);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return items.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;

        TextView title;

        SimpleDraweeView icon;

        TextView price;


        /**
         * Looks up the row's root, title, icon and price views once per inflated row. rootView is
         * what receives the click listener.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView.findViewById(R.id.root);
            title = (TextView) itemView.findViewById(R.id.course_title);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.course_icon);
            price = (TextView)itemView.findViewById(R.id.course_price);
        }
    }
}
