/*
 * Robolectric tests for the FGD form: a full submission, participant validation, keeping a photo
 * across recreation, rejection of an empty form, and the free-text group field. The saved row is
 * read back through DatabaseHandler.getAllFDGForm, and each test checks stored counts, place,
 * group, participant JSON, sync state and photo folder, or checks that nothing was stored.
 */
package com.ralreria.lobsurveyapplication;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ralreria.lobsurveyapplication.database.DatabaseHandler;
import com.ralreria.lobsurveyapplication.model.FGDModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FillNewFGDFormTest {

    @Test
    public void aFilledFormIsSavedWithItsParticipants() throws Exception {
        Survey.loadAllData();
        FillNewFGDForm form = Survey.start(FillNewFGDForm.class);
        Survey.fillFGD(form);
        // Choosing "Other" and typing in other_group is what produces the combined group value
        // checked below.
        Survey.pick(form, R.id.sp_group, "Other");
        Survey.type(form, R.id.other_group, "Youth club");
        // These optional answers belong to the first participant row and should appear in its JSON
        // object.
        Survey.type(form, R.id.et_non_sbm_1, "Pit latrine");
        Survey.type(form, R.id.et_other_1, "Shared");
        Survey.type(form, R.id.et_prior_1, "2016");

        Survey.click(form, R.id.submit_btn);
        assertEquals("Form saved successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertEquals(FillNewFGDForm.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        List<FGDModel> saved = new DatabaseHandler(form).getAllFDGForm();
        assertEquals(1, saved.size());
        FGDModel row = saved.get(0);
        assertEquals("10", row.getTotal_number_of_representative());
        assertEquals("18", row.getNo_people_attended());
        assertEquals("KAMRUP BOKO LOHARGHAT LOHARGHAT", String.join(" ", row.getDistrict(), row.getBlock(), row.getGp(), row.getVillage()));
        // The stored group is the spinner choice followed by a space and the free text.
        assertEquals("Other Youth club", row.getGroup());
        assertEquals("School yard", row.getArea_of_fdg());
        // Participant details are stored as a JSON array with one object per filled row; the
        // second row's optional answers are kept as empty strings rather than left out.
        assertEquals("[{\"name\":\"RINA\",\"age\":\"30\",\"gender\":\"Female\",\"sbm\":\"Yes\",\"non_sbm\":\"Pit latrine\",\"other\":\"Shared\",\"prior\":\"2016\"},"
                + "{\"name\":\"BINA\",\"age\":\"41\",\"gender\":\"Male\",\"sbm\":\"No\",\"non_sbm\":\"\",\"other\":\"\",\"prior\":\"\"}]",
                row.getParticipant_detail());
        assertEquals("0", row.getSync_status());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "LOB Survey"), new File(row.getFdg_photo()).getParentFile());
    }

    @Test
    public void aNamedParticipantNeedsGenderAndToiletAnswers() throws Exception {
        Survey.loadAllData();
        FillNewFGDForm form = Survey.start(FillNewFGDForm.class);
        Survey.fillFGD(form);
        Survey.type(form, R.id.detail_name_2, "MINA");
        Survey.click(form, R.id.submit_btn);
        // A name alone is not enough: the row also needs gender and toilet answers.
        assertEquals("Please select gender and toilet.", form.detail_name_2.getError().toString());
        Survey.check(form, R.id.female_rb_2);
        // The error is cleared first so that the next assertion proves the second submit set it
        // again.
        form.detail_name_2.setError(null);
        Survey.click(form, R.id.submit_btn);
        assertEquals("Please select gender and toilet.", form.detail_name_2.getError().toString());
        // With gender chosen but the toilet answer still missing, nothing may be stored.
        assertTrue(new DatabaseHandler(form).getAllFDGForm().isEmpty());
        ((RadioGroup) form.findViewById(R.id.rg_sbm_2)).getChildAt(0).performClick();
        Survey.click(form, R.id.submit_btn);
        assertEquals(1, new DatabaseHandler(form).getAllFDGForm().size());
    }

    @Test
    public void aPhotoTakenWhileTheFormIsRecreatedIsKept() throws Exception {
        FillNewFGDForm form = Survey.takePhotoAcrossRecreation(FillNewFGDForm.class, R.id.btn_fdg_photo);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "LOB Survey"), new File(form.fdg_photo).getParentFile());
    }

    @Test
    public void emptyCountsAndAMissingPhotoSaveNothing() {
        FillNewFGDForm form = Survey.start(FillNewFGDForm.class);
        Survey.click(form, R.id.submit_btn);
        for (EditText box : new EditText[]{form.area_where_fdg_conducted, form.total_no_in_fdg,
                form.number_of_person_know_about_sbm, form.no_knows_about_safe_drinking_water,
                form.no_knows_about_ill_effects_open_defecation, form.no_active_participant_in_fdg,
                form.no_persons_already_participated, form.no_persons_willing_to_adopt_technology,
                form.no_of_person_willing_to_contribute, form.no_of_people_attended}) {
            // Every count box and the area box must show its own error, not only the first empty
            // one.
            assertEquals("Please fill this field.", box.getError().toString());
        }
        // The missing photo is reported by toast, and the form stays open with nothing stored.
        assertEquals("Please click photo of FDG.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(new DatabaseHandler(form).getAllFDGForm().isEmpty());
    }

    @Test
    public void onlyTheFourthGroupShowsTheFreeTextGroup() {
        FillNewFGDForm form = Survey.start(FillNewFGDForm.class);
        // The free-text group box starts hidden.
        assertEquals(View.GONE, form.other_group.getVisibility());
        Survey.pick(form, R.id.sp_group, "Other");
        assertEquals(View.VISIBLE, form.other_group.getVisibility());
        Survey.type(form, R.id.other_group, "Youth club");
        Survey.pick(form, R.id.sp_group, "Farmers");
        assertEquals(View.GONE, form.other_group.getVisibility());
        // Switching away from "Other" also empties the box, so no leftover text can be saved with
        // another group.
        assertEquals("", form.other_group.getText().toString());
    }
}
