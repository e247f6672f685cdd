/*
 * Robolectric tests for the "household does not exist" form, which check what one filled
 * submission stores and how the form handles pausing and recreation. The first test fills the
 * form, fixes a network location and submits, then checks for the toast, for a fresh form taking
 * its place, and for a single stored row with its place fields, GPS text, sync value "0" and a
 * non-empty photo under the external "LOB Survey" folder. The second test checks that pausing
 * leaves no location listener and that a photo taken across recreation is kept.
 */
package com.ralreria.lobsurveyapplication;

import android.location.LocationManager;
import android.os.Environment;

import com.ralreria.lobsurveyapplication.database.DatabaseHandler;
import com.ralreria.lobsurveyapplication.model.DoesNotExistFormModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoesNotExistFormTest {

    @Test
    public void aFilledFormIsSavedWithItsPhotoAndGps() throws Exception {
        Survey.loadAllData();
        Survey.location().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        DoesNotExistForm form = Survey.start(DoesNotExistForm.class);
        Survey.fillDoesNotExist(form);
        assertEquals("KASEM ALI", form.name_of_father.getText().toString());
        // Only the GPS prefix is checked because the text ends with the time of the fix.
        Survey.fix(LocationManager.NETWORK_PROVIDER, 26.32, 90.98);

        Survey.click(form, R.id.submit_btn);
        assertEquals("Form saved successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The next started activity is another copy of the same form, so the surveyor lands on a
        // blank form after saving.
        assertEquals(DoesNotExistForm.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        List<DoesNotExistFormModel> saved = new DatabaseHandler(form).getAllDoesNotExistForm();
        assertEquals(1, saved.size());
        DoesNotExistFormModel row = saved.get(0);
        // The eight text fields are joined with spaces so one comparison covers them all; the
        // final "0" is the unsynced state.
        assertEquals("BARPETA CHENGA CHENGA CHENGA GAON Char area ABDUL ALI KASEM ALI 0", String.join(" ", row.getDistrict(),
                row.getBlock(), row.getGram_panchayat(), row.getVillage(), row.getHabitation(), row.getHof_name(),
                row.getFather_name(), row.getSync_status()));
        assertTrue(row.getGps().startsWith("Lat:26.32 Long:90.98 Date:"));
        File photo = new File(row.getDeclaration_photo());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "LOB Survey"), photo.getParentFile());
        // A non-zero length shows that the photo file was actually written, not only named.
        assertTrue(photo.length() > 0);
    }

    @Test
    public void aPausedFormStopsLocationAndARecreatedOneKeepsItsPhoto() throws Exception {
        Survey.location().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Robolectric.buildActivity(DoesNotExistForm.class).setup().pause();
        // Pausing must remove the location listener.
        assertTrue(Survey.location().getLocationUpdateListeners().isEmpty());
        DoesNotExistForm form = Survey.takePhotoAcrossRecreation(DoesNotExistForm.class, R.id.btn_declaration_photo);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "LOB Survey"),
                new File(form.declaration_photo).getParentFile());
    }
}
