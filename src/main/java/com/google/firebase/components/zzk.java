package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * The provider zzj starts from: each get() asks the factory to create the component.
 */
final class zzk<T> implements Provider<T> {
    private final ComponentFactory<T> zza;
    private final ComponentContainer zzb;

    private zzk(ComponentFactory<T> factory, ComponentContainer container) {
        this.zza = factory;
        this.zzb = container;
    }

    static <T> Provider<T> zza(ComponentFactory<T> factory, ComponentContainer container) {
        return new zzk<>(factory, container);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        return (T) zzj.access$1900(this.zza, this.zzb);
    }
}
