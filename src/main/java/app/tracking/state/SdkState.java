/*
 * Holds the SDK's view of its environment, options and two kinds of pageview info as four public
 * mutable fields. DEFAULT_STATE is built once at class load from the protobuf default instances
 * and an Options built with fixed arguments. copy gives a new holder that points at the same four
 * objects. resetToDefaults puts the environment and both pageview fields back to the protobuf
 * defaults. equals compares the four fields with null-safe equality, but hashCode calls hashCode
 * on each one, so hashing needs every field to be non-null.
 */
package app.tracking.state;

import io.heap.core.Options;
import io.heap.core.common.proto.EnvironmentStateProtos;
import io.heap.core.common.proto.TrackProtos;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * The SDK's current known state: environment, options and pageview info.
 */
public final class SdkState {
    /**
     * The default state.
     */
    public static final SdkState DEFAULT_STATE;

    public EnvironmentStateProtos.EnvironmentState environment;

    public Options options;

    public TrackProtos.PageviewInfo unattributedPageviewInfo;

    public TrackProtos.PageviewInfo lastPageviewInfo;

    /**
     * Takes the four values as given with no null checks; copy is the path that rejects nulls.
     */
    public SdkState(EnvironmentStateProtos.EnvironmentState environment, Options options, TrackProtos.PageviewInfo unattributedPageviewInfo, TrackProtos.PageviewInfo lastPageviewInfo) {

        this.environment = environment;
        this.options = options;
        this.unattributedPageviewInfo = unattributedPageviewInfo;
        this.lastPageviewInfo = lastPageviewInfo;
    }

    /**
     * The copy is shallow: both holders share the same environment, options and pageview objects,
     * but assigning a field on one leaves the other unchanged. Any null field makes copy fail
     * before a holder is built.
     */
    public static SdkState copy(SdkState state) {
        EnvironmentStateProtos.EnvironmentState environment = state.environment;
        Options options = state.options;
        TrackProtos.PageviewInfo unattributedPageviewInfo = state.unattributedPageviewInfo;
        TrackProtos.PageviewInfo lastPageviewInfo = state.lastPageviewInfo;
        Objects.requireNonNull(state);
        Intrinsics.checkNotNullParameter(environment, "environment");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(unattributedPageviewInfo, "unattributedPageviewInfo");
        Intrinsics.checkNotNullParameter(lastPageviewInfo, "lastPageviewInfo");
        return new SdkState(environment, options, unattributedPageviewInfo, lastPageviewInfo);
    }

    /**
     * Reset the environment and pageview info to default values.
     */
    public final void resetToDefaults() {
        // options is left as it was. Only the protobuf-backed fields go back to their default
        // instances, and each of those is the same shared object across calls.
        this.environment = EnvironmentStateProtos.EnvironmentState.getDefaultInstance();
        this.unattributedPageviewInfo = TrackProtos.PageviewInfo.getDefaultInstance();
        this.lastPageviewInfo = TrackProtos.PageviewInfo.getDefaultInstance();
    }

    @Override
    public String toString() {
        return "State(environment=" +
                environment +
                ", options=" +
                options +
                ", unattributedPageviewInfo=" +
                unattributedPageviewInfo +
                ", lastPageviewInfo=" +
                lastPageviewInfo +
                ')';
    }

    @Override
    public int hashCode() {
        int result = environment.hashCode();
        result = result * 31 + options.hashCode();
        result = result * 31 + unattributedPageviewInfo.hashCode();
        result = result * 31 + lastPageviewInfo.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SdkState)) {
            return false;
        }

        SdkState state = (SdkState) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value.
        if (!Intrinsics.areEqual(this.environment, state.environment)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.options, state.options)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.unattributedPageviewInfo, state.unattributedPageviewInfo)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.lastPageviewInfo, state.lastPageviewInfo)) {
            return false;
        }

        return true;
    }

    static {
        // Runs once when the class loads, so every user of DEFAULT_STATE sees this one instance.
        // Its fields are public and mutable, so a change made to it is seen by all of them.
        EnvironmentStateProtos.EnvironmentState environmentStateDefault = EnvironmentStateProtos.EnvironmentState.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(environmentStateDefault, "getDefaultInstance()");
        Options optionsDefault = new Options(false, false, 15);
        TrackProtos.PageviewInfo defaultPageviewInfo = TrackProtos.PageviewInfo.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(defaultPageviewInfo, "getDefaultInstance()");
        TrackProtos.PageviewInfo defaultLastPageviewInfo = TrackProtos.PageviewInfo.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(defaultLastPageviewInfo, "getDefaultInstance()");
        DEFAULT_STATE = new SdkState(environmentStateDefault, optionsDefault, defaultPageviewInfo, defaultLastPageviewInfo);
    }
}
