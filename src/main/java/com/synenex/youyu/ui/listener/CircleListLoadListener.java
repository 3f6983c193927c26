/*
 * Callback that receives a successfully loaded list of Circle entities.
 */
package com.synenex.youyu.ui.listener;

import com.synenex.youyu.entity.Circle;

import java.util.List;

public interface CircleListLoadListener {

    void onCircleListLoadSuccess(List<Circle> list);
}
