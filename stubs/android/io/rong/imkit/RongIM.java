// Stand-in for RongCloud IMKit (io.rong.imkit), not served by any registry: reaches no chat server; connect() with a token answers success (the token serves as the user id) on the main thread, and registered message providers draw the conversation's messages.
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final List<BaseMessageItemProvider<?>> providers = new ArrayList<>();
    private static RongIMClient.ConnectionStatusListener statusListener;

    private ConnectionStatus status = ConnectionStatus.UNCONNECTED;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** 同一类的提供者只留最后注册的那个 */
    public static void registerMessageTemplate(BaseMessageItemProvider<?> provider) {
        for (int i = providers.size() - 1; i >= 0; i--) {
            if (providers.get(i).getClass() == provider.getClass()) providers.remove(i);
        }
        providers.add(provider);
    }

    public static List<BaseMessageItemProvider<?>> getMessageTemplates() {
        return providers;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(token)) {
                if (callback != null) callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE);
                return;
            }
            INSTANCE.setStatus(ConnectionStatus.CONNECTED);
            if (callback != null) {
                callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                // The user id passed back is the token itself, whereas RongCloud's SDK reports the
                // user id that its server has bound to the token.
                callback.onSuccess(token);
            }
        });
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void disconnect() {
        setStatus(ConnectionStatus.UNCONNECTED);
    }

    private void setStatus(ConnectionStatus status) {
        this.status = status;
        if (statusListener != null) statusListener.onChanged(status);
    }
}
