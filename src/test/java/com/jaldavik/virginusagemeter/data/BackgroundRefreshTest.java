package com.jaldavik.virginusagemeter.data;

import static com.jaldavik.virginusagemeter.widget.WidgetProvidersTest.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** In the widget tests' sandbox: the account store that fails to initialize here stays out of the default one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundRefreshTest {

    /** Boot reaches the scheduler through its manifest entry; the updater, started for one account, reads it from the store and broadcasts its result. */
    @Test
    public void bootReachesTheSchedulerAndTheUpdaterReachesTheAccountStore() {
        Context app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(boot);
        assertEquals(DataUpdateScheduler.class, receivers.get(0).getClass());
        // the boot action's hash is the third case's, whose action is hidden
        assertTrue(stop(() -> receivers.get(0).onReceive(app, boot)).contains("DataUpdateScheduler.onReceive(DataUpdateScheduler.java:72)"));

        DataUpdaterService updater = Robolectric.buildService(DataUpdaterService.class).create().get();
        // the one-account action and its id key decode to "" here; the other action is hidden (:58)
        String update = stop(() -> updater.onHandleIntent(new Intent("").putExtra("", 5L)));
        assertTrue(update, update.contains("AccountsService.<clinit>(AccountsService.java:28)"));
        assertTrue(update.contains("DataUpdaterService.updateAccount"));
        assertTrue(stop(() -> updater.onSuccess("5")).contains("DataUpdaterService.sendUpdateBroadcast(DataUpdaterService.java:43)"));
    }
}
