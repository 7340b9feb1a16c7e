/*
 * Holds a single AuthApiManager, taken from that class's lazily built shared instance. A lazy
 * holder builds one client through AuthApiClientFactory on first read, and the companion keeps a
 * reference to a property named instance.
 */
package kakao.auth;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

/**
 * Client for the auth API; wraps the shared {@link AuthApiManager}.
 */
public final class AuthApiClient {
  public static final Companion COMPANION = new Companion();
  /**
   * Calls AuthApiClientFactory on the first getValue and hands back that same client on every
   * later read.
   */
  public static final Lazy lazyInstance;
  public final AuthApiManager authApiManager;

  static {
    AuthApiClientFactory factory = AuthApiClientFactory.INSTANCE;
    lazyInstance = LazyKt.lazy(factory);
  }

  /**
   * Always takes the shared manager and token manager provider; the arguments are ignored.
   */
  public AuthApiClient(AuthApiManager authApiManager, TokenManagerProvider tokenManagerProvider, int defaultsMask,
          DefaultConstructorMarker marker) {
    // Reading the shared manager may build it here, and building it throws unless SdkConfig
    // already has its application context info and approval type.
    AuthApiManager manager = (AuthApiManager) AuthApiManager.lazyInstance.getValue();
    TokenManagerProvider provider = TokenManagerProvider.COMPANION.getInstance();
    Intrinsics.checkNotNullParameter(manager, "manager");
    Intrinsics.checkNotNullParameter(provider, "tokenManagerProvider");

    this.authApiManager = manager;
  }

  public AuthApiClient() {
    // No-argument entry point, the one AuthApiClientFactory calls.
    this(null, null, 3, null);
  }

  public static final class Companion {
    public static final KProperty<Object>[] delegatedProperties;

    static {
      // One-slot array holding the reference to the instance property, published as
      // delegatedProperties.
      KProperty[] properties = new KProperty[1];
      PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
              "getInstance()Lcom/kakao/sdk/auth/AuthApiClient;");
      Reflection.property1(reference);
      properties[0] = reference;
      delegatedProperties = properties;
    }
  }
}
