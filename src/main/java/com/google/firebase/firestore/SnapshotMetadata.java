/*
 * Immutable value holding two snapshot flags, with equality, hashing and the string form all based
 * on both flags.
 */
package com.google.firebase.firestore;

public final class SnapshotMetadata {
   public final boolean hasPendingWrites;
   public final boolean isFromCache;

   public SnapshotMetadata(boolean hasPendingWrites, boolean isFromCache) {
      this.hasPendingWrites = hasPendingWrites;
      this.isFromCache = isFromCache;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof SnapshotMetadata)) {
         return false;
      } else {
         SnapshotMetadata that = (SnapshotMetadata)o;
         return this.hasPendingWrites == that.hasPendingWrites && this.isFromCache == that.isFromCache;
      }
   }

   public int hashCode() {
      int result = this.hasPendingWrites ? 1 : 0;
      // Gives 31*a+b for the two flags, so the four combinations hash to 0, 1, 31 and 32.
      result = 31 * result + (this.isFromCache ? 1 : 0);
      return result;
   }

   public String toString() {
      return "SnapshotMetadata{hasPendingWrites=" + this.hasPendingWrites + ", isFromCache=" + this.isFromCache + "}";
   }
}
