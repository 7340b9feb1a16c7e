/*
 * Tests two binder clients against local Binder objects that check the interface token and answer
 * by hand. The telemetry client built by TelemetryClientBuilder sends a TelemetryData record
 * through its proxy. AdvertisingIdProxy reads an id and a tracking flag. A further test runs a
 * TelemetryClient upload with no service connection and checks how its task fails.
 */
package telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import advertising.AdvertisingIdService.AdvertisingIdStub.AdvertisingIdProxy;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.bravimex.acontent.TestSupport;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The telemetry client and the advertising-id proxy over local binders. */
@RunWith(RobolectricTestRunner.class)
public class BinderClientsTest {

  /**
   * Interface descriptors that the proxies write first. enforceInterface in each Binder fails any
   * call that carries a different descriptor.
   */
  private static final String TELEMETRY = "com.google.android.gms.common.internal.service.IClientTelemetryService";
  private static final String ADS = "androidx.ads.identifier.provider.IAdvertisingIdService";

  /**
   * Builds a client through the builder with no-op connection callbacks and a no-op failure
   * listener, so only the options differ between calls.
   */
  private static TelemetryClientImpl client(TelemetryLoggingOptions options) {
    Context context = RuntimeEnvironment.getApplication();
    return (TelemetryClientImpl) new TelemetryClientBuilder().buildClient(context, Looper.getMainLooper(),
        ClientSettings.createDefault(context), options, new ConnectionCallbacks() {
          @Override
          public void onConnected(Bundle hint) {}

          @Override
          public void onConnectionSuspended(int cause) {}
        }, result -> { });
  }

  @Test
  public void telemetryClientSendsARecordToItsService() throws Exception {
    TelemetryClientImpl client = client(TelemetryLoggingOptions.builder().setApi("acontent").build());
    // The api option is passed in the service request's extra arguments, and it is left out when
    // unset.
    assertEquals("acontent", client.getGetServiceRequestExtraArgs().getString("api"));
    assertFalse(client(TelemetryLoggingOptions.builder().build()).getGetServiceRequestExtraArgs().containsKey("api"));
    // Without a binder there is no service interface.
    assertNull(client.createServiceInterface(null));

    List<TelemetryData> received = new ArrayList<>();
    Binder service = new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // The call must be transaction 1. A leading non-zero int marks a TelemetryData parcel, and
        // zero marks a null record.
        data.enforceInterface(TELEMETRY);
        assertEquals(1, code);
        received.add(data.readInt() != 0 ? TelemetryData.CREATOR.createFromParcel(data) : null);
        return true;
      }
    };
    ((TelemetryServiceProxy) client.createServiceInterface(service)).log(new TelemetryData(7, new ArrayList<>()));
    // log sent exactly one record in a transaction, and onTransact above read it back.
    assertEquals(1, received.size());
    // zaa() gives back the 7 that the record was built with.
    assertEquals(7, received.get(0).zaa());
  }

  @Test
  public void uploadFailsCleanlyWithoutPlayServices() {
    Task<Void> upload = new TelemetryClient(RuntimeEnvironment.getApplication()).uploadTelemetry(new TelemetryData(7, new ArrayList<>()));
    // The task completes asynchronously, so the test polls before reading its exception.
    TestSupport.waitFor(upload::isComplete);
    // The failure is an ApiException whose status code is API_NOT_CONNECTED.
    assertEquals(CommonStatusCodes.API_NOT_CONNECTED, ((ApiException) upload.getException()).getStatusCode());
  }

  @Test
  public void advertisingIdProxyReadsTheIdAndTheTrackingFlag() throws Exception {
    Binder provider = new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(ADS);
        // writeNoException comes first, because the proxy reads the exception header before the
        // value.
        reply.writeNoException();
        // Transaction 1 answers with the id, and any other transaction answers with the flag.
        if (code == 1) {
          reply.writeString("ad-id-42");
        } else {
          reply.writeInt(5);
        }
        return true;
      }
    };
    AdvertisingIdProxy proxy = new AdvertisingIdProxy(provider);
    assertEquals("ad-id-42", proxy.getId());
    // Any non-zero int, here 5, reads as true.
    assertTrue(proxy.isLimitAdTrackingEnabled());

    AdvertisingIdProxy refused = new AdvertisingIdProxy(new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // A reply that carries an exception makes the proxy throw it from the call instead of
        // returning a value.
        reply.writeException(new SecurityException("no provider access"));
        return true;
      }
    });
    assertThrows(SecurityException.class, refused::getId);
  }
}
