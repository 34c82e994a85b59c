package com.google.firebase.firestore.local;

import static org.junit.Assert.*;

import app.collect.QueryTarget;
import app.model.ResourcePath;
import app.model.SnapshotVersion;
import app.time.Timestamp;
import com.google.protobuf.ByteString;
import java.util.List;
import org.junit.Test;

public class TargetDataTest {
    @Test
    public void copiesKeepOrClearTheExpectedCount() {
        QueryTarget target = new QueryTarget(new ResourcePath(List.of("rooms")));
        TargetData start = new TargetData(target, 7, 1, QueryPurpose.LISTEN);
        assertEquals(SnapshotVersion.NONE, start.snapshotVersion);
        assertEquals(ByteString.EMPTY, start.resumeToken);

        SnapshotVersion v = new SnapshotVersion(new Timestamp(0, 5));
        TargetData counted = new TargetData(target, 7, 1, QueryPurpose.LISTEN, v, v, ByteString.EMPTY, 3);
        TargetData bumped = counted.withSequenceNumber(2);
        assertEquals(Integer.valueOf(3), bumped.expectedCount);
        assertNotEquals(counted, bumped);

        ByteString token = ByteString.copyFrom(new byte[] {1});
        TargetData resumed = counted.withResumeToken(token, SnapshotVersion.NONE);
        assertNull(resumed.expectedCount);
        assertEquals(token, resumed.resumeToken);
        assertEquals(v, resumed.lastLimboFreeSnapshotVersion);
        TargetData again = counted.withResumeToken(token, SnapshotVersion.NONE);
        assertEquals(resumed, again);
        assertEquals(resumed.hashCode(), again.hashCode());
    }
}
