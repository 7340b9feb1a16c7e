/*
 * Declares the API server's endpoints as a Retrofit interface and builds clients for it. create
 * makes a new Retrofit on every call, reading the base URL from the api_server_url setting, so a
 * changed preference takes effect on the next create. It needs AContentApplication.instance, which
 * the application's onCreate sets. Replies are parsed with Gson into the conn data classes.
 */
package com.bravimex.acontent.conn

import androidx.core.content.ContextCompat
import com.bravimex.acontent.R
import com.bravimex.acontent.common.AContentApplication
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The app's API server (its address is the api_server_url setting). */
interface RetroInterface2 {
    @GET("splash")
    fun getSplashList(): Call<datamodel_splash>

    @POST("push/token")
    fun savePushToken(@Header("usertoken") userToken: String, @Body saveVO: SaveVO): Call<datamodel_push>

    @POST("push/subscribe/{topic}")
    fun SubscriptionPush(@Body saveVO: SaveVO, @Path("topic") topic: String): Call<datamodel_push>?

    @POST("push/unsubscribe/{topic}")
    fun UnSubscriptionPush(@Body saveVO: SaveVO, @Path("topic") topic: String): Call<datamodel_push>?

    @GET("validation")
    fun testValidation(@Query("uid") uid: String, @Query("bcid") bcid: String): Call<dm_validation>?

    companion object {
        fun create(): RetroInterface2 {
            val app = AContentApplication.instance!!
            // Retrofit needs a base URL ending in "/" for relative paths such as "splash";
            // otherwise baseUrl throws IllegalArgumentException.
            return Retrofit.Builder()
                .baseUrl(AContentApplication.setting(R.string.api_server_url))
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                // Replies come back on the main thread, as Retrofit does by default on a device.
                .callbackExecutor(ContextCompat.getMainExecutor(app))
                .build()
                .create(RetroInterface2::class.java)
        }
    }
}
