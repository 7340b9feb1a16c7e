package com.bravimex.acontent.conn

data class dmitem_validation (var status:String = "", var startDate:String = "", var endDate:String = "")
