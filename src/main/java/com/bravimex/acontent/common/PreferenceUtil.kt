/*
 * Wraps one private SharedPreferences file named "prefs" with typed getters and setters. The puts
 * use apply, so the new value is visible at once and written to disk in the background.
 */
package com.bravimex.acontent.common

import android.content.Context
import android.content.SharedPreferences

/** The app's preferences, one SharedPreferences file read and written by key. */
class PreferenceUtil(context: Context) {
    @JvmField val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    fun getString(key: String, defValue: String): String =
        sharedPreferences.getString(key, defValue) ?: defValue

    fun putString(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()
}
