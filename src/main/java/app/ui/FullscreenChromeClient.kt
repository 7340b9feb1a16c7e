/*
 * Shows a page's custom view, such as fullscreen video, in a black container on the decor view and
 * sets the window's fullscreen flag. The four state fields are filled together in onShowCustomView
 * and cleared in onHideCustomView; a non-null customView marks that one view is showing.
 * New-window requests get a throwaway WebView whose first navigation goes to an ACTION_VIEW
 * intent. activity must be set while a custom view is in use.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

/** WebChromeClient with fullscreen video support.
 *
 * Shows custom views in a fullscreen container on top of the window's decor view
 * and restores the previous orientation when they are hidden.
 */
class FullscreenChromeClient(var activity:Activity?): WebChromeClient() {
  companion object {
    /**
     * One MATCH_PARENT params object serves both the custom view inside the container and the
     * container inside the decor view.
     */
    val FULLSCREEN_PARAMS = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
    ) }
  /**
   * Sets or clears only the FLAG_FULLSCREEN bit, keeping every other flag; the change takes effect
   * when the attributes are written back below.
   */
  fun setFullscreen(fullscreen: Boolean): Unit {
    val window                     = activity!!.window
    val attributes: WindowManager.LayoutParams  = window.attributes
    if (fullscreen)
      attributes.flags = attributes.flags or    WindowManager.LayoutParams.FLAG_FULLSCREEN
    else {
      attributes.flags = attributes.flags and (WindowManager.LayoutParams.FLAG_FULLSCREEN.inv())
      // This reset reaches the view only because onHideCustomView calls this before clearing
      // customView.
      if(customView != null) {
        customView!!.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
      } }
    window.attributes = attributes
  }
      var customView: View? = null
  var customViewCallback          : CustomViewCallback? = null
  var fullscreenContainer         : FullscreenContainer? = null
  var savedOrientation            : Int = 0

  class FullscreenContainer (context: Context?)
    : FrameLayout(context!!)
  {
    init {
      setBackgroundColor(ContextCompat.getColor(context!!, android.R.color.black))
    }

    /**
     * Returning true consumes touches the children leave unhandled, so they never reach views
     * under the fullscreen overlay.
     */
    override fun onTouchEvent(evt: MotionEvent): Boolean {
      return true
    } }

  override fun onCloseWindow(window: WebView) {
    super.onCloseWindow(window)
  }

  override fun onCreateWindow(
    view   : WebView,
    isDialog : Boolean,
    isUserGesture : Boolean,
    resultMsg   : Message
  ): Boolean {
    val href: Message = view.handler.obtainMessage()
        view.requestFocusNodeHref(href)
    Log.i("JJ", "onCreateWindow: ${view.hitTestResult.extra}")
    // A new WebView is handed back through the transport, and returning true reports that a
    // window was created. The address it is asked to load opens outside the app, and the window
    // is then destroyed.
    val newView = WebView(view.context)
    newView.settings.setJavaScriptEnabled         (true)
    newView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
    newView.settings.setSupportMultipleWindows    (true)
    newView.webViewClient = object : WebViewClient() {
      // Returning true stops the new WebView loading the address; it is destroyed even if activity
      // is null and nothing starts.
      override fun shouldOverrideUrlLoading(window: WebView, request: WebResourceRequest): Boolean {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, request.url))
        window.destroy()
        return true
      }
    }
    val transport = resultMsg.obj as WebView.WebViewTransport
    transport.setWebView(newView)
    resultMsg.sendToTarget()
    return true
  }

  /**
   * Clears fullscreen while customView is still set, then removes the container, clears state,
   * tells the page via its callback and restores orientation; with nothing showing it returns at
   * once.
   */
  override fun onHideCustomView() {
    if (customView == null)
      return
    setFullscreen(false)
        val decor = activity!!.window.decorView as FrameLayout
        decor.removeView(fullscreenContainer)
    fullscreenContainer = null
    customView          = null
    customViewCallback!!.onCustomViewHidden()
    activity!!.requestedOrientation= savedOrientation
  }

  override fun onPermissionRequest(request: PermissionRequest) {
    super.onPermissionRequest(request)
    Log.i("JJ", "FullscreenableChro.onPermissionRequest")
  }

  override fun onProgressChanged(view: WebView, newProgress: Int) {
    if (newProgress > 80) // newProgress is in percent (75 means 75%)
      Handler().postDelayed({ }, 100)
  }

  /**
   * The requested orientation is ignored here; savedOrientation is read from the activity in the
   * two-argument overload.
   */
  override fun onShowCustomView( v       : View?
                                   ,requestedOrientation: Int
                                   ,callback: CustomViewCallback) {
    this.onShowCustomView(v, callback)
  }

  override fun onShowCustomView(v: View?, callback: CustomViewCallback) {
    if (this.customView != null) {
      // A custom view is already showing, so reject this one.
      callback.onCustomViewHidden()
      return
    }
    // Saved before the container is added so onHideCustomView can put the activity back to the
    // same orientation.
    savedOrientation = activity!!.requestedOrientation
    val decor        = activity!!.window.decorView as     FrameLayout
    this.fullscreenContainer = FullscreenContainer(activity)
    fullscreenContainer!!.addView(v, FULLSCREEN_PARAMS)
    decor             .addView(fullscreenContainer!!, FULLSCREEN_PARAMS)
    this.customView   = v
    setFullscreen(true)
    customViewCallback = callback
    super.onShowCustomView(v, callback)
  } }
