/*
 * Maps AppBarLayout offsets to three states and calls onStateChanged only when the state differs
 * from the last one reported.
 */
package com.synenex.youyu.ui.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout展开/折叠状态变化时回调一次
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        // With a scroll range of 300, offset 0 is EXPANDED, -300 is COLLAPSED and -120 is IDLE.
        // Starting at IDLE means an IDLE first offset reports nothing.
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
