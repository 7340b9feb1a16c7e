/*
 * Shares one TokenManager among the auth classes, which reach it through COMPANION.getInstance.
 * The single provider is built lazily by TokenManagerProviderFactory and starts with the shared
 * DefaultTokenManager. Because tokenManager is a plain mutable field, assigning a new manager
 * changes where AuthApiManager and TokenIssueCallback save tokens from then on.
 */
package kakao.auth;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class TokenManagerProvider {
  public static final Companion COMPANION = new Companion();
  public static final Lazy lazyInstance;
  /**
   * Read again at each save rather than captured by the callers, so a replacement takes effect for
   * the next save.
   */
  public TokenManager tokenManager;

  static {
    TokenManagerProviderFactory factory = TokenManagerProviderFactory.INSTANCE;
    lazyInstance = LazyKt.lazy(factory);
  }

  /**
   * Always takes the shared default token manager; the arguments are ignored.
   */
  public TokenManagerProvider(TokenManager tokenManager, int defaultsMask, DefaultConstructorMarker marker) {
    DefaultTokenManager manager = DefaultTokenManager.lazyInstance.getValue();
    Intrinsics.checkNotNullParameter(manager, "manager");

    this.tokenManager = manager;
  }

  public TokenManagerProvider() {
    this(null, 1, null);
  }

  public static final class Companion {
    public static final KProperty<Object>[] delegatedProperties;

    static {
      KProperty[] properties = new KProperty[1];
      PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
              "getInstance()Lcom/kakao/sdk/auth/TokenManagerProvider;");
      Reflection.property1(reference);
      properties[0] = reference;
      delegatedProperties = properties;
    }

    public final TokenManagerProvider getInstance() {
      // Builds the provider on the first call and returns that same instance on every later call.
      return (TokenManagerProvider) TokenManagerProvider.lazyInstance.getValue();
    }
  }
}
