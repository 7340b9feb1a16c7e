package sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * Stand-in for the Kakao SDK's application context info: the app key, and the key hash (Base64 of
 * the SHA-1 of the app's signing certificates).
 */
public final class AppContextInfo implements AppKeyInfo, KeyHashInfo {
  private final String appKey;
  private final String keyHash;

  public AppContextInfo(Context context, String appKey) {
    this.appKey = appKey;
    try {
      Signature[] signatures = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
      MessageDigest digest = MessageDigest.getInstance("SHA-1");
      for (Signature signature : signatures == null ? new Signature[0] : signatures) {
        digest.update(signature.toByteArray());
      }
      keyHash = Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public String getAppKey() {
    return appKey;
  }

  @Override
  public String getKeyHash() {
    return keyHash;
  }
}
