package deviceinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.protobuf.GeneratedMessageLite;

import de.f_2;
import de.h;

import e.g_2;

import io.heap.core.common.proto.CommonProtos$ApplicationInfo;
import io.heap.core.common.proto.CommonProtos$DeviceInfo;
import io.heap.core.common.proto.CommonProtos$LibraryInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import mf.u_2;

import oe.i_2;

import vb.e_2;

/**
 * Builds the application, library and device protos once each and returns the cached instance
 * afterwards. The advertising id is filled in asynchronously by a(), so getDeviceInfo includes it
 * only when it is first called after that lookup succeeded.
 */
public final class DeviceInfoProvider implements e_2 {
    public final Context context;
    public final boolean isChromeOs;
    public CommonProtos$ApplicationInfo applicationInfo;
    public String advertisingId;
    public CommonProtos$DeviceInfo deviceInfo;
    public CommonProtos$LibraryInfo libraryInfo;

    public final static class DeviceInfoFactory implements e_2.a_2 {
        public final Context context;
        public final f_2 lazyProvider;

        public DeviceInfoFactory(Context context) {
            u_2.t(context, "context");
            this.context = context;
            final class ProviderInitializer extends i_2 implements ne.a_2 {
                ProviderInitializer() {
                    super(0);
                }

                @Override
                public final Object a() {
                    return new DeviceInfoProvider(context);
                }

            }
            // ProviderInitializer builds the provider from the context captured here; a() returns
            // what lazyProvider yields.
            this.lazyProvider = new f_2<>(new ProviderInitializer());
        }

        @Override
        public final e_2 a() {
            return (DeviceInfoProvider) lazyProvider.a();
        }
    }

    @Override
    public void a(final ne.a_2<h> callback) {
        ExecutorService advertisingIdExecutor = e.d_2.a;
        boolean b = false;
        // The advertising id lookup is attempted only when g_2.a returns a non-empty result;
        // otherwise callback runs at once.
        if (!g_2.a(context.getPackageManager()).isEmpty()) {
            b = true;
        }

        if (b) {
            Context applicationContext = context.getApplicationContext();
            s.b_2 request = new s.b_2<>();
            s.d_2 future = new s.d_2<>(request);

            request.b = future;
            request.a = e.a_2.class;

            try {
                Future future2 = e.d_2.a.submit(new e.b_2(applicationContext, request));
                // Give up on the advertising info after 20 seconds
                e.d_2.b.schedule(new e.c_2(future2, request), 20L, TimeUnit.SECONDS);
                request.a = "getAdvertisingIdInfo";
            } catch (Exception exception) {
                future.a(exception);
            }

            w8.a_2 adInfoCallback = new w8.a_2() {

                @Override
                public void onFailure(Throwable th) {
                    u_2.t(th, "t");
                    try {
                        // When ub.a_2.a.b() is true the method returns without invoking callback.
                        if (ub.a_2.a.b()) {
                            return;
                        }

                        ac.b_2 currentLevel = ac.a_2.b;
                        ac.b_2 debugLevel = ac.b_2.DEBUG;
                        // Logs only when the configured level is at or past DEBUG in the enum
                        // order.
                        if (currentLevel.compareTo(debugLevel) >= 0) {
                            ac.a_2.c.D(debugLevel, "Failed to retrieve advertiser ID. Advertiser ID will not be captured.", null, th);
                        }
                        // A missing advertising id is not an error for the caller: callback runs
                        // on both the failure and success paths.
                        callback.a();
                    } catch (ThreadDeath threadDeath) {
                        throw threadDeath;
                    } catch (Throwable t) {
                        ub.a_2.a.a(t);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    e.e_2 advertisingInfo = (e.e_2) o;
                    try {
                        if (ub.a_2.a.b()) {
                            return;
                        }
                        String advertisingId;
                        DeviceInfoProvider provider = DeviceInfoProvider.this;
                        // A null advertising info is treated the same as having no id.
                        if (advertisingInfo != null) {
                            advertisingId = advertisingInfo.a();
                        } else {
                            advertisingId = null;
                        }

                        provider.advertisingId = advertisingId;
                        ac.a_2.a("Successfully retrieved advertising info.", null, 6);
                        h captured;
                        // captured only selects which message is logged; advertisingId is already
                        // stored above.
                        if (provider.advertisingId != null) {
                            ac.a_2.a("Advertiser ID will be captured.", null, 6);
                            captured = h.a;
                        } else {
                            captured = null;
                        }

                        if (captured == null) {
                            ac.a_2.a("Advertiser ID not present in advertising info. Advertiser ID will not be captured.", null, 6);
                        }

                        callback.a();
                    } catch (ThreadDeath threadDeath) {
                        throw threadDeath;
                    } catch (Throwable t) {
                        ub.a_2.a.a(t);
                    }
                }
            };
            // Each a() call creates its own single-thread executor to deliver the result.
            ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
            future.k.b(new w8.b_2.a_2<>(future, adInfoCallback), callbackExecutor);
        } else {
            callback.a();
        }
    }

    @Override
    public CommonProtos$ApplicationInfo b() {
        // Stays "unknown" when the package has no versionName or its info cannot be found.
        String versionName = "unknown";
        if(applicationInfo == null) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            CharSequence applicationLabel = context.getPackageManager().getApplicationLabel(appInfo);
            u_2.s(applicationLabel, "context.packageManager.g\u2026ApplicationLabel(appInfo)");

            try {
                String str = context.getPackageManager().getPackageInfo(appInfo.packageName, 0).versionName;
                if(str != null) {
                    versionName = str;
                }
            } catch (PackageManager.NameNotFoundException ignored) {}

            GeneratedMessageLite.a_2 builder = CommonProtos$ApplicationInfo.H();
            String charSequence = applicationLabel.toString();
            builder.k();
            CommonProtos$ApplicationInfo.E((CommonProtos$ApplicationInfo)builder.k, charSequence);

            String str = appInfo.packageName;
            builder.k();
            CommonProtos$ApplicationInfo.F((CommonProtos$ApplicationInfo)builder.k, str);

            builder.k();
            CommonProtos$ApplicationInfo.G((CommonProtos$ApplicationInfo)builder.k, versionName);
            applicationInfo = (CommonProtos$ApplicationInfo)builder.h();
        }

        CommonProtos$ApplicationInfo applicationInfo2 = applicationInfo;
        if(applicationInfo2 == null) {
            u_2.W("applicationInfo");
            throw null;
        }
        return applicationInfo2;
    }

