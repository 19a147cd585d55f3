/*
 * Single instance that answers connectivity questions by asking the system ConnectivityManager
 * afresh on every call, so the answers reflect the state at that moment.
 */
package platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.resources.AppContextHolder;

/**
 * The device's network state, read from the ConnectivityManager's active network.
 */
public final class ConnectivityChecker {

    private static final ConnectivityChecker INSTANCE = new ConnectivityChecker();

    private ConnectivityChecker() {
    }

    public static ConnectivityChecker instance() {
        return INSTANCE;
    }

    /** Any network is connected. */
    public boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** The connected network is Wi-Fi (or another unmetered kind: Ethernet). */
    public boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        // A connected mobile network gives false; both checks first require a connected active
        // network.
        return info != null && info.isConnected()
                && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    /**
     * Uses the older NetworkInfo API, so the deprecation warnings are silenced here.
     */
    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) AppContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager or an active network, null comes back and both checks
        // answer false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
