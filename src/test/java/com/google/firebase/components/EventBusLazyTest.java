/*
 * Checks two component helpers using executors that the test runs by hand. The first is an
 * EventBus that holds published events until enablePublishingAndFlushPending, then queues one task
 * per event and subscriber, on that subscriber's executor or on the bus default. The second is a
 * Lazy that runs its supplier on the first get and keeps the result.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventBusLazyTest {

    /**
     * Copies and clears the queue before running it, so any task queued by a running task waits
     * for the next call instead of changing the list being iterated.
     */
    private static void runAll(List<Runnable> tasks) {
        List<Runnable> now = new ArrayList<>(tasks);
        tasks.clear();
        now.forEach(Runnable::run);
    }

    @Test
    public void heldEventsAreDeliveredInOrderEachOnItsHandlersExecutor() {
        List<Runnable> ownTasks = new ArrayList<>();
        List<Runnable> defaultTasks = new ArrayList<>();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        EventHandler<String> one = e -> first.add(e.getPayload());
        EventHandler<String> two = e -> second.add(e.getPayload());
        EventBus bus = new EventBus(defaultTasks::add);
        bus.subscribe(String.class, ownTasks::add, one);
        bus.subscribe(String.class, two);

        bus.publish(new Event<>(String.class, "a"));
        bus.publish(new Event<>(String.class, "b"));
        bus.publish(new Event<>(Integer.class, 7));
        assertTrue(ownTasks.isEmpty() && defaultTasks.isEmpty());

        bus.enablePublishingAndFlushPending();
        // Two each, not three, because the Integer event has no subscriber and so queues nothing.
        assertEquals(2, ownTasks.size());
        assertEquals(2, defaultTasks.size());
        runAll(ownTasks);
        assertEquals(Arrays.asList("a", "b"), first);
        // The second handler gave no executor, so its deliveries wait on the bus default list
        // until that list is run.
        assertTrue(second.isEmpty());
        runAll(defaultTasks);
        assertEquals(Arrays.asList("a", "b"), second);

        bus.unsubscribe(String.class, one);
        bus.publish(new Event<>(String.class, "c"));
        assertTrue(ownTasks.isEmpty());
        runAll(defaultTasks);
        assertEquals(Arrays.asList("a", "b"), first);
        assertEquals(Arrays.asList("a", "b", "c"), second);
    }

    @Test
    public void lazyCreatesOnceAndHandsTheSameValueAfter() {
        int[] made = {0};
        Lazy<Object> lazy = new Lazy<>(() -> { made[0]++; return new Object(); });
        assertEquals(0, made[0]);
        Object value = lazy.get();
        assertSame(value, lazy.get());
        assertEquals(1, made[0]);

        Lazy<Object> none = new Lazy<>(() -> { made[0]++; return null; });
        assertNull(none.get());
        assertNull(none.get());
        // Two, not three: the supplier ran once for the first get, and its null result was kept
        // like any other value.
        assertEquals(2, made[0]);
    }
}
