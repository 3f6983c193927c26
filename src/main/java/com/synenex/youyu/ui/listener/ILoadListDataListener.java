/*
 * Generic list-loading callback: the typed data on success, or the request's BackError on failure.
 */
package com.synenex.youyu.ui.listener;

import com.synenex.youyu.util.okhttp.callback.ResultCallback;

import java.util.List;

public interface ILoadListDataListener<T> {

    void onLoadSuccess(List<T> data);

    void onLoadFail(ResultCallback.BackError backError);
}
