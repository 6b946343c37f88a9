/*
 * Shows the downloads still in progress and lets each one be paused or resumed. The list comes
 * from StaticMemberUtil.getList() with completed entries removed. It is rebuilt when the view is
 * created and on each CourseIndexAdapter.NotifyDownloadEvent received while the fragment is
 * started, and each rebuild installs a new DownloadingListAdapter or shows the empty tip. A row's
 * pause button finds the matching BaseDownloadTask in StaticMemberUtil.getTaskList() by task id
 * and pauses or restarts it, recording the state on the list entry so a rebuilt row shows the same
 * state. On view creation it also asks for permission to write external storage.
 */
package rzx.kaixuetang.ui.pc.myDownload;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;
import rzx.kaixuetang.ui.course.detail.CourseCatalogsBean;
import rzx.kaixuetang.ui.course.detail.index.CourseIndexAdapter;
import rzx.kaixuetang.utils.StaticMemberUtil;
import rzx.kaixuetang.utils.ToastUtil;

/**
 * 我的下载->正在下载->界面的实现，里面容纳一个下载列表
 */
public class DownloadingFragment extends ABaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_no_video_tip)
    TextView tip;

    /**
     * Operation codes stored on each entry through setCurrentDownloadCode. START means the
     * download is running and a click pauses it; PAUSE means it is paused. An entry whose code is
     * still 0 is treated as START.
     */
    public static int CODE_OPERATE_PAUSE = 1;
    public static int CODE_OPERATE_START = 2;

    //正在下载的数据列表
    List<CourseCatalogsBean.ChildrenBean> downloadINGList = new ArrayList<>();

    @Override
    public int inflateContentView() {
        return R.layout.fragment_downloading;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDownloadEvent(CourseIndexAdapter.NotifyDownloadEvent event) {

        // Filtering and adapter replacement here repeat onViewCreated, so each notify event
        // rebuilds the rows from the current list.
        downloadINGList = StaticMemberUtil.getList();

        //删除已完成的任务
        for (Iterator<CourseCatalogsBean.ChildrenBean> it = downloadINGList.iterator(); it.hasNext(); ) {
            if (it.next().isComplete()) {
                it.remove();
            }
        }

        if (downloadINGList.isEmpty()) {
            tip.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            tip.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);

            final DownloadingListAdapter adapter = new DownloadingListAdapter(downloadINGList);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Request code 1 matches the check in onRequestPermissionsResult. The list below is built
        // whether or not permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }


        //获取对象列表
        downloadINGList = StaticMemberUtil.getList();

        //删除已完成的任务
        for (Iterator<CourseCatalogsBean.ChildrenBean> it = downloadINGList.iterator(); it.hasNext(); ) {
            if (it.next().isComplete()) {
                it.remove();
            }
        }

        if (downloadINGList.isEmpty()) {
            tip.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            tip.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);

            final DownloadingListAdapter adapter = new DownloadingListAdapter(downloadINGList);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A result for any code other than 1, an empty result from an interrupted request, or a
        // denial all show the failure toast.
        if (requestCode != 1 || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showDiyToast(getActivity(), "授权失败");
        }
    }


    //为ListView定义一个ViewHolder对象
    class ViewHolder {
        TextView name;//名称
        TextView speed;//速度与百分比
        ProgressBar progress;//进度
        ImageView btnPause;//暂停或者继续下载
    }

    //下载列表适配器
    class DownloadingListAdapter extends BaseAdapter {

        private List<CourseCatalogsBean.ChildrenBean> pDownloadINGList;  //数据列表

        public DownloadingListAdapter(List<CourseCatalogsBean.ChildrenBean> list) {
            this.pDownloadINGList = list;
        }

        @Override
        public int getCount() {
            return pDownloadINGList.size();
        }

        @Override
        public Object getItem(int i) {
            return pDownloadINGList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View convertView, final ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A one-element array, so the click listener, which can only capture effectively final
            // locals, can switch this row's operation between START and PAUSE.
            final int[] currentOperateCode = new int[1];

            // A row is inflated and its views looked up only when no recycled view is given;
            // otherwise the holder stored in the view's tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_downloading_list, viewGroup, false);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.speed = (TextView) convertView.findViewById(R.id.speed);
                holder.progress = (ProgressBar) convertView.findViewById(R.id.percent_bar);
                holder.btnPause= (ImageView) convertView.findViewById(R.id.pause);

                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            // For example, course Math and catalog Lesson 1 show as 【Math】Lesson 1, and progress
            // 45 with speed 120 shows as 45%(120k/s).
            holder.name.setText("【"+pDownloadINGList.get(i).getCourseName()+"】"+pDownloadINGList.get(i).getCatalogName());
            holder.speed.setText(pDownloadINGList.get(i).getProgress()+"%"+"("+pDownloadINGList.get(i).getSpeed()+"k/s)");
            holder.progress.setProgress(pDownloadINGList.get(i).getProgress());
            // A code of 0 means no operation has been recorded yet, so the row starts as running
            // and its first click pauses it.
            if(pDownloadINGList.get(i).getCurrentDownloadCode()!=0)
                currentOperateCode[0] = pDownloadINGList.get(i).getCurrentDownloadCode();
            else
                currentOperateCode[0] = CODE_OPERATE_START;

            // Image level 1 shows paused and level 0 shows running. The icon follows isPause()
            // while the click logic follows the code, and each click updates both together.
            if(pDownloadINGList.get(i).isPause())
                holder.btnPause.setImageLevel(1);
            else
                holder.btnPause.setImageLevel(0);

            final ViewHolder finalHolder = holder;
            holder.btnPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pausing: each task in the shared task list whose id matches this entry's
                    // task id is paused. The entry is then marked paused with code PAUSE so the
                    // state survives row rebuilds.
                    if (currentOperateCode[0] == CODE_OPERATE_START) {
                        currentOperateCode[0] = CODE_OPERATE_PAUSE;
                        finalHolder.btnPause.setImageLevel(1);
                        List<BaseDownloadTask> taskList=StaticMemberUtil.getTaskList();
                        for(BaseDownloadTask task:taskList){
                            if(task.getId()==pDownloadINGList.get(i).getTaskId()){
                                task.pause();
                            }
                        }
                        pDownloadINGList.get(i).setPause(true);
                        pDownloadINGList.get(i).setCurrentDownloadCode(CODE_OPERATE_PAUSE);

                        //暂停
                    } else if (currentOperateCode[0] == CODE_OPERATE_PAUSE) {
                        // Resuming: reuse() is called before start() on each matching task so that
                        // a paused task object can run again. The entry is then marked as running.
                        currentOperateCode[0] = CODE_OPERATE_START;
                        finalHolder.btnPause.setImageLevel(0);
                        List<BaseDownloadTask> taskList=StaticMemberUtil.getTaskList();
                        for(BaseDownloadTask task:taskList){
                            if(task.getId()==pDownloadINGList.get(i).getTaskId()){
                                task.reuse();
                                task.start();
                            }
                        }
                        pDownloadINGList.get(i).setPause(false);
                        pDownloadINGList.get(i).setCurrentDownloadCode(CODE_OPERATE_START);
                    }
                }
            });

            return convertView;

        }
    }

}
