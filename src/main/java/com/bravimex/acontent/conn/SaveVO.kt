/*
 * Holds one nullable token that Gson maps from the JSON field "token".
 */
package com.bravimex.acontent.conn

import com.google.gson.annotations.SerializedName

data class SaveVO(@SerializedName("token")val token: String?)
