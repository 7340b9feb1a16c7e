package k4;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Stand-in for datatransport's SynchronizationGuard under its shrunk name; a_2, its CriticalSection,
 * is the served one, so a guard runs it.
 */
public interface b_2 extends SynchronizationGuard {
    interface a_2 extends SynchronizationGuard.CriticalSection<Object> {
    }
}
