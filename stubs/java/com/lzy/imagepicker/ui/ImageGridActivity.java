// Stand-in for imagepicker's ImageGridActivity (com.lzy.imagepicker): the user picks image files from the pictures folder.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the images under the device's pictures folder, newest first. A tap selects or unselects one (up to the
 * picker's limit); 完成 returns the selection with RESULT_CODE_ITEMS and EXTRA_RESULT_ITEMS. In single mode a tap
 * returns that image at once.
 */
public class ImageGridActivity extends Activity {

    /**
     * This stub finds images only by these file-name endings under the public pictures folder,
     * unlike the library, which queries the MediaStore for images anywhere on external storage.
     */
    private static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    private final List<File> mImages = new ArrayList<>();
    /**
     * This stub keeps the selection in the activity and starts it empty each time, unlike the
     * library, which keeps the selected images in the shared ImagePicker instance.
     */
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private ImagePicker mPicker;
    private Button mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicker = ImagePicker.getInstance();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), mImages);
        Collections.sort(mImages, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        int pad = dp(8);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mDone = new Button(this);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(mSelected);
            }
        });
        mDone.setVisibility(mPicker.isMultiMode() ? View.VISIBLE : View.GONE);
        bar.addView(mDone);
        root.addView(bar);

        if (mImages.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("图片文件夹中没有图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            GridView grid = new GridView(this);
            grid.setNumColumns(3);
            grid.setAdapter(new GridAdapter(getResources().getDisplayMetrics().widthPixels / 3));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onImageClick(position);
                    frame((ImageView) view, indexOf(mImages.get(position).getAbsolutePath()) >= 0);
                }
            });
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
        updateDone();
    }

    @Override
    protected void onDestroy() {
        if (mPicker.getImageLoader() != null) {
            mPicker.getImageLoader().clearMemoryCache();
        }
        super.onDestroy();
    }

    private void onImageClick(int position) {
        String path = mImages.get(position).getAbsolutePath();
        int index = indexOf(path);
        if (!mPicker.isMultiMode()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item(path));
            finishWith(one);
        } else if (index >= 0) {
            mSelected.remove(index);
        } else if (mSelected.size() >= mPicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + mPicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            mSelected.add(item(path));
        }
        updateDone();
    }

    private void finishWith(ArrayList<ImageItem> items) {
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }

    private void updateDone() {
        mDone.setText("完成(" + mSelected.size() + "/" + mPicker.getSelectLimit() + ")");
    }

    private int indexOf(String path) {
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private static ImageItem item(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        return item;
    }

    /** Adds the image files under dir, its sub-folders included. */
    private static void collect(File dir, List<File> into) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, into);
            } else {
                String name = file.getName().toLowerCase();
                for (String type : IMAGE_TYPES) {
                    if (name.endsWith(type)) {
                        into.add(file);
                        break;
                    }
                }
            }
        }
    }

    /** A selected image gets a wide blue frame. */
    private void frame(ImageView imageView, boolean selected) {
        int width = selected ? dp(6) : dp(1);
        imageView.setPadding(width, width, width, width);
        imageView.setBackgroundColor(selected ? Color.rgb(0x1E, 0x88, 0xE5) : Color.WHITE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Square cells, framed by selection. */
    private class GridAdapter extends BaseAdapter {

        private final int mSize;

        GridAdapter(int size) {
            mSize = size;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(ImageGridActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new AbsListView.LayoutParams(mSize, mSize));
            }
            String path = mImages.get(position).getAbsolutePath();
            frame(imageView, indexOf(path) >= 0);
            if (mPicker.getImageLoader() != null) {
                mPicker.getImageLoader().displayImage(ImageGridActivity.this, path, imageView, mSize, mSize);
            }
            return imageView;
        }
    }
}
