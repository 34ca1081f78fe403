/*
 * Makes a NetworkTask bound to a ServiceContext; NetworkTask::new fits this shape.
 */
package com.yandex.metrica.impl;

import com.yandex.metrica.impl.ob.ServiceContext;

public interface NetworkTaskFactory {
    NetworkTask create(ServiceContext context) throws Exception;
}
