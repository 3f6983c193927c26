/*
 * Stubs out the after and before hooks of TextWatcher, so subclasses need only implement
 * onTextChanged.
 */
package com.synenex.youyu.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextChangeListener implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

}
