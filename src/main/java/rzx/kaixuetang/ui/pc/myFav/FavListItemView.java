/*
 * Binds one favorite entry to its row: the add time goes into the time view, and the title, with a
 * prefix chosen by ref type, goes into the title view.
 */
package rzx.kaixuetang.ui.pc.myFav;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.adapter.ARecycleViewItemView;

public class FavListItemView extends ARecycleViewItemView<FavBean.ListEntity> {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView time;

    public FavListItemView(Activity context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void onBindData(View convertView, FavBean.ListEntity data, int position) {
        // getRefType() must be non-null, because equals is called on it. The checks run in order
        // and the first match sets the title.
        time.setText(data.getAddTime());
        // The title gets a bracketed Chinese prefix for each ref type that FavListFragment can
        // open. Any other type shows the title without a prefix.
        if (data.getRefType().equals("opencourse")) {
            mTitle.setText("【课程】" + data.getTitle());
        } else if (data.getRefType().equals("special")) {
            mTitle.setText("【专题】" + data.getTitle());
        } else if (data.getRefType().equals("train")) {
            mTitle.setText("【培训班】" + data.getTitle());
        } else {
            mTitle.setText(data.getTitle());
        }
    }

    @Override
    public void onBindView(View convertView) {
        super.onBindView(convertView);
    }
}
