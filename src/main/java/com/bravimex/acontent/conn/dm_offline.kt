/*
 * Holds a response with result and reason strings, both defaulting to empty, plus a required
 * dmitem_offline payload.
 */
package com.bravimex.acontent.conn

data class dm_offline (var result:String = "", var reason:String = "",
                                var data: dmitem_offline
)
