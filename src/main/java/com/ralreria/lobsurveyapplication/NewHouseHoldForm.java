/*
 * Collects one household survey record on a single screen and saves it through DatabaseHandler.
 * Location pickers cascade from district to block, gram panchayat and village, and the chosen
 * village supplies name suggestions for the head of family; picking a suggestion fills in the
 * father's name. Radio-button listeners show or hide follow-up sections, and the camera flow saves
 * five kinds of photo, each into the field matched by its request code. While the screen is in the
 * foreground, a continuous location listener writes coordinates and a timestamp into the GPS
 * field. On submit, getAllValues copies every widget into string fields, the handler checks the
 * required answers, and a valid form is saved before the screen restarts empty.
 */
package com.ralreria.lobsurveyapplication;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreria.lobsurveyapplication.database.DatabaseHandler;
import com.ralreria.lobsurveyapplication.model.DataModel;
import com.ralreria.lobsurveyapplication.model.FormListModel;

import id.zelory.compressor.Compressor;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * All answers live in activity fields rather than being passed between methods, so getAllValues
 * must run before any check or save reads them.
 */
public class NewHouseHoldForm extends AppCompatActivity {

    /**
     * Four cascading pickers. Each selection reloads the next picker's adapter from the database,
     * and only the district list is filled when the screen is created.
     */
    Spinner sp_district, sp_block, sp_gp, sp_village;
    DatabaseHandler db;
    /**
     * Rows loaded for the current parent pick. Each listener replaces the list object with a fresh
     * one from DatabaseHandler and hands it to a new adapter.
     */
    ArrayList<String> blockList = new ArrayList<>();
    ArrayList<String> gpList = new ArrayList<>();
    ArrayList<String> villageList = new ArrayList<>();
    /**
     * nameList and names are parallel lists: names holds getName() of each nameList entry in the
     * same order, so an index into one is valid in the other. The head-of-family click handler
     * depends on this.
     */
    ArrayList<DataModel> nameList = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    /**
     * Filled from fixed string-array resources in setAdaptersOnSpinners, not from the database.
     */
    Spinner family_category_sp, livelihood_sp, other_id_sp, social_category_sp;
    /**
     * Free text with suggestions. Whatever is typed is saved, whether or not it matches a
     * suggestion.
     */
    AutoCompleteTextView name_of_hof;
    Button btn_hofphoto, btn_evidence_category, btn_adhar_photo, btn_other_id_photo, btn_bank_passbook_photo, submit_btn;
    /**
     * Text inputs read by getAllValues. On submit, serial number, habitation, father's name,
     * contact number, both member counts and income must be non-empty, together with the
     * head-of-family box.
     */
    EditText serial_no, et_habitation, et_gps, name_of_father, hof_contact_no, et_male_members, et_female_members, et_family_income,
            et_area_of_agri_land, et_motor_vehicle_type,
            et_account_holder_name, et_account_no, et_ifsc_code, et_toilet_constructed_in_year;

    /**
     * Label for the other-ID picker, shown and hidden together with it.
     */
    TextView other_id_tv;

    /**
     * Radio buttons for every choice question. getAllValues maps each checked button to a fixed
     * string, and toggleVisibilty listens on the ones that gate follow-up sections.
     */
    RadioButton male_rb, female_rb, transgender_rb, adhar_yes_rb,
            adhar_no_rb, own_rb, rented_rb, relative_rb, others_rb, kachha_rb, pucca_rb,
            semi_pucca_rb, agri_land_yes_rb, agri_land_no_rb, motor_vehicle_yes_rb, motor_vehicle_no_rb, bank_account_yes_rb,
            bank_account_no_rb, sanitary_toilet_yes_rb, sanitary_toilet_no_rb, toilet_constructed_by_family_yes_rb,
            toilet_constructed_by_family_no_rb, name_of_program_by_family_yes_rb, name_of_program_by_family_no_rb,
            total_sanitation_yes_rb, nirmal_bharat_abhiyan_rb, swachh_bharat_mission_rb, mgnrega_rb,
            other_program_rb, toilet_is_functional_yes_rb, toilet_is_functional_no_rb, toilet_in_use_yes_rb,
            toilet_in_use_no_rb, kutchha_latrine_rb, in_open_field_rb, in_neighbours_toilet_rb, in_community_toilet_rb,
            is_space_adequate_yes_rb, is_space_adequate_no_rb, agree_joint_toilet_yes_rb, agree_joint_toilet_no_rb,
            not_interested_rb, interested_small_toilet_rb, habituated_in_defecating_rb, existing_toilet_inadequate_rb,
            family_member_know_sbm_yes_rb, family_member_know_sbm_no_rb, family_member_know_safe_drinking_water_yes_rb,
            family_member_know_safe_drinking_water_no_rb, family_member_know_ill_effects_yes_rb, family_member_know_ill_effects_no_rb,
            family_member_wash_hands_sbm_yes_rb, family_member_wash_hands_sbm_no_rb, family_member_attend_program_yes_rb,
            family_member_attend_program_no_rb, household_neat_yes_rb, household_neat_no_rb, family_willing_to_adopt_yes_rb,
            family_willing_to_adopt_no_rb;

