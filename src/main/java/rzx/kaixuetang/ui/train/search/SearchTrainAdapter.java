/*
 * Renders a list of training entries as rows in a RecyclerView: onCreateViewHolder inflates
 * item_train_search_list, the ViewHolder looks up its child views once, and onBindViewHolder fills
 * them from the list element at the given position. The list passed to the constructor is kept by
 * reference, so getItemCount and binding see whatever the caller's list holds. A tap on a row
 * opens TrainActivity hosting TrainListItemDetailFragment for that entry's id.
 */
package rzx.kaixuetang.ui.train.search;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Paint;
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
import rzx.kaixuetang.ui.train.TrainActivity;
import rzx.kaixuetang.ui.train.TrainCourseBean;
import rzx.kaixuetang.ui.train.TrainListItemDetailFragment;
import rzx.kaixuetang.utils.AppUtils;

public class SearchTrainAdapter extends RecyclerView.Adapter<SearchTrainAdapter.ViewHolder> {
    private Activity pContext;
    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder is never reached with a null
     * list.
     */
    private List<TrainCourseBean.TrainListEntity> pList;

    public SearchTrainAdapter(Activity pContext, List<TrainCourseBean.TrainListEntity> list) {
        this.pContext = pContext;
        this.pList = list;
    }

    @Override
    public SearchTrainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(pContext).inflate(R.layout.item_train_search_list, parent, false);
        SearchTrainAdapter.ViewHolder holder = new SearchTrainAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchTrainAdapter.ViewHolder holder, final int position) {
        holder.mTrainListItemIcon.setImageURI(AppUtils.getUrl(pList.get(position).getPictureUrl()));
        holder.mTrainListItemTitle.setText(pList.get(position).getName());

        // Recycled holders may have shown the other case before, so each branch sets both text and
        // colour; for example a price of 0 gets the fixed label in green, while a price of 30
        // reads ¥30 in the layout's original colour.
        if (pList.get(position).getPrice() == 0) {
            holder.mTrainListItemPrice.setText("免费");
            holder.mTrainListItemPrice.setTextColor(pContext.getResources().getColor(R.color.green));
        } else {
            holder.mTrainListItemPrice.setText("¥" + pList.get(position).getPrice());
            holder.mTrainListItemPrice.setTextColor(holder.mPriceDefaultColors);
        }

        // Concatenating with an empty string turns the numeric old price into text so the
        // CharSequence form of setText is used.
        holder.mTrainListItemOldPrice.setText("" + pList.get(position).getOldPrice());
        holder.mTrainListItemOldPrice.getPaint().setAntiAlias(true);//抗锯齿
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags, and repeating it on
        // every bind leaves the flag set just once.
        holder.mTrainListItemOldPrice.getPaint().setFlags(holder.mTrainListItemOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Both dates pass through AppUtils.getSubDate and are laid out as label resource, start
        // date, a separator character, end date.
        holder.mTrainListItemSignUpTime.setText(pContext.getResources().getString(R.string.train_listitem_signup_time)
                + AppUtils.getSubDate(pList.get(position).getEnrollStartTime()) + "至" + AppUtils.getSubDate(pList.get(position).getEnrollEndTime()));
        holder.mTrainListItemCourseTime.setText(pContext.getResources().getString(R.string.train_listitem_course_time)
                + AppUtils.getSubDate(pList.get(position).getStartDate()) + "至" + AppUtils.getSubDate(pList.get(position).getEndDate()));
        // The course count and study duration each sit between two string resources, so wording
        // and units come from resources rather than code.
        holder.mTrainListItemBelongCourse.setText(pContext.getResources().getString(R.string.train_listitem_belong_course)
                + pList.get(position).getNumber() + pContext.getResources().getString(R.string.train_listitem_door));
        holder.mTrainListItemStudyHour.setText(pContext.getResources().getString(R.string.train_listitem_studyhour)
                + pList.get(position).getPassDuration() + pContext.getResources().getString(R.string.train_listitem_studyhour1));

        // A new listener is set on every bind, replacing the one the recycled holder had; it
        // captures the position this holder was bound at.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentArgs args = new FragmentArgs();
                // The entry's id is the only argument the detail fragment receives, under
                // PARAM_TRAINID.
                args.add(TrainListItemDetailFragment.PARAM_TRAINID, pList.get(position).getId());
                TrainActivity.launch(pContext, TrainActivity.class, TrainListItemDetailFragment.class, args);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pList == null || pList.isEmpty() ? 0 : pList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        SimpleDraweeView mTrainListItemIcon;
        TextView mTrainListItemTitle;
        TextView mTrainListItemPrice;
        TextView mTrainListItemOldPrice;
        TextView mTrainListItemSignUpTime;
        TextView mTrainListItemCourseTime;
        TextView mTrainListItemBelongCourse;
        TextView mTrainListItemStudyHour;
        /**
         * Captured in the constructor before any bind changes the price colour, so it keeps the
         * colours the layout defined.
         */
        ColorStateList mPriceDefaultColors;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView.findViewById(R.id.root);
            mTrainListItemIcon = (SimpleDraweeView) itemView.findViewById(R.id.train_listitem_icon);
            mTrainListItemTitle = (TextView) itemView.findViewById(R.id.train_listitem_title);
            mTrainListItemPrice = (TextView) itemView.findViewById(R.id.train_listitem_price);
            mPriceDefaultColors = mTrainListItemPrice.getTextColors();
            mTrainListItemOldPrice = (TextView) itemView.findViewById(R.id.train_listitem_old_price);
            mTrainListItemSignUpTime = (TextView) itemView.findViewById(R.id.train_listitem_signup_time);
            mTrainListItemCourseTime = (TextView) itemView.findViewById(R.id.train_listitem_course_time);
            mTrainListItemBelongCourse = (TextView) itemView.findViewById(R.id.train_listitem_belong_course);
            mTrainListItemStudyHour = (TextView) itemView.findViewById(R.id.train_listitem_studyhour);
        }
    }

}
