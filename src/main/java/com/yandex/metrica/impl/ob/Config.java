/*
 * Immutable service settings: the host that NetworkTask posts to and a flush period in seconds.
 */
package com.yandex.metrica.impl.ob;

public class Config {
    private final String host;
    private final long flushPeriodSeconds;

    public Config(String host, long flushPeriodSeconds) {
        this.host = host;
        this.flushPeriodSeconds = flushPeriodSeconds;
    }

    public String getHost() {
        return this.host;
    }

    public long getFlushPeriodSeconds() {
        return this.flushPeriodSeconds;
    }
}
