/*
 * Reply of the push endpoints: a result and a reason, both empty by default.
 */
package com.bravimex.acontent.conn

data class datamodel_push (var result:String = "", var reason:String = "")
