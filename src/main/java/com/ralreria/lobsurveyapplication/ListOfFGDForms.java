/*
 * Lists the focus group discussion forms stored locally and uploads the ones not yet synced.
 * onCreate makes sure the FGD table exists before reading every form from it, then shows the forms
 * through an FGDFormAdapter. The sync button sends each form with sync status "0" to syncData,
 * which packs its counts, location names, one photo and the participant details into RequestParams
 * and posts them to SYNC_URL. An answer with status "1" marks the form as synced, reloads the list
 * and refreshes the adapter. The username comes from default SharedPreferences, where it is
 * written at login.
 */
package com.ralreria.lobsurveyapplication;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.ralreria.lobsurveyapplication.database.DatabaseHandler;
import com.ralreria.lobsurveyapplication.model.FGDModel;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ListOfFGDForms extends AppCompatActivity {

    DatabaseHandler db;
    ListView fgd_form_list;
    Button sync_forms;
    ArrayList<FGDModel> list;
    ProgressDialog dialog;
    FGDFormAdapter fgdFormAdapter;

    /**
     * Endpoint for FGD forms, separate from the household form endpoint.
     */
    String SYNC_URL = "https://survey.example/Survey/web_service/form/fgd_forms";
    String KEY_username="username", KEY_representative_present="representative_present",
            KEY_person_know_smb="person_know_smb",
            KEY_rep_know_drink_water="rep_know_drink_water",
            KEY_person_know_ill_effect="person_know_ill_effect",
            KEY_active_respondents="active_respondents",
            KEY_already_participated_last_four_yr="already_participated_last_four_yr",
            KEY_willing_adopt_technology="willing_adopt_technology",
            KEY_willing_contribute_sanitation="willing_contribute_sanitation",
            KEY_district_name="district_name",
            KEY_block_name="block_name",
            KEY_gram_panchayat_name="gram_panchayat_name",
            KEY_village_name="village_name",
            KEY_group_name="group_name",
            KEY_no_attend_discussion="no_attend_discussion",
            KEY_area_place_conducted="area_place_conducted",
            KEY_photo_fgd="photo_fgd",
            KEY_participant_data="participant_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_fgdforms);

        fgd_form_list = findViewById(R.id.fgd_form_list);
        db = new DatabaseHandler(this);
        // Must run before getAllFDGForm, so the first read never hits a table that was not yet
        // created.
        db.createFGDTableIfNotExist();
        sync_forms = findViewById(R.id.sync_forms);
        list = db.getAllFDGForm();
        fgdFormAdapter = new FGDFormAdapter(list, this);
        fgd_form_list.setAdapter(fgdFormAdapter);

        sync_forms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends one post per unsent form, and all of them are in flight together; forms
                // whose status is not "0" are skipped.
                for (int x = 0; x< list.size(); x++){
                    if(list.get(x).getSync_status().equalsIgnoreCase("0")){
                        syncData(list.get(x));
                    }
                }
            }
        });

        // The dialog is built after the listener is set. It still exists in time, because syncData
        // only runs on a click, after onCreate has finished.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");
    }

    public void syncData(final FGDModel model){

        dialog.show();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to the literal "username" when no login has stored a name.
        String username = preferences.getString("username", "username");

        RequestParams params = new RequestParams();

        params.put(KEY_username, username);
        params.put(KEY_representative_present,model.getTotal_number_of_representative());
        params.put(KEY_person_know_smb, model.getNumber_of_persons_know_sbm());
        params.put(KEY_rep_know_drink_water, model.getNumber_of_persons_know_safe_drinking_water());
        params.put(KEY_person_know_ill_effect, model.getNumber_of_person_know_open_defecation());
        params.put(KEY_active_respondents, model.getNumber_of_active_respondents());
        params.put(KEY_already_participated_last_four_yr, model.getNumber_of_person_already_participated());
        params.put(KEY_willing_adopt_technology, model.getNumber_of_person_willing_to_adopt_technology());
        params.put(KEY_willing_contribute_sanitation, model.getNumber_of_person_willing_to_contribute());
        params.put(KEY_district_name,model.getDistrict());
        params.put(KEY_block_name, model.getBlock());
        params.put(KEY_gram_panchayat_name, model.getGp());
        params.put(KEY_village_name, model.getVillage());
        params.put(KEY_group_name, model.getGroup());
        params.put(KEY_no_attend_discussion, model.getNo_people_attended());
        params.put(KEY_area_place_conducted, model.getArea_of_fdg());

        // If the photo file is missing, put throws FileNotFoundException, which is logged, and the
        // form is sent without photo_fgd.
        File photo_fgd = new File(model.getFdg_photo());
        try {
            params.put(KEY_photo_fgd, photo_fgd);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Participant details travel as a single value, in whatever form the model holds them.
        params.put(KEY_participant_data,model.getParticipant_detail());


        AsyncHttpClient client = new AsyncHttpClient();
        client.post(SYNC_URL, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Status "1" means the form was accepted. Only then is the dialog dismissed
                    // here, the row marked synced by its id and the reloaded list handed to the
                    // adapter. Any other status leaves the form to be sent on the next tap.
                    if (response.getString("status").equalsIgnoreCase("1")){
                        dialog.dismiss();
                        db.updateFDGFormList(String.valueOf(model.getId()));
                        list = db.getAllFDGForm();
                        fgdFormAdapter.updateData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            // Runs after every answer, a failed request too, so the wait always ends.
            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        });


    }
}
