/*
 * Callback that delivers the finished list of chosen text items plus an integer type.
 */
package com.synenex.youyu.ui.listener;

import com.synenex.youyu.entity.TextItem;

import java.util.List;

public interface ChooseItemListener {

     void onItemChooseFinish(List<TextItem> selection, int type);
}
