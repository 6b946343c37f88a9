/*
 * Lists the courses of a training class, each with a checkbox. Required courses and already bought
 * courses are shown checked and locked; unbought electives can be toggled. Each checkbox change
 * after binding sends a local broadcast, ACTION.CHANGETOTAL.ADD or ACTION.CHANGETOTAL.REDUCE,
 * carrying the row position, course id and original price, so a receiver registered with
 * LocalBroadcastManager can adjust a running total. The list is kept by reference, so changes to
 * it must be followed by the adapter's notify calls.
 */
package rzx.kaixuetang.ui.train.buy;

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

public class TrainCoursesAdapter extends RecyclerView.Adapter<TrainCoursesAdapter.ViewHolder> {

    private Activity mContext;
    private List<TrainListItemDetailBean.ItemsBean> beans;

    public TrainCoursesAdapter(Activity context, List<TrainListItemDetailBean.ItemsBean> beans) {
        mContext = context;
        this.beans = beans;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_train_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.courseName.setText(beans.get(position).getTitle());

        //复用的条目上仍挂着旧监听，设置勾选状态前先移除，避免误发广播
        holder.checkBox.setOnCheckedChangeListener(null);

        // A required value of 1 checks and locks the box, and 0 unchecks it and makes it
        // clickable. Any other value sets nothing here, so the checkbox state and label stay as
        // the previous item left this reused holder.
        if (1 == beans.get(position).getRequired()) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
            holder.isNeedStudy.setText("[必修课]");
        } else if (beans.get(position).getRequired() == 0) {
            holder.checkBox.setChecked(false);
            holder.checkBox.setClickable(true);
            holder.isNeedStudy.setText("[选修课]");
        }

        //是否已经购买的判断
        if (beans.get(position).isBuy()) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
        }

        // The listener is attached only after the state above is set, so those setChecked calls
        // send no broadcast; only later changes do.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    Intent changeTotalIntent = new Intent();
                    Bundle bundle = new Bundle();
                    // position is the value captured at bind time. For example, checking row 2
                    // with an original price of 30.0 sends id "2", its ocId and addPrice 30.0, and
                    // unchecking it sends the same id with reducePrice 30.0.
                    bundle.putString("id", position + ""); //课程列表中的id
                    bundle.putString("courseId", beans.get(position).getOcId());  //课程id
                    // The total changes by the original price from getShowOldPrice, not by the
                    // discount price shown on the row.
                    bundle.putDouble("addPrice", beans.get(position).getShowOldPrice()); //加上课程的原价
                    changeTotalIntent.putExtras(bundle);
                    changeTotalIntent.setAction("ACTION.CHANGETOTAL.ADD");

                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(changeTotalIntent);
                    Log.e(Constant.TAG, "onCheckedChanged: 发送add广播");
                } else if (!isChecked) {
                    Intent changeTotalIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", position + ""); //课程列表中的id
                    bundle.putString("courseId", beans.get(position).getOcId());  //课程id
                    bundle.putDouble("reducePrice", beans.get(position).getShowOldPrice()); //减去课程的原价
                    changeTotalIntent.putExtras(bundle);
                    changeTotalIntent.setAction("ACTION.CHANGETOTAL.REDUCE");

                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(changeTotalIntent);
                    Log.e(Constant.TAG, "onCheckedChanged: 发送reduce广播");
                }
            }
        });


        if (beans.get(position).isBuy()) {
            holder.isBuy.setText("[已购买]");
        } else {
            holder.isBuy.setText("[未购买]");
        }
        holder.coursePic.setImageURI(AppUtils.getUrl(beans.get(position).getPictureUrl()));
        // The row shows both prices, discount first, each prefixed with its label and ￥.
        holder.coursePrice.setText("折扣价￥" + beans.get(position).getShowPrice());
        holder.courseOldPrice.setText("原价￥" + beans.get(position).getShowOldPrice());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    /**
     * Finds the seven child views once per inflated row, so later binds reuse them without further
     * lookups.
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
