/*
 * A single no-argument callback signalling that a list load has finished.
 */
package com.synenex.youyu.ui.listener;

public interface IListLoadListener {

    void onLoadListFinish();
}