    @Override
    public CommonProtos$LibraryInfo c() {
        // Every field is a constant or the platform release, e.g. "Android 14" when RELEASE is
        // "14", so one build serves all calls.
        if(libraryInfo == null) {
            GeneratedMessageLite.a_2 builder = CommonProtos$LibraryInfo.K();
            builder.k();
            CommonProtos$LibraryInfo.G((CommonProtos$LibraryInfo)builder.k, "android_core");
            String rawVer = "Android " + Build.VERSION.RELEASE;
            builder.k();
            CommonProtos$LibraryInfo.D((CommonProtos$LibraryInfo)builder.k, rawVer);
            builder.k();
            CommonProtos$LibraryInfo.H((CommonProtos$LibraryInfo)builder.k, "0.1.1");
            libraryInfo = (CommonProtos$LibraryInfo)builder.h();
        }

        CommonProtos$LibraryInfo libraryInfo2 = libraryInfo;
        if(libraryInfo2 == null) {
            u_2.W("libraryInfo");
            throw null;
        }
        return libraryInfo2;
    }

    @Override
    public CommonProtos$DeviceInfo getDeviceInfo() {
        // Built once; an advertising id that arrives after the first call is not reflected.
        if(deviceInfo == null) {
            Object systemService = context.getSystemService("phone");
            TelephonyManager phoneManager;
            // Anything other than a TelephonyManager leaves phoneManager null and the carrier
            // unset.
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
            if(carrierName == null) {
                if(phoneManager != null) {
                    carrierName = phoneManager.getNetworkOperatorName();
                } else {
                    carrierName = null;
                }
            }

            GeneratedMessageLite.a_2 builder = CommonProtos$DeviceInfo.J();
            // Copies a field from the library info, so c() is built first if it was not already.
            String str = c().J();
            builder.k();
            CommonProtos$DeviceInfo.F((CommonProtos$DeviceInfo)builder.k, str);

            if(Build.MODEL != null) {
                builder.k();
                CommonProtos$DeviceInfo.E((CommonProtos$DeviceInfo)builder.k);
            }

            if(carrierName != null) {
                builder.k();
                CommonProtos$DeviceInfo.H((CommonProtos$DeviceInfo)builder.k, carrierName);
            }

            String advertisingId = this.advertisingId;
            if(advertisingId != null) {
                builder.k();
                CommonProtos$DeviceInfo.I((CommonProtos$DeviceInfo)builder.k, advertisingId);
            }

            CommonProtos$DeviceInfo.b_2 deviceType;
            // ChromeOS detection takes precedence over the resource value.
            if(isChromeOs) {
                deviceType = CommonProtos$DeviceInfo.b_2.DEVICE_TYPE_DESKTOP;
            } else {
                // The match is exact and case-sensitive; any value outside the five listed maps to
                // UNKNOWN_UNSPECIFIED.
                String deviceTypeIdentifier = context.getString(com.bravimex.acontent.R.string.heapDeviceTypeIdentifier);
                switch(deviceTypeIdentifier) {
                    case "tv":
                        deviceType = CommonProtos$DeviceInfo.b_2.DEVICE_TYPE_TV;
                        break;
                    case "automotive":
                        deviceType = CommonProtos$DeviceInfo.b_2.DEVICE_TYPE_AUTOMOTIVE;
                        break;
                    case "watch":
                        deviceType = CommonProtos$DeviceInfo.b_2.DEVICE_TYPE_WATCH;
                        break;
                    case "mobile":
                        deviceType = CommonProtos$DeviceInfo.b_2.DEVICE_TYPE_MOBILE;
                        break;
                    case "tablet":
                        deviceType = CommonProtos$DeviceInfo.b_2.DEVICE_TYPE_TABLET;
                        break;
                    default:
                        deviceType = CommonProtos$DeviceInfo.b_2.DEVICE_TYPE_UNKNOWN_UNSPECIFIED;
                        break;
                }
            }

            builder.k();
            CommonProtos$DeviceInfo.G((CommonProtos$DeviceInfo)builder.k, deviceType);
            deviceInfo = (CommonProtos$DeviceInfo)builder.h();
        }

        CommonProtos$DeviceInfo deviceInfo2 = deviceInfo;
        if(deviceInfo2 != null) {
            return deviceInfo2;
        } else {
            u_2.W("deviceInfo");
            throw null;
        }
    }

    public DeviceInfoProvider(Context con) {
        u_2.t(con, "context");
        this.context = con;
        PackageManager packageManager = context.getPackageManager();
        // Either ARC feature counts as ChromeOS; this is checked once, at construction.
        boolean chromeOsArc = packageManager.hasSystemFeature("org.chromium.arc") || packageManager.hasSystemFeature("org.chromium.arc.device_management");
        this.isChromeOs = chromeOsArc;
    }
}
