/*
 * RecyclerView adapter that shows search-result courses as rows: each row gets a remote picture, a
 * title, an organisation name and a price. A tap on a row opens the course-info screen for that
 * course. The adapter does not copy the list it is given, so later changes to that list only show
 * after the adapter is notified.
 */
package rzx.kaixuetang.ui.live.search;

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
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.course.info.CourseInfoActivity;
import rzx.kaixuetang.ui.course.info.CourseInfoFragment;
import rzx.kaixuetang.ui.course.list.OpenCourseBean;

public class SearchLiveAdapter extends RecyclerView.Adapter<SearchLiveAdapter.ViewHolder>{


    /**
     * An Activity rather than a plain Context, because it is used both for resources and as the
     * launch source for the course-info screen.
     */
    private Activity mContext;
    private List<OpenCourseBean.ListEntity> datas;
    private LayoutInflater inflater;

    public SearchLiveAdapter(Activity activity, List<OpenCourseBean.ListEntity> data) {
        mContext=activity;
        datas=data;
        // Fetched once here so every onCreateViewHolder call reuses the same inflater.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot=false keeps the row's layout params but lets
        // RecyclerView attach the view itself.
        View itemView = inflater.inflate(R.layout.item_course_list, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The picture URL is the fixed upload base with the course's relative picture path
        // appended through %s; a null path would be formatted as the text "null".
        holder.mCourseIcon.setImageURI(Uri.parse(String.format("http://static.courses.example/uploadfiles%s", datas.get(position).getPictureUrl())));
        holder.mTitle.setText(datas.get(position).getTitle());
        holder.mDes.setText(datas.get(position).getOrgName());
        // An exact comparison with 0f: only a price of exactly zero gets the green free label,
        // while any other value, for example 12.5, is shown in red as "¥12.5".
        if(0f == datas.get(position).getOcPrice()){
            holder.mPrice.setText("免费");
            holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.green));
        }else{
            holder.mPrice.setText("¥"+datas.get(position).getOcPrice());
            holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }

        // A new listener is set on each bind, replacing the one from the row's previous position,
        // so a recycled row always opens the course it currently shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentArgs args=new FragmentArgs();
                // The course id travels under the key "ocId", which the course-info fragment must
                // read with that same key.
                args.add("ocId",datas.get(position).getOcId());;
                CourseInfoActivity.launch(mContext,CourseInfoActivity.class,CourseInfoFragment.class,args);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is read live from the shared list, so an empty list shows no rows.
        return datas.size();
    }

    /**
     * Looks up the child views once per inflated row, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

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
