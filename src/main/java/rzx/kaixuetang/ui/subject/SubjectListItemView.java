/*
 * Binds one subject entry to a reusable list row. It loads the entry's picture from a fixed upload
 * base URL followed by the entry's path, and shows its name and price. It clears the description
 * and tags the row view with the subject id. Rows are reused across entries, so the price colour
 * is saved on first bind and restored whenever a paid entry follows a free one.
 */
package rzx.kaixuetang.ui.subject;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;

public class SubjectListItemView extends ARecycleViewItemView<SubjectCourseBean.SubjectListEntity> {

    @BindView(R.id.subject_listitem_icon)
    SimpleDraweeView mSubjectListItemIcon;
    @BindView(R.id.subject_listitem_title)
    TextView mSubjectListItemTitle;
    @BindView(R.id.subject_listitem_price)
    TextView mSubjectListItemPrice;
    @BindView(R.id.subject_listitem_desc)
    TextView mSubjectListItemDesc;
    private Activity mContext;
    /**
     * The price view's own colours, saved from the layout before any green override is applied.
     */
    private ColorStateList mDefaultPriceColors;

    public SubjectListItemView(Activity context, View itemView) {
        super(context, itemView);
        mContext = context;
    }

    @Override
    public void onBindData(View convertView, SubjectCourseBean.SubjectListEntity data, int position) {

        mSubjectListItemIcon.setImageURI(Uri.parse(String.format("http://static.app.example/uploadfiles%s", data.getPictureUrl())));
        mSubjectListItemTitle.setText(data.getName());
        // Captured only once, before any entry has changed the colour, so the saved value is the
        // layout's default.
        if (mDefaultPriceColors == null) {
            mDefaultPriceColors = mSubjectListItemPrice.getTextColors();
        }
        // A total of 0 shows "free" in green. Any other total shows "¥" followed by the price, for
        // example "¥99", in the saved colours.
        if (data.getTotal() == 0) {
            mSubjectListItemPrice.setText("免费");
            mSubjectListItemPrice.setTextColor(mContext.getResources().getColor(R.color.green));
        }else {
            mSubjectListItemPrice.setText("¥"+data.getPrice());
            mSubjectListItemPrice.setTextColor(mDefaultPriceColors);
        }
        // Always emptied, so text from an earlier entry never carries over.
        mSubjectListItemDesc.setText(null);
        // The subject id is stored as the row's tag so click handling can read it from the view.
        convertView.setTag(data.getId());

    }

    @Override
    public void onBindView(View convertView) {
        super.onBindView(convertView);
    }
}
