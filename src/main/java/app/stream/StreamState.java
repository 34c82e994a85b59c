/*
 * Lists the states a stream can be in, from Initial through Backoff.
 */
package app.stream;

public enum StreamState 
{
    Initial,
    Starting,
    Open,
    Healthy,
    Error,
    Backoff;
}
