// Stand-in for LoadSir: global set of state callbacks; register() wraps a page view in a LoadService.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static volatile LoadSir sDefault;
    private final List<Class<? extends Callback>> mCallbacks = new ArrayList<>();
    private Class<? extends Callback> mDefaultCallback;

    private LoadSir() {
    }

    public static LoadSir getDefault() {
        if (sDefault == null) {
            synchronized (LoadSir.class) {
                if (sDefault == null) sDefault = new LoadSir();
            }
        }
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService<Object> register(Object target) {
        return register(target, null);
    }

    public LoadService<Object> register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService<>(target, onReloadListener, mCallbacks, mDefaultCallback);
    }

    public static class Builder {
        private final List<Class<? extends Callback>> mCallbacks = new ArrayList<>();
        private Class<? extends Callback> mDefaultCallback;

        public Builder addCallback(Callback callback) {
            // Only the class is kept, and LoadService later builds a fresh instance with the
            // no-arg constructor, so fields set on this object are lost; the real LoadSir copies
            // the registered object.
            mCallbacks.add(callback.getClass());
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            mDefaultCallback = defaultCallback;
            return this;
        }

        // Makes this set the one getDefault() registers with.
        public void commit() {
            LoadSir loadSir = getDefault();
            synchronized (loadSir) {
                loadSir.mCallbacks.clear();
                loadSir.mCallbacks.addAll(mCallbacks);
                loadSir.mDefaultCallback = mDefaultCallback;
            }
        }
    }
}
