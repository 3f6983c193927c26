/*
 * Callback for an input bar: send with the current text, or cancel.
 */
package com.synenex.youyu.ui.listener;

public interface SendKeyClickListener {

    void onSendKeyClicked(String text);

    void onCancelClicked();
}
