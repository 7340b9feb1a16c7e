package kakao.auth;

import checks.NullChecks;

import core.SyncLazy;

import java.util.Objects;

import kt.ConstructorMarker;
import kt.PropertyRef;
import kt.ReflectionFactory;

import reflect.PropertyInfo;

public final class TokenManagerProvider {
  public static final Companion COMPANION = new Companion();
  public static final SyncLazy lazyInstance;
  /**
   * Not final, so it can be replaced after construction. Token saves go to whichever manager is
   * set at that moment.
   */
  public TokenManager tokenManager;

  static {
    TokenManagerProviderFactory factory = TokenManagerProviderFactory.INSTANCE;
    lazyInstance = new SyncLazy<>(factory);
  }

  /**
   * Always takes the shared default token manager; the arguments are ignored.
   */
  public TokenManagerProvider(TokenManager tokenManager, int defaultsMask, ConstructorMarker marker) {
    Objects.requireNonNull(DefaultTokenManager.COMPANION);
    // Defaults to the shared DefaultTokenManager, which is created on first access.
    DefaultTokenManager manager = (DefaultTokenManager) DefaultTokenManager.lazyInstance.getValue();
    NullChecks.checkParameterNotNull(manager, "manager");

    this.tokenManager = manager;
  }

  public TokenManagerProvider() {
    this(null, 1, null);
  }

  public static final class Companion {
    public static final PropertyInfo<Object>[] delegatedProperties;

    static {
      PropertyInfo[] properties = new PropertyInfo[1];
      PropertyRef reference = new PropertyRef(ReflectionFactory.kotlinClass(Companion.class),
              "getInstance()Lcom/kakao/sdk/auth/TokenManagerProvider;");
      Objects.requireNonNull(ReflectionFactory.factory);
      properties[0] = reference;
      delegatedProperties = properties;
    }

    /**
     * Returns the single lazily created provider. All auth classes share it, so replacing its
     * tokenManager affects every one of them.
     */
    public final TokenManagerProvider getInstance() {
      return (TokenManagerProvider) TokenManagerProvider.lazyInstance.getValue();
    }
  }
}
