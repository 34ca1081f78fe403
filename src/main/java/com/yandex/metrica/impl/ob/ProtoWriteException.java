/*
 * A checked IOException subtype that ProtoMessage.writeTo declares it may throw.
 */
package com.yandex.metrica.impl.ob;

import java.io.IOException;

public class ProtoWriteException extends IOException {
}
