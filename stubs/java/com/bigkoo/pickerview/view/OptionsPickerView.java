// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): a one-column chooser in a dialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/** Shows the options with the first one chosen; 确定 reports the chosen index as options1 (options2/3 are 0), if there is one. */
public class OptionsPickerView<T> {

    private final Context mContext;
    private final String mTitle;
    private final OnOptionsSelectListener mListener;
    private List<T> mOptions = new ArrayList<>();

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        mContext = context;
        mTitle = title;
        mListener = listener;
    }

    public void setPicker(List<T> options) {
        mOptions = options;
    }

    public void show() {
        CharSequence[] items = new CharSequence[mOptions.size()];
        for (int i = 0; i < items.length; i++) {
            // Items show their toString() text; the library's wheel first uses getPickerViewText()
            // for items implementing IPickerViewData.
            items[i] = String.valueOf(mOptions.get(i));
        }
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setSingleChoiceItems(items, items.length > 0 ? 0 : -1, null)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        int chosen = list.getCheckedItemPosition();
                        if (chosen != ListView.INVALID_POSITION) {
                            mListener.onOptionsSelect(chosen, 0, 0, list);
                        }
                    }
                })
                .show();
    }
}
