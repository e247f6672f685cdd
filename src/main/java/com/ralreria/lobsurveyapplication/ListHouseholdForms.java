/*
 * Lists the household survey forms kept in the local database and uploads the ones not yet sent to
 * the server. onCreate loads every stored form into a HouseholdFormAdapter, and the sync button
 * passes each form whose sync state is "0" to syncData. syncData flattens one FormListModel into
 * RequestParams under the KEY_ field names, attaching photo files where they exist, and posts them
 * to SYNC_URL. A JSON answer with status "1" marks that form as synced in the database, then the
 * list is reloaded and handed to the adapter, so the form's new state shows on screen. The
 * username sent with every form is read from default SharedPreferences, where LoginActivity stores
 * it.
 */
package com.ralreria.lobsurveyapplication;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.ralreria.lobsurveyapplication.database.DatabaseHandler;
import com.ralreria.lobsurveyapplication.model.FormListModel;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ListHouseholdForms extends AppCompatActivity {

    DatabaseHandler db;
    ListView hh_form_list;
    Button sync_forms;
    /**
     * A single dialog is shared by every upload: each syncData call shows it and each answer
     * dismisses it.
     */
    ProgressDialog dialog;
    /**
     * Endpoint that receives one household form per POST.
     */
    String SYNC_URL = "https://survey.example/Survey/web_service/form";
    /**
     * Rows as last loaded from the database; replaced with a fresh copy after each accepted
     * upload, and read by the sync button to pick the unsent forms.
     */
    ArrayList<FormListModel> list;
    HouseholdFormAdapter householdFormAdapter;

    // Household Form Essential Details
    String KEY_sr_no_of_household="sr_no_of_household",
            KEY_username="username",
            KEY_district_name="district_name",
            KEY_block_name="block_name",
            KEY_gram_panchayat_name="gram_panchayat_name",
            KEY_village_name="village_name",
            KEY_habitation_name="habitation_name",
            KEY_GPS_longitude ="GPS_longitude",
            KEY_GPS_latitude ="GPS_latitude",
            KEY_GPS_date ="GPS_date",
            KEY_GPS_time_surveryor ="GPS_time_surveryor",

    // Household Form Family Details
    KEY_head_name="head_name",
            KEY_father_husband_name="father_husband_name",
            KEY_gender="gender",
            KEY_head_photograph="head_photograph",
            KEY_head_contact_no="head_contact_no",
            KEY_male_no="male_no",
            KEY_female_no="female_no",
    KEY_cateory_family="cateory_family",
            KEY_evidence_category="evidence_category",
            KEY_social_category="social_category",
            KEY_family_income="family_income",
            KEY_livelihood_economic_status="livelihood_economic_status",

    // Has Household Id Card
    KEY_adhar_card_status="adhar_card_status",
            KEY_yes_photo_adhar_card="yes_photo_adhar_card",
    KEY_no_other_doc_name="no_other_doc_name",
            KEY_no_other_doc_photo="no_other_doc_photo",


    // Does Family have Pukka House

    KEY_house="house",
            KEY_yes_house_type="yes_house_type",
    KEY_house_status="house_status",

    // Agriculture Land
    KEY_agriculture_land="agriculture_land",
            KEY_yes_bigha="yes_bigha",

    // Motor Vehicle
    KEY_motor_vehicle="motor_vehicle",
            KEY_yes_name="yes_name",


    // Have Bank Account
    KEY_have_bank_account="have_bank_account",
            KEY_yes_account_name="yes_account_name",
            KEY_yes_account_no="yes_account_no",
            KEY_yes_ifsc="yes_ifsc",
    KEY_yes_photo_passbook="yes_photo_passbook",


    // Has sanitary toilet
    KEY_toilet_exist_in_family="toilet_exist_in_family",
    KEY_toilet_constructed_yr="toilet_constructed_yr",
    KEY_toilet_constructed_by_family="toilet_constructed_by_family",

    KEY_constructed_under_name_program="constructed_under_name_program",
            KEY_yes_program_name="yes_program_name",

    // Functional Toilet
    KEY_constructed_functional= "constructed_functional",
            KEY_yes_constructed_under="yes_constructed_under",
            KEY_no_why="no_why",
            KEY_family_members_defecate="family_members_defecate",
            KEY_adequate_space="adequate_space",
            KEY_no_agree_construct="no_agree_construct",


    KEY_know_sbm="know_sbm",
            KEY_know_drinking_water="know_drinking_water",
            KEY_know_ill_effect="know_ill_effect",
            KEY_do_member_wash_hand="do_member_wash_hand",
            KEY_member_attended_program="member_attended_program",
            KEY_household_premise_neat_clean="household_premise_neat_clean",
            KEY_family_willing_adopt="family_willing_adopt";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_household_forms);

        db = new DatabaseHandler(this);
        hh_form_list = findViewById(R.id.hh_form_list);
        sync_forms = findViewById(R.id.sync_forms);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");

        // Loads every household form, synced or not, so the adapter shows both kinds.
        list = db.getAllHouseholdFormLists();

        householdFormAdapter = new HouseholdFormAdapter(list, this);
        hh_form_list.setAdapter(householdFormAdapter);

        sync_forms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts one independent request per unsent form; with three unsent forms, three
                // posts go out together and their answers may arrive in any order. The loop reads
                // the list as it stands at the click, because the answers that replace it are
                // handled after this click returns.
                for (int x = 0; x< list.size(); x++){
                    // Sync state "0" marks a form the server has not yet accepted; any other
                    // value, such as "1", is skipped. The state must not be null for this compare
                    // to run.
                    if(list.get(x).getSync_state().equalsIgnoreCase("0")){
                        syncData(list.get(x));
                    }
                }

            }
        });


    }

    /**
     * Builds and posts one form and returns at once; the outcome is handled in the response
     * handler below. model is final so the handler can still read its id when the answer arrives.
     */
    public void syncData(final FormListModel model){

        dialog.show();
        // Reads the name saved by LoginActivity after a successful login; if none is stored, the
        // literal "username" is sent.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String username = preferences.getString("username", "username");

        RequestParams params = new RequestParams();

        // District Details
        params.put(KEY_sr_no_of_household, model.getSr_no());
        params.put(KEY_username,username);
        params.put(KEY_district_name, model.getDistrict());
        params.put(KEY_block_name, model.getBlock());
        params.put(KEY_gram_panchayat_name, model.getGram_panchayat());
        params.put(KEY_village_name, model.getVillage());
        params.put(KEY_habitation_name, model.getHabitation());

        // GPS is stored as "latitude longitude date time"
        try{
            // Splitting on single spaces gives four tokens: for "26.14 91.73 d t", index 0 is
            // latitude 26.14 and index 1 is longitude 91.73, which is why longitude reads [1] and
            // latitude reads [0]. The string is split again for each field.
            params.put(KEY_GPS_longitude ,model.getGps().split(" ")[1]);
            params.put(KEY_GPS_latitude ,model.getGps().split(" ")[0]);
            params.put(KEY_GPS_date ,model.getGps().split(" ")[2]);
            params.put(KEY_GPS_time_surveryor ,model.getGps().split(" ")[3]);
        }
        catch(IndexOutOfBoundsException e){
            // A GPS string with fewer than four tokens throws at the first missing index. All four
            // fields are then reset to empty strings, so the server still receives every key.
            params.put(KEY_GPS_longitude ,"");
            params.put(KEY_GPS_latitude ,"");
            params.put(KEY_GPS_date ,"");
            params.put(KEY_GPS_time_surveryor ,"");
        }

        params.put(KEY_head_name, model.getHof_name());
        params.put(KEY_father_husband_name, model.getFather_name());
        params.put(KEY_gender,model.getSex());
            // RequestParams.put with a File throws FileNotFoundException when the file does not
            // exist. A missing photo therefore only leaves this field out, and the rest of the
            // form is still sent.
            File file = null;
            try {
                file = new File(model.getHof_photo());
                params.put(KEY_head_photograph, file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        params.put(KEY_head_contact_no, model.getContact_no());
        params.put(KEY_male_no, model.getMale_members());
        params.put(KEY_female_no, model.getFemale_members());
        params.put(KEY_cateory_family, model.getCategory());
        // Same pattern as the head photo, but the exception is dropped without logging, so a
        // missing evidence file leaves no trace.
        File category_evidence = null;
        try{
            category_evidence = new File(model.getCategory_evidence());
            params.put(KEY_evidence_category, category_evidence);
        }
        catch (FileNotFoundException e){
        }
         params.put(KEY_social_category, model.getSocial_category());
        params.put(KEY_family_income, model.getFamily_income());
        params.put(KEY_livelihood_economic_status, model.getLivelihood());
        params.put(KEY_adhar_card_status, model.getHave_adhar());

        // The id card photo is attached only when the stored path points to an existing file.
        File adhar_id_card = null;
        try{
            adhar_id_card = new File(model.getAdhar_photo());
            params.put(KEY_yes_photo_adhar_card, adhar_id_card);
        }
        catch (FileNotFoundException e){
        }

        params.put(KEY_no_other_doc_name, model.getOther_id_name());

        // Attached on the same terms: an absent file omits the field and the upload goes on.
        File other_id_photo = null;
        try{
            other_id_photo = new File(model.getOther_id_photo());
            params.put(KEY_no_other_doc_photo, other_id_photo);
        }
        catch (FileNotFoundException e){
        }

        params.put(KEY_house, model.getHouse());
        params.put(KEY_yes_house_type, model.getHouse());
        params.put(KEY_house_status, model.getStatus_of_house());


        // Follow-up values such as land area and vehicle type are put whatever the yes/no answer
        // was, so the server receives whatever the model holds.
        params.put(KEY_agriculture_land, model.getAgri_land());
        params.put(KEY_yes_bigha, model.getAgri_land_area());

        params.put(KEY_motor_vehicle, model.getMotor_vehicle());
        params.put(KEY_yes_name, model.getMotor_vehicle_type());

        params.put(KEY_have_bank_account, model.getHave_bank_account());
        params.put(KEY_yes_account_name, model.getAccount_holder_name());
        params.put(KEY_yes_account_no, model.getAccount_no());
        params.put(KEY_yes_ifsc, model.getIfsc());

        // The passbook photo follows the same rule: it is sent only if the file exists.
        File bank_passbook_photo = null;
        try{
            bank_passbook_photo = new File(model.getBank_passbook_photo());
            params.put(KEY_yes_photo_passbook, bank_passbook_photo);
        }
        catch (FileNotFoundException e){
        }

        params.put(KEY_toilet_exist_in_family, model.getSanitary_toilet_exist());
        params.put (KEY_toilet_constructed_yr, model.getToilet_constructed_in());
        params.put(KEY_toilet_constructed_by_family, model.getToilet_constructed_by_family());
        params.put(KEY_constructed_under_name_program, model.getName_of_program_known());
        params.put(KEY_yes_program_name, model.getName_of_program());
        params.put(KEY_constructed_functional, model.getIs_toilet_functional());
        params.put(KEY_yes_constructed_under, model.getToilet_in_use());
        params.put(KEY_no_why, model.getWhy_toilet_not_used());
        params.put(KEY_family_members_defecate, model.getWhere_do_they_defecate());
        params.put(KEY_adequate_space, model.getHousehold_have_adequate_space());
        params.put(KEY_no_agree_construct, model.getDo_you_agree_to_joint_toilet());
        params.put(KEY_know_sbm, model.getAll_family_member_know_sbm());
        params.put(KEY_know_drinking_water, model.getAll_family_member_know_safe_drinking_water());
        params.put(KEY_know_ill_effect, model.getAll_family_member_know_ill_effect_open_defecation());
        params.put(KEY_do_member_wash_hand, model.getAll_family_member_wash_hands());
        params.put(KEY_member_attended_program, model.getAll_family_member_participated_program());
        params.put(KEY_household_premise_neat_clean, model.getHousehold_clean());
        params.put(KEY_family_willing_adopt, model.getFamily_wiling_to_adopt());





        // Each form gets a new client. The post runs in the background, and the handler's
        // callbacks arrive after syncData has returned.
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(SYNC_URL, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("response", response.toString());
                // Closed here and again in onFinish; when several forms are in flight, the first
                // answer to arrive closes the shared dialog.
                dialog.dismiss();
                try {
                    // Only status "1" counts as accepted. Any other status leaves the form
                    // unsynced, so the next tap on the sync button sends it again. A missing
                    // status key throws JSONException, which the catch below handles.
                    if(response.getString("status").equalsIgnoreCase("1")){
                        // Marks this form as synced by its database id before reloading. Reloading
                        // first would bring back the old state for the adapter and for the next
                        // sync loop.
                        db.updateFormList(String.valueOf(model.getId()));
                        list = db.getAllHouseholdFormLists();
                        householdFormAdapter.updateData(list);
                    }
                } catch (JSONException e) {

                    // A malformed answer is only logged; the form keeps sync state "0" and stays
                    // among the unsent forms.
                    e.printStackTrace();
                }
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
