package state

import auth.AuthRequest
import com.selnolix.messaging.network.ConnectionInfo

/**
 * A discovered connection that has a stored pairing.
 */
class ConnectedChange(val connection: ConnectionInfo, val auth: AuthRequest) : ConnectionInfo by connection
