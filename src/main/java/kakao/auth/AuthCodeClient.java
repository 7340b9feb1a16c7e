/*
 * Holds the app key, key hash and approval type that authorization code requests need, read from
 * SdkConfig when a client is built. A lazy holder builds one shared client through
 * AuthCodeClientFactory. Construction throws if SdkConfig has no application context info or
 * approval type yet, so SdkConfig must be set up first.
 */
package kakao.auth;

import approval.ApprovalType;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import helpers.IntentResolveClient;

import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import sdk.AppContextInfo;
import sdk.AppKeyInfo;
import sdk.KeyHashInfo;

import sdkconfig.SdkConfig;

/**
 * Client for authorization codes; holds the app's context info and approval type.
 */
public final class AuthCodeClient {
  public static final Companion COMPANION = new Companion();
  public static final Lazy lazyInstance;
  public final AppKeyInfo applicationInfo;
  public final KeyHashInfo contextInfo;
  public final ApprovalType approvalType;

  static {
    AuthCodeClientFactory factory = AuthCodeClientFactory.INSTANCE;
    lazyInstance = LazyKt.lazy(factory);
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
          DefaultConstructorMarker marker) {
    IntentResolveClient resolveClient = IntentResolveClient.lazyInstance.getValue();
    AppContextInfo appContextInfo = SdkConfig.applicationContextInfo;
    // Missing context info stops construction with UninitializedPropertyAccessException; the throw
    // null after it is never reached.
    if (appContextInfo == null) {
      Intrinsics.throwUninitializedPropertyAccessException("applicationContextInfo");
      throw null;
    }
    ApprovalType configuredApprovalType = SdkConfig.approvalType;
    // The approval type is checked after the context info, so when both are missing the context
    // info is reported.
    if (configuredApprovalType == null) {
      Intrinsics.throwUninitializedPropertyAccessException("approvalType");
      throw null;
    }
    Intrinsics.checkNotNullParameter(resolveClient, "intentResolveClient");

    this.applicationInfo = appContextInfo;
    // Same object as applicationInfo; the configured context info must implement KeyHashInfo or
    // this cast throws ClassCastException.
    this.contextInfo = (KeyHashInfo) this.applicationInfo;
    this.approvalType = configuredApprovalType;
  }

  public AuthCodeClient() {
    this(null, null, null, null, 15, null);
  }

  public static final class Companion {
    public static final KProperty<Object>[] delegatedProperties;

    static {
      KProperty[] properties = new KProperty[1];
      PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance",
              "getInstance()Lcom/kakao/sdk/auth/AuthCodeClient;");
      Reflection.property1(reference);
      properties[0] = reference;
      delegatedProperties = properties;
    }
  }
}
