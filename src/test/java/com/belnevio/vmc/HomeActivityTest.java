/*
 * Checks that each item of the home menu shows its screen in the fragment container, both when it
 * is tapped and after the activity is re-created. The two arrays pair by index: the item at
 * ITEMS[i] must open a fragment of class SCREENS[i], and the fragment must have built its view.
 */
package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import fragment.AddProperty;
import fragment.DataUploadStatus;
import fragment.DataUploadStatusNew;
import fragment.ImagePosting;
import fragment.MergeBuildingId;
import fragment.QCSync;
import fragment.RemoveBuildingId;
import fragment.RemoveOccupierId;
import fragment.SearchFragment;
import fragment.SearchFragmentDataCorrection;
import fragment.SearchFragmentEditExistingProperty;
import fragment.SearchFragmentExpressEntry;
import fragment.SearchFragmentQC;
import fragment.Sync;
import fragment.UpdateOccupierId;
import fragment.UploadSequence;
import fragment.UploadSequenceAdd;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Read together with SCREENS by index; both hold 17 entries, and adding an item to one needs
     * the matching entry in the other.
     */
    static final int[] ITEMS = {R.id.menuSync, R.id.menuSearch, R.id.menuAddProperty, R.id.menuExpressSurvey,
            R.id.menuEditExistingProperty, R.id.menuDataCorrection, R.id.menuQCSync, R.id.menuSearchQC,
            R.id.menuDataUploadStatus, R.id.menuImagePosting, R.id.menuUploadSequence,
            R.id.menuUploadSequenceAdd, R.id.menuDataUploadStatusNew, R.id.menuMergeBuildingId,
            R.id.menuRemoveBuildingId, R.id.menuRemoveOccupierId, R.id.menuUpdateOccupierId};
    static final Class<?>[] SCREENS = {Sync.class, SearchFragment.class, AddProperty.class, SearchFragmentExpressEntry.class,
            SearchFragmentEditExistingProperty.class, SearchFragmentDataCorrection.class, QCSync.class,
            SearchFragmentQC.class, DataUploadStatus.class, ImagePosting.class, UploadSequence.class,
            UploadSequenceAdd.class, DataUploadStatusNew.class, MergeBuildingId.class, RemoveBuildingId.class,
            RemoveOccupierId.class, UpdateOccupierId.class};

    @Test
    public void menuOpensEveryScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < ITEMS.length; i++) {
            shadowOf(home).clickMenuItem(ITEMS[i]);
            // The main looper is drained so the fragment transaction started by the tap has run
            // before the container is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            assertEquals(SCREENS[i], shown.getClass());
            // The class name is the failure message, which names the screen that built no view.
            assertNotNull(SCREENS[i].getSimpleName(), shown.getView());
        }
    }

    /** A turn of the phone re-creates the activity, and Android rebuilds the screen it showed. */
    @Test
    public void everyScreenComesBackWhenTheActivityIsRecreated() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        for (int i = 0; i < ITEMS.length; i++) {
            shadowOf(controller.get()).clickMenuItem(ITEMS[i]);
            shadowOf(Looper.getMainLooper()).idle();
            // recreate() replaces the activity, so the controller is asked for the new one before
            // the container is read.
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            assertEquals(SCREENS[i], shown.getClass());
            assertNotNull(SCREENS[i].getSimpleName(), shown.getView());
        }
    }
}
