package network;

import androidx.core.content.ContextCompat;

import com.bravimex.acontent.R;
import com.bravimex.acontent.common.AContentApplication;

import helpers.JsonParser;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the Kakao SDK's API factory: the HTTP client, and the Retrofit of Kakao's auth
 * server, whose address is the kakao_auth_url setting.
 */
public final class ApiFactory {
  /**
   * A plain client, without the interceptors the Kakao SDK adds to its requests.
   */
  public static final Lazy<OkHttpClient> clientLazy = LazyKt.lazy(OkHttpClient::new);
  public static final Lazy<Retrofit> kauth = LazyKt.lazy(() -> new Retrofit.Builder()
      .baseUrl(AContentApplication.setting(R.string.kakao_auth_url))
      .client(clientLazy.getValue())
      .addConverterFactory(GsonConverterFactory.create(JsonParser.INSTANCE.gson))
      // Replies come back on the main thread, as Retrofit does by default on a device.
      .callbackExecutor(ContextCompat.getMainExecutor(AContentApplication.instance))
      .build());

  private ApiFactory() {}
}
