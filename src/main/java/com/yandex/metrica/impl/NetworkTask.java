/*
 * Sends one set of ContentValues as text in an HTTP request body to the host in the service
 * Config. It runs as a Runnable so that an executor can carry it out, and fromValues sets the
 * payload before the task is handed off.
 */
package com.yandex.metrica.impl;

import android.content.ContentValues;

import com.yandex.metrica.impl.ob.ServiceContext;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkTask implements Runnable {
    private final ServiceContext context;
    /**
     * Starts as the shared empty instance, so a task that never gets a fromValues call sends an
     * empty set.
     */
    ContentValues values = ReportConstants.EMPTY_VALUES;

    public NetworkTask(ServiceContext context) {
        this.context = context;
    }

    public NetworkTask fromValues(ContentValues values) {
        this.values = values;
        return this;
    }

    public static NetworkTaskFactory createNetworkTaskFactory() {
        return NetworkTask::new;
    }

    boolean send() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(this.context.getConfig().getHost()).openConnection();
            connection.setDoOutput(true);
            // The body is the ContentValues toString text, encoded with the platform default
            // charset.
            connection.getOutputStream().write(this.values.toString().getBytes());
            // Only HTTP 200 counts as success; any other code, or any IOException on the way,
            // gives false.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void run() {
        send();
    }
}
