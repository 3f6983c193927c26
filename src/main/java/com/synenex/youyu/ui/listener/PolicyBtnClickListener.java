/*
 * Callback that reports whether the policy button click meant agreement.
 */
package com.synenex.youyu.ui.listener;

public interface PolicyBtnClickListener {

    void onPolicyBtnClicked(boolean isAgree);
}
