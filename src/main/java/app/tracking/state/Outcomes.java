/*
 * Records six yes-or-no results of a state update as public mutable flags, all false at
 * construction. toString, hashCode and equals each read exactly these six flags. Two instances
 * with the same flags therefore compare equal and hash alike.
 */
package app.tracking.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Outcomes {
    public boolean recordingStarted = false;

    public boolean recordingStopped = false;

    public boolean userCreated = false;

    public boolean sessionCreated = false;

    public boolean identitySet = false;

    public boolean sourcePageviewTracked = false;

    // The flag arguments are not applied; every flag starts out false.
    public Outcomes(boolean recordingStarted, boolean recordingStopped, boolean userCreated, boolean sessionCreated,
            boolean identitySet, boolean sourcePageviewTracked, int mask, DefaultConstructorMarker marker) {
    }

    /**
     * Delegates with all flags false and a null marker, so a new instance starts with no outcome
     * recorded; flags are then set through the public fields.
     */
    public Outcomes() {
        this(false, false, false, false, false, false, 63, null);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Outcomes(recordingStarted=")
                .append(recordingStarted)
                .append(", recordingStopped=")
                .append(recordingStopped)
                .append(", userCreated=")
                .append(userCreated)
                .append(", sessionCreated=")
                .append(sessionCreated)
                .append(", identitySet=")
                .append(identitySet)
                .append(", sourcePageviewTracked=")
                .append(sourcePageviewTracked)
                .append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Folds the flags in declaration order as base-31 digits. With recordingStarted and
        // sourcePageviewTracked true and the rest false, the steps give 1, 31, 961, 29791, 923521,
        // then 28629151 + 1 = 28629152.
        int result = recordingStarted ? 1 : 0;
        result = result * 31 + (recordingStopped ? 1 : 0);
        result = result * 31 + (userCreated ? 1 : 0);
        result = result * 31 + (sessionCreated ? 1 : 0);
        result = result * 31 + (identitySet ? 1 : 0);
        result = result * 31 + (sourcePageviewTracked ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Because the flags stay mutable, changing one after an instance is used as a hash key
        // changes its hash, and lookups for it then miss.
        if (this == other) return true;
        if (!(other instanceof Outcomes)) return false;

        Outcomes outcomes = (Outcomes) other;
        if (recordingStarted != outcomes.recordingStarted) return false;
        if (recordingStopped != outcomes.recordingStopped) return false;
        if (userCreated != outcomes.userCreated) return false;
        if (sessionCreated != outcomes.sessionCreated) return false;
        if (identitySet != outcomes.identitySet) return false;
        if (sourcePageviewTracked != outcomes.sourcePageviewTracked) return false;

        return true;
    }
}
