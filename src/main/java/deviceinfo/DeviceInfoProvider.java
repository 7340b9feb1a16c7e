/*
 * Collects app, library and device descriptions as protos for the InfoBuilder interface.
 * DeviceInfoFactory creates a single provider lazily and hands it out from getConfig(). schedule()
 * looks up the advertising id on a background executor, stores it in the advertisingId field and
 * then calls the caller's callback. getDeviceInfo() reads that field when it first builds its
 * proto, and it also takes its platform string from getBaseLibraryInfo(). The ChromeOS flag is
 * read once, in the constructor.
 */
package deviceinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.ads.identifier.AdvertisingIdClient;
import androidx.ads.identifier.AdvertisingIdInfo;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.heap.core.common.proto.CommonProtos;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.LogLevel;
import logging.Logger;

import guard.CrashGuard;

import data.InfoBuilder;

/**
 * Builds the application, library and device protos once each and returns the cached instance
 * afterwards. The advertising id is filled in asynchronously by schedule(), so getDeviceInfo includes it
 * only when it is first called after that lookup succeeded.
 */
public final class DeviceInfoProvider implements InfoBuilder {
    /**
     * Used to reach the package manager, the telephony service, string resources and the
     * application context.
     */
    public final Context context;
    public final boolean isChromeOs;
    /**
     * Cache for getApplicationInfo(); null until that method's first call.
     */
    public CommonProtos.ApplicationInfo applicationInfo;
    /**
     * Written by the advertising-id callback on the executor thread. It stays null when no id was
     * found or when the lookup did not succeed.
     */
    public String advertisingId;
    /**
     * Cache for getDeviceInfo(); once set, later changes to advertisingId no longer reach it.
     */
    public CommonProtos.DeviceInfo deviceInfo;
    /**
     * Cache for getBaseLibraryInfo(). getDeviceInfo() also fills it.
     */
    public CommonProtos.LibraryInfo libraryInfo;

    public final static class DeviceInfoFactory implements InfoBuilder.Factory {
        public final Context context;
        /**
         * Builds at most one DeviceInfoProvider, on the first getValue(). Kotlin's default lazy
         * mode synchronizes that first build.
         */
        public final Lazy<DeviceInfoProvider> lazyProvider;

        public DeviceInfoFactory(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            final class ProviderInitializer extends Lambda<DeviceInfoProvider> implements Function0<DeviceInfoProvider> {
                ProviderInitializer() {
                    super(0);
                }

                @Override
                public final DeviceInfoProvider invoke() {
                    return new DeviceInfoProvider(context);
                }

            }
            // ProviderInitializer builds the provider from the context captured here; getConfig() returns
            // what lazyProvider yields.
            this.lazyProvider = LazyKt.lazy(new ProviderInitializer());
        }

        @Override
        public final InfoBuilder getConfig() {
            // Repeated calls return the same provider, so every caller shares its caches and
            // advertising id.
            return lazyProvider.getValue();
        }
    }

