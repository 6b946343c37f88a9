// Stand-in for Android-PickerView's listener (com.bigkoo.pickerview): the chosen index of each level (a single level here).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
