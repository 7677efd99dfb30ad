/*
 * Stores a Context and MyAddressApi while implementing the memberless address interface.
 */
package app.repository

import android.content.Context
import com.qualaro.robin.kotlin.data.network.MyAddressApi

internal class MyAddressRepositoryImpl(private val context: Context, private val myAddressApi : MyAddressApi) : MyAddressRepository