    @Override
    public void schedule(final Function0<Unit> callback) {
        // The advertising id lookup is attempted only when an advertising id provider is available;
        // otherwise callback runs at once.
        if (AdvertisingIdClient.isAdvertisingIdProviderAvailable(context)) {
            Context applicationContext = context.getApplicationContext();
            ListenableFuture<AdvertisingIdInfo> future;

            try {
                // Turning a synchronous throw into a failed future sends it through onFailure just
                // like an asynchronous failure, so callback still runs.
                future = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext);
            } catch (Exception exception) {
                future = Futures.immediateFailedFuture(exception);
            }

            FutureCallback adInfoCallback = new FutureCallback() {

                @Override
                public void onFailure(Throwable th) {
                    Intrinsics.checkNotNullParameter(th, "t");
                    try {
                        // When CrashGuard.INSTANCE.isDisabled() is true the method returns without invoking callback.
                        if (CrashGuard.INSTANCE.isDisabled()) {
                            return;
                        }

                        // Logs only when Logger.level compares at or above LogLevel.DEBUG.
                        if (Logger.level.compareTo(LogLevel.DEBUG) >= 0) {
                            Logger.channel.log(LogLevel.DEBUG, "Failed to retrieve advertiser ID. Advertiser ID will not be captured.", null, th);
                        }
                        // On failure the callback still runs, so the caller carries on without an
                        // advertising id.
                        callback.invoke();
                    } catch (ThreadDeath threadDeath) {
                        // ThreadDeath is rethrown. Any other Throwable, including one thrown by
                        // callback, goes to CrashGuard instead of reaching the executor.
                        throw threadDeath;
                    } catch (Throwable t) {
                        CrashGuard.INSTANCE.handle(t);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    AdvertisingIdInfo advertisingInfo = (AdvertisingIdInfo) o;
                    try {
                        if (CrashGuard.INSTANCE.isDisabled()) {
                            return;
                        }
                        String advertisingId;
                        DeviceInfoProvider provider = DeviceInfoProvider.this;
                        // A null result is handled like an info object without an id.
                        if (advertisingInfo != null) {
                            advertisingId = advertisingInfo.getId();
                        } else {
                            advertisingId = null;
                        }

                        provider.advertisingId = advertisingId;
                        Logger.debug("Successfully retrieved advertising info.", null, 6);
                        // captured only chooses which debug line gets logged and has no other use.
                        Unit captured;
                        if (provider.advertisingId != null) {
                            Logger.debug("Advertiser ID will be captured.", null, 6);
                            captured = Unit.INSTANCE;
                        } else {
                            captured = null;
                        }

                        if (captured == null) {
                            Logger.debug("Advertiser ID not present in advertising info. Advertiser ID will not be captured.", null, 6);
                        }

                        // The callback runs only after advertisingId is stored, so a
                        // getDeviceInfo() call made from it can include the id.
                        callback.invoke();
                    } catch (ThreadDeath threadDeath) {
                        throw threadDeath;
                    } catch (Throwable t) {
                        CrashGuard.INSTANCE.handle(t);
                    }
                }
            };
            // Each schedule() call creates its own single-thread executor to deliver the result.
            ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
            // callbackExecutor runs adInfoCallback once the future completes, whether it succeeds
            // or fails.
            Futures.addCallback(future, adInfoCallback, callbackExecutor);
        } else {
            // Without a provider, advertisingId keeps its current value and the caller continues
            // at once.
            callback.invoke();
        }
    }

    @Override
    public CommonProtos.ApplicationInfo getApplicationInfo() {
        // Fallback used when the package lookup throws NameNotFoundException or reports a null
        // versionName.
        String versionName = "unknown";
        if(applicationInfo == null) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            // The app's human-readable label from the package manager becomes the proto's name.
            CharSequence applicationLabel = context.getPackageManager().getApplicationLabel(appInfo);
            Intrinsics.checkNotNullExpressionValue(applicationLabel, "context.packageManager.g\u2026ApplicationLabel(appInfo)");

            try {
                // Flags 0 asks only for the basic PackageInfo, which is enough for versionName.
                String packageVersion = context.getPackageManager().getPackageInfo(appInfo.packageName, 0).versionName;
                if(packageVersion != null) {
                    versionName = packageVersion;
                }
            } catch (PackageManager.NameNotFoundException ignored) {}

            CommonProtos.ApplicationInfo.Builder builder = CommonProtos.ApplicationInfo.newBuilder();
            builder.setName(applicationLabel.toString());
            builder.setPackageName(appInfo.packageName);

            builder.setVersionName(versionName);
            applicationInfo = builder.build();
        }

