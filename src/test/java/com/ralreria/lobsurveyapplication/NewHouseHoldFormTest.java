/*
 * Robolectric tests for the new household form. Before each test all location data is loaded, a
 * DatabaseHandler is opened on the application and the GPS provider is enabled on the shadow
 * LocationManager. The tests cover a full save and what is stored, distinct photo paths per
 * button, the validation errors and toasts for empty or conditional answers, the sections that
 * yes/no answers show and hide, location listeners across pause and resume, a photo kept across
 * recreation, and the alert shown when location is off. Each failing-submit test ends by checking
 * that no household row was stored.
 */
package com.ralreria.lobsurveyapplication;

import android.app.AlertDialog;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.ralreria.lobsurveyapplication.database.DatabaseHandler;
import com.ralreria.lobsurveyapplication.model.FormListModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewHouseHoldFormTest {
    /**
     * Used by every test to read back what a submit stored.
     */
    DatabaseHandler db;
    /**
     * Shared so tests can switch providers and count the listeners the form registers.
     */
    ShadowLocationManager location;

    @Before
    public void loadData() throws Exception {
        Survey.loadAllData();
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        location = Survey.location();
        // GPS is enabled by default; the last test turns it off again to get the alert.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void aFilledFormIsSavedOnceAndAFreshFormOpens() throws Exception {
        NewHouseHoldForm form = Survey.start(NewHouseHoldForm.class);
        Survey.pick(form, R.id.sp_district, "BARPETA");
        Spinner blocks = form.findViewById(R.id.sp_block);
        // The block spinner is filled from the chosen district, so it shows only that district's
        // two entries, in stored order.
        assertEquals(2, blocks.getCount());
        assertEquals("CHENGA", blocks.getItemAtPosition(0));
        Survey.fillHousehold(form);
        assertEquals("GOPAL DAS", form.name_of_father.getText().toString());

        Survey.fix(LocationManager.GPS_PROVIDER, 26.14, 91.73);
        // The GPS text is built from the fix, and the field is then disabled so it cannot be typed
        // over.
        assertTrue(form.et_gps.getText().toString().startsWith("Lat:26.14 Long:91.73 Date:"));
        assertFalse(form.et_gps.isEnabled());

        Survey.click(form, R.id.submit_btn);
        assertEquals("Form saved successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // Saving closes this form and opens a blank one.
        assertEquals(NewHouseHoldForm.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        List<FormListModel> saved = db.getAllHouseholdFormLists();
        assertEquals(1, saved.size());
        FormListModel row = saved.get(0);
        // The serial number comes back as text because every form column is stored as TEXT.
        assertEquals("101", row.getSr_no());
        assertEquals("BARDUAR GAON", row.getVillage());
        assertEquals("MOHAN DAS", row.getHof_name());
        assertEquals("Female", row.getSex());
        assertEquals("Own", row.getHouse());
        assertEquals("No", row.getAll_family_member_know_ill_effect_open_defecation());
        assertEquals("APL", row.getCategory());
        // The stored GPS value must be exactly what the field showed.
        assertEquals(form.et_gps.getText().toString(), row.getGps());
        assertEquals("0", row.getSync_state());
        File photo = new File(row.getHof_photo());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "LOB Survey"), photo.getParentFile());
        assertTrue(photo.length() > 0);
    }

    @Test
    public void eachPhotoButtonFillsItsOwnField() throws Exception {
        NewHouseHoldForm form = Survey.start(NewHouseHoldForm.class);
        Survey.fillHousehold(form);
        // Answering yes to Aadhaar and bank account shows the Aadhaar photo and passbook sections,
        // so their photo buttons can be used.
        Survey.check(form, R.id.adhar_yes_rb, R.id.bank_account_yes_rb);
        int[] buttons = {R.id.btn_evidence_category, R.id.btn_adhar_photo, R.id.btn_other_id_photo, R.id.btn_bank_passbook_photo};
        String[] names = new String[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            Thread.sleep(1000); // the camera file is named by the second
            names[i] = Survey.takePhoto(form, buttons[i]).getName();
        }
        Survey.click(form, R.id.submit_btn);
        FormListModel row = db.getAllHouseholdFormLists().get(0);
        String[] paths = {row.getCategory_evidence(), row.getAdhar_photo(), row.getOther_id_photo(), row.getBank_passbook_photo()};
        for (int i = 0; i < buttons.length; i++) {
            // Each path must be the folder plus the file name returned for its own button, which
            // shows that each button fills only its own field.
            assertEquals(new File(new File(Environment.getExternalStorageDirectory(), "LOB Survey"), names[i]).getPath(), paths[i]);
        }
    }

    @Test
    public void missingAnswersMarkTheFormAndSaveNothing() {
        NewHouseHoldForm form = Survey.start(NewHouseHoldForm.class);
        Survey.click(form, R.id.submit_btn);
        for (EditText box : new EditText[]{form.serial_no, form.et_habitation, form.name_of_hof, form.name_of_father,
                form.hof_contact_no, form.et_male_members, form.et_female_members, form.et_family_income}) {
            // All eight required text boxes get an error on a single submit.
            assertEquals("Please fill this field!", box.getError().toString());
        }
        assertTrue(ShadowToast.showedToast("Please click photo of head of family."));
        assertTrue(ShadowToast.showedToast("Please enter a valid 10 digit contact number."));
        assertTrue(ShadowToast.showedToast("Please answer all questions from IPC."));
        // The general message is the last toast, after the photo, contact number and IPC messages.
        assertEquals("Please fill all fields.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(db.getAllHouseholdFormLists().isEmpty());
    }

    @Test
    public void conditionalChecksFollowTheAnswers() throws Exception {
        NewHouseHoldForm form = Survey.start(NewHouseHoldForm.class);
        Survey.fillHousehold(form);
        // Nine digits must fail the 10-digit check.
        Survey.type(form, R.id.hof_contact_no, "987654321");
        // Aadhaar "no" should demand the other ID photo instead of the Aadhaar photo; no toilet
        // with no adequate space should demand Q 33 and Q 35 but not Q 34.
        Survey.check(form, R.id.adhar_no_rb, R.id.sanitary_toilet_no_rb, R.id.is_space_adequate_no_rb);
        Survey.click(form, R.id.submit_btn);
        assertTrue(ShadowToast.showedToast("Please enter a valid 10 digit contact number."));
        assertTrue(ShadowToast.showedToast("Please click photo of other ID card."));
        assertTrue(ShadowToast.showedToast("Please fill Q No 33."));
        assertFalse(ShadowToast.showedToast("Please fill Q No 34."));
        assertTrue(ShadowToast.showedToast("Please fill Q No 35."));
        assertFalse(ShadowToast.showedToast("Please click photo of adhar card."));
        assertTrue(db.getAllHouseholdFormLists().isEmpty());

        // with a toilet, Q 33-35 are not asked
        Survey.type(form, R.id.hof_contact_no, "9876543210");
        Survey.check(form, R.id.adhar_yes_rb, R.id.sanitary_toilet_yes_rb);
        // Clearing the toast record means the next checks see only the toasts from the second
        // submit.
        ShadowToast.reset();
        Survey.click(form, R.id.submit_btn);
        // Switching Aadhaar to yes moves the photo demand to the Aadhaar card.
        assertTrue(ShadowToast.showedToast("Please click photo of adhar card."));
        assertFalse(ShadowToast.showedToast("Please fill Q No 33."));
        assertTrue(db.getAllHouseholdFormLists().isEmpty());
    }

    @Test
    public void yesNoAnswersShowAndHideTheirSections() {
        NewHouseHoldForm form = Survey.start(NewHouseHoldForm.class);
        View[] hidden = {form.adhar_photo_ll, form.other_id_sp, form.other_id_photo_ll, form.et_area_of_agri_land,
                form.et_motor_vehicle_type, form.bank_account_details_ll, form.bank_passbook_ll, form.sanitation_status_ll,
                form.sanitation_status_no_ll, form.toilet_constructed_under_ll, form.program_name_ll,
                form.toilet_in_use_ll, form.toilet_not_in_use_ll, form.agree_joint_toilet_ll};
        for (View section : hidden) {
            // Every conditional section starts hidden.
            assertEquals(View.GONE, section.getVisibility());
        }
        Survey.check(form, R.id.adhar_no_rb, R.id.agri_land_yes_rb, R.id.bank_account_yes_rb, R.id.sanitary_toilet_yes_rb,
                R.id.toilet_constructed_by_family_no_rb, R.id.name_of_program_by_family_yes_rb,
                R.id.toilet_is_functional_yes_rb, R.id.toilet_in_use_no_rb);
        for (View section : new View[]{form.other_id_sp, form.other_id_tv, form.other_id_photo_ll, form.et_area_of_agri_land,
                form.bank_account_details_ll, form.bank_passbook_ll, form.sanitation_status_ll,
                form.toilet_constructed_under_ll, form.program_name_ll, form.toilet_in_use_ll, form.toilet_not_in_use_ll}) {
            // These answers must show each section tied to them.
            assertEquals(View.VISIBLE, section.getVisibility());
        }
        Survey.check(form, R.id.adhar_yes_rb, R.id.agri_land_no_rb, R.id.bank_account_no_rb, R.id.sanitary_toilet_no_rb,
                R.id.toilet_constructed_by_family_yes_rb, R.id.is_space_adequate_no_rb);
        for (View section : new View[]{form.other_id_sp, form.other_id_photo_ll, form.et_area_of_agri_land,
                form.bank_account_details_ll, form.sanitation_status_ll, form.toilet_constructed_under_ll}) {
            // The opposite answers must hide those sections again.
            assertEquals(View.GONE, section.getVisibility());
        }
        assertEquals(View.VISIBLE, form.adhar_photo_ll.getVisibility());
        assertEquals(View.VISIBLE, form.sanitation_status_no_ll.getVisibility());
        // Toilet "no" shows its own section, and inadequate space then shows the joint-toilet
        // question.
        assertEquals(View.VISIBLE, form.agree_joint_toilet_ll.getVisibility());
    }

    @Test
    public void locationUpdatesStopWhileTheFormIsPaused() {
        ActivityController<NewHouseHoldForm> screen = Robolectric.buildActivity(NewHouseHoldForm.class).setup();
        screen.pause();
        // Pausing must remove every listener the form registered.
        assertTrue(location.getLocationUpdateListeners().isEmpty());
        screen.resume().pause().resume();
        // After repeated resumes there is exactly one listener, so resuming does not stack
        // duplicates.
        assertEquals(1, location.getLocationUpdateListeners().size());
    }

    @Test
    public void aPhotoTakenWhileTheFormIsRecreatedIsKept() throws Exception {
        NewHouseHoldForm form = Survey.takePhotoAcrossRecreation(NewHouseHoldForm.class, R.id.btn_hofphoto);
        // The photo path must survive the activity being recreated while the camera is open.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "LOB Survey"), new File(form.hof_photo).getParentFile());
    }

    @Test
    public void withLocationOffAnAlertAsksToTurnItOn() {
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With both providers off, opening the form must show the alert asking to turn location
        // on.
        Survey.start(NewHouseHoldForm.class);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Please enable your location services to continue updating your details.",
                shadowOf(alert).getMessage().toString());
    }
}
