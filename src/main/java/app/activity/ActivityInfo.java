/*
 * Immutable value holding an activity class name, compared and hashed by that name alone.
 */
package app.activity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityInfo {
	
	public final String activityClassName;
	
	@Override
	public final String toString() {
        final StringBuilder sb = new StringBuilder("ActivityInfo(");
        sb.append("activityClassName=");
        sb.append(this.activityClassName);
        sb.append(')');
        return sb.toString();
    }
	
	public ActivityInfo(final String activityClassName) {
        this.activityClassName = activityClassName;
    }
	
	@Override
	public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActivityInfo)) {
            return false;
        }
        final ActivityInfo activityInfo = (ActivityInfo)o;
        // Intrinsics.areEqual tolerates null, so two instances whose names are both null compare
        // equal.
        return Intrinsics.areEqual(this.activityClassName, activityInfo.activityClassName);
    }
	
	@Override
	public final int hashCode() {
        // Requires a non-null name; a null name throws NullPointerException here, although equals
        // accepts it.
        return this.activityClassName.hashCode();
    }
}
