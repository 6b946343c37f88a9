/*
 * Shows one training-course entry in a reused list row: picture, title, current price,
 * struck-through old price, enrollment and course date ranges, course count and study hours. The
 * view fields are filled in by the matching binding class before onBindData runs. onBindData runs
 * on every bind of a possibly reused row, so it rewrites each text and resets the price color each
 * time.
 */
package rzx.kaixuetang.ui.train;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;
import rzx.kaixuetang.utils.AppUtils;

public class TrainListItemView extends ARecycleViewItemView<TrainCourseBean.TrainListEntity> {

    @BindView(R.id.train_listitem_icon)
    SimpleDraweeView mTrainListItemIcon;
    @BindView(R.id.train_listitem_title)
    TextView mTrainListItemTitle;
    @BindView(R.id.train_listitem_price)
    TextView mTrainListItemPrice;
    @BindView(R.id.train_listitem_old_price)
    TextView mTrainListItemOldPrice;
    @BindView(R.id.train_listitem_signup_time)
    TextView mTrainListItemSignUpTime;
    @BindView(R.id.train_listitem_course_time)
    TextView mTrainListItemCourseTime;
    @BindView(R.id.train_listitem_belong_course)
    TextView mTrainListItemBelongCourse;
    @BindView(R.id.train_listitem_studyhour)
    TextView mTrainListItemStudyHour;
    private Activity mContext;
    /**
     * Taken from the layout on the first bind, before any setTextColor call, so a paid item can
     * restore the original color on a row that last showed a free item in green.
     */
    private ColorStateList mDefaultPriceColors;

    /**
     * 创建一个ListItem对象
     *
     * @param convertView 需要转换的View
     */
    public TrainListItemView(Activity context, View convertView) {
        super(context, convertView);
        mContext = context;
    }

    @Override
    public void onBindData(View convertView, TrainCourseBean.TrainListEntity data, int position) {
        mTrainListItemIcon.setImageURI(AppUtils.getUrl(data.getPictureUrl()));
        mTrainListItemTitle.setText(data.getName());
        if (mDefaultPriceColors == null) {
            mDefaultPriceColors = mTrainListItemPrice.getTextColors();
        }
        // Exact comparison: a price of 0.0 shows 免费 in green, while 19.9 shows "¥19.9" in the
        // saved default colors.
        if (data.getPrice() == 0.0) {
            mTrainListItemPrice.setText("免费");
            mTrainListItemPrice.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            mTrainListItemPrice.setText("¥" + data.getPrice());
            mTrainListItemPrice.setTextColor(mDefaultPriceColors);
        }
        mTrainListItemOldPrice.setText(data.getOldPrice() + "");
        mTrainListItemOldPrice.getPaint().setAntiAlias(true);
        // OR-ing into the current flags keeps the anti-alias flag set on the line above and adds
        // strike-through; passing only STRIKE_THRU_TEXT_FLAG would drop anti-aliasing. Repeating
        // this on each bind leaves the flags unchanged.
        mTrainListItemOldPrice.getPaint().setFlags(mTrainListItemOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Each range is a label from resources, then two dates shortened by AppUtils.getSubDate,
        // joined by 至.
        mTrainListItemSignUpTime.setText(mContext.getResources().getString(R.string.train_listitem_signup_time)
                + AppUtils.getSubDate(data.getEnrollStartTime()) + "至" + AppUtils.getSubDate(data.getEnrollEndTime()));
        mTrainListItemCourseTime.setText(mContext.getResources().getString(R.string.train_listitem_course_time)
                + AppUtils.getSubDate(data.getStartDate()) + "至" + AppUtils.getSubDate(data.getEndDate()));
        mTrainListItemBelongCourse.setText(mContext.getResources().getString(R.string.train_listitem_belong_course)
                + data.getNumber() + mContext.getResources().getString(R.string.train_listitem_door));
        mTrainListItemStudyHour.setText(mContext.getResources().getString(R.string.train_listitem_studyhour)
                + data.getPassDuration() + mContext.getResources().getString(R.string.train_listitem_studyhour1));
        // The row's tag is overwritten with the entity id on every bind, so a reused row never
        // keeps the id of the item it showed before.
        convertView.setTag(data.getId());
    }
}
