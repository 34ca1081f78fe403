/*
 * Keeps events as ContentValues in an in-memory list owned by one ServiceContext, and returns
 * those whose "part_code" value matches a requested one.
 */
package com.yandex.metrica.impl;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EventStorage {
    private final Context context;
    private final List<ContentValues> events = new ArrayList<>();

    public EventStorage(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public void addEvent(ContentValues values) {
        this.events.add(values);
    }

    /**
     * Builds a new list on each call but holds the same ContentValues objects. Objects.equals lets
     * a null partCode match events with a missing or non-numeric "part_code", because getAsLong
     * yields null for those.
     */
    public List<ContentValues> loadEvents(Long partCode) {
        List<ContentValues> page = new ArrayList<>();
        for (ContentValues values : this.events) {
            if (Objects.equals(values.getAsLong("part_code"), partCode)) {
                page.add(values);
            }
        }
        return page;
    }
}
