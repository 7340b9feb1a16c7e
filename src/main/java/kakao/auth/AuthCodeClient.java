package kakao.auth;

import approval.ApprovalType;

import checks.NullChecks;

import core.SyncLazy;

import helpers.IntentResolveClient;

import java.util.Objects;

import kt.ConstructorMarker;
import kt.PropertyRef;
import kt.ReflectionFactory;

import reflect.PropertyInfo;

import sdk.AppContextInfo;
import sdk.AppKeyInfo;
import sdk.KeyHashInfo;

import sdkconfig.SdkConfig;

/**
 * Client for authorization codes; holds the app's context info and approval type.
 */
public final class AuthCodeClient {
  public static final Companion COMPANION = new Companion();
  /**
   * AuthCodeClientFactory creates the single instance on the first getValue().
   */
  public static final SyncLazy lazyInstance;
  public final AppKeyInfo applicationInfo;
  public final KeyHashInfo contextInfo;
  public final ApprovalType approvalType;

  static {
    AuthCodeClientFactory factory = AuthCodeClientFactory.INSTANCE;
    lazyInstance = new SyncLazy<>(factory);
  }

  /**
   * Always takes the shared SDK configuration; the arguments are ignored.
   */
  public AuthCodeClient(
          IntentResolveClient intentResolveClient,
          AppKeyInfo applicationInfo,
          KeyHashInfo contextInfo,
          ApprovalType approvalType,
          int defaultsMask,
          ConstructorMarker marker) {
    // The shared intent resolver is resolved and null-checked here but not stored.
    Objects.requireNonNull(IntentResolveClient.COMPANION);
    IntentResolveClient resolveClient = (IntentResolveClient) IntentResolveClient.lazyInstance.getValue();
    // SdkConfig must be set before the first instance is built; a missing context info or approval
    // type throws here.
    AppContextInfo appContextInfo = SdkConfig.applicationContextInfo;
    if (appContextInfo == null) {
      NullChecks.throwUninitialized("applicationContextInfo");
      throw null;
    }
    if (appContextInfo == null) {
      NullChecks.throwUninitialized("applicationContextInfo");
      throw null;
    }
    ApprovalType configuredApprovalType = SdkConfig.approvalType;
    if (configuredApprovalType == null) {
      NullChecks.throwUninitialized("approvalType");
      throw null;
    }
    NullChecks.checkParameterNotNull(resolveClient, "intentResolveClient");

    this.applicationInfo = appContextInfo;
    // The context info must also implement KeyHashInfo, because one object supplies both the app
    // key and the key hash.
    this.contextInfo = (KeyHashInfo) this.applicationInfo;
    // Read once at construction, so later changes to SdkConfig do not reach this instance.
    this.approvalType = configuredApprovalType;
  }

  public AuthCodeClient() {
    this(null, null, null, null, 15, null);
  }

  public static final class Companion {
    public static final PropertyInfo<Object>[] delegatedProperties;

    static {
      PropertyInfo[] properties = new PropertyInfo[1];
      PropertyRef reference = new PropertyRef(ReflectionFactory.kotlinClass(Companion.class),
              "getInstance()Lcom/kakao/sdk/auth/AuthCodeClient;");
      Objects.requireNonNull(ReflectionFactory.factory);
      properties[0] = reference;
      delegatedProperties = properties;
    }
  }
}
