package com.selnolix.messaging

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.selnolix.messaging.network.Connection
import com.selnolix.messaging.network.ConnectionInfo
import com.selnolix.messaging.network.DeviceInfoProvider
import com.selnolix.messaging.network.DiscoveryClient
import com.selnolix.messaging.network.NetworkType
import com.selnolix.messaging.network.wifi.WifiConnectionListener
import com.selnolix.messaging.network.wifi.WifiDiscoveryServer
import com.selnolix.stubs.StandInBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNsdManager
import java.io.DataInputStream
import java.net.Socket
import java.util.concurrent.TimeUnit

class WifiTest : BoxTest() {
    @Test
    fun connectionConnectsToAResolvedServiceAndStops() {
        // The type is found again by its id "wifi".
        assertSame(NetworkType.Wifi, NetworkType.fromId("wifi"))
        val connection = NetworkType.Wifi.newConnection(context, boxInfo())
        connection.start().blockingAwait()
        assertTrue(connection.isActive)
        connection.stop()
        assertFalse(connection.isActive)
    }

    @Test
    fun listenerAcceptsSocketsAndConnectionWrapsThem() {
        val accepted = NetworkType.Wifi.newConnectionListener(context).observable.test()
        var client: Socket? = null
        // The listener binds its port on its own thread, so connecting is retried until it
        // succeeds.
        pumpUntil { client = runCatching { Socket("127.0.0.1", WifiConnectionListener.PORT) }.getOrNull(); client != null }
        client!!.use {
            // This waits until the listener has handed over the accepted socket as a connection.
            accepted.awaitCount(1)
            val connection = accepted.values()[0] as Connection
            connection.start().blockingAwait()
            // Without the flush the four bytes could stay buffered and the client's readInt would
            // block.
            connection.sink.writeInt(42).flush()
            assertEquals(42, DataInputStream(it.getInputStream()).readInt())
            connection.stop()
        }
        // Disposing the subscription stops the listener.
        accepted.dispose()
    }

    @Test
    fun discoveryServerRegistersThroughNsdManager() {
        val server = NetworkType.Wifi.newDiscoveryServer(context, object : DeviceInfoProvider {
            override val deviceId = "tv9"
            override val deviceName = "Bedroom"
        })
        server.start().blockingAwait()
        // The name is the type id plus the device id, then the device id and the name, joined by
        // "@": "wifi" + "tv9", "tv9", "Bedroom". It must match the registered name to find the
        // listener.
        val key = NsdServiceInfo().apply { serviceName = "wifitv9@tv9@Bedroom"; serviceType = WifiDiscoveryServer.DNS_TYPE }
        val nsd = Shadow.extract<ShadowNsdManager>(context.getSystemService(Context.NSD_SERVICE) as NsdManager)
        assertEquals(WifiConnectionListener.PORT, nsd.getRegisteredServiceInfo(nsd.getRegistrationListener(key))?.port)
        server.stop()
        // After stop the registration is gone.
        assertNull(nsd.getRegistrationListener(key))
    }

    @Test
    fun discoveryClientFindsResolvesAndLosesBoxes() {
        // A second box on its own port, so both can listen at once.
        val kitchen = StandInBox(context, "Kitchen", 16402).start()
        val found = ArrayList<ConnectionInfo>()
        val lost = ArrayList<ConnectionInfo>()
        val callback = object : DiscoveryClient.Callback {
            override fun onConnectionFound(info: ConnectionInfo) { found += info }
            override fun onConnectionLost(info: ConnectionInfo) { lost += info }
        }
        val client = NetworkType.Wifi.newDiscoveryClient(context)
        client.register(callback)
        // Both boxes should be found: Living room and Kitchen.
        pumpUntil { found.size == 2 }
        assertEquals(setOf("Living room", "Kitchen"), found.map { it.id.deviceName }.toSet())
        // The resolve answers with the loopback address, so that is the network info.
        assertTrue(found.all { it.isValid && it.networkInfo == "127.0.0.1" })
        val connection = NetworkType.Wifi.newConnection(context, found.single { it.id.deviceName == "Kitchen" })
        connection.start().blockingAwait()
        connection.stop()
        kitchen.stop()
        // Only Kitchen goes off the air, so exactly one box is lost.
        pumpUntil { lost.size == 1 }
        assertEquals("Kitchen", lost[0].id.deviceName)
        client.unregister(callback)
    }
}
