/*
 * Holds the metadata kept for one query target: its id, sequence number, purpose, two snapshot
 * versions, resume token and an optional expected count. Every field is final, so changes go
 * through withSequenceNumber and withResumeToken, which build copies that differ only in the named
 * fields. The four-argument constructor starts a target with both versions at
 * SnapshotVersion.NONE, the stream's empty resume token and no count. equals compares all eight
 * fields, and hashCode folds the same fields with the multiply-by-31 pattern.
 */
package com.google.firebase.firestore.local;

import app.collect.QueryTarget;
import app.model.SnapshotVersion;
import app.stream.StreamDefaults;

import com.google.protobuf.ByteString;

import java.util.Objects;

/** Metadata kept for a single query target. */
public final class TargetData  {

    /**
     * Must be non-null; the full constructor rejects null here.
     */
    public final QueryTarget target;

    public final int targetId;

    public final long sequenceNumber;

    /**
     * Not null-checked, but equals calls purpose.equals, so a null purpose makes equals throw.
     */
    public final QueryPurpose purpose;

    public final SnapshotVersion snapshotVersion;

    /**
     * Not null-checked, yet equals and hashCode both dereference it, so callers pass a real
     * version such as SnapshotVersion.NONE.
     */
    public final SnapshotVersion lastLimboFreeSnapshotVersion;

    public final ByteString resumeToken;

    /**
     * May be null, meaning no count; equals and hashCode handle null through the Objects helpers.
     */
    public final Integer expectedCount;

    public TargetData(
            QueryTarget target,
            int targetId,
            long sequenceNumber,
            QueryPurpose purpose,
            SnapshotVersion snapshotVersion,
            SnapshotVersion lastLimboFreeSnapshotVersion,
            ByteString resumeToken,
            Integer expectedCount) {
        // The null checks throw NullPointerException at construction, so later reads of target,
        // snapshotVersion and resumeToken need no guards.
        this.target = Objects.requireNonNull(target);
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.lastLimboFreeSnapshotVersion = lastLimboFreeSnapshotVersion;
        this.purpose = purpose;
        this.snapshotVersion = Objects.requireNonNull(snapshotVersion);
        this.resumeToken = Objects.requireNonNull(resumeToken);
        this.expectedCount = expectedCount;
    }

    public TargetData(QueryTarget target, int targetId, long sequenceNumber, QueryPurpose purpose) {
        this(
                target,
                targetId,
                sequenceNumber,
                purpose,
                SnapshotVersion.NONE,
                SnapshotVersion.NONE,
                StreamDefaults.EMPTY_RESUME_TOKEN,
                null);
    }

    /**
     * Creates a new target data instance with an updated sequence number.
     */
    public TargetData withSequenceNumber(long sequenceNumber) {
        // Copies every other field unchanged, including expectedCount.
        return new TargetData(
                target,
                targetId,
                sequenceNumber,
                purpose,
                snapshotVersion,
                lastLimboFreeSnapshotVersion,
                resumeToken,
                expectedCount);
    }

    /**
     * Creates a new target data instance with an updated resume token and snapshot version; the
     * expected count is cleared.
     */
    public TargetData withResumeToken(
            ByteString resumeToken, SnapshotVersion snapshotVersion) {
        // lastLimboFreeSnapshotVersion and the sequence number carry over; only the token, the
        // snapshot version and the count change.
        return new TargetData(
                target,
                targetId,
                sequenceNumber,
                purpose,
                snapshotVersion,
                lastLimboFreeSnapshotVersion,
                resumeToken,
                null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals a TargetData.
        if (o == null || TargetData.class != o.getClass()) {
            return false;
        }

        TargetData that = (TargetData) o;

        if (!target.equals(that.target)) {
            return false;
        }
        if (targetId != that.targetId) {
            return false;
        }
        if (sequenceNumber != that.sequenceNumber) {
            return false;
        }
        if (!purpose.equals(that.purpose)) {
            return false;
        }
        if (!snapshotVersion.equals(that.snapshotVersion)) {
            return false;
        }
        if (!lastLimboFreeSnapshotVersion.equals(that.lastLimboFreeSnapshotVersion)) {
            return false;
        }
        if (!resumeToken.equals(that.resumeToken)) {
            return false;
        }
        // Objects.equals makes two null counts equal and a null count unequal to any number.
        return Objects.equals(this.expectedCount, that.expectedCount);
    }

    @Override
    public int hashCode() {
        int result = target.hashCode();
        result = 31 * result + targetId;
        // The cast keeps only the low 32 bits, so sequence numbers 1 and 4294967297 add the same
        // amount here; equals still tells them apart.
        result = 31 * result + (int) sequenceNumber;
        result = 31 * result + purpose.hashCode();
        // Hashes the version's timestamp field instead of the version object.
        result = 31 * result + snapshotVersion.timestamp.hashCode();
        result = 31 * result + lastLimboFreeSnapshotVersion.timestamp.hashCode();
        result = 31 * result + resumeToken.hashCode();
        // A null count contributes 0.
        result = 31 * result + Objects.hashCode(expectedCount);
        return result;
    }

    @Override
    public String toString() {
        return "TargetData{"
                + "target="
                + target
                + ", targetId="
                + targetId
                + ", sequenceNumber="
                + sequenceNumber
                + ", purpose="
                + purpose
                + ", snapshotVersion="
                + snapshotVersion
                + ", lastLimboFreeSnapshotVersion="
                + lastLimboFreeSnapshotVersion
                + ", resumeToken="
                + resumeToken
                + ", expectedCount="
                + expectedCount
                + '}';
    }
}
