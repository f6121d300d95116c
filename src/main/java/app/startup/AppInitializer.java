/*
 * Runs androidx.startup initializers named in a metadata bundle, creating each one once with its
 * declared dependencies first. getInstance lazily builds one process-wide instance that keeps the
 * application context. discoverAndInitialize keeps the bundle keys whose value equals the
 * androidx_startup string and that name Initializer classes, then passes each class to
 * doInitialize. doInitialize recurses depth-first through dependencies and caches every created
 * object in initialized, so a later request for a class returns the same object.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.video.downloader.allvideodownloader.manager.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

public final class AppInitializer {
    /**
     * The lock guards only the first creation of sInstance.
     */
    public static final Object lock = new Object();
    /**
     * volatile makes the double-checked read in getInstance see a fully constructed instance.
     */
    public static volatile AppInitializer sInstance;
    @NonNull
    public final Context applicationContext;
    @NonNull
    public final HashSet discovered;
    @NonNull
    public final HashMap initialized;

    public AppInitializer(@NonNull Context context) {
        this.applicationContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    // Creates the component and its dependencies once; the set holds components being created to detect cycles.
    @NonNull
    public final Object doInitialize(@NonNull Class cls, @NonNull HashSet set) {
        Object instance;
        Object result;
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(cls.getSimpleName());
            }
            // A class already in set is still being created higher up the recursion, so meeting it
            // again means a cycle, for example A depends on B and B depends on A.
            if (set.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            } else if (!this.initialized.containsKey(cls)) {
                set.add(cls);
                try {
                    // The class needs a no-argument constructor. Any failure from here through
                    // create, including a cycle found in a nested call, is wrapped in
                    // StartupException.
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!this.initialized.containsKey(dependency)) {
                                doInitialize(dependency, set);
                            }
                        }
                    }
                    instance = initializer.create(this.applicationContext);
                    // Removing the class once it is created keeps a later branch that reaches it
                    // from being taken as a cycle. The cache then returns the stored object.
                    set.remove(cls);
                    this.initialized.put(cls, instance);
                    result = instance;
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                result = this.initialized.get(cls);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }

    @NonNull
    public static AppInitializer getInstance(@NonNull Context context) {
        // With double-checked locking, the first context passed in is the one kept, and later
        // contexts are ignored.
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public final void discoverAndInitialize(@Nullable Bundle bundle) {
        try {
            String string = this.applicationContext.getString(R.string.androidx_startup);
            // A null bundle discovers and initializes nothing.
            if (bundle != null) {
                HashSet hashSet = new HashSet();
                for (String key : bundle.keySet()) {
                    // getString(key, null) gives null for keys without a string value, so those
                    // keys never match the marker.
                    if (string.equals(bundle.getString(key, null))) {
                        Class<?> cls = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.discovered.add(cls);
                        }
                    }
                }
                // One set is shared by all top-level calls. After each successful call it is empty
                // again, because every class is removed once it has been created.
                for (Class component : (HashSet<Class>) this.discovered) {
                    doInitialize(component, hashSet);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }
}
