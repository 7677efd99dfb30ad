package com.qualaro.robin.kotlin.data.network

/** MyAddressRepository makes no calls yet, so this API declares none. */
interface MyAddressApi