    /**
     * One string per saved column, all starting as "" so that an empty string means unanswered or
     * not captured. getAllValues overwrites the text and choice answers, while the five photo
     * paths are set only in onActivityResult. A choice field keeps its old value if no button of
     * its group is checked.
     */
    String sr_no = "", district = "", block = "", gram_panchayat = "", village = "", habitation = "", gps = "",
            hof_name = "",
            father_name = "", sex = "", hof_photo = "", contact_no = "", male_members = "", female_members = "", category = "",
            category_evidence = "", social_category = "",
            family_income = "", livelihood = "", have_adhar = "", adhar_photo = "", other_id_name = "", other_id_photo = "",
            house = "", status_of_house = "", agri_land = "", agri_land_area = "",
            motor_vehicle = "", motor_vehicle_type = "", have_bank_account = "", account_holder_name = "", account_no = "",
            ifsc = "", bank_passbook_photo = "",
            sanitary_toilet_exist = "", toilet_constructed_in = "", toilet_constructed_by_family = "",
            name_of_program_known = "", name_of_program = "", is_toilet_functional = "",
            toilet_in_use = "", why_toilet_not_used = "", where_do_they_defecate = "", household_have_adequate_space = "",
            do_you_agree_to_joint_toilet = "", all_family_member_know_sbm = "",
            all_family_member_know_safe_drinking_water = "", all_family_member_know_ill_effect_open_defecation = "",
            all_family_member_wash_hands = "", all_family_member_participated_program = "",
            household_clean = "", family_wiling_to_adopt = "";

    /**
     * Follow-up sections whose visibility toggleVisibilty switches as radio answers change. Hiding
     * a section does not clear the answers inside it, and getAllValues still reads them.
     */
    LinearLayout adhar_photo_ll, other_id_photo_ll, bank_account_details_ll, bank_passbook_ll,
            sanitation_status_ll, toilet_constructed_under_ll, program_name_ll, toilet_in_use_ll, toilet_not_in_use_ll,
            where_do_they_defecate_ll, agree_joint_toilet_ll, sanitation_status_no_ll;
    /**
     * Request codes for the camera flow. selectImage passes one to startActivityForResult and
     * onActivityResult uses it to pick the field that receives the photo path, so the five values
     * must stay distinct.
     */
    int HOF_PHOTO = 0, EVIDENCE_CATEGORY = 1, ADHAR_PHOTO = 2, OTHER_ID_PHOTO = 3, BANK_PASSBOOK_PHOTO = 4;

    /*
    required for camera
     */
    String pictureImagePath;
    String[] validationArray = new String[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_hold_form);
        // The camera app may outlive this screen; the file it writes to comes back from the saved state.
        pictureImagePath = savedInstanceState == null ? null : savedInstanceState.getString("pictureImagePath");
        // Database access for the location lists, the name suggestions and the final insert.
        db = new DatabaseHandler(this);

        other_id_tv = findViewById(R.id.other_id_tv);

        // Every widget is bound before any listener or adapter is set up, because the listeners
        // below read these fields.
        et_female_members = findViewById(R.id.female_members);
        et_habitation = findViewById(R.id.habitation);
        et_gps = findViewById(R.id.gps);
        name_of_hof = findViewById(R.id.name_of_hof);
        name_of_father = findViewById(R.id.name_of_father);
        hof_contact_no = findViewById(R.id.hof_contact_no);
        et_male_members = findViewById(R.id.male_members);
        et_family_income = findViewById(R.id.family_income);
        et_area_of_agri_land = findViewById(R.id.et_area_of_agri_land);
        et_motor_vehicle_type = findViewById(R.id.et_motor_vehicle_type);

        et_account_holder_name = findViewById(R.id.et_account_holder_name);
        et_ifsc_code = findViewById(R.id.et_ifsc_code);
        et_account_no = findViewById(R.id.et_account_no);

        serial_no = findViewById(R.id.serial_no);
        et_toilet_constructed_in_year = findViewById(R.id.et_toilet_constructed_in_year);

        male_rb = findViewById(R.id.male_rb);
        female_rb = findViewById(R.id.female_rb);
        transgender_rb = findViewById(R.id.transgender_rb);

        adhar_yes_rb = findViewById(R.id.adhar_yes_rb);
        adhar_no_rb = findViewById(R.id.adhar_no_rb);

        own_rb = findViewById(R.id.own_rb);
        rented_rb = findViewById(R.id.rented_rb);
        relative_rb = findViewById(R.id.relative_rb);
        others_rb = findViewById(R.id.others_rb);

        kachha_rb = findViewById(R.id.kachha_rb);
        pucca_rb = findViewById(R.id.pucca_rb);
        semi_pucca_rb = findViewById(R.id.semi_pucca_rb);

        agri_land_yes_rb = findViewById(R.id.agri_land_yes_rb);
        agri_land_no_rb = findViewById(R.id.agri_land_no_rb);

        motor_vehicle_yes_rb = findViewById(R.id.motor_vehicle_yes_rb);
        motor_vehicle_no_rb = findViewById(R.id.motor_vehicle_no_rb);

        bank_account_yes_rb = findViewById(R.id.bank_account_yes_rb);
        bank_account_no_rb = findViewById(R.id.bank_account_no_rb);

        sanitary_toilet_yes_rb = findViewById(R.id.sanitary_toilet_yes_rb);
        sanitary_toilet_no_rb = findViewById(R.id.sanitary_toilet_no_rb);

        toilet_constructed_by_family_yes_rb = findViewById(R.id.toilet_constructed_by_family_yes_rb);
        toilet_constructed_by_family_no_rb = findViewById(R.id.toilet_constructed_by_family_no_rb);

        name_of_program_by_family_yes_rb = findViewById(R.id.name_of_program_by_family_yes_rb);
        name_of_program_by_family_no_rb = findViewById(R.id.name_of_program_by_family_no_rb);

        total_sanitation_yes_rb = findViewById(R.id.total_sanitation_yes_rb);
        nirmal_bharat_abhiyan_rb = findViewById(R.id.nirmal_bharat_abhiyan_rb);
        swachh_bharat_mission_rb = findViewById(R.id.swachh_bharat_mission_rb);
        mgnrega_rb = findViewById(R.id.mgnrega_rb);
        other_program_rb = findViewById(R.id.other_program_rb);

        toilet_is_functional_yes_rb = findViewById(R.id.toilet_is_functional_yes_rb);
        toilet_is_functional_no_rb = findViewById(R.id.toilet_is_functional_no_rb);

        toilet_in_use_yes_rb = findViewById(R.id.toilet_in_use_yes_rb);
        toilet_in_use_no_rb = findViewById(R.id.toilet_in_use_no_rb);

