/*
 * Discovery server lifecycle: start() returns a Completable, stop() returns nothing.
 */
package com.selnolix.messaging.network

import io.reactivex.Completable

interface DiscoveryServer {
    fun start(): Completable
    fun stop()
}
