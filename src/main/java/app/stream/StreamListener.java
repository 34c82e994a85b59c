/*
 * Declares two callbacks: one for readiness, one for failure with a CallStatus.
 */
package app.stream;

import app.rpc.CallStatus;

public interface StreamListener 
{
    void onReady();

    void onFailure(CallStatus status);
}
