package com.calberio.maas

import okhttp3.OkHttpClient

/** The app's HTTP client as a signed-in user has it: each call carries the stand-in's access [token]. */
fun signedInClient(token: String): OkHttpClient =
    OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
