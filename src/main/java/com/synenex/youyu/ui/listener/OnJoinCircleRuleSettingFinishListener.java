/*
 * Callback that reports the chosen join rule as an integer inGroupPattern.
 */
package com.synenex.youyu.ui.listener;

public interface OnJoinCircleRuleSettingFinishListener {

    void onSettingFinish(int inGroupPattern);
}
