/*
 * Runs the zzd helper under Robolectric and asserts that it returns false both for the
 * application's own package name and for a package name the test never installs.
 */
package com.google.android.gms.common.util;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageStoppedTest {

    @Test
    public void aRunningOrMissingPackageIsNotStopped() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(zzd.ˋ(context, context.getPackageName()));
        assertFalse(zzd.ˋ(context, "com.example.missing"));
    }
}
