package com.brightcove.player.edge;

/** Stand-in for the Brightcove SDK's OfflineCallback (not served): the result of an offline call. */
public interface OfflineCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
