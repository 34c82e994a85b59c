/*
 * Builds a lookup table from each QueryOperator ordinal to a fixed case number from 1 to 10,
 * filled once when the class initializes. Code that switches on an operator can index this table
 * with the ordinal and branch on the stored number. The number then stays the same when enum
 * constants are reordered.
 */
package app.bridge;

/**
 * Maps each {@link QueryOperator} ordinal to the case number used by switches over the operator.
 */
public abstract class QueryOperatorSwitchMap {
    /**
     * Sized to the operator count and indexed by ordinal. Any slot not written below stays 0,
     * which matches none of the case numbers 1 to 10 assigned here.
     */
    public static final int[] $SwitchMap$app$bridge$QueryOperator = new int[QueryOperator.values().length];

    // Each entry is guarded so a constant missing at runtime is skipped.
    static {
        try {
            // The numbers follow the order of this block, not the enum's declaration order. For
            // example, ARRAY_CONTAINS_ANY gets 1 wherever its ordinal falls.
            $SwitchMap$app$bridge$QueryOperator[QueryOperator.ARRAY_CONTAINS_ANY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bridge$QueryOperator[QueryOperator.ARRAY_CONTAINS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bridge$QueryOperator[QueryOperator.EQUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bridge$QueryOperator[QueryOperator.IN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bridge$QueryOperator[QueryOperator.NOT_IN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bridge$QueryOperator[QueryOperator.NOT_EQUAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bridge$QueryOperator[QueryOperator.LESS_THAN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bridge$QueryOperator[QueryOperator.LESS_THAN_OR_EQUAL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bridge$QueryOperator[QueryOperator.GREATER_THAN_OR_EQUAL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bridge$QueryOperator[QueryOperator.GREATER_THAN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
