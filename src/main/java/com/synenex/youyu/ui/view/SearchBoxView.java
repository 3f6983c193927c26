/*
 * A compound view that inflates the search layout into itself. It forwards the keyboard's search
 * action, with the typed text, and taps on the cancel text to one SendKeyClickListener. Until a
 * listener is set, both events are dropped.
 */
package com.synenex.youyu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.youyu.R;
import com.synenex.youyu.ui.listener.SendKeyClickListener;

/**
 * 搜索框：键盘上的搜索键交出输入的文字，"取消"交给onCancelClicked
 */
public class SearchBoxView extends LinearLayout {

    private final EditText editText;
    private final TextView cancelTv;
    private SendKeyClickListener listener;

    public SearchBoxView(Context context) {
        this(context, null);
    }

    public SearchBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout to this view, which is why the findViewById calls below find
        // its children.
        inflate(context, R.layout.view_search_box, this);
        editText = findViewById(R.id.searchBoxEText);
        cancelTv = findViewById(R.id.searchBoxCancelTv);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is consumed; other actions, or a missing listener, return
                // false so the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
                    // The text is passed as typed and may be empty.
                    listener.onSendKeyClicked(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        cancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClicked();
                }
            }
        });
    }

    public void setSendKeyClickListener(SendKeyClickListener listener) {
        this.listener = listener;
    }

    public void setCancelTvVisible(int visibility) {
        cancelTv.setVisibility(visibility);
    }

    /**
     * Clears the text only; the listener is not told.
     */
    public void cleanEditText() {
        editText.setText("");
    }
}
