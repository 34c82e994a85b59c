package com.google.protobuf;

/**
 * A point in time (google.protobuf.Timestamp): seconds since the epoch and nanos.
 */
public class n2_2 {
    public long seconds;
    public int nanos;
}
