/*
 * Holds the mode for a set write: overwrite, merge every field, or merge only the paths in a field
 * mask. The constructor rejects a mask unless merge is on, and fromFieldPaths builds a masked
 * merge from FieldPath values.
 */
package com.google.firebase.firestore;

import app.collect.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import mask.PathMask;

public final class SetOptions {
   public static final SetOptions OVERWRITE = new SetOptions(false, null);
   public static final SetOptions MERGE = new SetOptions(true, null);
   public final boolean merge;
   public final PathMask fieldMask;

   public SetOptions(boolean merge, PathMask fieldMask) {
      // A mask is allowed only with merge; merge false plus a non-null mask fails the argument
      // check.
      Preconditions.checkArgument("Cannot specify a fieldMask for non-merge sets()", fieldMask == null || merge);
      this.merge = merge;
      this.fieldMask = fieldMask;
   }

   public static SetOptions fromFieldPaths(ArrayList fields) {
      HashSet fieldSet = new HashSet<>();
      Iterator iterator = fields.iterator();

      while(iterator.hasNext()) {
         FieldPath field = (FieldPath)iterator.next();
         // Duplicate paths collapse in the set, and an empty list still yields a merge with a
         // non-null mask.
         fieldSet.add(field.a);
      }

      return new SetOptions(true, new PathMask(fieldSet));
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else {
         if (o != null && SetOptions.class == o.getClass()) {
            SetOptions that = (SetOptions)o;
            if (this.merge != that.merge) {
               return false;
            } else {
               // Two null masks match; otherwise the result comes from PathMask.equals.
               return this.fieldMask != null ? this.fieldMask.equals(that.fieldMask) : that.fieldMask == null;
            }
         } else {
            return false;
         }
      }
   }

   public int hashCode() {
      int result = this.merge ? 1 : 0;
      // Hashes the mask's path set, so merge true with a null mask gives 31*1+0 = 31.
      result = 31 * result + (this.fieldMask != null ? this.fieldMask.paths.hashCode() : 0);
      return result;
   }
}
