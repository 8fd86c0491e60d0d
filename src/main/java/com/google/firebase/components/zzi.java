package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The task zzh gives a handler's executor: it hands the event to that handler.
 */
final class zzi implements Runnable {
    private final Map.Entry<EventHandler<Object>, Executor> zza;
    private final Event<?> zzb;

    private zzi(Map.Entry<EventHandler<Object>, Executor> entry, Event<?> event) {
        this.zza = entry;
        this.zzb = event;
    }

    static Runnable zza(Map.Entry<EventHandler<Object>, Executor> entry, Event<?> event) {
        return new zzi(entry, event);
    }

    @Override
    public final void run() {
        zzh.access$1900(this.zza, this.zzb);
    }
}
