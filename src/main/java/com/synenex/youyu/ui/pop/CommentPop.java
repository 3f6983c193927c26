/*
 * Bottom popup for writing a comment, marked deprecated. show inflates a fresh layout on each
 * call, opens the popup, raises the keyboard and keeps a character counter in step with the text.
 * The submit button then hands the text and the share checkbox state to the EnterListener and
 * closes the popup.
 */
package com.synenex.youyu.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.synenex.youyu.R;
import com.synenex.youyu.model.richeditor.utils.popup.CommonPopupWindow;
import com.synenex.youyu.ui.listener.EnterListener;
import com.synenex.youyu.ui.listener.TextChangeListener;
import com.synenex.youyu.ui.view.ToastView;
import com.synenex.youyu.util.KeyboardUtil;

@Deprecated
public class CommentPop implements View.OnClickListener {
    private CommonPopupWindow commonPopupWindow;
    private Context context;
    private EnterListener listener;
    private View view;
    private EditText editText;
    private ViewGroup commentPopRootLayout;
    private CheckBox shareToDynamic;

    public CommentPop(Context context, EnterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every call rebuilds all views and the popup, replacing the fields set by any earlier call.
     */
    public void show(View view, float alpha, boolean showShareToDynamic) {
        this.view = view;
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_comment, null);
        commentPopRootLayout = inflate.findViewById(R.id.commentPopRootLayout);
        editText = inflate.findViewById(R.id.inputEText);
        shareToDynamic = inflate.findViewById(R.id.shareToDynamic);
        // A hidden checkbox still has a readable checked state, and onClick passes it on.
        if (showShareToDynamic == false) shareToDynamic.setVisibility(View.GONE);
        TextView wordLengthTv = inflate.findViewById(R.id.wordLengthTv);
        inflate.findViewById(R.id.submitBtn).setOnClickListener(this);
        commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setView(inflate)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        commonPopupWindow.showBottom(view, alpha);
        // Queued rather than called directly, so the keyboard request runs after show returns and
        // the popup has been displayed.
        editText.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInputFromWindow(context, editText);
            }
        });
        editText.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows current length over 140, e.g. "12/140". It only updates on a
                // text change and does not itself limit input.
                wordLengthTv.setText((s.length()) + "/" + 140);
            }
        });
    }

    /**
     * Null until show has run.
     */
    public ViewGroup getCommentPopRootLayout() {
        return commentPopRootLayout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitBtn) {
            String content = editText.getText().toString();
            // Blank or whitespace-only text shows a toast and returns before dismiss, so the popup
            // stays open for editing. Valid text is passed on untrimmed.
            if (TextUtils.isEmpty(content.trim())) {
                ToastView.show(context, context.getString(R.string.not_null));
                return;
            } else listener.onEnterFinish(content, shareToDynamic.isChecked());
        }
        commonPopupWindow.dismiss();
    }
}
