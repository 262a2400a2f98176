/*
 * Wraps TestBackend.waitFor so that each poll first moves the main looper's clock on by 300 ms.
 * This lets delayed posts run between checks of the condition.
 */
package com.milelix.junbanshanghu.im;

import com.milelix.junbanshanghu.TestBackend;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Shared steps of the IM tests. */
public final class ImTests {
    private ImTests() {
    }

    /** As TestBackend.waitFor, letting the main looper's clock run too (delayed posts, layout frames). */
    public static void waitFor(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }
}
