/*
 * Feeds a two-level expandable list where each group is a titled section and each child is a
 * work-list entry from course catalog data. Each element of mData is a map holding a GroupBean
 * under "group" and a list of CourseCatalogsBean.ChildrenBean.WorkListBean under "child"; the
 * count, item and view methods all read those two keys by position. Group and child rows are
 * inflated once and then reused through holder objects kept in the view tag. Children show whether
 * they have any attempts and cannot be selected.
 */
package rzx.kaixuetang.ui.course.detail.work;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.course.detail.CourseCatalogsBean;

/**
 * 套卷列表 extends BaseExpandableListAdapter
 */

public class WorkListExpAdapter extends BaseExpandableListAdapter {

    /**
     * Replaced by the caller's list in the constructor, which stores the reference itself, so
     * later edits to that list show up here once the list view is told the data set changed.
     */
    List<Map<String, Object>> mData = new ArrayList<>();
    private  Activity mActivity;
    private LayoutInflater inflater;

    public WorkListExpAdapter(Activity activity, List<Map<String, Object>> data) {
        mActivity = activity;
        // The inflater is fetched once and reused for every row that arrives without a recycled
        // view.
        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        mData = data;
    }


    @Override
    public int getGroupCount() {
        // Both branches give the number of group maps; a list of 3 maps returns 3 and an empty
        // list returns 0.
        return mData.isEmpty() ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group map must hold a non-null list under "child"; a group whose list is empty
        // reports 0 children and expands to nothing.
        List<CourseCatalogsBean.ChildrenBean.WorkListBean> childs =  (List<CourseCatalogsBean.ChildrenBean.WorkListBean>) mData.get(groupPosition).get("child");
        return childs.isEmpty() ? 0 : childs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The value under "group" must be a GroupBean or the cast throws.
        GroupBean group = (GroupBean) mData.get(groupPosition).get("group");
        return group;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<CourseCatalogsBean.ChildrenBean.WorkListBean> childs =  (List<CourseCatalogsBean.ChildrenBean.WorkListBean>) mData.get(groupPosition).get("child");
        return childs.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so group 2 has id 2 and, in getChildId, the first child of
        // every group has id 0; hasStableIds returning false tells the list not to rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // The list passes a non-null convertView when it recycles a row; only on null is the
        // layout inflated and its views looked up, and the holder goes in the tag so reuse skips
        // findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_course_work_group, parent, false);
            groupHolder = new GroupHolder();
            groupHolder.mTitle = (TextView) convertView.findViewById(R.id.title);
            groupHolder.mIndicator = (ImageView) convertView.findViewById(R.id.indicator);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        if(mData != null) {
            GroupBean groupBean = (GroupBean) mData.get(groupPosition).get("group");
            groupHolder.mTitle.setText(groupBean.getTitle());

            // Image level 1 marks an expanded group and 0 a collapsed one; both branches set it
            // because a recycled row may still carry the other state.
            if (isExpanded) {
                groupHolder.mIndicator.setImageLevel(1);
            } else {
                groupHolder.mIndicator.setImageLevel(0);
            }
        }
        return convertView;
    }



    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_course_work_child, parent, false);
            childHolder = new ChildHolder();
            childHolder.ivWorkChoose = (ImageView) convertView.findViewById(R.id.iv_work_choose);
            childHolder.title = (TextView) convertView.findViewById(R.id.tv_work_title);
            childHolder.ivToWorkDetail = (ImageView) convertView.findViewById(R.id.iv_to_work_detail);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        if(mData != null) {
            List<CourseCatalogsBean.ChildrenBean.WorkListBean> childs =  (List<CourseCatalogsBean.ChildrenBean.WorkListBean>) mData.get(groupPosition).get("child");
            final CourseCatalogsBean.ChildrenBean.WorkListBean child = childs.get(childPosition);
           // An attempt count of 0 gives level 0 and any other count gives level 1; both branches
           // set the level since a reused row keeps its last one.
           if (child.getAttemptCount() == 0){
               childHolder.ivWorkChoose.setImageLevel(0);
           }else {
               childHolder.ivWorkChoose.setImageLevel(1);
           }

            childHolder.title.setText(child.getName());

            childHolder.ivToWorkDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Returning false means a tap on a child row does not fire the list's child click
        // callback.
        return false;
    }

    /**
     * Caches the two views of a group row so a recycled row can be refilled without new lookups.
     */
    class GroupHolder {
        TextView mTitle;
        ImageView mIndicator;
    }

    class ChildHolder {
        TextView title;
        ImageView ivWorkChoose;
        ImageView ivToWorkDetail;
    }

    /**
     * Type expected under the "group" key; the adapter reads only its title.
     */
    class GroupBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
