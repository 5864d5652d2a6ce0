// A small stand-in for the RongCloud IM SDK (io.rong), written for this app, with only the members
// the app calls.
package io.rong.imlib;

/**
 * Holds the callback types of the IM connection.
 */
public class RongIMClient {

    /** Why a connection failed. */
    public enum ErrorCode {
        RC_NET_UNAVAILABLE,
        UNKNOWN
    }

    /** Told how {@code RongIM.connect} ended. */
    public abstract static class ConnectCallback {

        /** Connected as the user with this id. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        /** The token was not one the server made; ask the server for a new one. */
        public abstract void onTokenIncorrect();
    }
}
