/*
 * Exposes a bridge object whose @JavascriptInterface methods can be called from web page script.
 * Most of these methods pass the call on to a single BridgeListener that the host sets through
 * setListener. The rest read or write keys in the AContentApplication.getPrefs() store. The
 * listener field and that preference store are the only state the methods share. setListener
 * should run before the page calls in, because calls made earlier are either dropped or, in the
 * methods that use !!, throw.
 */
package com.bravimex.acontent.conn

import android.util.Log
import android.webkit.JavascriptInterface

import com.bravimex.acontent.common.AContentApplication

import io.heap.core.Heap

import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Calls made through the null-checked methods are silently dropped until a listener is set.
 */
class AndroidBridge() {
    /**
     * Null until setListener runs; each later call to setListener replaces the previous listener.
     */
    private var callback:BridgeListener? = null
    /**
     * The host implements this interface to carry out page requests that need the app's UI,
     * network or download handling.
     */
    interface BridgeListener {
        fun isKakaotalkInstalled():Boolean
        fun isWifiConnected():Boolean
        fun getState(uid:String) : String
        fun showNavigationBar(visible:Boolean)
        fun play(urlVideo:String)
        fun downloadInfo(txt:String)
        fun downloadFile(info:String,id:String,baseUrl:String)
        fun pullRefresh(enabled:Boolean)
        fun gotoKakaotalkInstallPage()
        fun forceHideDockBar(value:Int)
        fun setLoginStatus(loginStatus:Boolean)
        fun cancelDownload(uID:String)
        fun gotoExternalWebView(url:String)
        fun setHomeUrl(value:String)
        fun cookiesFlush()
        fun gotoSetting()
        fun gotoShowOffline()
        fun gotoSetAdvPush()
        fun test()
    }

    /**
     * The page may call this and the other log methods, but they do nothing.
     */
    @JavascriptInterface
    fun addLog(value: String) {
    }

    @JavascriptInterface
    fun newLog(value: String) {
    }

    @JavascriptInterface
    fun refreshWebLog() {
    }

    @JavascriptInterface
    fun clearLog(){
    }

    @JavascriptInterface
    fun play(BCovVideoID:String) {
        if(callback != null){
            callback?.play(BCovVideoID)
        }
    }

    /**
     * Returns the listener's answer as the string "true" or "false". The !! means a missing
     * listener throws a NullPointerException instead of returning a default.
     */
    @JavascriptInterface
    fun isKakaotalkInstalled():String{
        val result = callback?.isKakaotalkInstalled()
        if(result!!){
            return "true"
        }else{
            return "false"
        }
    }

    /**
     * Has the same listener precondition as isKakaotalkInstalled but returns a Boolean.
     */
    @JavascriptInterface
    fun isWifiConnected():Boolean{
        val result = callback?.isWifiConnected()
        if(result!!){
            return true
        }else{
            return false
        }
    }

    /**
     * The listener's string is logged and returned unchanged; with no listener set, the !! throws.
     */
    @JavascriptInterface
    fun getState(uID:String): String {
        val result = callback?.getState(uID)!!
        Log.i("JJ", "getState.uID: $uID, result: $result")
        return result
    }

    @JavascriptInterface
    fun cancelDownload(uID:String) {
        if(callback != null){
            callback?.cancelDownload(uID)
        }
    }

    @JavascriptInterface
    fun forceHideDockBar(value:Int) {
        if(callback != null){
            callback?.forceHideDockBar(value)
        }
    }

    @JavascriptInterface
    fun downloadProgress(uid:String,progress:Int) {
    }

    /**
     * Always returns true, whether or not a listener received the text.
     */
    @JavascriptInterface
    fun download(txt:String):Boolean {
        if(callback != null){
            callback?.downloadInfo(txt)
        }
        return true
    }

    /**
     * Arguments are passed by position. url becomes the listener's info, name becomes id, and
     * mimeType becomes baseUrl.
     */
    @JavascriptInterface
    fun downloadFile(url:String,name:String,mimeType:String) {
        if(callback != null){
            callback?.downloadFile(url,name,mimeType)
        }
    }

    @JavascriptInterface
    fun pullRefresh(enabled:Boolean) {
        if(callback != null){
            callback?.pullRefresh(enabled)
        }
    }

    @JavascriptInterface
    fun gotoKakaotalkInstallPage() {
        if(callback != null){
            callback?.gotoKakaotalkInstallPage()
        }
    }

    @JavascriptInterface
    fun getUserId(): String? {
        // Returns "" when saveUserInfo has never stored an id.
        val userId=AContentApplication.getPrefs().getString("id","")
        Log.i("JJ","Bridge.getUserId: $userId")
        return userId
    }

    @JavascriptInterface
    fun getUserToken(): String? {
        Log.i("JJ","Bridge.getUserToken")
        return AContentApplication.getPrefs().getString("usertoken","")
    }

