package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Computes its value once on first get() and caches it, using double-checked locking on volatile
 * fields.
 */
final class zzj<T> implements Provider<T> {
    private static final Object zza = new Object();
    private volatile Object zzb = zza;
    private volatile Provider<T> zzc;

    zzj(ComponentFactory<T> componentFactory, ComponentContainer componentContainer) {
        this.zzc = zzk.zza(componentFactory, componentContainer);
    }

    static Object access$1900(ComponentFactory factory, ComponentContainer container) {
        return factory.create(container);
    }

    @Override // com.google.firebase.inject.Provider
    public final T get() {
        Object result = this.zzb;
        // zza is a private sentinel, so a created value of null still counts as done.
        if (result == zza) {
            synchronized (this) {
                result = this.zzb;
                if (result == zza) {
                    result = this.zzc.get();
                    this.zzb = result;
                    // The factory provider is dropped after its single use.
                    this.zzc = null;
                }
            }
        }
        return (T) result;
    }
}
