package com.google.protobuf;

/** A task run for its effect. */
public interface t0_2 {
    void run();
}