        // Reads the field once into a local. throwUninitializedPropertyAccessException throws by
        // itself, so the throw null after it never runs.
        CommonProtos.ApplicationInfo applicationInfo2 = applicationInfo;
        if(applicationInfo2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationInfo");
            throw null;
        }
        return applicationInfo2;
    }

    @Override
    public CommonProtos.LibraryInfo getBaseLibraryInfo() {
        if(libraryInfo == null) {
            CommonProtos.LibraryInfo.Builder builder = CommonProtos.LibraryInfo.newBuilder();
            builder.setName("android_core");
            // For example, a Build.VERSION.RELEASE of "13" gives the platform "Android 13".
            builder.setPlatform("Android " + Build.VERSION.RELEASE);
            // A fixed version string that does not depend on the host app's version.
            builder.setVersion("0.1.1");
            libraryInfo = builder.build();
        }

        CommonProtos.LibraryInfo libraryInfo2 = libraryInfo;
        if(libraryInfo2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("libraryInfo");
            throw null;
        }
        return libraryInfo2;
    }

    @Override
    public CommonProtos.DeviceInfo getDeviceInfo() {
        if(deviceInfo == null) {
            // getSystemService can return null, so the instanceof check also covers a device with
            // no telephony service.
            Object systemService = context.getSystemService(Context.TELEPHONY_SERVICE);
            TelephonyManager phoneManager;
            if(systemService instanceof TelephonyManager) {
                phoneManager = (TelephonyManager)systemService;
            } else {
                phoneManager = null;
            }

            String carrierName = null;
            if(phoneManager != null) {
                carrierName = phoneManager.getSimOperatorName();
            }

            // Fall back to the network operator when the SIM operator is unknown
            if(carrierName == null || carrierName.isEmpty()) {
                // Without a TelephonyManager, carrierName stays null and no carrier is set.
                if(phoneManager != null) {
                    carrierName = phoneManager.getNetworkOperatorName();
                } else {
                    carrierName = null;
                }
            }

            CommonProtos.DeviceInfo.Builder builder = CommonProtos.DeviceInfo.newBuilder();
            // Copies a field from the library info, so getBaseLibraryInfo() is built first if it was not already.
            builder.setPlatform(getBaseLibraryInfo().getPlatform());

            // Protobuf string setters reject null, so each optional value is set only when it is
            // present.
            if(Build.MODEL != null) {
                    builder.setModel(Build.MODEL);
            }

            if(carrierName != null) {
                    builder.setCarrier(carrierName);
            }

            // Only the advertising id present at this first build ends up in the cached proto.
            String advertisingId = this.advertisingId;
            if(advertisingId != null) {
                    builder.setAdvertiserId(advertisingId);
            }

            CommonProtos.DeviceInfo.DeviceType deviceType;
            // ChromeOS detection wins over the resource value.
            if(isChromeOs) {
                deviceType = CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_DESKTOP;
            } else {
                // The resource string picks the type: "watch" gives DEVICE_TYPE_WATCH, and any
                // unlisted value, such as "phone", falls through to
                // DEVICE_TYPE_UNKNOWN_UNSPECIFIED.
                String deviceTypeIdentifier = context.getString(com.bravimex.acontent.R.string.heapDeviceTypeIdentifier);
                switch(deviceTypeIdentifier) {
                    case "tv":
                        deviceType = CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TV;
                        break;
                    case "automotive":
                        deviceType = CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_AUTOMOTIVE;
                        break;
                    case "watch":
                        deviceType = CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_WATCH;
                        break;
                    case "mobile":
                        deviceType = CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_MOBILE;
                        break;
                    case "tablet":
                        deviceType = CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_TABLET;
                        break;
                    default:
                        deviceType = CommonProtos.DeviceInfo.DeviceType.DEVICE_TYPE_UNKNOWN_UNSPECIFIED;
                        break;
                }
            }

            builder.setType(deviceType);
            deviceInfo = builder.build();
        }

        CommonProtos.DeviceInfo deviceInfo2 = deviceInfo;
        if(deviceInfo2 != null) {
            return deviceInfo2;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInfo");
            throw null;
        }
    }

    public DeviceInfoProvider(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        PackageManager packageManager = context.getPackageManager();
        // Either ARC system feature marks the device as ChromeOS. The check runs once per
        // provider.
        boolean chromeOsArc = packageManager.hasSystemFeature("org.chromium.arc") || packageManager.hasSystemFeature("org.chromium.arc.device_management");
        this.isChromeOs = chromeOsArc;
    }
}
