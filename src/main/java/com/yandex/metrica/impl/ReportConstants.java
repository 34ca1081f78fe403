/*
 * Holds the shared empty ContentValues that NetworkTask uses as its default payload; writing to it
 * would change that default for every task.
 */
package com.yandex.metrica.impl;

import android.content.ContentValues;

public final class ReportConstants {
    public static final ContentValues EMPTY_VALUES = new ContentValues();
}
