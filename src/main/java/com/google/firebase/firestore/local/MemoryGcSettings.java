package com.google.firebase.firestore.local;

/** Marks the garbage-collector settings of the memory cache. */
public interface MemoryGcSettings {
}
