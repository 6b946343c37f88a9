/*
 * Binds a list of course search results into a RecyclerView, one row per entry, using the
 * item_course_list layout. onCreateViewHolder inflates a row, and its ViewHolder looks up the
 * icon, title, organisation, price and root views once. onBindViewHolder then fills those views
 * from the entry at the given position and sets a click on the row that opens the course info
 * screen. The constructor stores the caller's list reference, and getItemCount reads that list's
 * current size.
 */
package rzx.kaixuetang.ui.course.search;

import android.app.Activity;
import android.content.Context;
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
import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.course.info.CourseInfoActivity;
import rzx.kaixuetang.ui.course.info.CourseInfoFragment;
import rzx.kaixuetang.ui.course.list.OpenCourseBean;

public class SearchCourseAdapter extends RecyclerView.Adapter<SearchCourseAdapter.ViewHolder> {
    /**
     * Backing rows, read on every bind and count, so later changes to this list show only after
     * the RecyclerView is told to rebind.
     */
    private List<OpenCourseBean.ListEntity> datas;
    private Activity mContext;
    private LayoutInflater inflater;

    public SearchCourseAdapter(Activity activity, List<OpenCourseBean.ListEntity> data) {
        this.mContext = activity;
        this.datas = data;
        // The inflater is taken once from the activity so every new row reuses it.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


        @Override
    public SearchCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View itemView = inflater.inflate(R.layout.item_course_list, parent, false);
        SearchCourseAdapter.ViewHolder holder = new SearchCourseAdapter.ViewHolder(itemView);
        return holder;
    }


    @Override
    public void onBindViewHolder(SearchCourseAdapter.ViewHolder holder, final int position) {
            // The entry's picture path is appended directly to a fixed upload base address, so it
            // needs its own leading slash; Fresco then loads the image from the resulting URI.
            holder.mCourseIcon.setImageURI(Uri.parse(String.format("http://static.course-site.example/uploadfiles%s", datas.get(position).getPictureUrl())));
            holder.mTitle.setText(datas.get(position).getTitle());
            holder.mDes.setText(datas.get(position).getOrgName());
            // A price of 0 shows the free label in green, while any other value, say 30, shows the
            // yen sign followed by 30 in red. Both branches set the colour because a recycled row
            // keeps the colour from its last binding.
            if (0 == datas.get(position).getOcPrice()) {
                holder.mPrice.setText("免费");
                holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.green));
            } else {
                holder.mPrice.setText("¥"+datas.get(position).getOcPrice());
                holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            }
            // The listener is replaced on each bind, so a recycled row opens the course it
            // currently shows.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到课堂信息页
                    FragmentArgs args = new FragmentArgs();
                    // The course id and the came-from-course-list flag reach CourseInfoFragment
                    // through FragmentArgs.
                    args.add("ocId", datas.get(position).getOcId());
                    args.add(Constant.isComeFromCourseList, true);
                    CourseInfoActivity.launch(mContext, CourseInfoActivity.class, CourseInfoFragment.class, args);
                }
            });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the row's views, found once when the row is created, so binding never searches the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mCourseIcon;
        TextView mTitle;
        TextView mDes;
        TextView mPrice;
        LinearLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            mCourseIcon = (SimpleDraweeView) itemView.findViewById(R.id.course_icon);
            mTitle = (TextView) itemView.findViewById(R.id.course_title);
            mDes = (TextView) itemView.findViewById(R.id.course_des);
            mPrice = (TextView) itemView.findViewById(R.id.course_price);
            rootView = (LinearLayout) itemView.findViewById(R.id.root);
        }
    }

}
