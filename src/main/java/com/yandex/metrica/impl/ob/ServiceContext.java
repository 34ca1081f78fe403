/*
 * Bundles what the network code needs for one API key: the key, its Config, a Handler on the main
 * looper and an EventStorage built from the Android Context. NetworkTask reads the host through
 * getConfig, and the tests store events through getEventStorage.
 */
package com.yandex.metrica.impl.ob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.metrica.impl.EventStorage;

public class ServiceContext {
    private final String apiKey;
    private final Config config;
    /**
     * Bound to the main looper, so anything posted through it runs on the main thread, whichever
     * thread built this object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EventStorage storage;

    public ServiceContext(Context context, String apiKey, Config config) {
        this.apiKey = apiKey;
        this.config = config;
        this.storage = new EventStorage(context);
    }

    public String getApiKey() {
        return this.apiKey;
    }

    public Config getConfig() {
        return this.config;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public EventStorage getEventStorage() {
        return this.storage;
    }
}
