package app.bridge;

import android.content.Context;

import callbacks.ResultCallback;

import results.TaskResult;

/** Hands a finished task's result on for a request. */
public interface ResultDispatcher {
    void dispatch(Context context, TaskResult result, DispatchRequest request, ResultCallback callback);
}
