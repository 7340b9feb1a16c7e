/*
 * Defines a binder interface with two queries, an advertising id string and a limit-ad-tracking
 * flag, plus a client proxy that runs them over an IBinder. Each proxy call obtains a request and
 * a reply Parcel, writes the interface token, sends a numbered transaction, rethrows any remote
 * exception, reads the result and recycles both parcels.
 */
package advertising;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface
{
  String getId() throws RemoteException;

  boolean isLimitAdTrackingEnabled() throws RemoteException;

  abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService {

    public static final int flags = 0;

    public static final class AdvertisingIdProxy implements AdvertisingIdService {

      public IBinder remote;

      public AdvertisingIdProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public final IBinder asBinder() {
        return remote;
      }

      // Transaction 1 returns the advertising id as a string
      @Override
      public final String getId() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          request.writeInterfaceToken("androidx.ads.identifier.provider.IAdvertisingIdService");
          // Flag 0 makes this a blocking two-way call, so the reply is filled before transact
          // returns.
          remote.transact(1, request, reply, 0);
          // Must run before the result is read, because it throws any exception the service wrote
          // into the reply.
          reply.readException();
          return reply.readString();
        } finally {
          // Recycling in finally returns both pooled parcels even when transact or readException
          // throws.
          reply.recycle();
          request.recycle();
        }
      }

      // Transaction 2 returns the limit-ad-tracking flag as an int
      @Override
      public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          request.writeInterfaceToken("androidx.ads.identifier.provider.IAdvertisingIdService");
          remote.transact(2, request, reply, 0);
          reply.readException();
          // Any nonzero int counts as enabled.
          return (reply.readInt() != 0);

        } finally {
          reply.recycle();
          request.recycle();
        }
      }

    }

  }

}
