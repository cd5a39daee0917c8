/*
 * Supplies the local device's id and name, passed to discovery servers.
 */
package com.selnolix.messaging.network

interface DeviceInfoProvider {
    val deviceId: String
    val deviceName: String
}
