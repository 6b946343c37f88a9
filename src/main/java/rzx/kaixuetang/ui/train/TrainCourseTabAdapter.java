/*
 * Lists the courses of one training item, binding a title, a required or elective label, a price
 * and a remotely loaded picture for each row. Tapping a row opens CourseInfoActivity hosting
 * CourseInfoFragment and passes the course's ocId as an argument. The Activity given to the
 * constructor is used both for inflating rows and for that launch.
 */
package rzx.kaixuetang.ui.train;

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

public class TrainCourseTabAdapter extends RecyclerView.Adapter<TrainCourseTabAdapter.ViewHolder> {
    private Activity mContext;
    private List<TrainListItemDetailBean.ItemsBean> items;

    public TrainCourseTabAdapter(Activity context, List<TrainListItemDetailBean.ItemsBean> items) {
        mContext = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false resolves the item's layout params against the
        // RecyclerView and leaves attaching the view to the RecyclerView itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_course_list, parent, false);
        ViewHolder holder = new ViewHolder(rootView);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title.setText(items.get(position).getTitle());
        // A required flag of 1 shows 必修课 (required) and 0 shows 选修课 (elective); any other value
        // sets no text here.
        if (1 == items.get(position).getRequired()) {
            holder.des.setText("必修课");
        } else if (items.get(position).getRequired() == 0) {
            holder.des.setText("选修课");
        }
        // The ￥ sign is prepended to getShowPrice() as returned, so a value of 99 shows as "￥99".
        holder.price.setText("￥"+items.get(position).getShowPrice());
        // The item's picture path is inserted right after "uploadfiles" by %s, so a path "/a.jpg"
        // yields ".../uploadfiles/a.jpg", which the Fresco view then loads.
        holder.icon.setImageURI(Uri.parse(String.format("http://static.training.example/uploadfiles%s", items.get(position).getPictureUrl())));

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time from the position captured when the row was bound.
                String courseId = items.get(position).getOcId();
                FragmentArgs args1= new FragmentArgs();
                args1.add("ocId",courseId);
                // FragmentArgs carries the ocId under the key "ocId" into CourseInfoFragment.
                CourseInfoActivity.launch(mContext, CourseInfoActivity.class, CourseInfoFragment.class,args1);

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so the list must not be null.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        SimpleDraweeView icon;
        TextView title;
        TextView des;
        TextView price;


        public ViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView.findViewById(R.id.root);
            title = (TextView) itemView.findViewById(R.id.course_title);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.course_icon);
            des = (TextView) itemView.findViewById(R.id.course_des);
            price=(TextView) itemView.findViewById(R.id.course_price);


        }


    }
}
