// Stand-in for RongCloud IM (io.rong.imkit.RongIM): no IM server; keeps the session state and opens a stand-in chat screen.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    private static final RongIM INSTANCE = new RongIM();

    private static Context sContext;
    private static UserInfoProvider sUserInfoProvider;
    private static RongIMClient.ConnectionStatusListener sStatusListener;
    private static boolean sConnected;

    private UserInfo mCurrentUserInfo;
    private boolean mMessageAttachedUserInfo;
    private OnReceiveUnreadCountChangedListener mUnreadListener;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** A non-empty token connects (onSuccess with the current user's id); an empty one fails. */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    callback.onError(RongIMClient.ErrorCode.TOKEN_EMPTY);
                    return;
                }
                setConnected(true);
                UserInfo me = INSTANCE.mCurrentUserInfo;
                callback.onSuccess(me == null ? "" : me.getUserId());
            }
        });
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        sStatusListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return sUserInfoProvider;
    }

    public static boolean isConnected() {
        return sConnected;
    }

    private static void setConnected(boolean connected) {
        if (sConnected == connected) {
            return;
        }
        sConnected = connected;
        if (sStatusListener != null) {
            sStatusListener.onChanged(connected
                    ? RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                    : RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        mUnreadListener = listener;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return mCurrentUserInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        mMessageAttachedUserInfo = attached;
    }

    public void disconnect() {
        setConnected(false);
    }

    public void logout() {
        setConnected(false);
        mCurrentUserInfo = null;
    }

    /** Opens the chat screen stand-in, which names the other user. */
    public void startPrivateChat(Context context, String targetId, String title) {
        Intent intent = new Intent(context, PrivateChatActivity.class)
                .putExtra(PrivateChatActivity.EXTRA_TARGET_ID, targetId)
                .putExtra(PrivateChatActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
