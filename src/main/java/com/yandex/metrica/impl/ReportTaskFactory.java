/*
 * Hands out the NetworkTask factory, so each create call builds a new NetworkTask.
 */
package com.yandex.metrica.impl;

public final class ReportTaskFactory {
    public static NetworkTaskFactory createReportTaskFactory() {
        return NetworkTask.createNetworkTaskFactory();
    }
}
