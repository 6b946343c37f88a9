/*
 * Renders a list of training courses, each row with a checkbox, title, required or elective label,
 * purchase label, picture and two prices. Required courses and courses already bought are shown
 * checked and cannot be clicked. Unlocked rows can be toggled. Each user toggle sends a local
 * broadcast, "ACTION.CHANGETOTAL.ADD" when checked and "ACTION.CHANGETOTAL.REDUCE" when unchecked.
 * The broadcast carries the row position, the course id and the course's original price, so a
 * receiver elsewhere can keep a running total. The adapter reads the list passed to its
 * constructor and keeps no selection state of its own, so each checkbox is the only record of a
 * row's choice.
 */
package rzx.kaixuetang.ui.study.trainStudy.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import rzx.kaixuetang.R;
import rzx.kaixuetang.common.Constant;
import rzx.kaixuetang.ui.train.TrainListItemDetailBean;
import rzx.kaixuetang.utils.AppUtils;

public class StudyTrainAddCoursesAdapter extends RecyclerView.Adapter<StudyTrainAddCoursesAdapter.ViewHolder> {
    /**
     * Used both to get the layout inflater and as the context for LocalBroadcastManager when
     * sending price broadcasts.
     */
    private Activity mContext;
    /**
     * Read by position in every bind and click; getItemCount returns its size, so it must not be
     * null.
     */
    private List<TrainListItemDetailBean.ItemsBean> beans;

    public StudyTrainAddCoursesAdapter(Activity context, List<TrainListItemDetailBean.ItemsBean> beans) {
        mContext = context;
        this.beans = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // 新建一个视图
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_train_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.courseName.setText(beans.get(position).getTitle());
        // 复用的视图可能还带着上一个条目的监听器，先移除以免误发广播
        holder.checkBox.setOnCheckedChangeListener(null);
        // A required value of 1 forces the box checked and locked. A value of 0 unlocks it and
        // clears it. Because the listener was removed just above, these calls send no broadcast.
        if (1==beans.get(position).getRequired()) {//必修课
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
            holder.isNeedStudy.setText("[必修课]");
        }else if (beans.get(position).getRequired() == 0){
            holder.checkBox.setChecked(false);
            holder.checkBox.setClickable(true);
            holder.isNeedStudy.setText("[选修课]");
        }
        // Checked after the required or elective branch, so a bought course ends checked and
        // locked whatever its required value. For example, required 0 with isBuy true gives a
        // locked, checked box labelled [选修课] and [已购买].
        if (beans.get(position).isBuy()) { // 已经购买的
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
        }

        // Attached only after the initial state is applied, so only later changes to this
        // checkbox's state send a broadcast. The position captured here is the one from this bind.
        // It is sent as a string under "id".
        holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches send getShowOldPrice, the original price rather than the
                // discounted getShowPrice. The add broadcast uses the extra key "addPrice" and the
                // reduce broadcast uses "reducePrice".
                if (isChecked) {
                    Intent changeTotalIntent = new Intent();//通知总价计算
                    Bundle bundle = new Bundle();
                    bundle.putString("id",String.valueOf(position));
                    bundle.putString("courseId",beans.get(position).getOcId());
                    bundle.putDouble("addPrice",beans.get(position).getShowOldPrice());
                    changeTotalIntent.putExtras(bundle);
                    changeTotalIntent.setAction("ACTION.CHANGETOTAL.ADD");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(changeTotalIntent);
                    Log.e(Constant.TAG, "onCheckedChanged: 发送add广播");
                }else if (!isChecked) {
                    Intent changeTotalIntent = new Intent();//通知总价计算
                    Bundle bundle = new Bundle();
                    bundle.putString("id",String.valueOf(position));
                    bundle.putString("courseId",beans.get(position).getOcId());
                    bundle.putDouble("reducePrice",beans.get(position).getShowOldPrice());
                    changeTotalIntent.putExtras(bundle);
                    changeTotalIntent.setAction("ACTION.CHANGETOTAL.REDUCE");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(changeTotalIntent);
                    Log.e(Constant.TAG, "onCheckedChanged: 发送reduce广播");
                }
            }
        });

        if (beans.get(position).isBuy()) { // 已经购买的
            holder.isBuy.setText("[已购买]");
        }else {
            holder.isBuy.setText("[未购买]");
        }
        // The stored picture path is turned into a loadable URI by AppUtils.getUrl before the
        // image view fetches it.
        holder.coursePic.setImageURI(AppUtils.getUrl(beans.get(position).getPictureUrl()));
        // The price values are joined to fixed label text directly, so they appear as the getter's
        // string form.
        holder.coursePrice.setText("折扣价￥"+beans.get(position).getShowPrice());
        holder.courseOldPrice.setText("原价￥"+beans.get(position).getShowOldPrice());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Looks each row view up once when a row is inflated, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView courseName;
        TextView coursePrice;
        TextView courseOldPrice;
        TextView isBuy;
        TextView isNeedStudy;
        SimpleDraweeView coursePic;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            courseName = (TextView) itemView.findViewById(R.id.tv_course_name);
            coursePrice = (TextView) itemView.findViewById(R.id.tv_course_price);
            courseOldPrice = (TextView) itemView.findViewById(R.id.tv_course_old_price);
            isBuy = (TextView) itemView.findViewById(R.id.tv_isBuy);
            isNeedStudy = (TextView) itemView.findViewById(R.id.tv_isNeedStudy);
            coursePic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_course_icon);
        }
    }
}
