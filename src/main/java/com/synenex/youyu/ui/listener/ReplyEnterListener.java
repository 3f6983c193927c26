/*
 * Callback for replying to a Comment: the comment with the entered text, or a dismissal.
 */
package com.synenex.youyu.ui.listener;

import com.synenex.youyu.entity.Comment;

public interface ReplyEnterListener {

    void onEnterFinish(Comment comment,String text);

    void dismiss();
}
