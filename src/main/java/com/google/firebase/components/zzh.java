package com.google.firebase.components;

import android.support.annotation.GuardedBy;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Delivers each event to the handlers registered for its type, each on its own executor. Nothing
 * is delivered until zza() is called.
 */
class zzh implements Publisher, Subscriber {
    private final Executor zzc;
    // Events published before zza() is called are queued here
    @GuardedBy("this")
    private Queue<Event<?>> zzb = new ArrayDeque<>();
    @GuardedBy("this")
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> zza = new HashMap<>();

    zzh(Executor executor) {
        this.zzc = executor;
    }

    /**
     * Returns the live entry set of a concurrent map, so callers can iterate it outside the lock
     * while handlers change.
     */
    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> zza(Event<?> event) {
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers = this.zza.get(event.getType());
        if (handlers == null) {
            return Collections.emptySet();
        }
        return handlers.entrySet();
    }

    static void access$1900(Map.Entry entry, Event event) {
        ((EventHandler) entry.getKey()).handle(event);
    }

    @Override // com.google.firebase.events.Publisher
    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            // While the queue exists, events are only stored, so no handler runs before zza().
            if (this.zzb != null) {
                this.zzb.add(event);
                return;
            }
        }
        // Dispatch runs outside the lock, so slow executors or handlers that subscribe cannot
        // block other callers.
        for (Map.Entry<EventHandler<Object>, Executor> entry : zza(event)) {
            entry.getValue().execute(zzi.zza(entry, event));
        }
    }

    @Override // com.google.firebase.events.Subscriber
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        subscribe(type, this.zzc, handler);
    }

    @Override // com.google.firebase.events.Subscriber
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);
        if (!this.zza.containsKey(type)) {
            this.zza.put(type, new ConcurrentHashMap<>());
        }
        this.zza.get(type).put((EventHandler<Object>) handler, executor);
    }

    @Override // com.google.firebase.events.Subscriber
    public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> eventHandler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(eventHandler);
        if (!this.zza.containsKey(type)) {
            return;
        }
        ConcurrentHashMap<EventHandler<Object>, Executor> handlers = this.zza.get(type);
        handlers.remove(eventHandler);
        // Empty maps are dropped, so publish falls back to the empty set for that type.
        if (handlers.isEmpty()) {
            this.zza.remove(type);
        }
    }

    /**
     * Flushes queued events once, in publish order. Later calls do nothing.
     */
    final void zza() {
        Queue<Event<?>> pending;
        synchronized (this) {
            if (this.zzb != null) {
                pending = this.zzb;
                // The queue is nulled under the lock before the replay, so the replayed publish
                // calls dispatch instead of queuing again.
                this.zzb = null;
            } else {
                pending = null;
            }
        }
        if (pending != null) {
            for (Event<?> event : pending) {
                publish(event);
            }
        }
    }
}
