package kakao.auth;

import checks.NullChecks;

import core.SyncLazy;

import java.util.Objects;

import kt.ConstructorMarker;
import kt.PropertyRef;
import kt.ReflectionFactory;

import reflect.PropertyInfo;

/**
 * Client for the auth API; wraps the shared {@link AuthApiManager}.
 */
public final class AuthApiClient {
  public static final Companion COMPANION = new Companion();
  /**
   * Holds the single instance, which AuthApiClientFactory creates on the first getValue().
   */
  public static final SyncLazy lazyInstance;
  public final AuthApiManager authApiManager;

  static {
    AuthApiClientFactory factory = AuthApiClientFactory.INSTANCE;
    lazyInstance = new SyncLazy<>(factory);
  }

  /**
   * Always takes the shared manager and token manager provider; the arguments are ignored.
   */
  public AuthApiClient(AuthApiManager authApiManager, TokenManagerProvider tokenManagerProvider, int defaultsMask,
          ConstructorMarker marker) {
    // The shared manager is resolved first, and building it reads SdkConfig, so the SDK
    // configuration must be set before this client is created.
    Objects.requireNonNull(AuthApiManager.COMPANION);
    AuthApiManager manager = (AuthApiManager) AuthApiManager.lazyInstance.getValue();
    TokenManagerProvider provider = TokenManagerProvider.COMPANION.getInstance();
    NullChecks.checkParameterNotNull(manager, "manager");
    NullChecks.checkParameterNotNull(provider, "tokenManagerProvider");

    // Only the manager is kept; the provider is fetched and null-checked but not stored.
    this.authApiManager = manager;
  }

  public AuthApiClient() {
    this(null, null, 3, null);
  }

  public static final class Companion {
    public static final PropertyInfo<Object>[] delegatedProperties;

    static {
      PropertyInfo[] properties = new PropertyInfo[1];
      PropertyRef reference = new PropertyRef(ReflectionFactory.kotlinClass(Companion.class),
              "getInstance()Lcom/kakao/sdk/auth/AuthApiClient;");
      Objects.requireNonNull(ReflectionFactory.factory);
      properties[0] = reference;
      delegatedProperties = properties;
    }
  }
}
