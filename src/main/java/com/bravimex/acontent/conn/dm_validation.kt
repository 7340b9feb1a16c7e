/*
 * Has the same shape as dm_offline: result and reason default to empty, and the required payload
 * is a dmitem_validation.
 */
package com.bravimex.acontent.conn

data class dm_validation (var result:String = "", var reason:String = "",
var data: dmitem_validation
)
