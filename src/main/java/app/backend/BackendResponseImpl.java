/*
 * Immutable implementation of BackendResponse. The constructor rejects status 0. toString prints
 * the status name through EnumHelper.getStatusName. equals and hashCode both use the status and
 * the wait, so equal objects hash alike.
 */
package app.backend;

public final class BackendResponseImpl extends BackendResponse {
    public final int status;
    public final long nextRequestWaitMillis;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BackendResponse{status=");
        sb.append(EnumHelper.getStatusName(this.status));
        sb.append(", nextRequestWaitMillis=");
        sb.append(this.nextRequestWaitMillis);
        sb.append("}");
        return sb.toString();
    }

    public BackendResponseImpl(int status, long nextRequestWaitMillis) {
        if (status != 0) {
            this.status = status;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
            return;
        }
        // Status 0 means a missing value, so construction fails here instead of storing it.
        throw new NullPointerException("Null status");
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public final int getStatus() {
        return this.status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any BackendResponse subclass can compare equal, because the other side is read through
        // its getters.
        if (!(obj instanceof BackendResponse)) {
            return false;
        }
        BackendResponse backendResponse = (BackendResponse) obj;
        if (this.status == backendResponse.getStatus() && this.nextRequestWaitMillis == backendResponse.getNextRequestWaitMillis()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.nextRequestWaitMillis;
        // The long wait is folded to an int by xoring its high and low 32-bit halves, then
        // combined with the status scaled by the multiplier 1000003.
        return (((this.status ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32))));
    }
}