    /**
     * A null token is stored as "". Each save also resets save_push_token to false. A token longer
     * than five characters triggers gotoSetAdvPush, and cookies are flushed last in every case.
     */
    @JavascriptInterface
    fun saveUserToken(token:String?) {
        Log.i("JJ","Bridge.saveUserToken")
        var ttoken=token
        if(ttoken==null){
            ttoken="";
        }
        AContentApplication.getPrefs().putString("usertoken",ttoken)
        AContentApplication.getPrefs().putBoolean("save_push_token",false)
        // For example, "abc123" has six characters and triggers gotoSetAdvPush, while "" or
        // "abcde" does not.
        if(ttoken.length>5) {
            if (callback != null) {
                callback?.gotoSetAdvPush()
            }
        }
        if(callback!=null){
            callback?.cookiesFlush()
        }
    }

    @JavascriptInterface
    fun getUserPassword(): String? {
        Log.i("JJ","Bridge.getUserPw")
        return AContentApplication.getPrefs().getString("pw","")
    }

    /**
     * The value is read twice, once for the log and once for the return, but both reads use the
     * same key and default.
     */
    @JavascriptInterface
    fun getAutoLogin(): Boolean {
        val autoLogin=AContentApplication.getPrefs().getBoolean("autoLogin",false)
        Log.i("JJ","Bridge.getAutoLogin: $autoLogin")
        return AContentApplication.getPrefs().getBoolean("autoLogin",false)
    }

    @JavascriptInterface
    fun getAutoNext(): Boolean {
        return AContentApplication.getPrefs().getBoolean("autoNext",false)
    }

    @JavascriptInterface
    fun getConditionWifi(): Boolean {
        return AContentApplication.getPrefs().getBoolean("conditionWifi",false)
    }

    /**
     * Stores the values that getUserId and getUserPassword read back, under the keys "id" and
     * "pw".
     */
    @JavascriptInterface
    fun saveUserInfo(id:String,pw:String) {
        Log.i("JJ","id: $id")
        AContentApplication.getPrefs().putString("id",id)
        AContentApplication.getPrefs().putString("pw",pw)
    }

    @JavascriptInterface
    fun saveConditionWifi(onOff:Boolean) {
        AContentApplication.getPrefs().putBoolean("conditionWifi",onOff)
    }

    @JavascriptInterface
    fun saveAutoLogin(onOff:Boolean) {
        Log.i("JJ","Bridge.saveAutoLogin.Bridge: $onOff")
        AContentApplication.getPrefs().putBoolean("autoLogin",onOff)
    }

    @JavascriptInterface
    fun saveAutoNext(onOff:Boolean) {
        AContentApplication.getPrefs().putBoolean("autoNext",onOff)
    }

    fun setListener(listener:BridgeListener){
        callback = listener
    }

    @JavascriptInterface
    fun showNavigationBar(visible:Boolean) {
        Log.i("JJ","Bridge.showNavigationBar:" + visible)
        if(callback != null){
            callback?.showNavigationBar(visible)
        }
    }

    @JavascriptInterface
    fun getPush():Boolean{
        return (AContentApplication.getPrefs().getBoolean("SYSTEM_push",false))
    }

    /**
     * The token is stored under "webToken" even when no listener is set to receive the status.
     */
    @JavascriptInterface
    fun setLoginStatus(loginStatus:Boolean,token:String){
        callback?.setLoginStatus(loginStatus)
        AContentApplication.getPrefs().putString("webToken",token)
    }

    @JavascriptInterface
    fun gotoExternalWebView(url:String){
        Log.i("JJ","gotoExternalWebView: $url")
        callback?.gotoExternalWebView(url)
    }

    @JavascriptInterface
    fun setHomeUrl(value:String){
        callback?.setHomeUrl(value)
    }

    @JavascriptInterface
    fun cookiesFlush(){
        callback?.cookiesFlush()
    }

    @JavascriptInterface
    fun gotoSetting(){
        callback?.gotoSetting()
    }

    @JavascriptInterface
    fun gotoShowOffline(){
        callback?.gotoShowOffline()
    }

    /**
     * The page may report a state here, but the report is ignored.
     */
    @JavascriptInterface
    fun onGetState(uid:String, state:String){

    }

    @JavascriptInterface
    fun test(){
        callback?.test()
    }

    /**
     * Does its work on the IO dispatcher, so the page's call returns before the work finishes. For
     * example, uid "42" becomes "18000000000042", which is passed to Heap.identify and stored in
     * imcId, with type sent as the "profile" property. A non-numeric uid is only printed to
     * stdout. A digit string too large for Long passes the pattern but makes toLong throw inside
     * the coroutine.
     */
    @JavascriptInterface
    fun setUserInfo(uid:String, type:String){
        CoroutineScope(Dispatchers.IO).launch {
            if(Pattern.compile("-?\\d+").matcher(uid).matches()){
                var userId = (uid.toLong() + 18000000000000L).toString()
                Heap.identify(userId)
                var paramMap = HashMap<String,String>()
                paramMap["profile"] = type
                Heap.addUserProperties(paramMap)
                //save result for later; the application instance must exist
                AContentApplication.instance!!
                AContentApplication.imcId = userId
                AContentApplication.userProfile = type
            } else {
                println("Invalid uid: $uid")
            }
        }
    }
}
