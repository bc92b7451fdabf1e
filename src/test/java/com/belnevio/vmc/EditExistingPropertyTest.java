package com.belnevio.vmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.Callable;

public class EditExistingPropertyTest extends SurveyedPropertyScreens {

    @Test
    public void editsASurveyedPropertyThroughTheTabsAndUploadsIt() throws Exception {
        final int seedBuildingImage = server.image("images/building/5102.jpg").length;
        final int seedPropertyImage = server.image("images/property/" + OCCUPIER_ID + ".jpg").length;
        final EditExistingPropertyForm form = openSurveyedProperty();
        View basic = page(0);
        assertEquals("NEHA MEHTA", text(basic, R.id.edOccupierName));
        assertEquals("5102", text(basic, R.id.acBuildingId));
        assertTrue(((CheckBox) basic.findViewById(R.id.chOwnedOccupied)).isChecked());

        basicNext("9898989898");
        addressNext("390007");
        occupierNext();
        measurementNext("72");
        reviewAndSave();
        assertEquals(5, currentPage());

        Cursor property = row("SELECT * FROM mc_property_edit WHERE OCCUPIER_ID = ?", OCCUPIER_ID);
        assertEquals("9898989898", value(property, "OCCUPIERCONTACT"));
        assertEquals("GANGA SOCIETY", value(property, "PROPERTYADD2"));
        assertEquals("101", value(property, "QCMCBY"));
        Cursor area = row("SELECT * FROM mc_area_edit WHERE OCCUPIERID = ?", OCCUPIER_ID);
        assertEquals("8", value(area, "ID"));
        assertEquals(72.0, area.getDouble(area.getColumnIndexOrThrow("CALUCULATED_AREA")), 0.001);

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
        assertEquals("Image Saved.", text(image, R.id.tvLayoutImageMsg));
        click(image, R.id.uploadImage);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.image("images/property/" + OCCUPIER_ID + "_l.jpg") != null
                        && server.image("images/property/" + OCCUPIER_ID + ".jpg").length != seedPropertyImage
                        && server.image("images/building/5102.jpg").length != seedBuildingImage;
            }
        });

        click(image, R.id.btnBack);
        final View status = page(4);
        click(status, R.id.btnUpload);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return status.findViewById(R.id.btnUpload).getVisibility() == View.GONE;
            }
        });
        assertTrue(server.calls().contains("upload_edit_property_data"));
        assertTrue(server.calls().contains("upload_area_data_edit"));
        Map<String, String> uploaded = server.rows("properties").get(5);
        assertEquals(OCCUPIER_ID, uploaded.get("OCCUPIER_ID"));
        assertEquals("9898989898", uploaded.get("OCCUPIERCONTACT"));
        assertEquals("GANGA SOCIETY", uploaded.get("PROPERTYADD2"));
        assertEquals("72", server.rows("areas").get(7).get("CALUCULATED_AREA"));
    }
}