        kutchha_latrine_rb = findViewById(R.id.kutchha_latrine_rb);
        in_open_field_rb = findViewById(R.id.in_open_field_rb);
        in_neighbours_toilet_rb = findViewById(R.id.in_neighbours_toilet_rb);
        in_community_toilet_rb = findViewById(R.id.in_community_toilet_rb);

        is_space_adequate_yes_rb = findViewById(R.id.is_space_adequate_yes_rb);
        is_space_adequate_no_rb = findViewById(R.id.is_space_adequate_no_rb);

        agree_joint_toilet_yes_rb = findViewById(R.id.agree_joint_toilet_yes_rb);
        agree_joint_toilet_no_rb = findViewById(R.id.agree_joint_toilet_no_rb);

        not_interested_rb = findViewById(R.id.not_interested_rb);
        interested_small_toilet_rb = findViewById(R.id.interested_small_toilet_rb);
        habituated_in_defecating_rb = findViewById(R.id.habituated_in_defecating_rb);
        existing_toilet_inadequate_rb = findViewById(R.id.existing_toilet_inadequate_rb);

        family_member_know_sbm_yes_rb = findViewById(R.id.family_member_know_sbm_yes_rb);
        family_member_know_sbm_no_rb = findViewById(R.id.family_member_know_sbm_no_rb);

        family_member_know_safe_drinking_water_yes_rb = findViewById(R.id.family_member_know_safe_drinking_water_yes_rb);
        family_member_know_safe_drinking_water_no_rb = findViewById(R.id.family_member_know_safe_drinking_water_no_rb);

        family_member_know_ill_effects_yes_rb = findViewById(R.id.family_member_know_ill_effects_yes_rb);
        family_member_know_ill_effects_no_rb = findViewById(R.id.family_member_know_ill_effects_no_rb);

        family_member_wash_hands_sbm_yes_rb = findViewById(R.id.family_member_wash_hands_sbm_yes_rb);
        family_member_wash_hands_sbm_no_rb = findViewById(R.id.family_member_wash_hands_sbm_no_rb);

        family_member_attend_program_yes_rb = findViewById(R.id.family_member_attend_program_yes_rb);
        family_member_attend_program_no_rb = findViewById(R.id.family_member_attend_program_no_rb);

        household_neat_yes_rb = findViewById(R.id.household_neat_yes_rb);
        household_neat_no_rb = findViewById(R.id.household_neat_no_rb);

        family_willing_to_adopt_yes_rb = findViewById(R.id.family_willing_to_adopt_yes_rb);
        family_willing_to_adopt_no_rb = findViewById(R.id.family_willing_to_adopt_no_rb);

        sp_district = findViewById(R.id.sp_district);
        sp_block = findViewById(R.id.sp_block);

        sp_gp = findViewById(R.id.sp_gp);
        sp_village = findViewById(R.id.sp_village);

        family_category_sp = findViewById(R.id.family_category_sp);
        social_category_sp = findViewById(R.id.social_category_sp);
        livelihood_sp = findViewById(R.id.livelihood_sp);
        other_id_sp = findViewById(R.id.other_id_sp);

