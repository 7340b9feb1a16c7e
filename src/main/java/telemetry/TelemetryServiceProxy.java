/*
 * Binder proxy for the client telemetry service. log() writes the interface token and a
 * TelemetryData record into a parcel and sends it as a single transaction. TelemetryClientImpl
 * creates the proxy from the bound binder.
 */
package telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryServiceProxy extends com.google.android.gms.internal.base.zaa {
    public TelemetryServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    // Transaction 1 hands one record to the service, one-way, as a non-null parcelable.
    public final void log(TelemetryData data) throws RemoteException {
        Parcel request = Parcel.obtain();
        try {
            // The receiving side checks this token against its descriptor before reading the rest.
            request.writeInterfaceToken("com.google.android.gms.common.internal.service.IClientTelemetryService");
            request.writeInt(1);
            data.writeToParcel(request, 0);
            // A one-way call returns without a reply, so no reply parcel is passed and remote
            // errors are not reported back.
            asBinder().transact(1, request, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally, so the pooled parcel is returned even when writing or transact
            // throws.
            request.recycle();
        }
    }
}
