/*
 * Exposes a listener's activity as an Observable with an unspecified element type.
 */
package com.selnolix.messaging.network

import io.reactivex.Observable

interface ConnectionListener {
    val observable: Observable<*>
}
