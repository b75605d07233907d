/*
 * Provider that returns the ComponentRegistrar it was built with, the same instance on every get
 * call.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class e implements Provider {

    public final ComponentRegistrar a;

    public e(ComponentRegistrar componentRegistrar) {
        this.a = componentRegistrar;
    }

    @Override
    public final Object get() {
        return this.a;
    }
}
