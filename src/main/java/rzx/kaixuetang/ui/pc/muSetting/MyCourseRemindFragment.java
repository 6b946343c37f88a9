/*
 * Lists reminder-time choices from the remindTimes string array in a ListView, under a fixed
 * action bar title with an up arrow. onActivityCreated copies the array into remindTimeList and
 * hands that list to MyCourseremindAdapter. Item clicks are received but ignored.
 */
package rzx.kaixuetang.ui.pc.muSetting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

public class MyCourseRemindFragment extends ABaseFragment{

    @BindView(R.id.courseRemind_listView)
    ListView courseRemindListView;

    /**
     * Backing list for the adapter. onActivityCreated appends to it and never clears it.
     */
    private List<String> remindTimeList=new ArrayList();

    @Override
    public int inflateContentView() {
        return R.layout.fragment_course_remind;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be MySettingActivity, and ab is used without a null check,
        // so that activity must supply a support action bar.
        MySettingActivity mySettingActivity= (MySettingActivity) getActivity();
        ActionBar ab = mySettingActivity.getSupportActionBar();
        ab.setTitle("课程提醒");
        ab.setDisplayHomeAsUpEnabled(true);
        //初始化列表数据
        String[] remindTimes=getActivity().getResources().getStringArray(R.array.remindTimes);
        // Copies the entries in array order; for example, a three-entry array becomes list
        // positions 0, 1 and 2 in the same order.
        for(int i=0;i<remindTimes.length;i++){
            remindTimeList.add(remindTimes[i]);
        }
        MyCourseremindAdapter courseremindAdapter=new MyCourseremindAdapter(getActivity(),remindTimeList);
        courseRemindListView.setAdapter(courseremindAdapter);
        // The listener is set but its body is empty, so tapping a row changes nothing here.
        courseRemindListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //什么也不干
            }
        });
    }

}
