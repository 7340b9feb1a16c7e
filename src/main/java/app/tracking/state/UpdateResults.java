/*
 * Pairs the state after an update with the outcomes that update produced, with toString, equals
 * and hashCode over both fields. DEFAULT holds its own copy of SdkState.DEFAULT_STATE, a separate
 * holder that shares its field objects, together with an all-false Outcomes.
 */
package app.tracking.state;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateResults {
    /**
     * A copy of the default state with no outcomes set.
     */
    public static final UpdateResults DEFAULT = new UpdateResults(SdkState.copy(SdkState.DEFAULT_STATE),
            new Outcomes(false, false, false, false, false, false, 63, null));

    public final SdkState current;

    public final Outcomes outcomes;

    public UpdateResults(SdkState current, Outcomes outcomes) {
        // Only outcomes is checked; current is stored as given. hashCode dereferences current,
        // while equals compares it null-safely.
        Intrinsics.checkNotNullParameter(outcomes, "outcomes");
        this.current = current;
        this.outcomes = outcomes;
    }

    @Override
    public String toString() {
        return "UpdateResults(current=" +
                this.current +
                ", outcomes=" +
                this.outcomes +
                ')';
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as current * 31 + outcomes, matching the two fields that equals
        // compares.
        int result = this.current.hashCode();
        result = result * 31 + this.outcomes.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateResults)) {
            return false;
        }
        UpdateResults results = (UpdateResults) other;

        if (!Intrinsics.areEqual(this.current, results.current)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.outcomes, results.outcomes)) {
            return false;
        }
        return true;
    }
}