        // Only districts are loaded up front; the lower levels are filled by the listeners as each
        // selection arrives.
        ArrayList<String> districts = db.getAllDistricts();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, districts);
        sp_district.setAdapter(dataAdapter);
        // Selecting a district loads its blocks into a new adapter for sp_block. A spinner given a
        // non-empty adapter reports its first item as selected, so this starts a chain: block,
        // then gram panchayat, then village, then the name suggestions each refresh to the first
        // entry of the level above.
        sp_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                blockList.clear();
                // The cast holds because every adapter on these pickers is an ArrayAdapter of
                // strings.
                blockList = db.getAllBlockByDistricts((String) sp_district.getSelectedItem());
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(NewHouseHoldForm.this,
                        android.R.layout.simple_spinner_dropdown_item, blockList);
                sp_block.setAdapter(dataAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Selecting a block loads its gram panchayats, and giving sp_gp a new adapter continues
        // the chain down to villages.
        sp_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                gpList.clear();
                // Query keyed by the block name text, as shown in the picker.
                gpList = db.getAllGPByBlocks((String) sp_block.getSelectedItem());
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(NewHouseHoldForm.this,
                        android.R.layout.simple_spinner_dropdown_item, gpList);
                sp_gp.setAdapter(dataAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sp_gp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Villages for the chosen gram panchayat; the new adapter on sp_village triggers
                // the name lookup below.
                villageList = db.getAllVillageByGP((String) sp_gp.getSelectedItem());
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(NewHouseHoldForm.this,
                        android.R.layout.simple_spinner_dropdown_item, villageList);
                sp_village.setAdapter(dataAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // names is appended to rather than replaced, so it must be emptied first or names
                // from the previous village would remain. nameList is then replaced by the query
                // result.
                nameList.clear();
                names.clear();
                nameList = db.getAllNameByVillage((String) sp_village.getSelectedItem());
                // Copies only the display names, in order, so the position of a name in names
                // matches its row in nameList. For example, rows [A with father F, B with father
                // G] give names [A, B], and picking B reads row 1 and father G.
                for (int k = 0; k < nameList.size(); k++) {
                    names.add(nameList.get(k).getName());
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(NewHouseHoldForm.this,
                        android.R.layout.simple_spinner_dropdown_item, names);
                // Suggestions appear as the surveyor types in the head-of-family box.
                name_of_hof.setAdapter(dataAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        name_of_hof.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finds the picked text's position in names and reads the father's name from the
                // same position in nameList. When two rows share a name, indexOf returns the first
                // match, so the first row's father name is used.
                name_of_father.setText(nameList.get(names.indexOf(name_of_hof.getText().toString())).getFather_name());
            }
        });

        btn_hofphoto = findViewById(R.id.btn_hofphoto);
        btn_evidence_category = findViewById(R.id.btn_evidence_category);
        btn_adhar_photo = findViewById(R.id.btn_adhar_photo);
        btn_other_id_photo = findViewById(R.id.btn_other_id_photo);
        btn_bank_passbook_photo = findViewById(R.id.btn_bank_passbook_photo);
        submit_btn = findViewById(R.id.submit_btn);

        // Each photo button starts the camera with its own request code; onActivityResult maps the
        // code back to the matching field.
        btn_hofphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage(HOF_PHOTO);
            }
        });

        // Evidence photo for the family category. Submit does not require it.
        btn_evidence_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(EVIDENCE_CATEGORY);
            }
        });

        // adhar photo; on submit it is required only when the adhar answer is Yes.
        btn_adhar_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(ADHAR_PHOTO);
            }
        });

        // Other-ID photo; on submit it is required only when the adhar answer is No.
        btn_other_id_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage(OTHER_ID_PHOTO);
            }
        });

        // Bank passbook photo; submit does not require it.
        btn_bank_passbook_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(BANK_PASSBOOK_PHOTO);
            }
        });

        adhar_photo_ll = findViewById(R.id.adhar_photo_ll);
        other_id_photo_ll = findViewById(R.id.other_id_photo_ll);
        bank_account_details_ll = findViewById(R.id.bank_account_details_ll);
        bank_passbook_ll = findViewById(R.id.bank_passbook_ll);
        sanitation_status_ll = findViewById(R.id.sanitation_status_ll);
        toilet_constructed_under_ll = findViewById(R.id.toilet_constructed_under_ll);
        program_name_ll = findViewById(R.id.program_name_ll);
        toilet_in_use_ll = findViewById(R.id.toilet_in_use_ll);
        toilet_not_in_use_ll = findViewById(R.id.toilet_not_in_use_ll);
        where_do_they_defecate_ll = findViewById(R.id.where_do_they_defecate_ll);
        agree_joint_toilet_ll = findViewById(R.id.agree_joint_toilet_ll);
        sanitation_status_no_ll = findViewById(R.id.sanitation_status_no_ll);

        // The section listeners must be attached after the LinearLayout fields above are bound,
        // since they change those layouts' visibility.
        toggleVisibilty();
        // Fills the four fixed-choice spinners from resources.
        setAdaptersOnSpinners();

        // submit form //

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copies the current widget state into the string fields. Every check below reads
                // those fields, so this call must come first.
                getAllValues();

                // Fields that must not be blank. name_of_hof can sit in this EditText array
                // because AutoCompleteTextView extends EditText.
                EditText arr[] = new EditText[]{serial_no, et_habitation, name_of_hof, name_of_father, hof_contact_no, et_male_members,
                        et_female_members, et_family_income};

                boolean allset = true;
                // Every field is checked instead of stopping at the first blank one, so all blank
                // fields get their error marker in one pass. equalsIgnoreCase("") is true only for
                // empty text, so a value of spaces passes.
                for (int i = 0; i < arr.length; i++) {
                    if (arr[i].getText().toString().equalsIgnoreCase("")) {
                        arr[i].setError("Please fill this field!");
                        allset = false;
                    }
                }

                // Check head of family photo //

                if (hof_photo.equalsIgnoreCase("")) {
                    // hof_photo stays "" until a capture returns RESULT_OK and its compression
                    // succeeds.
                    Toast.makeText(NewHouseHoldForm.this, "Please click photo of head of family.", Toast.LENGTH_SHORT).show();
                    allset = false;
                }

                // Check adhar or other ID photo //

                if (have_adhar.equalsIgnoreCase("Yes")) {
                    // One ID photo is required, chosen by the answer: the adhar photo for Yes, the
                    // other-ID photo for No. If the question is unanswered, have_adhar is "" and
                    // neither photo is checked.
                    if (adhar_photo.equalsIgnoreCase("")) {
                        Toast.makeText(NewHouseHoldForm.this, "Please click photo of adhar card.", Toast.LENGTH_SHORT).show();
                        allset = false;
                    }
                } else if (have_adhar.equalsIgnoreCase("No")) {
                    if (other_id_photo.equalsIgnoreCase("")) {
                        Toast.makeText(NewHouseHoldForm.this, "Please click photo of other ID card.", Toast.LENGTH_SHORT).show();
                        allset = false;
                    }
                }

                // Only the length is tested: 9 characters fail and 10 pass, whatever the
                // characters are.
                if (contact_no.length() != 10) {
                    Toast.makeText(NewHouseHoldForm.this, "Please enter a valid 10 digit contact number.", Toast.LENGTH_SHORT).show();
                    allset = false;
                }

                // The no-toilet follow-up questions are required only when the household answered
                // No. A Yes answer or no answer requires none of them.
                if (sanitary_toilet_exist.equalsIgnoreCase("No")) {

                    // TextUtils.isEmpty is true for both null and "", and these fields start as
                    // "".
                    if (TextUtils.isEmpty(where_do_they_defecate)) {
                        Toast.makeText(NewHouseHoldForm.this, "Please fill Q No 33.", Toast.LENGTH_SHORT).show();
                        allset = false;
                    }
                    if (TextUtils.isEmpty(household_have_adequate_space)) {
                        Toast.makeText(NewHouseHoldForm.this, "Please fill Q No 34.", Toast.LENGTH_SHORT).show();
                        allset = false;
                    }
                    // Question 35 is required only when question 34 is answered No, the same case
                    // in which toggleVisibilty shows that section.
                    if (household_have_adequate_space.equalsIgnoreCase("No")) {
                        if (TextUtils.isEmpty(do_you_agree_to_joint_toilet)) {
                            Toast.makeText(NewHouseHoldForm.this, "Please fill Q No 35.", Toast.LENGTH_SHORT).show();
                            allset = false;
                        }
                    }
                }

                // Seven IPC answers, each of which must be Yes or No.
                String[] ipc_answers= new String[]{all_family_member_know_sbm, all_family_member_know_safe_drinking_water,
                        all_family_member_know_ill_effect_open_defecation, all_family_member_wash_hands,
                        all_family_member_participated_program, household_clean, family_wiling_to_adopt};
                // One toast is shown per empty answer, so three unanswered questions queue three
                // identical toasts before the final one.
                for (int i = 0; i < ipc_answers.length; i++) {
                    if (ipc_answers[i].equalsIgnoreCase("")) {
                        Toast.makeText(NewHouseHoldForm.this, "Please answer all questions from IPC.", Toast.LENGTH_SHORT).show();
                        allset = false;
                    }
                }

                // allset is still true only if no check above cleared it.
                if (allset) {
                    // Arguments must follow the order of FormListModel's constructor. Every
                    // argument is a String, so a swap would still compile but would store values
                    // under the wrong columns. The last argument is the literal "0".
                    FormListModel model = new FormListModel(sr_no, district, block, gram_panchayat, village, habitation, gps,
                            hof_name, father_name, sex, hof_photo, contact_no, male_members, female_members, category,
                            category_evidence, social_category,
                            family_income, livelihood, have_adhar, adhar_photo, other_id_name, other_id_photo,
                            house, status_of_house, agri_land, agri_land_area,
                            motor_vehicle, motor_vehicle_type, have_bank_account, account_holder_name, account_no,
                            ifsc, bank_passbook_photo,
                            sanitary_toilet_exist, toilet_constructed_in, toilet_constructed_by_family,
                            name_of_program_known, name_of_program, is_toilet_functional,
                            toilet_in_use, why_toilet_not_used, where_do_they_defecate, household_have_adequate_space,
                            do_you_agree_to_joint_toilet, all_family_member_know_sbm,
                            all_family_member_know_safe_drinking_water, all_family_member_know_ill_effect_open_defecation,
                            all_family_member_wash_hands, all_family_member_participated_program,
                            household_clean, family_wiling_to_adopt, "0");
                    // The record is stored before this screen is replaced.
                    db.addFormList(model);
                    Toast.makeText(NewHouseHoldForm.this, "Form saved successfully!", Toast.LENGTH_SHORT).show();
                    // Starting a fresh instance of this activity and finishing the current one
                    // gives an empty form for the next household, because every field and widget
                    // starts over.
                    Intent i = new Intent(NewHouseHoldForm.this, NewHouseHoldForm.class);
                    startActivity(i);
                    // finish removes the submitted form from the back stack, so back does not
                    // return to it.
                    finish();
                } else {
                    // This toast appears after any specific toasts queued above.
                    Toast.makeText(NewHouseHoldForm.this, "Please fill all fields.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Stops the updates started in onResume, so the listener no longer writes into et_gps
        // while the screen is in the background.
        super.onPause();
        SmartLocation.with(this).location().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates restart on every resume, so returning from the settings screen opened below
        // checks location services again and starts updates if they are now on.
        if (SmartLocation.with(this).location().state().locationServicesEnabled()) {
            // continuous() keeps delivering fixes until stop() is called in onPause, instead of
            // delivering a single fix.
            SmartLocation.with(this).location()
                    .continuous()
                    .start(new OnLocationUpdatedListener() {
                        @Override
                        public void onLocationUpdated(Location location) {
                            // Each update overwrites the GPS field, so the last fix before submit
                            // is the one saved.
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            Calendar cal = Calendar.getInstance();
                            // Writes the current time to standard output; this plays no part in
                            // the saved value.
                            System.out.println("Current time => " + cal.getTime());
                            // The format puts the date, then a space, then the time, so splitting
                            // on the space gives the date at index 0 and the time at index 1. The
                            // time comes from the device clock when the update arrives, not from
                            // the fix itself.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                            String date = dateFormat.format(cal.getTime());
                            // Disabled so the surveyor cannot edit the coordinates by hand.
                            et_gps.setEnabled(false);
                            // For example, latitude 12.5 and longitude 77.25 give text starting
                            // "Lat:12.5 Long:77.25 Date:", followed by the date part and " Time:"
                            // with the time part.
                            et_gps.setText("Lat:" + String.valueOf(latitude) + " Long:" + String.valueOf(longitude)
                                    + " Date:" + date.split(" ")[0] + " Time:" + date.split(" ")[1]);
                        }
                    });
        } else {
            // Without location services no updates can arrive, so this dialog asks the user to
            // turn them on.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert!").setMessage("Please enable your location services to continue updating your details.")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system location settings; when the user comes back,
                            // onResume runs again.
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    });
            // The dialog is not cancelable and YES is its only button, so it can be left only by
            // going to the settings screen.
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Attaches a listener to each radio button that gates a follow-up section. Each listener acts
     * only when its own button becomes checked. Checking one button of a pair also fires the
     * other's listener with false, and ignoring that call keeps the two from undoing each other.
     * Visibility changes only when an answer changes, so each section keeps its layout default
     * until the first tap.
     */
    public void toggleVisibilty() {
        // Yes shows the adhar photo section and hides the other-ID picker, its label and its photo
        // section; No does the reverse.
        adhar_yes_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    adhar_photo_ll.setVisibility(View.VISIBLE);
                    other_id_sp.setVisibility(View.GONE);
                    other_id_tv.setVisibility(View.GONE);
                    other_id_photo_ll.setVisibility(View.GONE);
                }
            }
        });

        adhar_no_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    adhar_photo_ll.setVisibility(View.GONE);
                    other_id_tv.setVisibility(View.VISIBLE);
                    other_id_sp.setVisibility(View.VISIBLE);
                    other_id_photo_ll.setVisibility(View.VISIBLE);
                }
            }
        });

        // The land-area input is shown only for Yes.
        agri_land_yes_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) et_area_of_agri_land.setVisibility(View.VISIBLE);
            }
        });

        agri_land_no_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) et_area_of_agri_land.setVisibility(View.GONE);
            }
        });

        // The vehicle-type input is shown only for Yes.
        motor_vehicle_yes_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) et_motor_vehicle_type.setVisibility(View.VISIBLE);
            }
        });

        motor_vehicle_no_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) et_motor_vehicle_type.setVisibility(View.GONE);
            }
        });

        // Account details and the passbook photo are shown together for Yes and hidden together
        // for No.
        bank_account_yes_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bank_account_details_ll.setVisibility(View.VISIBLE);
                    bank_passbook_ll.setVisibility(View.VISIBLE);
                }
            }
        });

        bank_account_no_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bank_account_details_ll.setVisibility(View.GONE);
                    bank_passbook_ll.setVisibility(View.GONE);
                }
            }
        });

        // The two sanitation sections exclude each other: Yes shows the existing-toilet questions
        // and No shows the no-toilet questions.
        sanitary_toilet_yes_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sanitation_status_no_ll.setVisibility(View.GONE);
                    sanitation_status_ll.setVisibility(View.VISIBLE);
                }
            }
        });

        sanitary_toilet_no_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sanitation_status_ll.setVisibility(View.GONE);
                    sanitation_status_no_ll.setVisibility(View.VISIBLE);
                }
            }
        });

        // The program section is shown only when the family did not build the toilet themselves.
        toilet_constructed_by_family_yes_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) toilet_constructed_under_ll.setVisibility(View.GONE);
            }
        });

        toilet_constructed_by_family_no_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) toilet_constructed_under_ll.setVisibility(View.VISIBLE);
            }
        });

        // Program choices appear only when the family knows the program name.
        name_of_program_by_family_yes_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) program_name_ll.setVisibility(View.VISIBLE);
            }
        });

        name_of_program_by_family_no_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) program_name_ll.setVisibility(View.GONE);
            }
        });

        // The in-use question is shown only for a functional toilet.
        toilet_is_functional_yes_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) toilet_in_use_ll.setVisibility(View.VISIBLE);
            }
        });

        toilet_is_functional_no_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) toilet_in_use_ll.setVisibility(View.GONE);
            }
        });

        // Reasons for non-use are shown only when the toilet is not in use.
        toilet_in_use_yes_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) toilet_not_in_use_ll.setVisibility(View.GONE);
            }
        });

        toilet_in_use_no_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) toilet_not_in_use_ll.setVisibility(View.VISIBLE);
            }
        });

        // The joint-toilet question is shown only when space is not adequate, the same case in
        // which submit requires an answer to it.
        is_space_adequate_yes_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) agree_joint_toilet_ll.setVisibility(View.GONE);
            }
        });

        is_space_adequate_no_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) agree_joint_toilet_ll.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Binds each fixed-choice spinner to its string-array resource. No selection is set in code,
     * so each spinner shows the array's first item until the surveyor changes it, and that first
     * item is what gets saved if it is left alone.
     */
    public void setAdaptersOnSpinners() {

        /*
        setting family category spinner adapter
         */

        ArrayAdapter<String> fcategoryAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.category));
        family_category_sp.setAdapter(fcategoryAdapter);

        /*
        setting social category spinner adapter
         */

        ArrayAdapter<String> scategoryAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.social_category));
        social_category_sp.setAdapter(scategoryAdapter);

        /*
        setting livelihood spinner adapter
         */

        ArrayAdapter<String> livelihoodAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.livelihood));
        livelihood_sp.setAdapter(livelihoodAdapter);

        /*
        setting other id spinner adapter
         */

        ArrayAdapter<String> otheridAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.other_id));
        other_id_sp.setAdapter(otheridAdapter);

    }

    /**
     * Copies every widget into its string field. Text boxes are read as they are. Each radio group
     * is read by testing its buttons in turn, and a checked button writes its fixed label. If no
     * button in a group is checked, the field keeps its previous value, which is "" on a fresh
     * form. Sections hidden by toggleVisibilty are still read.
     */
    public void getAllValues() {

        sr_no = serial_no.getText().toString();
        // getSelectedItem returns null when a spinner has no items, for example a block with no
        // gram panchayats in the database.
        district = (String) sp_district.getSelectedItem();
        block = (String) sp_block.getSelectedItem();
        gram_panchayat = (String) sp_gp.getSelectedItem();
        village = (String) sp_village.getSelectedItem();
        habitation = et_habitation.getText().toString();
        gps = et_gps.getText().toString();

        hof_name = name_of_hof.getText().toString();
        father_name = name_of_father.getText().toString();
        // Each test writes only when its button is checked. If several buttons were checked, the
        // last test in the sequence would set the value.
        if (male_rb.isChecked())
            sex = "Male";
        if (female_rb.isChecked())
            sex = "Female";
        if (transgender_rb.isChecked())
            sex = "Transgender";

        contact_no = hof_contact_no.getText().toString();
        male_members = et_male_members.getText().toString();
        female_members = et_female_members.getText().toString();

        category = (String) family_category_sp.getSelectedItem();
        social_category = (String) social_category_sp.getSelectedItem();
        family_income = et_family_income.getText().toString();
        livelihood = (String) livelihood_sp.getSelectedItem();

        if (adhar_yes_rb.isChecked())
            have_adhar = "Yes";

        if (adhar_no_rb.isChecked())
            have_adhar = "No";

        // Read even when the adhar answer is Yes and the picker is hidden, so the saved other-ID
        // name is whatever the hidden spinner shows.
        other_id_name = (String) other_id_sp.getSelectedItem();

        if (own_rb.isChecked())
            house = "Own";
        if (rented_rb.isChecked())
            house = "Rented";
        if (relative_rb.isChecked())
            house = "Relative";
        if (others_rb.isChecked())
            house = "Others";

        if (kachha_rb.isChecked())
            status_of_house = "Kachha";
        if (pucca_rb.isChecked())
            status_of_house = "Pucca";
        if (semi_pucca_rb.isChecked())
            status_of_house = "Semi Pucca";

        if (agri_land_no_rb.isChecked())
            agri_land = "No";
        if (agri_land_yes_rb.isChecked())
            agri_land = "Yes";

        // Read whatever the land answer is; when the answer is No the box is hidden but its text
        // is kept.
        agri_land_area = et_area_of_agri_land.getText().toString();

        if (motor_vehicle_yes_rb.isChecked())
            motor_vehicle = "Yes";
        if (motor_vehicle_no_rb.isChecked())
            motor_vehicle = "No";

        // Like the land area, read even when hidden.
        motor_vehicle_type = et_motor_vehicle_type.getText().toString();

        if (bank_account_yes_rb.isChecked())
            have_bank_account = "Yes";
        if (bank_account_no_rb.isChecked())
            have_bank_account = "No";

        // Bank details are read even when the account answer is No and the section is hidden.
        account_holder_name = et_account_holder_name.getText().toString();
        account_no = et_account_no.getText().toString();
        ifsc = et_ifsc_code.getText().toString();

        /*
        sanitation ques
         */
        if (sanitary_toilet_yes_rb.isChecked())
            sanitary_toilet_exist = "Yes";
        if (sanitary_toilet_no_rb.isChecked())
            sanitary_toilet_exist = "No";

        toilet_constructed_in = et_toilet_constructed_in_year.getText().toString();

        if (toilet_constructed_by_family_yes_rb.isChecked())
            toilet_constructed_by_family = "Yes";
        if (toilet_constructed_by_family_no_rb.isChecked())
            toilet_constructed_by_family = "No";

        if (name_of_program_by_family_yes_rb.isChecked())
            name_of_program_known = "Yes";
        if (name_of_program_by_family_no_rb.isChecked())
            name_of_program_known = "No";

        // These labels are the strings stored in the record, so changing their wording changes the
        // saved data.
        if (total_sanitation_yes_rb.isChecked())
            name_of_program = "Total Sanitation Campaign";
        if (nirmal_bharat_abhiyan_rb.isChecked())
            name_of_program = "Nirmal Bharat Abhiyan";
        if (swachh_bharat_mission_rb.isChecked())
            name_of_program = "Swachh Bharat Mission - Gramin";
        if (mgnrega_rb.isChecked())
            name_of_program = "MGNREGA";
        if (other_program_rb.isChecked())
            name_of_program = "Other Program";

        if (toilet_is_functional_yes_rb.isChecked())
            is_toilet_functional = "Yes";
        if (toilet_is_functional_no_rb.isChecked())
            is_toilet_functional = "No";

        if (toilet_in_use_yes_rb.isChecked())
            toilet_in_use = "Yes";
        if (toilet_in_use_no_rb.isChecked())
            toilet_in_use = "No";

        // Reasons are read whatever the in-use answer is; a reason picked before switching to Yes
        // is still saved.
        if (not_interested_rb.isChecked())
            why_toilet_not_used = "Not interested";
        if (interested_small_toilet_rb.isChecked())
            why_toilet_not_used = "Interested, but toilet is very small";
        if (habituated_in_defecating_rb.isChecked())
            why_toilet_not_used = "Habituated in defecating in open";
        if (existing_toilet_inadequate_rb.isChecked())
            why_toilet_not_used = "Existing toilet is inadequate for all members";

        // These answers feed the question 33 check on submit.
        if (kutchha_latrine_rb.isChecked())
            where_do_they_defecate = "In Kutchha latrine";
        if (in_open_field_rb.isChecked())
            where_do_they_defecate = "In Open Field";
        if (in_neighbours_toilet_rb.isChecked())
            where_do_they_defecate = "In Neighbours Toilet";
        if (in_community_toilet_rb.isChecked())
            where_do_they_defecate = "In Community Toilet";

        // This answer feeds the question 34 check and decides whether question 35 is required.
        if (is_space_adequate_yes_rb.isChecked())
            household_have_adequate_space = "Yes";
        if (is_space_adequate_no_rb.isChecked())
            household_have_adequate_space = "No";

        if (agree_joint_toilet_yes_rb.isChecked())
            do_you_agree_to_joint_toilet = "Yes";
        if (agree_joint_toilet_no_rb.isChecked())
            do_you_agree_to_joint_toilet = "No";

        if (family_member_know_sbm_yes_rb.isChecked())
            all_family_member_know_sbm = "Yes";
        if (family_member_know_sbm_no_rb.isChecked())
            all_family_member_know_sbm = "No";

        if (family_member_know_safe_drinking_water_yes_rb.isChecked())
            all_family_member_know_safe_drinking_water = "Yes";
        if (family_member_know_safe_drinking_water_no_rb.isChecked())
            all_family_member_know_safe_drinking_water = "No";

        if (family_member_know_ill_effects_yes_rb.isChecked())
            all_family_member_know_ill_effect_open_defecation = "Yes";
        if (family_member_know_ill_effects_no_rb.isChecked())
            all_family_member_know_ill_effect_open_defecation = "No";

        if (family_member_wash_hands_sbm_yes_rb.isChecked())
            all_family_member_wash_hands = "Yes";
        if (family_member_wash_hands_sbm_no_rb.isChecked())
            all_family_member_wash_hands = "No";

        if (family_member_attend_program_yes_rb.isChecked())
            all_family_member_participated_program = "Yes";
        if (family_member_attend_program_no_rb.isChecked())
            all_family_member_participated_program = "No";

        if (household_neat_yes_rb.isChecked())
            household_clean = "Yes";
        if (household_neat_no_rb.isChecked())
            household_clean = "No";

        // Tests No before Yes, unlike the other pairs; with one button checked the result is the
        // same.
        if (family_willing_to_adopt_no_rb.isChecked())
            family_wiling_to_adopt = "No";
        if (family_willing_to_adopt_yes_rb.isChecked())
            family_wiling_to_adopt = "Yes";

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with the restore in onCreate, so the key string must match in both places.
        super.onSaveInstanceState(outState);
        outState.putString("pictureImagePath", pictureImagePath);
    }

    /**
     * Starts the camera app and has it write the full-size photo into a new file on external
     * storage, whose path is kept in pictureImagePath for onActivityResult.
     */
    private void selectImage(int requestCode) {
        // Names are timestamps to the second, so two captures started within the same second share
        // a file name; a start at 14:07:09 gives a name ending in _140709.jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + ".jpg";
        // Only one capture can be pending at a time: a second selectImage call replaces this path
        // before the first result is handled.
        pictureImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + imageFileName;
        File file = new File(pictureImagePath);
        // Wraps the file in a content URI so the camera app can write to it. The authority must
        // equal the one the FileProvider is registered under, and the file must lie within its
        // configured paths, or getUriForFile throws IllegalArgumentException.
        Uri outputFileUri = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".com.ralreria.lobsurveyapplication.provider", file);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // Grants the receiving camera app permission to read and write that URI.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The request code, one of the five photo constants, tells onActivityResult which field
        // receives the saved path.
        startActivityForResult(takePictureIntent, requestCode);
    }

    // Resolve a content URI to its file path
    public String getRealPathFromURI(Uri contentUri) {
        // Asks the media provider for the DATA column of the URI's row. getColumnIndexOrThrow
        // throws IllegalArgumentException if the returned cursor lacks that column.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Only the first row is read, so a URI matching several rows yields the first row's value.
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The five branches have the same shape and differ only in the field that receives the
        // compressed file's path. A result other than RESULT_OK, such as a cancelled capture,
        // matches no branch, so the field keeps any earlier photo.
        if ((resultCode == RESULT_OK) && (requestCode == HOF_PHOTO)) {
            // Destination folder for all compressed copies, below the external storage root.
            String path_to_folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LOB Survey";
            try {
                // Bitmap.compress ignores the quality setting for lossless PNG, so the value 85
                // has no effect with this format.
                Compressor compressor = new Compressor(this)
                        .setQuality(85)
                        .setDestinationDirectoryPath(path_to_folder)
                        .setCompressFormat(Bitmap.CompressFormat.PNG);
                // Compresses the file at pictureImagePath into the "LOB Survey" folder as PNG. The
                // stored value is the compressed copy's path, not the camera's file. On
                // IOException the field keeps its previous value and a toast says the image
                // could not be saved.
                hof_photo = compressor.compressToFile(new File(pictureImagePath)).getAbsolutePath();
                // The toast shows the stored path right after the label, with no separator.
                Toast.makeText(this, "Image saved" + hof_photo, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
            }

        } else if ((resultCode == RESULT_OK) && (requestCode == EVIDENCE_CATEGORY)) {
            // Same folder and settings as the head-of-family branch.
            String path_to_folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LOB Survey";
            try {
                Compressor compressor = new Compressor(this)
                        .setQuality(85)
                        .setDestinationDirectoryPath(path_to_folder)
                        .setCompressFormat(Bitmap.CompressFormat.PNG);
                // Same steps as the head-of-family branch, storing the category evidence path.
                category_evidence = compressor.compressToFile(new File(pictureImagePath)).getAbsolutePath();
                Toast.makeText(this, "Image saved" + category_evidence, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
            }

        } else if ((resultCode == RESULT_OK) && (requestCode == ADHAR_PHOTO)) {
            String path_to_folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LOB Survey";
            try {
                Compressor compressor = new Compressor(this)
                        .setQuality(85)
                        .setDestinationDirectoryPath(path_to_folder)
                        .setCompressFormat(Bitmap.CompressFormat.PNG);
                // Same steps, storing the adhar photo path that submit checks when the adhar
                // answer is Yes.
                adhar_photo = compressor.compressToFile(new File(pictureImagePath)).getAbsolutePath();
                Toast.makeText(this, "Image saved" + adhar_photo, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
            }

        } else if ((resultCode == RESULT_OK) && (requestCode == OTHER_ID_PHOTO)) {
            String path_to_folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LOB Survey";
            try {
                Compressor compressor = new Compressor(this)
                        .setQuality(85)
                        .setDestinationDirectoryPath(path_to_folder)
                        .setCompressFormat(Bitmap.CompressFormat.PNG);
                // Same steps, storing the other-ID photo path that submit checks when the adhar
                // answer is No.
                other_id_photo = compressor.compressToFile(new File(pictureImagePath)).getAbsolutePath();
                Toast.makeText(this, "Image saved" + other_id_photo, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
            }

        } else if ((resultCode == RESULT_OK) && (requestCode == BANK_PASSBOOK_PHOTO)) {
            String path_to_folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LOB Survey";
            try {
                Compressor compressor = new Compressor(this)
                        .setQuality(85)
                        .setDestinationDirectoryPath(path_to_folder)
                        .setCompressFormat(Bitmap.CompressFormat.PNG);
                // Same steps, storing the passbook photo path.
                bank_passbook_photo = compressor.compressToFile(new File(pictureImagePath)).getAbsolutePath();
                Toast.makeText(this, "Image saved" + bank_passbook_photo, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Decodes the image at p, re-encodes it as JPEG at quality 100 in memory, writes the bytes to
     * a new file in the external storage root and returns that file's path. If p does not exist, p
     * itself is returned unchanged.
     */
    private String onCaptureImageResult(String p) {
        File file = new File(p);
        if (file.exists()) {
            // The whole image is decoded at full size before it is re-encoded.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // The file name comes from System.currentTimeMillis(), so each call within a different
            // millisecond gets a different name.
            File destination = new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".jpg");

            // An exception is only printed, and the destination path is returned even when the
            // write failed.
            try {
                destination.createNewFile();
                FileOutputStream fo = new FileOutputStream(destination);
                fo.write(bytes.toByteArray());
                fo.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return destination.getAbsolutePath();
        }
        return p;
    }

}
