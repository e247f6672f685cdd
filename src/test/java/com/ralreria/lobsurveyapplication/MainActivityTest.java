/*
 * Robolectric tests for the main screen. One test checks that each of the six buttons starts its
 * matching screen. The other two load the location data files through the load_data and
 * load_data_2 buttons, wait for the button to hide, and query DatabaseHandler for the stored
 * districts, blocks, GPs, villages and names. A fresh MainActivity is then started to check that
 * each load button stays hidden once its data is stored, whichever load ran first.
 */
package com.ralreria.lobsurveyapplication;

import android.view.View;

import com.ralreria.lobsurveyapplication.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity main = Survey.start(MainActivity.class);
        // buttons and screens are parallel arrays: button i must open screen i.
        int[] buttons = {R.id.new_hh_form, R.id.hh_doesnt_exist_form, R.id.fgd_form, R.id.list_hh_form,
                R.id.list_hh_doesnt_exist_form, R.id.list_of_fgd_form};
        Class<?>[] screens = {NewHouseHoldForm.class, DoesNotExistForm.class, FillNewFGDForm.class,
                ListHouseholdForms.class, ListDoesNotExistForm.class, ListOfFGDForms.class};
        for (int i = 0; i < buttons.length; i++) {
            Survey.click(main, buttons[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen started by its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void loadDataStoresTheFirstThreeFilesAndHidesItself() throws Exception {
        final MainActivity main = Survey.start(MainActivity.class);
        assertEquals(View.VISIBLE, main.load_data.getVisibility());
        main.load_data.performClick();
        // Loading runs off the click, so the test polls until the button hides and then expects
        // the progress dialog closed.
        Survey.waitFor(() -> main.load_data.getVisibility() == View.GONE);
        assertFalse(main.dialog.isShowing());

        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Districts come back in the order they were first stored, not alphabetically.
        assertEquals(Arrays.asList("KAMRUP", "BARPETA"), db.getAllDistricts());
        // third.txt adds to what first.txt and second.txt stored
        assertEquals(Arrays.asList("RANI", "BOKO"), db.getAllBlockByDistricts("KAMRUP"));
        assertEquals(Arrays.asList("BONGAON", "LOHARGHAT"), db.getAllGPByBlocks("BOKO"));
        // a line without a village offers none, and a head of family keeps its place and father
        assertTrue(db.getAllVillageByGP("MANDIA").isEmpty());
        // Index 1 is the second head of family stored for that village, which confirms that names
        // keep the file's order.
        assertEquals("MOHAN DAS", db.getAllNameByVillage("BARDUAR GAON").get(1).getName());
        assertEquals("GOPAL DAS", db.getAllNameByVillage("BARDUAR GAON").get(1).getFather_name());

        MainActivity again = Survey.start(MainActivity.class);
        // A new screen hides the first load once its data is present but still offers the second.
        assertEquals(View.GONE, again.load_data.getVisibility());
        assertEquals(View.VISIBLE, again.load_data_2.getVisibility());
    }

    @Test
    public void loadData2StoresTheFourthFileAndStaysHiddenOnceDhubriIsStored() throws Exception {
        final MainActivity main = Survey.start(MainActivity.class);
        main.load_data_2.performClick();
        Survey.waitFor(() -> main.load_data_2.getVisibility() == View.GONE);
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Only the fourth file was loaded, so it supplies the only district.
        assertEquals(Arrays.asList("DHUBRI"), db.getAllDistricts());

        final MainActivity again = Survey.start(MainActivity.class);
        assertEquals(View.GONE, again.load_data_2.getVisibility());
        // DHUBRI alone leaves the first load on offer
        assertEquals(View.VISIBLE, again.load_data.getVisibility());
        again.load_data.performClick();
        Survey.waitFor(() -> again.load_data.getVisibility() == View.GONE);
        // The district stored earlier stays first, since getDistinct orders values by their first
        // row id.
        assertEquals(Arrays.asList("DHUBRI", "KAMRUP", "BARPETA"), db.getAllDistricts());
        assertEquals(View.GONE, Survey.start(MainActivity.class).load_data.getVisibility());
    }
}
