/*
 * Feeds an expandable list widget from a list of maps, one map per group: the "group" key holds
 * that group's header text and the "child" key holds its list of child titles. The widget asks
 * getGroupCount and getChildrenCount for the shape, then calls getGroupView and getChildView for
 * each visible row. Each of those two methods reuses a recycled row through a holder kept in the
 * row's tag. getChildView also turns the group and child position into one running index over all
 * children, and paints that row red when the index matches the one given to setCurrentPosition,
 * grey otherwise. The constructor keeps the caller's list reference rather than a copy, so later
 * changes to that list show up on the next redraw.
 */
package com.dou361.ijkplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dou361.ijkplayer.R;
import com.dou361.ijkplayer.bean.CourseCatalogsBean;

import java.util.List;
import java.util.Map;

public class CatalogAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mLayoutInflater;
    private List<Map<String, Object>> mData;
    private Context mContext;
    /**
     * Flat index of the highlighted child, counted across all groups. It starts at 0, so the first
     * child of the first group is red until setCurrentPosition is called.
     */
    private int mCurrentPosition = 0;

    public CatalogAdapter(Context context, List<Map<String, Object>> data) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public int getGroupCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (mData != null) {
            // Only the size of the "child" list is read here, so its element type does not matter.
            // A group map with no "child" entry counts as zero children.
            List<CourseCatalogsBean.ChildrenBean> childs = (List<CourseCatalogsBean.ChildrenBean>) mData.get(groupPosition).get("child");
            if (childs != null) {
                return childs.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the stored value uncast; getGroupView casts the same value to String.
        return mData.get(groupPosition).get("group");
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects the group to have a non-null "child" list and childPosition to lie inside it.
        List<String> childrenBeanList = (List<String>) mData.get(groupPosition).get("child");
        return childrenBeanList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group; child 0 of every group has id 0. This matches
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // A recycled row already carries its holder in the tag, so it needs no findViewById. This
        // relies on the row having been inflated by this same method.
        if (convertView != null) {
            groupHolder = (GroupHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.group, null);

            groupHolder = new GroupHolder();
            groupHolder.mTitle = (TextView) convertView.findViewById(R.id.title);

            convertView.setTag(groupHolder);
        }

        if (mData != null) {
            String title = (String) mData.get(groupPosition).get("group");
            groupHolder.mTitle.setText(title);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView != null) {
            childHolder = (ChildHolder) convertView.getTag();
        } else {
            convertView = mLayoutInflater.inflate(R.layout.child, null);

            childHolder = new ChildHolder();
            childHolder.mTitle = (TextView) convertView.findViewById(R.id.title);

            convertView.setTag(childHolder);
        }
        Map<String, Object> data = mData.get(groupPosition);
        // If the group map or its child list is missing, a recycled row keeps the text and colour
        // it showed before.
        if (data != null && data.get("child") != null) {
            List<String> childs = (List<String>) data.get("child");
            childHolder.mTitle.setText(childs.get(childPosition));
            // flat index of this child across all groups
            int position = 0;
            // Example: with groups of 3 and 2 children, group 1 child 1 gives 3 from group 0 plus
            // 1, so position 4. A group with no "child" list adds nothing.
            for (int i = 0; i <= groupPosition; i++) {
                if (i < groupPosition) {
                    List<String> aChilds = (List<String>) mData.get(i).get("child");
                    if (aChilds != null) {
                        position += aChilds.size();
                    }
                } else if (i == groupPosition) {
                    position += childPosition;
                }
            }
            // mCurrentPosition must be counted the same way: every child of each earlier group
            // first, then the offset inside this group.
            if (position == mCurrentPosition) {
                childHolder.mTitle.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                childHolder.mTitle.setTextColor(mContext.getResources().getColor(R.color.Grey_0));
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached title view of one row, stored in the row's tag so a recycled row skips the lookup.
     */
    static class GroupHolder {
        TextView mTitle;
    }

    static class ChildHolder {
        TextView mTitle;
    }

    /**
     * Only stores the index. Rows already on screen keep their colour until the list rebinds them,
     * for example after notifyDataSetChanged.
     */
    public void setCurrentPosition(int position) {
        this.mCurrentPosition = position;
    }
}
