package sdkconfig;

import android.content.Context;

import approval.ApprovalType;

import sdk.AppContextInfo;

/** Stand-in for the Kakao SDK's configuration, set by init when the app starts. */
public final class SdkConfig {
  public static AppContextInfo applicationContextInfo;
  public static ApprovalType approvalType;

  private SdkConfig() {}

  public static void init(Context context, String appKey, String approvalType) {
    applicationContextInfo = new AppContextInfo(context, appKey);
    SdkConfig.approvalType = new ApprovalType(approvalType);
  }
}
