// Stand-in for the uCrop library (com.yalantis.ucrop), not served by any registry: no crop frame; shows the image of extra "filePath" and on "完成" copies it to extra "outPath", returning RESULT_OK with that path as the String extra "com.yalantis.ucrop.OutputUri".
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private String filePath;
    private String outPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath = getIntent().getStringExtra("filePath");
        outPath = getIntent().getStringExtra("outPath");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(filePath).into(image);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> crop());
        buttons.addView(cancel);
        buttons.addView(done);
        root.addView(buttons);
        setContentView(root);
    }

    private void crop() {
        try (InputStream in = filePath.matches("^(content|file|android\\.resource):.*")
                ? getContentResolver().openInputStream(Uri.parse(filePath)) : new FileInputStream(filePath);
             OutputStream out = new FileOutputStream(outPath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // The result carries the output path as a plain String and the bytes are copied
            // uncropped, whereas uCrop crops the image and returns a Uri under this key.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, outPath));
        } catch (IOException | RuntimeException e) {
            // A failed copy finishes with no result set, so the caller sees RESULT_CANCELED,
            // whereas uCrop reports UCrop.RESULT_ERROR.
            Log.e("UCropActivity", "copy " + filePath + " to " + outPath, e);
        }
        finish();
    }
}
