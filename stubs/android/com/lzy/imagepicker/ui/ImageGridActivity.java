// Stand-in for the ImagePicker library (com.lzy.imagepicker), not served by any registry: no device gallery; lists the image files in the app's and the shared Pictures/DCIM folders and returns the chosen ones (one tap in single mode, "完成" in multi mode).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    private final List<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private boolean multiMode;
    private Button doneBtn;
    private ArrayAdapter<ImageItem> adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multiMode = ImagePicker.getInstance().isMultiMode();
        File[] dirs = {getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)};
        for (File dir : dirs) collect(dir, 0);
        images.sort((a, b) -> Long.compare(new File(b.path).lastModified(), new File(a.path).lastModified()));
        Object preset = getIntent().getSerializableExtra(ImagePicker.EXTRA_SELECTED_IMAGES);
        if (multiMode && preset instanceof ArrayList) selected.addAll((ArrayList<ImageItem>) preset);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        doneBtn = new Button(this);
        doneBtn.setOnClickListener(v -> finishWith(selected));
        doneBtn.setVisibility(multiMode ? View.VISIBLE : View.GONE);
        bar.addView(doneBtn);
        root.addView(bar);

        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new ArrayAdapter<ImageItem>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                iv.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                boolean isSelected = selected.contains(images.get(position));
                int border = isSelected ? dp(4) : 0;
                iv.setPadding(border, border, border, border);
                iv.setBackgroundColor(isSelected ? 0xFF02D3CA : 0);
                Glide.with(ImageGridActivity.this).load(new File(images.get(position).path)).into(iv);
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setEmptyView(empty);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem item = images.get(position);
            if (!multiMode) {
                ArrayList<ImageItem> one = new ArrayList<>();
                one.add(item);
                finishWith(one);
                return;
            }
            if (!selected.remove(item)) selected.add(item);
            updateDone();
            adapter.notifyDataSetChanged();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    /**
     * Walks only two folder levels below each root and skips folders whose names start with a dot,
     * so deeper images never appear, while the library reads the device's media store.
     */
    private void collect(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                if (depth < 2 && !name.startsWith(".")) collect(file, depth + 1);
            } else if (name.matches(".+\\.(jpe?g|png|gif|webp|bmp)")) {
                ImageItem item = new ImageItem(file.getAbsolutePath());
                if (!images.contains(item)) images.add(item);
            }
        }
    }

    private void updateDone() {
        doneBtn.setText("完成(" + selected.size() + ")");
        doneBtn.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<ImageItem> items) {
        setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
