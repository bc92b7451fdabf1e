/*
 * Drives the edit-existing-property form end to end: each test signs in, downloads, opens a
 * surveyed property from search, steps through the tab pages with the parent class's helpers, and
 * then checks the local edit tables, the server's recorded calls and rows, and the image tab.
 * Pages are reached by index, from 0 for basic details to 5 for images. Order matters: the status
 * page must save before the image tab shows its main layout, and pictures must be captured and
 * saved before they are uploaded. The image fragment's static fields are read directly to see
 * which bitmaps it holds.
 */
package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import fragment.EditFormImageCaptureEdit;

public class EditExistingPropertyTest extends SurveyedPropertyScreens {

    /**
     * Native graphics give the camera answers and the page's drawing real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editsASurveyedPropertyThroughTheTabsAndUploadsIt() throws Exception {
        HomeActivity home = signInAndDownload();
        // The form is kept final so the later Callable blocks can reach it.
        final EditExistingPropertyForm form = openFromSearch(home);
        View basic = page(0);
        assertEquals("NEHA MEHTA", text(basic, R.id.edOccupierName));
        assertEquals("5102", text(basic, R.id.acBuildingId));
        assertTrue(((CheckBox) basic.findViewById(R.id.chOwnedOccupied)).isChecked());

        // Each step helper fills one page and moves on. Its argument is the value typed there, and
        // later asserts read the same value back from the tables and from the uploaded rows.
        basicNext("9898989898");
        addressNext("390007");
        occupierNext();
        measurementNext("72");
        reviewAndSave();
        // After review and save the form sits on the image tab, index 5.
        assertEquals(5, currentPage());

        // The save goes to the _edit tables. mc_property is only checked after the second
        // download, at the end.
        Cursor property = row("SELECT * FROM mc_property_edit WHERE OCCUPIER_ID = ?", OCCUPIER_ID);
        assertEquals("9898989898", value(property, "OCCUPIERCONTACT"));
        assertEquals("GANGA SOCIETY", value(property, "PROPERTYADD2"));
        assertEquals("101", value(property, "QCMCBY"));
        Cursor area = row("SELECT * FROM mc_area_edit WHERE OCCUPIERID = ?", OCCUPIER_ID);
        assertEquals("8", value(area, "ID"));
        assertEquals(72.0, area.getDouble(area.getColumnIndexOrThrow("CALUCULATED_AREA")), 0.001);

        // Each camera button first asks for confirmation; answerCamera then returns a one-colour
        // picture. The three colours keep the building, property and layout pictures apart.
        final View image = page(5);
        click(image, R.id.btnCamera);
        confirm();
        answerCamera(form, Color.RED);
        click(image, R.id.btnCameraProperty);
        confirm();
        answerCamera(form, Color.GREEN);
        click(image, R.id.btnLayoutCamera);
        confirm();
        answerCamera(form, Color.BLUE);
        assertEquals("Image Captured Successfully.", text(image, R.id.tvLayoutImageMsg));
        click(image, R.id.btnSaveImage);
        // The layout picture's view is reached through the fragment's static field. Requesting its
        // full rectangle brings it on screen before the form is drawn.
        ImageView layout = EditFormImageCaptureEdit.ivLayoutImage;
        layout.requestRectangleOnScreen(new Rect(0, 0, layout.getWidth(), layout.getHeight()), true);
        draw(form); // the page recycles its pictures on Save; the views still draw
        assertEquals("Image Saved.", text(image, R.id.tvLayoutImageMsg));
        click(image, R.id.uploadImage);
        // One upload_building_image call per captured picture, so the wait ends at three.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Collections.frequency(server.calls(), "upload_building_image") == 3;
            }
        });
        // The layout picture is stored under the occupier id with an _l suffix.
        assertNotNull(server.image("images/property/" + OCCUPIER_ID + "_l.jpg"));

        click(image, R.id.btnBack);
        // Uploading the data happens from the status page, index 4, not from the image tab.
        final View status = page(4);
        click(status, R.id.btnUpload);
        // The upload button going to GONE is taken as the sign that the upload has ended.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return status.findViewById(R.id.btnUpload).getVisibility() == View.GONE;
            }
        });
        assertTrue(server.calls().contains("upload_edit_property_data"));
        assertTrue(server.calls().contains("upload_area_data_edit"));
        // Server rows are looked up by zero-based position, so the edited property must be the
        // sixth seeded row and its area the eighth. Reordering the server's data breaks these
        // lookups.
        Map<String, String> uploaded = server.rows("properties").get(5);
        assertEquals(OCCUPIER_ID, uploaded.get("OCCUPIER_ID"));
        assertEquals("9898989898", uploaded.get("OCCUPIERCONTACT"));
        assertEquals("GANGA SOCIETY", uploaded.get("PROPERTYADD2"));
        assertEquals("72", server.rows("areas").get(7).get("CALUCULATED_AREA"));

        form.finish();
        // A fresh download replaces mc_property. The edited contact now comes from the server,
        // while PROPERTYADD3, which was never edited, keeps its value.
        downloadPropertiesAgain(home);
        Cursor downloaded = row("SELECT * FROM mc_property WHERE OCCUPIER_ID = ?", OCCUPIER_ID);
        assertEquals("9898989898", value(downloaded, "OCCUPIERCONTACT"));
        assertEquals("ALKAPURI MAIN ROAD", value(downloaded, "PROPERTYADD3"));
    }

    /**
     * The property is saved without changes, so the image tab is open straight away.
     */
    @Test
    public void imagePageDownloadsTheServerPicturesAndOpensOnlyAfterTheSave() {
        HomeActivity home = signInAndDownload();
        EditExistingPropertyForm form = saveUnchanged(home);
        final View image = page(5);
        assertTrue(image.findViewById(R.id.mainLayour).isShown());
        click(image, R.id.btnDownloadImageBuildingUploaded);
        click(image, R.id.btnDownloadImagePropertyUploaded);
        click(image, R.id.btnDownloadImageLayourUploaded);
        // All three downloads run together. The wait ends once no message still begins with
        // "Downloading".
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(image, R.id.tvBuildingImageMsgUploaded).startsWith("Downloading")
                        && !text(image, R.id.tvPropertyImageMsgUploaded).startsWith("Downloading")
                        && !text(image, R.id.tvLayourImageMsgUploaded).startsWith("Downloading");
            }
        });
        assertEquals("Downloaded ...", text(image, R.id.tvBuildingImageMsgUploaded));
        assertEquals("Downloaded ...", text(image, R.id.tvPropertyImageMsgUploaded));
        // The server has no layout picture for this property, so that message reports it missing
        // and the layout bitmap below stays null.
        assertEquals("Image Not Found ...", text(image, R.id.tvLayourImageMsgUploaded));
        Bitmap building = EditFormImageCaptureEdit.bmUploadedBuildingImage;
        // The served bytes are decoded again so they can be compared with the page's bitmap by
        // width and by one pixel.
        Bitmap served = BitmapFactory.decodeByteArray(server.image("images/building/5102.jpg"), 0,
                server.image("images/building/5102.jpg").length);
        assertEquals(served.getWidth(), building.getWidth());
        assertEquals(served.getPixel(1, 1), building.getPixel(1, 1));
        // The ImageView must show the very same Bitmap object the fragment keeps in its static
        // field, not a copy.
        assertSame(building, ((BitmapDrawable) ((ImageView) image.findViewById(R.id.ivBuildingImageUploaded)).getDrawable()).getBitmap());
        assertNotNull(EditFormImageCaptureEdit.bmUploadedPropertyImage);
        assertNull(EditFormImageCaptureEdit.bmUploadedLayourImage);
        // The server's call log records the image path that was requested.
        assertTrue(server.calls().contains("images/property/" + OCCUPIER_ID + "_l.jpg"));

        // The saved property left the local list; downloaded again, it opens afresh, and its image
        // tab stays closed until the status page saves.
        form.finish();
        downloadPropertiesAgain(home);
        form = openFromSearch(home);
        basicNext("9876500202");
        addressNext("390007");
        occupierNext();
        measurementNext("70");
        // The measurement step stops on the status page, index 4, without saving it.
        assertEquals(4, currentPage());
        ((TabLayout) form.findViewById(R.id.tabs)).getTabAt(5).select();
        assertEquals(5, currentPage());
        // Selecting the tab moves the pager, but the main layout stays hidden until the status
        // page saves.
        assertFalse(page(5).findViewById(R.id.mainLayour).isShown());
    }

    @Test
    public void checksOnTheWayBlockAndAnExceptionNeedsItsPicturesBeforeUpload() throws Exception {
        EditExistingPropertyForm form = openFromSearch(signInAndDownload());
        // The first position is too far from the building, so Next shows building_distance and the
        // form stays on page 0. The second position lets it move on.
        standAt(22.3200, 73.1852);
        basicNext("9876500202");
        assertEquals(GlobalString.building_distance, snackbar(page(0)));
        assertEquals(0, currentPage());
        standAt(22.31031, 73.18523);
        basicNext("9876500202");

        // 389999 is one below the accepted range, so the form stays on page 1.
        addressNext("389999");
        assertEquals("Pincode must be between 390000 - 399999.", snackbar(page(1)));
        assertEquals(1, currentPage());
        addressNext("390007");

        View occupier = page(2);
        ((Spinner) occupier.findViewById(R.id.spGovProperty)).setSelection(1);
        settle();
        assertEquals(GlobalString.gov_property_flag,
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        occupierNext();
        measurementNext("90");

        View status = page(4);
        // With an area of 90, the status page opens with exception position 1 and two remarks
        // already checked.
        assertEquals(1, ((Spinner) status.findViewById(R.id.spExceptionFlat)).getSelectedItemPosition());
        assertTrue(remark(status, "DATA VALIDATION").isChecked());
        assertTrue(remark(status, "AREA EXCEED THEN VMC(20%)").isChecked());
        assertFalse(remark(status, "NOT APPLICABLE").isChecked());
        reviewAndSave();

        final View image = page(5);
        // With no pictures saved, upload only shows the msg_save_layout_imate toast. No v2 upload
        // call is made.
        click(image, R.id.btnUpload);
        assertEquals(GlobalString.msg_save_layout_imate, ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(server.calls().contains("upload_edit_property_data_v2"));

        // The property and layout pictures are captured without a building picture, and that is
        // enough for the upload to go ahead.
        click(image, R.id.btnCameraProperty);
        confirm();
        answerCamera(form, Color.GREEN);
        click(image, R.id.btnLayoutCamera);
        confirm();
        answerCamera(form, Color.BLUE);
        click(image, R.id.btnSaveImage);
        click(image, R.id.btnUpload);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.findViewById(R.id.btnUpload).getVisibility() == View.GONE;
            }
        });
        // This path uses the v2 and _new endpoints, where the first test used
        // upload_edit_property_data and upload_area_data_edit.
        assertTrue(server.calls().contains("upload_edit_property_data_v2"));
        assertTrue(server.calls().contains("upload_area_data_edit_new"));
        Map<String, String> uploaded = server.rows("properties").get(5);
        assertEquals("1", uploaded.get("GOVTPROPERTYFLAG"));
        assertEquals("1", uploaded.get("EXCEPTIONFLAG"));
        assertEquals("90", server.rows("areas").get(7).get("CALUCULATED_AREA"));
    }

    /**
     * Finds the remark box whose label ends in " - " plus the value, for example "5 - DATA
     * VALIDATION" for "DATA VALIDATION". Every child is cast to CheckBox, and an AssertionError is
     * thrown when no label matches.
     */
    private static CheckBox remark(View status, String value) {
        ViewGroup remarks = status.findViewById(R.id.chContainer);
        for (int i = 0; i < remarks.getChildCount(); i++) {
            CheckBox box = (CheckBox) remarks.getChildAt(i);
            if (box.getText().toString().endsWith(" - " + value)) {
                return box;
            }
        }
        throw new AssertionError("no remark " + value);
    }
}
