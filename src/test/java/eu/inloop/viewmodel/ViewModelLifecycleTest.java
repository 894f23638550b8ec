/*
 * Checks that a view model created for an activity survives a recreate, is rebound to the new
 * activity, and is removed once the activity finishes and is destroyed. CountingModel counts its
 * create and remove callbacks so each can be checked to run exactly once.
 */
package eu.inloop.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import eu.inloop.viewmodel.base.ViewModelBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ViewModelLifecycleTest {

    public static class CountingModel extends AbstractViewModel<Host> {
        int created, removed;

        @Override
        public void onCreate(Bundle args, Bundle savedInstanceState) {
            created++;
        }

        @Override
        public void onModelRemoved() {
            removed++;
        }
    }

    public static class Host extends ViewModelBaseActivity<Host, CountingModel> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate, ahead of anything the base class builds.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
            // Binding the view after super.onCreate is what lets getView return this activity.
            setModelView(this);
        }

        @Override
        public Class<CountingModel> getViewModelClass() {
            return CountingModel.class;
        }
    }

    @Test
    public void theModelOutlivesARecreateAndIsRemovedWhenTheHostFinishes() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        CountingModel model = controller.get().getViewModel();
        assertSame(controller.get(), model.getView());

        // Recreate destroys and rebuilds the activity. The model must be the same object, rebound
        // to the new instance, without a second onCreate.
        controller.recreate();
        assertSame(model, controller.get().getViewModel());
        assertSame(controller.get(), model.getView());
        assertEquals(1, model.created);

        controller.get().finish();
        // Because finish was called first, destroy is final, so the model is unbound and removed.
        controller.pause().stop().destroy();
        assertNull(model.getView());
        assertEquals(1, model.removed);
    }
}
