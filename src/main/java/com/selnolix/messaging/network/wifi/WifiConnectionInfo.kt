/*
 * Describes a Wifi peer found by network service discovery, with its id taken from the service
 * name and its address from the resolved host.
 */
package com.selnolix.messaging.network.wifi

import android.net.nsd.NsdServiceInfo

import com.selnolix.messaging.network.ConnectionInfo
import com.selnolix.messaging.network.NetworkType

data class WifiConnectionInfo(
    val serviceInfo: NsdServiceInfo
) : ConnectionInfo {

    override val id: ConnectionInfo.Id = serviceInfo.getId()
    override val type: NetworkType = NetworkType.Wifi
    override val networkInfo: String = serviceInfo.host?.hostAddress.orEmpty()
    /**
     * Equality matches any ConnectionInfo with the same id and type and ignores serviceInfo, and
     * hashCode uses id alone so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean = (other as? ConnectionInfo)?.let {
        it.id == id && it.type == type
    } ?: false
    override fun hashCode(): Int = id.hashCode()
}

/**
 * The receiver may be null, and a null info passes a null name to fromString.
 */
fun NsdServiceInfo?.getId(): ConnectionInfo.Id =
    ConnectionInfo.Id.fromString(this?.serviceName)
