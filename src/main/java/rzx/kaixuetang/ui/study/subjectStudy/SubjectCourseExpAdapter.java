/*
 * Shows subjects as a two-level list: each subject becomes a group with its name and course count,
 * and its course items become the children. The constructor keeps the caller's subject list and
 * copies it into mDatas, one map per subject with a GroupBean under "group" and the item list
 * under "childs". Every getter reads those maps. After the caller changes that list, refreshData
 * makes the handler rebuild mDatas and notify the list view, and tapping a course launches a
 * screen chosen by its open type.
 */
package rzx.kaixuetang.ui.study.subjectStudy;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.activity.container.FragmentArgs;
import rzx.kaixuetang.ui.base.activity.container.FragmentContainerActivity;
import rzx.kaixuetang.ui.course.detail.CourseDetailActivity;
import rzx.kaixuetang.ui.course.detail.CourseDetailFragment;
import rzx.kaixuetang.ui.study.LiveStudy.LiveListDetailFragment;

public class SubjectCourseExpAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater = null;
    private Activity context;
    /**
     * One entry per subject, in list order; the "group" and "childs" keys used here must match the
     * keys and casts in the getters.
     */
    List<Map<String, Object>> mDatas = new ArrayList<Map<String, Object>>();
    private Handler handler;
    /**
     * Shares the caller's list object rather than copying it, so items the caller adds or clears
     * show up at the next rebuild.
     */
    private List<SubjectStudyBean.ListBean> subjects;

    public SubjectCourseExpAdapter(Activity context, List<SubjectStudyBean.ListBean> list) {
        this.context = context;
        this.subjects = list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        buildGroups();
        // Created in the constructor, so it handles messages on the thread whose looper was
        // current then; each message rebuilds the groups before notifying, so the redrawn views
        // read the new mDatas.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                buildGroups();
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds the groups again, in the order of the list given to the constructor, so subjects
     * appended to it since appear.
     */
    private void buildGroups() {
        mDatas.clear();
        for (SubjectStudyBean.ListBean groupData : subjects) {
            GroupBean group = new GroupBean();
            group.setName(groupData.getName());
            // The count shown in the header comes from the subject's own number, not from the size
            // of its item list.
            group.setCount(groupData.getNumber());
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("group", group);
            // A null item list is stored as is; getChildrenCount turns it into zero children.
            item.put("childs", groupData.getItems());
            mDatas.add(item);
        }
    }

    /**
     * Posts an empty message so the groups are built again and notifyDataSetChanged runs on the
     * handler's thread, whichever thread calls this.
     */
    public void refreshData() {
        Message msg = new Message();
        handler.sendMessage(msg);
    }

    @Override
    public int getGroupCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (mDatas != null) {
            List<SubjectStudyBean.ListBean.ItemsBean> list = (List<SubjectStudyBean.ListBean.ItemsBean>) mDatas.get(groupPosition).get(
                    "childs");
            if (list != null)
                return list.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas != null ? mDatas.get(groupPosition).get("group") : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (mDatas != null) {
            List<SubjectStudyBean.ListBean.ItemsBean> list = (List<SubjectStudyBean.ListBean.ItemsBean>) mDatas.get(groupPosition).get(
                    "childs");
            return list.get(childPosition);
        }

        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat between groups; hasStableIds returning
        // false tells the list not to rely on them across data changes.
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

    /**
     * Inflates a fresh header on every call instead of reusing convertView, then fills the title
     * and count text; a subject whose number is 4 shows 4 inside the count text.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // 获取此组对象
        GroupBean aGroup = (GroupBean) mDatas.get(groupPosition).get("group");
        // 创建组视图
        convertView = inflater.inflate(R.layout.item_study_subject_group, parent, false);

        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_group_title);
        TextView tv_count = (TextView) convertView.findViewById(R.id.tv_group_count);
        ImageView indicator = (ImageView) convertView.findViewById(R.id.indicator);//expand
        tv_title.setText(aGroup.getName());
        tv_count.setText("(共" + aGroup.getCount() + "门课程)");
        // Image level 1 while expanded and 0 while collapsed selects the indicator's state from
        // its drawable.
        if (isExpanded) {
            indicator.setImageLevel(1);
        } else {
            indicator.setImageLevel(0);
        }
        return convertView;
    }

    /**
     * Looks up the group's item list, inflates a fresh row on each call and fills icon, title and
     * mode label from the item at childPosition.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // 获取此子项数据
        final List<SubjectStudyBean.ListBean.ItemsBean> aChildList = (List<SubjectStudyBean.ListBean.ItemsBean>) mDatas.get(groupPosition).get(
                "childs");
        // 创建子视图
        convertView = inflater.inflate(R.layout.item_study_subject_child, parent, false);


        //设置网络图片
        SimpleDraweeView mIcon = (SimpleDraweeView) convertView.findViewById(R.id.tv_child_icon);
        TextView mTitle = (TextView) convertView.findViewById(R.id.tv_child_title);
        TextView mType = (TextView) convertView.findViewById(R.id.tv_child_type);
        TextView mStartTime = (TextView) convertView.findViewById(R.id.tv_child_starttime);

        // The item's picture path is appended directly after the fixed upload base, with no
        // separator added.
        mIcon.setImageURI(Uri.parse(String.format("http://static.example/uploadfiles%s", aChildList.get(childPosition).getPictureUrl())));
        mTitle.setText(aChildList.get(childPosition).getTitle());
        // Open types 1, 2 and 3 each get their own mode label; any other value leaves the label as
        // the layout inflated it.
        if (aChildList.get(childPosition).getOpenType() == 1) {
            mType.setText("自主模式");
        } else if (aChildList.get(childPosition).getOpenType() == 2) {
            mType.setText("随堂模式");
        } else if (aChildList.get(childPosition).getOpenType() == 3) {
            mType.setText("直播模式");
        }
        // The start-time field is always hidden in this list.
        mStartTime.setVisibility(View.GONE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Open type 3 opens the live list detail fragment inside the container activity;
              // every other type opens the course detail screen. Both pass the course's ocId under
              // two keys plus its study id.
              if (aChildList.get(childPosition).getOpenType()==3){
                  FragmentArgs args = new FragmentArgs();
                  args.add("ocId",aChildList.get(childPosition).getOcId());
                  args.add("param_ref_id", aChildList.get(childPosition).getOcId());
                  args.add("param_study_id", aChildList.get(childPosition).getStudyId());
                  FragmentContainerActivity.launch(context,LiveListDetailFragment.class,args);
              }else{
                  FragmentArgs args = new FragmentArgs();
                  args.add("ocId",aChildList.get(childPosition).getOcId());
                  args.add("param_ref_id", aChildList.get(childPosition).getOcId());
                  args.add("param_study_id", aChildList.get(childPosition).getStudyId());
                  CourseDetailActivity.launch(context, CourseDetailActivity.class, CourseDetailFragment.class, args);
              }


            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // 组数据封装类
    class GroupBean implements Serializable {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
