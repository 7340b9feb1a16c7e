/*
 * One splash entry from the server's list: its image URL, empty by default.
 */
package com.bravimex.acontent.conn

data class dataitem_splash (var url:String = "")
