package app.connections;

import app.R;

/**
 * Header labels of the connections list: the online group first, the offline group second.
 */
public final class ConnectionStrings {
    public static final int FIRST_HEADER = R.string.connections_online;
    public static final int SECOND_HEADER = R.string.connections_offline;

    private ConnectionStrings() {
    }
}
