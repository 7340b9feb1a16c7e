package com.bravimex.acontent.conn

/** A content the page asks to download (the data of dm_offline). */
data class dmitem_offline (var uid:String = "", var bcId:String = "", var title:String = "",
                           var thumbnailUrl:String = "", var contDvsCd:String = "", var startDate:String = "",
                           var endDate:String = "", var contTtl:String = "", var seasonNo:String = "")
