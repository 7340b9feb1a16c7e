/*
 * Reply of the splash endpoint: a row count and the splash entries, empty by default.
 */
package com.bravimex.acontent.conn

data class datamodel_splash (var rows:Int = 0, var data: List<dataitem_splash> = listOf())
