/*
 * Handles WebView navigation and downloads for the main activity. Finished pages clear the
 * progress and refresh indicators and show the dock when offline. Intercepted URLs go to the
 * WebView, an external app, a fallback page or a store listing. shouldOverrideUrlLoading registers
 * this object as the download listener, so onDownloadStart only fires after a navigation has been
 * intercepted.
 */
package app.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bravimex.acontent.MainActivity;

import java.net.URISyntaxException;

public final class BrowserWebViewClient extends WebViewClient implements DownloadListener {
    public final MainActivity activity;

    public BrowserWebViewClient(MainActivity activity) {

        this.activity = activity;

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted( view, url, favicon );

        Log.i("JJ", "onPageStarted.url: "+url  );
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        Log.i("JJ", "url: onPageFinished "+url  );
        // Both indicators are reset on every finished page so neither stays visible once
        // navigation ends.
        this.activity.binding.progressBar.setVisibility(View.GONE);
        this.activity.binding.swipeRefresh.setRefreshing(false);
        // Connectivity is checked only here; the dock is shown when offline, and this method never
        // hides it again.
        Boolean network = this.activity.isConnected();

      if(!network ){

          this.activity.dockVisibility.setVisibility(View.VISIBLE);
      }

    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

        Log.i("JJ","***** onDownloadStart()");
        Log.i("JJ","***** onDownloadStart()");
        Log.i("JJ","***** onDownloadStart() - url : "+url);
        Log.i("JJ","***** onDownloadStart() - userAgent : "+userAgent);

        Log.i("JJ","***** onDownloadStart() - mimeType : "+mimeType);

        if (url.startsWith("blob:")) {
            // the blob path is taken but not used further
            String strFileUrl = url.substring(5);
        }

       // Below API 30 a download needs write-storage permission; without it a short toast asks the
       // user to allow storage in settings, and the method returns.
       if(Build.VERSION.SDK_INT < 30) {


            if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(this.activity, "저장공간권한이 허용되지 않아 실행할 수 없습니다. \n 설정->애플리케이션->AContent->권한->저장공간을 허용해 주세요." , Toast.LENGTH_SHORT).show();

                return;
            }
        }

    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
         String url;
        Intent intent;
        Log.i("JJ", "shouldOverrideUrlLoading: " );
        view .setDownloadListener (this);

        Log.i("JJ", "shouldOverrideUrlLoading: "+request.getUrl() );
        url = request.getUrl().toString();

            // URLs starting with one of these four share prefixes skip every other check and reach
            // the outer else, which opens them with ACTION_VIEW outside the WebView.
            if (!url.startsWith("https://twitter.com") && !url.startsWith("https://band.us/plugin/share?") && !url.startsWith("http://www.facebook.com/sharer.php") && !url.startsWith("https://m.facebook.com")) {

                Log.i("JJ", "request.url:" + request.getUrl() );

                if( "intent".equals( request.getUrl().getScheme())) {

                    try {
                        // URI_INTENT_SCHEME turns the intent: URL into an Intent. Adding BROWSABLE
                        // and clearing the component and selector limits resolution to activities
                        // that accept browsable links, not one named by the page.
                        intent = Intent.parseUri(request.getUrl().toString(), Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                            Log.d(activity.logTag, "ACTIVITY: " + intent.getPackage());
                            Log.i("JJ", "kind 1: " );
                            return true;
                        }

                        // When no app handles the intent, the page-supplied browser_fallback_url
                        // is loaded in this WebView instead.
                        String Fallback = intent.getStringExtra("browser_fallback_url");
                        if (Fallback != null) {   // get the url from the intent
                            view .loadUrl(Fallback);       // load the fallback url in the WebView
                            Log.d(activity.logTag, "FALLBACK: " + Fallback);
                            return true;
                        }

                        // With neither a handler nor a fallback, an intent URL ending in this
                        // package marker opens that app's store listing. Any other unresolved
                        // intent returns false.
                        if (
                             url.endsWith( "package=com.kakao.talk;end;")) {
                            Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.kakao.talk&hl=ko&gl=US"));
                            activity .startActivity(storeIntent);
                            return true;

                        } else {
                            Log.e(activity.logTag, "Could not parse anythings");
                            return false;
                        }

                    } catch (URISyntaxException e) {
                        // A malformed intent URL is logged and falls through to return false,
                        // leaving it to the WebView.
                        Log.e(activity.logTag, "Invalid intent request", e);
                    }
                    return false;

                } else if (url.startsWith("https://sharer.kakao.com/talk/friends/picker/easylink?")) {
                    Log.i("JJ", "katalk 설치 하시오");
                    // This share-picker URL is swapped for the messenger's store listing, started
                    // by the shared startActivity below.
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.kakao.talk&hl=ko&gl=US"));

                } else if (url.startsWith("https://story.kakao.com/s/share?")) {
                    // The story share URL opens as-is when its app has a launch intent; otherwise
                    // that app's store listing opens.
                    if (activity.getPackageManager().getLaunchIntentForPackage("com.kakao.story") != null) {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    } else {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.kakao.story&hl=ko&gl=US"));

                    }
                } else {
                    // Every other non-intent URL, such as an ordinary https link, stays in the
                    // WebView.
                    return false;
                }
            } else {
                intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            }

            // Every branch that reaches here has set intent and returns true, so the WebView does
            // not load the URL.
            activity.startActivity(intent);
            return true;
    }
}
