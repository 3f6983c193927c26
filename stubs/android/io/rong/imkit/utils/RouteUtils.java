// Stand-in for RongCloud IMKit (io.rong.imkit), not served by any registry: opens the stand-in conversation screen.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imlib.model.Conversation;

public class RouteUtils {
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId,
                                                   boolean disableSystemEmoji, Bundle bundle) {
        // disableSystemEmoji is ignored here, whereas IMKit passes it on to the conversation
        // screen.
        Intent intent = new Intent(context, RongConversationActivity.class);
        intent.putExtra("ConversationType", type.getName());
        intent.putExtra("targetId", targetId);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
