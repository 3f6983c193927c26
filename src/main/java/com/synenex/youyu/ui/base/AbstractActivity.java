/*
 * Builds each screen from one shell layout that holds the shared title bar, with the subclass
 * layout placed inside it before any binding or setup runs. The order of steps in onCreate matters
 * because each step reads what the previous one set up. Subclasses adjust the screen through the
 * overridable color and fitsSystemWindows hooks, the title-bar setters and the three click
 * methods. They also get a single tracked progress dialog and a lazily built image viewer. The
 * RxBus registration and any open progress dialog are released in onDestroy.
 */
package com.synenex.youyu.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.dialog.CommitDialog;
import com.synenex.youyu.ui.view.ToastView;

import gorden.rxbus2.RxBus;
import imagewatcher.ImageWatcher;

/**
 * Activity基类：标题栏 + bindLayout()的内容；onCreate里依次 initView()、（标题为空时）标题取getPageName()、loadData()。
 * 页面活着时注册在RxBus上。
 */
public abstract class AbstractActivity extends AppCompatActivity {

    @BindView(R.id.baseRootView)
    public View rootView;
    /** 标题栏，含状态栏的位置 */
    @BindView(R.id.baseTitleBarLLayout)
    public LinearLayout titleBarLLayout;
    /** 状态栏下面的标题行 */
    @BindView(R.id.baseTitleLayout)
    public RelativeLayout titleLayout;
    @BindView(R.id.baseTitleTv)
    public TextView titleTV;
    @BindView(R.id.baseImageBtn)
    public ImageButton imageBtn;
    @BindView(R.id.baseBackIv)
    ImageView backIv;
    @BindView(R.id.baseSubmitTv)
    TextView submitTv;

    private CommitDialog commitDialog;
    private ImageWatcher imageWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // The subclass layout is attached to baseContentLayout before ButterKnife.bind, so
        // subclass view bindings can find views inside it.
        getLayoutInflater().inflate(bindLayout(), findViewById(R.id.baseContentLayout), true);
        // Must come before initStatusBar and initView, which read rootView, titleTV and the other
        // bound fields.
        ButterKnife.bind(this);
        initStatusBar();
        // Registered before initView and loadData run, and paired with the unregister in
        // onDestroy.
        RxBus.get().register(this);
        initView();
        // Only an empty title is replaced, so a title set in initView through setTitleName is kept
        // over getPageName().
        if (TextUtils.isEmpty(titleTV.getText())) {
            titleTV.setText(getPageName());
        }
        loadData();
    }

    /**
     * 默认内容画到状态栏下面，标题栏自己空出状态栏的高度；fitsSystemWindows的页面用getStatueBarColor()作状态栏颜色
     */
    private void initStatusBar() {
        boolean fits = isFitsSystemWindows();
        rootView.setFitsSystemWindows(fits);
        if (fits) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatueBarColor()));
        } else {
            // With these flags the window lays out behind the status bar, so the title bar gets
            // top padding of getStatusBarHeight() pixels to keep its row visible below it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            titleBarLLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, getNavigationBarColor()));
    }

    @Override
    protected void onDestroy() {
        // The bus registration and the progress dialog are released before the activity is torn
        // down.
        RxBus.get().unregister(this);
        dismissCommitDialog();
        super.onDestroy();
    }

    public abstract int bindLayout();

    public abstract String getPageName();

    public abstract void initView();

    public abstract void loadData();

    public boolean isFitsSystemWindows() {
        return false;
    }

    /**
     * A color resource id, resolved with ContextCompat in initStatusBar and used only when
     * isFitsSystemWindows() returns true.
     */
    public int getStatueBarColor() {
        return R.color.global_deep_bg_color33314E;
    }

    public int getNavigationBarColor() {
        return R.color.global_deep_bg_color33314E;
    }

    /**
     * 显示或隐藏整个标题栏（含状态栏的位置）
     */
    public void setShowTitle(boolean show) {
        setShowTitle(show, show);
    }

    /**
     * @param showBar   标题栏（含状态栏的位置）
     * @param showTitle 其中的标题行
     */
    public void setShowTitle(boolean showBar, boolean showTitle) {
        titleBarLLayout.setVisibility(showBar ? View.VISIBLE : View.GONE);
        titleLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }

    public void setTitleName(String title) {
        titleTV.setText(title);
    }

    /**
     * 标题栏右边的图片按钮，点击走onImageBtnClicked()
     */
    public void setImageButton(int resId, int width, int height, boolean enabled) {
        // Width and height are layout param values: pixels, or MATCH_PARENT / WRAP_CONTENT.
        ViewGroup.LayoutParams lp = imageBtn.getLayoutParams();
        lp.width = width;
        lp.height = height;
        imageBtn.setLayoutParams(lp);
        imageBtn.setBackgroundResource(resId);
        imageBtn.setEnabled(enabled);
        imageBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 标题栏右边的文字按钮，点击走onSubmitBtnClicked()
     */
    public void setSubmitButton(String text) {
        submitTv.setText(text);
        submitTv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.baseBackIv)
    protected void onBackBtnClicked() {
        finish();
    }

    @OnClick(R.id.baseImageBtn)
    protected void onImageBtnClicked() {
    }

    @OnClick(R.id.baseSubmitTv)
    protected void onSubmitBtnClicked() {
    }

    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name and returns 0 when no such
        // resource exists.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void showMsg(String msg) {
        ToastView.show(this, msg);
    }

    public void showCommitDialog() {
        showCommitDialog(getString(R.string.submit_ing));
    }

    public void showCommitDialog(String msg) {
        dismissCommitDialog();
        // Skips creating a dialog while the activity is finishing; the earlier one is already
        // dismissed above, so at most one is tracked.
        if (isFinishing()) return;
        commitDialog = new CommitDialog(this, msg);
        commitDialog.show();
    }

    public void dismissCommitDialog() {
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the next show always builds a fresh
        // one.
        commitDialog = null;
    }

    public ImageWatcher getImageWatcher() {
        if (imageWatcher == null) {
            imageWatcher = new ImageWatcher(this);
        }
        return imageWatcher;
    }
}
