package app.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import connection.ConnectionArgs;

/**
 * App-wide values: the activity's ConnectionArgs, this phone's device id and name (for the
 * session) and the SharedPreferences the authentication preferences live in.
 */
public class AppModule {

    public ConnectionArgs provideConnectionArgs() {
        return new ConnectionArgs();
    }

    /**
     * This phone's device id, as the session sends it to the box.
     */
    public String provideDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /**
     * This phone's name, as the box shows it when pairing.
     */
    public String provideDeviceName() {
        return Build.MODEL;
    }

    public SharedPreferences provideAuthPreferences(Context context) {
        return context.getSharedPreferences("authentication", Context.MODE_PRIVATE);
    }
}
