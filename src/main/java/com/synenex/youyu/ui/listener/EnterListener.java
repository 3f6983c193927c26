/*
 * Callback for a text-entry step: the submitted text with a screenshot flag, or a dismissal.
 */
package com.synenex.youyu.ui.listener;

public interface EnterListener {

    void onEnterFinish(String text, boolean isAllowScreenShot);

    void dismiss();

}
