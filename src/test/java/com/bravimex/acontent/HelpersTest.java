/*
 * Robolectric tests of two helpers. The first checks that WeakInstanceCache returns an object only
 * while it is reachable, and that a stale collected reference does not remove a newer entry. The
 * second checks that VisibilityObserver reports visibility on the shared VisibilityState as
 * lifecycle events arrive.
 */
package com.bravimex.acontent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.cache.weak.WeakInstanceCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import visibility.VisibilityObserver;
import visibility.VisibilityState;

/** The weak instance cache and the visibility observer. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

  @Test
  public void cacheKeepsObjectsUntilCollected() throws Exception {
    WeakInstanceCache cache = new WeakInstanceCache();
    Object kept = new Object();
    cache.put(Object.class, "key", kept);
    assertSame(kept, cache.get(Object.class, "key"));
    // Entries are looked up by class as well as key, so the same key under another class finds
    // nothing.
    assertNull(cache.get(String.class, "key"));
    WeakReference<Object> probe = new WeakReference<>(kept);
    kept = null;
    // Up to 100 collections 10 ms apart, until the probe shows that the only strong reference is
    // gone.
    for (int i = 0; i < 100 && probe.get() != null; i++) {
      System.gc();
      Thread.sleep(10);
    }
    assertNull(cache.get(Object.class, "key"));
    // An earlier object collected after a later one took its key leaves the later one there.
    Object later = new Object();
    cache.put(Object.class, "key", new Object());
    // Reads the Reference straight out of the cache's inner map, to stand in for the collection of
    // the first object.
    Reference<?> earlier = cache.cache.get(Object.class).get("key");
    cache.put(Object.class, "key", later);
    // Clearing and enqueuing act as if the earlier object had been collected; the cleanup must not
    // remove the later entry under the same key.
    earlier.clear();
    earlier.enqueue();
    assertSame(later, cache.get(Object.class, "key"));
  }

  @Test
  public void visibleFromStartUntilStop() {
    LifecycleOwner owner = () -> null;
    // createUnsafe skips the main-thread checks, and the owner's null lifecycle is never read
    // here.
    LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(owner);
    VisibilityState state = new VisibilityState();
    lifecycle.addObserver(new VisibilityObserver(state));
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    assertTrue(state.visible);
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    assertFalse(state.visible);
  }
}
