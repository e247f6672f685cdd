/*
 * Tests the sync flow under Robolectric. Before each test, a user logs in against a SurveyService
 * and loads data from the home screen. Each test then saves forms through their own screens and
 * opens a list screen. It points that screen's SYNC_URL at a path on the service and syncs either
 * one row or all rows. It then checks the row's status text, the sync column in the database, and
 * what the service received. The service is stopped after every test.
 */
package com.ralreria.lobsurveyapplication;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralreria.lobsurveyapplication.database.DatabaseHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import surveyservice.SurveyService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forms saved by their own screens are listed and synced to the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    SurveyService service;
    DatabaseHandler db;

    @Before
    public void logInAndLoadData() throws Exception {
        // The map holds the only username and password the service accepts, matching the
        // surveyor/secret pair that Survey.logIn types.
        service = new SurveyService(0, Collections.singletonMap("surveyor", "secret"));
        Survey.logIn(service);
        Survey.loadAllData();
        // Opened after login and loading, and used only to read back the sync columns the list
        // screens update.
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopService() {
        // JUnit runs this even when a test fails, so no service outlives its test.
        service.stop();
    }

    /**
     * Builds a fresh row from the adapter with no recycled view, so each call shows the adapter's
     * current data even if the ListView was never laid out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String status(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.sync_status)).getText().toString();
    }

    /**
     * Submits the form before starting the list screen, so the list reads the row that was just
     * saved.
     */
    private static ListDoesNotExistForm saveDoesNotExistAndList() throws Exception {
        DoesNotExistForm form = Survey.start(DoesNotExistForm.class);
        Survey.fillDoesNotExist(form);
        Survey.click(form, R.id.submit_btn);
        return Survey.start(ListDoesNotExistForm.class);
    }

    @Test
    public void householdFormsSyncOneByOneOrAllUnsynced() throws Exception {
        // Saves two forms that differ only in serial number, so the two rows can be told apart
        // after syncing.
        for (String serial : new String[]{"101", "102"}) {
            NewHouseHoldForm form = Survey.start(NewHouseHoldForm.class);
            Survey.fillHousehold(form);
            Survey.type(form, R.id.serial_no, serial);
            Survey.click(form, R.id.submit_btn);
            Thread.sleep(1000); // the next form's camera file is named by the second
        }
        ListHouseholdForms screen = Survey.start(ListHouseholdForms.class);
        // Must be set before any sync button is pressed, since the screen reads it only when a
        // sync starts.
        screen.SYNC_URL = service.url("form");
        final ListView list = screen.hh_form_list;
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("101", ((TextView) first.findViewById(R.id.serial_no_tv)).getText().toString());
        assertEquals("MOHAN DAS", ((TextView) first.findViewById(R.id.hof_name_tv)).getText().toString());
        assertEquals("Not synced", status(list, 0));

        // The per-row button syncs only that row; waitFor keeps running the main looper until the
        // background send finishes and the row redraws.
        first.findViewById(R.id.sync_one_form).performClick();
        Survey.waitFor(() -> "Synced".equals(status(list, 0)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.sync_one_form).getVisibility());
        assertEquals("Not synced", status(list, 1));
        // "1" is the stored sync state of a synced form; get(0) is the first form saved.
        assertEquals("1", db.getAllHouseholdFormLists().get(0).getSync_state());
        SurveyService.Form sent = service.received.get(0);
        assertEquals("/Survey/web_service/form", sent.path);
        assertEquals("surveyor", sent.fields.get("username"));
        assertEquals("101", sent.fields.get("sr_no_of_household"));
        assertEquals("BARDUAR GAON", sent.fields.get("village_name"));
        assertEquals("Female", sent.fields.get("gender"));
        // No location fix is simulated in this test, so the sent latitude is expected to be empty.
        assertEquals("", sent.fields.get("GPS_latitude"));
        assertTrue(sent.files.get("head_photograph").length > 0);

        // Row 0 is already synced, so syncing all forms sends only serial 102 and the received
        // count becomes 2.
        Survey.click(screen, R.id.sync_forms);
        Survey.waitFor(() -> "Synced".equals(status(list, 1)));
        assertEquals(2, service.received.size());
        assertEquals("102", service.received.get(1).fields.get("sr_no_of_household"));
    }

    @Test
    public void doesNotExistFormsSyncToOtherForms() throws Exception {
        ListDoesNotExistForm screen = saveDoesNotExistAndList();
        screen.SYNC_URL = service.url("form/other_forms");
        final ListView list = screen.hh_form_list;
        assertEquals("ABDUL ALI", ((TextView) row(list, 0).findViewById(R.id.hof_name_tv)).getText().toString());
        assertEquals("Not synced", status(list, 0));
        Survey.click(screen, R.id.sync_forms);
        Survey.waitFor(() -> "Synced".equals(status(list, 0)));
        assertEquals("1", db.getAllDoesNotExistForm().get(0).getSync_status());
        SurveyService.Form sent = service.received.get(0);
        assertEquals("/Survey/web_service/form/other_forms", sent.path);
        // The test never types this name, so it must come from the loaded data for the chosen head
        // of family, ABDUL ALI.
        assertEquals("KASEM ALI", sent.fields.get("father_husband_name"));
        assertTrue(sent.files.get("upload_photo").length > 0);
    }

    @Test
    public void aFormTheServiceRefusesStaysUnsynced() throws Exception {
        final ListDoesNotExistForm screen = saveDoesNotExistAndList();
        screen.SYNC_URL = service.url("login"); // answers a status other than "1" to a form
        Survey.click(screen, R.id.sync_forms);
        // Waits for the progress dialog to close instead of polling the status, because the status
        // is expected to stay the same.
        Survey.waitFor(() -> !screen.dialog.isShowing());
        assertEquals("Not synced", status(screen.hh_form_list, 0));
        // "0" is the stored state of a form that has not synced.
        assertEquals("0", db.getAllDoesNotExistForm().get(0).getSync_status());
    }

    @Test
    public void aFailedSyncEndsTheWaitOnEveryList() throws Exception {
        NewHouseHoldForm household = Survey.start(NewHouseHoldForm.class);
        Survey.fillHousehold(household);
        Survey.click(household, R.id.submit_btn);
        FillNewFGDForm fgd = Survey.start(FillNewFGDForm.class);
        Survey.fillFGD(fgd);
        Survey.click(fgd, R.id.submit_btn);
        final ListHouseholdForms households = Survey.start(ListHouseholdForms.class);
        final ListDoesNotExistForm others = saveDoesNotExistAndList();
        final ListOfFGDForms fgds = Survey.start(ListOfFGDForms.class);
        households.SYNC_URL = others.SYNC_URL = fgds.SYNC_URL = service.url("nowhere"); // answers 404
        // All three syncs are started before any wait, so each list has a failing request in
        // flight at the same time.
        for (Activity screen : new Activity[]{households, others, fgds}) {
            Survey.click(screen, R.id.sync_forms);
        }
        // If any screen's dialog stayed open, waitFor would stop after 1000 polls of about 10 ms
        // each and fail with "timed out".
        Survey.waitFor(() -> !households.dialog.isShowing() && !others.dialog.isShowing() && !fgds.dialog.isShowing());
        assertEquals("Not synced", status(households.hh_form_list, 0));
        assertEquals("Not synced", status(fgds.fgd_form_list, 0));
    }

    @Test
    public void fgdFormsSyncToFgdForms() throws Exception {
        FillNewFGDForm form = Survey.start(FillNewFGDForm.class);
        Survey.fillFGD(form);
        Survey.click(form, R.id.submit_btn);

        ListOfFGDForms screen = Survey.start(ListOfFGDForms.class);
        screen.SYNC_URL = service.url("form/fgd_forms");
        final ListView list = screen.fgd_form_list;
        // FGD rows are titled with district and block, not with a head of family.
        assertEquals("KAMRUP BOKO", ((TextView) row(list, 0).findViewById(R.id.hof_name_tv)).getText().toString());
        row(list, 0).findViewById(R.id.sync_one_form).performClick();
        Survey.waitFor(() -> "Synced".equals(status(list, 0)));
        assertEquals("1", db.getAllFDGForm().get(0).getSync_status());
        SurveyService.Form sent = service.received.get(0);
        assertEquals("/Survey/web_service/form/fgd_forms", sent.path);
        // fillFGD types 10 + i into nine count fields; no_of_people_attended is at index 8, so it
        // holds 18.
        assertEquals("18", sent.fields.get("no_attend_discussion"));
        assertEquals(db.getAllFDGForm().get(0).getParticipant_detail(), sent.fields.get("participant_data"));
        assertTrue(sent.files.get("photo_fgd").length > 0);
    }
}
