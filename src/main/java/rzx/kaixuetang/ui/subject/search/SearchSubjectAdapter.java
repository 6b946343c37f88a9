/*
 * Binds a list of subject entries to RecyclerView rows, each showing a name, a picture loaded from
 * a URL built by AppUtils, and either a free label or a price. The adapter reads the list it was
 * given at construction directly, so rows reflect that list as it stands when each one is bound.
 * Tapping a row opens the subject detail screen through SubjectActivity, passing the entry's id
 * under SubjectListItemDetailFragment.PARAM_SUBJECTID.
 */
package rzx.kaixuetang.ui.subject.search;

import android.app.Activity;
import android.content.res.ColorStateList;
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
import rzx.kaixuetang.ui.subject.SubjectActivity;
import rzx.kaixuetang.ui.subject.SubjectCourseBean;
import rzx.kaixuetang.ui.subject.SubjectListItemDetailFragment;
import rzx.kaixuetang.utils.AppUtils;

public class SearchSubjectAdapter extends RecyclerView.Adapter<SearchSubjectAdapter.ViewHolder>{

    private Activity pContext;
    private List<SubjectCourseBean.SubjectListEntity> pList;

    /**
     * Keeps the given list by reference; a null list is allowed and yields zero rows.
     */
    public SearchSubjectAdapter(Activity context, List<SubjectCourseBean.SubjectListEntity> list) {
        pContext = context;
        pList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(pContext).inflate(R.layout.item_subject_search_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mSubjectListItemTitle.setText(pList.get(position).getName());
        holder.mSubjectListItemIcon.setImageURI(AppUtils.getUrl(pList.get(position).getPictureUrl()));
        // The free-or-paid choice depends only on getTotal() being exactly zero, while the paid
        // text comes from getPrice(); for example, a total of 0 shows the free label in green
        // whatever the price holds.
        if(pList.get(position).getTotal()==0.0000){
            holder.mSubjectListItemPrice.setText("免费");
            holder.mSubjectListItemPrice.setTextColor(pContext.getResources().getColor(R.color.green));
        }else {
            holder.mSubjectListItemPrice.setText("¥" + pList.get(position).getPrice());
            // Restores the colour captured when the holder was built, because a recycled holder
            // may still carry the green of an earlier free row.
            holder.mSubjectListItemPrice.setTextColor(holder.mDefaultPriceColors);
        }
        // Clears the description so a recycled row never shows text left from an earlier binding.
        holder.mSubjectListItemDesc.setText(null);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentArgs args = new FragmentArgs();
                // Reads the entry at the position captured when the row was bound, not at click
                // time.
                args.add(SubjectListItemDetailFragment.PARAM_SUBJECTID, pList.get(position).getId());
                SubjectActivity.launch(pContext,SubjectActivity.class,SubjectListItemDetailFragment.class, args);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so the adapter can be attached before any data exists.
        return (pList == null || pList.isEmpty())?0:pList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout rootView;
        SimpleDraweeView mSubjectListItemIcon;
        TextView mSubjectListItemTitle;
        TextView mSubjectListItemPrice;
        TextView mSubjectListItemDesc;
        ColorStateList mDefaultPriceColors;

        public ViewHolder(View itemView) {
            super(itemView);

            rootView = (LinearLayout) itemView.findViewById(R.id.root);
            mSubjectListItemIcon = (SimpleDraweeView) itemView.findViewById(R.id.subject_listitem_icon);
            mSubjectListItemTitle = (TextView) itemView.findViewById(R.id.subject_listitem_title);
            mSubjectListItemPrice = (TextView) itemView.findViewById(R.id.subject_listitem_price);
            // Captured once, before any binding recolours the view, so it holds the layout's own
            // price colour.
            mDefaultPriceColors = mSubjectListItemPrice.getTextColors();
            mSubjectListItemDesc = (TextView) itemView.findViewById(R.id.subject_listitem_desc);
        }
    }
}
