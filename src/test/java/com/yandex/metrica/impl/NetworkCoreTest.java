/*
 * Drives NetworkCore through a delayed flush, an immediate send and close. The runnables it passes
 * to its executor are captured in a queue instead of being run.
 */
package com.yandex.metrica.impl;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ContentValues;

import com.yandex.metrica.impl.ob.Config;
import com.yandex.metrica.impl.ob.ServiceContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {
    @Test
    public void handsQueuedTasksToExecutorUntilClosed() throws Exception {
        ServiceContext context = new ServiceContext(RuntimeEnvironment.getApplication(), "key", new Config("http://localhost", 5));
        ContentValues event = new ContentValues();
        event.put("name", "start");
        context.getEventStorage().addEvent(event);
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        // queue::add serves as the executor, so tasks are only collected and never sent over the
        // network.
        NetworkCore core = new NetworkCore(context, queue::add);
        core.scheduleDelayedFlush();
        // Advances the main looper by 5 seconds, which matches the flush period given to Config
        // above.
        ShadowLooper.idleMainLooper(5, SECONDS);
        // The first runnable is kept so a later check can confirm that scheduleImmediate hands
        // over the same object again. The next two must carry the shared empty default and the
        // stored event, in that order.
        Runnable request = queue.poll(5, SECONDS);
        assertSame(ReportConstants.EMPTY_VALUES, ((NetworkTask) queue.poll(5, SECONDS)).values);
        assertSame(event, ((NetworkTask) queue.poll(5, SECONDS)).values);
        core.scheduleImmediate();
        assertSame(request, queue.poll(5, SECONDS));
        // After close, neither scheduleImmediate nor flush may hand anything to the executor
        // within one second.
        core.close();
        core.scheduleImmediate();
        core.flush();
        assertNull(queue.poll(1, SECONDS));
    }
}
