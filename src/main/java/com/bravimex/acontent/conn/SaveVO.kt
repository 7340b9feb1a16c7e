package com.bravimex.acontent.conn

import aa.c_2

data class SaveVO(@c_2("token")val token: String?)
