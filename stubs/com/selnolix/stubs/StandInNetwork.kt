// Stand-in for the network between the phone and the set-top box (a device). Robolectric's NSD shadow records
// registrations, discoveries and resolves but carries nothing between them; this hands each running box's registered
// service to every discovery listener of the box's service type (and reports it lost once it is unregistered), and
// answers each resolve with the loopback address and the box's port. It also plays the Wi-Fi network for the
// app's network callbacks (Robolectric's shadow calls none of them). Callbacks come from its own thread, as NsdManager's do.
package com.selnolix.stubs

import android.content.Context
import android.net.ConnectivityManager
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.selnolix.messaging.network.wifi.WifiDiscoveryServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNsdManager
import java.util.Collections
import java.util.IdentityHashMap
import kotlin.concurrent.thread

object StandInNetwork {
    private const val TYPE = WifiDiscoveryServer.DNS_TYPE
    private val boxes = ArrayList<StandInBox>()
    private val found = HashSet<Pair<NsdManager.DiscoveryListener, String>>()
    private val resolved = Collections.newSetFromMap(IdentityHashMap<NsdManager.ResolveListener, Boolean>())
    private var worker: Thread? = null
    private val told = Collections.newSetFromMap(IdentityHashMap<ConnectivityManager.NetworkCallback, Boolean>())

    /** The Wi-Fi network itself: up while a box runs, unless set down; each network callback hears each change once. */
    @Volatile
    var wifiUp = true
        set(value) = synchronized(this) {
            field = value
            told.clear()
        }

    @Synchronized
    fun add(box: StandInBox) {
        boxes += box
        if (worker == null) worker = thread(isDaemon = true, name = "stand-in network") { run() }
    }

    @Synchronized
    fun remove(box: StandInBox) {
        boxes -= box
        tick()
    }

    private fun run() {
        while (true) {
            synchronized(this) {
                if (boxes.isEmpty()) {
                    worker = null
                    return
                }
                tick()
            }
            Thread.sleep(20)
        }
    }

    private fun info(name: String) = NsdServiceInfo().apply {
        serviceName = name
        serviceType = TYPE
    }

    private fun tick() = try {
        val connectivity = Shadow.extract<ShadowConnectivityManager>(
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)
        )
        for (callback in connectivity.networkCallbacks.toList()) if (told.add(callback)) {
            if (wifiUp) callback.onAvailable(ShadowNetwork.newInstance(1)) else callback.onLost(ShadowNetwork.newInstance(1))
        }
        val nsd = Shadow.extract<ShadowNsdManager>(
            RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE)
        )
        val live = boxes.filter { nsd.getRegistrationListener(info(it.serviceName)) != null }
        val listeners = nsd.getDiscoveryListeners(TYPE).orEmpty()
        found.removeAll { (listener, name) ->
            val listening = listener in listeners
            (!listening || live.none { it.serviceName == name }).also { gone ->
                if (gone && listening) listener.onServiceLost(info(name))
            }
        }
        for (listener in listeners) for (box in live) {
            if (found.add(listener to box.serviceName)) listener.onServiceFound(info(box.serviceName))
        }
        for (box in live) for (listener in nsd.getResolveListeners(info(box.serviceName)).orEmpty()) {
            if (resolved.add(listener)) listener.onServiceResolved(box.resolvedServiceInfo())
        }
    } catch (e: ConcurrentModificationException) {
        // the shadow's maps are plain maps touched by other threads too: try again on the next tick
    }
}
