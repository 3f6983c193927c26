/*
 * The same reply shape as for comments, but carrying a UserComment.
 */
package com.synenex.youyu.ui.listener;

import com.synenex.youyu.entity.UserComment;

public interface ReplyUserCommentListener {

    void onEnterFinish(UserComment comment, String text);

    void dismiss();
}
