/*
 * Backs a ListView of reminder times, turning each string of the given list into one row of the
 * platform's simple_list_item_1 layout. The list is held by reference, not copied, so changes to
 * it show once notifyDataSetChanged is called.
 */
package rzx.kaixuetang.ui.pc.muSetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the course-reminder list: one line of text per reminder time.
 */
public class MyCourseremindAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mRemindTimes;

    public MyCourseremindAdapter(Context context, List<String> remindTimes) {
        mContext = context;
        mRemindTimes = remindTimes;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor fails here with a NullPointerException.
        return mRemindTimes.size();
    }

    @Override
    public Object getItem(int i) {
        return mRemindTimes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled row is reused and only its text is reset; a new row is inflated only when
        // none is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mRemindTimes.get(position));
        return convertView;
    }
}
