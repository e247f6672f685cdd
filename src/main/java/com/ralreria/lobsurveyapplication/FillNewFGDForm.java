/*
 * Lets a surveyor record one focus group discussion: a region chosen through chained spinners,
 * summary counts typed into text fields, up to ten participant rows, and one photo taken with the
 * camera app. onCreate binds every view, groups the per-row views into parallel arrays indexed by
 * row, opens the database and wires the district, block, GP and village spinners so that each
 * level is reloaded from the item chosen one level up. The photo button hands the camera app a
 * file on external storage, and onActivityResult compresses that file and keeps the result's path
 * in fdg_photo. Submit checks the required fields, the named rows and the photo; then getAllValues
 * copies the view contents into string fields, which are packed into an FGDModel and stored
 * through DatabaseHandler. After a save the screen starts a fresh copy of itself, so the next form
 * begins empty.
 */
package com.ralreria.lobsurveyapplication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.ralreria.lobsurveyapplication.database.DatabaseHandler;
import com.ralreria.lobsurveyapplication.model.FGDModel;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its views and collected values in fields rather than locals, because the click listeners,
 * the spinner listeners and onActivityResult all run after onCreate returns and read or write the
 * same state.
 */
public class FillNewFGDForm extends AppCompatActivity {

    /**
     * Summary count inputs; the submit handler requires every one of them except other_group,
     * which is only shown for one group choice.
     */
    EditText area_where_fdg_conducted, other_group,
            total_no_in_fdg, number_of_person_know_about_sbm,
            no_knows_about_safe_drinking_water, no_knows_about_ill_effects_open_defecation,
            no_active_participant_in_fdg,
            no_persons_already_participated,
            no_persons_willing_to_adopt_technology,
            no_of_person_willing_to_contribute,no_of_people_attended;


    Spinner sp_district, sp_block, sp_gp, sp_village, sp_group;
    DatabaseHandler db;
    ArrayList<String> blockList = new ArrayList<>();
    ArrayList<String> gpList = new ArrayList<>();
    ArrayList<String> villageList = new ArrayList<>();

    Button submit_btn,btn_fdg_photo;
    /**
     * String copies of the count inputs, filled by getAllValues just before the FGDModel is built,
     * so they hold nothing useful until a submit passes validation.
     */
    String total_number_of_representative, number_of_persons_know_sbm,
            number_of_persons_know_safe_drinking_water,
            number_of_person_know_open_defecation,
            number_of_active_respondents,
            number_of_person_already_participated,
            number_of_person_willing_to_adopt_technology,
            number_of_person_willing_to_contribute;

    /**
     * Region, group, area and participant values collected by getAllValues; participant_detail
     * holds the JSON text built from the ten participant rows.
     */
    String district, block, gp, village, group, area_of_fdg, participant_detail,no_people_attended;

    /**
     * Three gender buttons per participant row, one row per suffix from 1 to 10; getAllValues
     * reads the checked one through its RadioGroup rather than through these fields.
     */
    RadioButton male_rb_1, female_rb_1, transgender_rb_1,
            male_rb_2, female_rb_2, transgender_rb_2,
            male_rb_3, female_rb_3, transgender_rb_3,
            male_rb_4, female_rb_4, transgender_rb_4,
            male_rb_5, female_rb_5, transgender_rb_5,
            male_rb_6, female_rb_6, transgender_rb_6,
            male_rb_7, female_rb_7, transgender_rb_7,
            male_rb_8, female_rb_8, transgender_rb_8,
            male_rb_9, female_rb_9, transgender_rb_9,
            male_rb_10, female_rb_10, transgender_rb_10;

    /**
     * Participant name inputs; a row counts as filled only when its name is non-empty, which
     * decides both validation and whether the row is saved.
     */
    EditText detail_name_1, detail_name_2, detail_name_3, detail_name_4, detail_name_5,
            detail_name_6, detail_name_7, detail_name_8, detail_name_9, detail_name_10;


    EditText
            et_sbm_1, et_sbm_2, et_sbm_3, et_sbm_4, et_sbm_5,
            et_sbm_6, et_sbm_7, et_sbm_8, et_sbm_9, et_sbm_10,
            et_non_sbm_1, et_non_sbm_2, et_non_sbm_3, et_non_sbm_4, et_non_sbm_5,
            et_non_sbm_6, et_non_sbm_7, et_non_sbm_8, et_non_sbm_9, et_non_sbm_10,
            et_other_1, et_other_2, et_other_3, et_other_4, et_other_5,
            et_other_6, et_other_7, et_other_8, et_other_9, et_other_10,
            et_prior_1, et_prior_2, et_prior_3, et_prior_4, et_prior_5,
            et_prior_6, et_prior_7, et_prior_8, et_prior_9, et_prior_10;

    /**
     * rg_n is the gender group of row n and rg_sbm_n its toilet group; both are collected into the
     * arrays below.
     */
    RadioGroup
            rg_1, rg_2, rg_3, rg_4, rg_5,
            rg_6, rg_7, rg_8, rg_9, rg_10,
            rg_sbm_1, rg_sbm_2, rg_sbm_3, rg_sbm_4, rg_sbm_5,
            rg_sbm_6, rg_sbm_7, rg_sbm_8, rg_sbm_9, rg_sbm_10;

    EditText
            age_1, age_2, age_3, age_4, age_5,
            age_6, age_7, age_8, age_9, age_10;
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult, so both
     * sides must use this same value.
     */
    int FDG_PHOTO = 0;
    /**
     * Absolute path of the compressed photo; it stays empty until a capture has been compressed,
     * and submit refuses the form while it is empty.
     */
    String fdg_photo = "";
    /**
     * Path of the raw file the camera app writes into; set by selectImage and read by
     * onActivityResult, possibly in a recreated instance, which is why it goes into the saved
     * state.
     */
    String pictureImagePath;

    /**
     * Parallel per-row arrays: index i in each refers to participant row i+1. They start empty and
     * are filled near the end of onCreate, before any click can reach the code that reads them.
     */
    RadioGroup[] sex_array = {};
    RadioGroup[] toilet_array = {};
    EditText[] name_array = {};
    EditText[] age_array = {};
    EditText[] sbm_array = {};
    EditText[] non_sbm_array = {};
    EditText[] other_array = {};
    EditText[] prior_array = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, otherwise every lookup below finds no view.
        setContentView(R.layout.activity_fill_new_fgdform);
        // The camera app may outlive this screen; the file it writes to comes back from the saved state.
        pictureImagePath = savedInstanceState == null ? null : savedInstanceState.getString("pictureImagePath");

        area_where_fdg_conducted = findViewById(R.id.area_where_fdg_conducted);
        other_group = findViewById(R.id.other_group);
        total_no_in_fdg = findViewById(R.id.total_no_in_fdg);
        number_of_person_know_about_sbm = findViewById(R.id.number_of_person_know_about_sbm);
        no_knows_about_safe_drinking_water = findViewById(R.id.no_knows_about_safe_drinking_water);
        no_knows_about_ill_effects_open_defecation = findViewById(R.id.no_knows_about_ill_effects_open_defecation);
        no_active_participant_in_fdg = findViewById(R.id.no_active_participant_in_fdg);
        no_persons_already_participated = findViewById(R.id.no_persons_already_participated);
        no_persons_willing_to_adopt_technology = findViewById(R.id.no_persons_willing_to_adopt_technology);
        no_of_person_willing_to_contribute = findViewById(R.id.no_of_person_willing_to_contribute);
        no_of_people_attended = findViewById(R.id.no_of_people_attended);

        sp_district = findViewById(R.id.sp_district);
        sp_block = findViewById(R.id.sp_block);
        sp_gp = findViewById(R.id.sp_gp);
        sp_village = findViewById(R.id.sp_village);
        sp_group = findViewById(R.id.sp_group);

        submit_btn = findViewById(R.id.submit_btn);
        btn_fdg_photo = findViewById(R.id.btn_fdg_photo);

        // Sends FDG_PHOTO as the request code, so the result comes back to the matching branch in
        // onActivityResult.
        btn_fdg_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage(FDG_PHOTO);
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only these fields are required, and a participant row's answers once it has a
                // name. other_group and the spinners are not checked here.
                EditText[] edt_array = new EditText[]{
                        area_where_fdg_conducted,
                        total_no_in_fdg   ,
                        number_of_person_know_about_sbm,
                        no_knows_about_safe_drinking_water,
                        no_knows_about_ill_effects_open_defecation,
                        no_active_participant_in_fdg,
                        no_persons_already_participated,
                        no_persons_willing_to_adopt_technology,
                        no_of_person_willing_to_contribute,
                        no_of_people_attended
                };

                // Each check below only clears this flag and never returns early, so a single tap
                // marks every empty field and every incomplete row at once rather than stopping at
                // the first problem.
                boolean validForm = true;
                for(int i=0;i<edt_array.length;i++){
                    // An exact empty-string test: a field holding only spaces passes as filled.
                    if(edt_array[i].getText().toString().equalsIgnoreCase("")){
                        edt_array[i].setError("Please fill this field.");
                        validForm = false;
                    }
                }
                // getAllValues reads the gender and toilet answers of every row that has a name.
                for(int i=0;i<name_array.length;i++){
                    // Rows with no name are skipped entirely, even when their age or other inputs
                    // are filled; a named row is flagged if either its gender or its toilet group
                    // is unchecked.
                    if(!name_array[i].getText().toString().equalsIgnoreCase("")
                            && (sex_array[i].getCheckedRadioButtonId() == -1 || toilet_array[i].getCheckedRadioButtonId() == -1)){
                        name_array[i].setError("Please select gender and toilet.");
                        validForm = false;
                    }
                }
                // The photo check shows a toast rather than a field error, because no text input
                // belongs to the photo.
                if(fdg_photo.equalsIgnoreCase("")){
                    Toast.makeText(FillNewFGDForm.this,"Please click photo of FDG.",Toast.LENGTH_SHORT).show();
                    validForm = false;
                }

                if(validForm){
                    // saving FDG Details.
                    getAllValues();
                    // Arguments follow the parameter order of the FGDModel constructor, so any
                    // reordering here must match that constructor exactly.
                    FGDModel fgdForm = new FGDModel(
                            total_number_of_representative,
                            number_of_persons_know_sbm,
                            number_of_persons_know_safe_drinking_water,
                            number_of_person_know_open_defecation,
                            number_of_active_respondents,
                            number_of_person_already_participated,
                            number_of_person_willing_to_adopt_technology,
                            number_of_person_willing_to_contribute,
                            district, block, gp, village, group,
                            area_of_fdg, participant_detail,no_people_attended,fdg_photo,"0");
                    db.addFGDForm(fgdForm);

                    Toast.makeText(FillNewFGDForm.this,"Form saved successfully!",Toast.LENGTH_SHORT).show();

                    // Starting a new instance and finishing this one gives an empty form, and
                    // pressing back does not return to the form that was just saved.
                    Intent in = new Intent(FillNewFGDForm.this,FillNewFGDForm.class);
                    startActivity(in);
                    finish();
                }

            }
        });

        // Individual Detail UI
        male_rb_1 = findViewById(R.id.male_rb_1);
        female_rb_1 = findViewById(R.id.female_rb_1);
        transgender_rb_1 = findViewById(R.id.transgender_rb_1);

        male_rb_2 = findViewById(R.id.male_rb_2);
        female_rb_2 = findViewById(R.id.female_rb_2);
        transgender_rb_2 = findViewById(R.id.transgender_rb_2);

        male_rb_3 = findViewById(R.id.male_rb_3);
        female_rb_3 = findViewById(R.id.female_rb_3);
        transgender_rb_3 = findViewById(R.id.transgender_rb_3);

        male_rb_4 = findViewById(R.id.male_rb_4);
        female_rb_4 = findViewById(R.id.female_rb_4);
        transgender_rb_4 = findViewById(R.id.transgender_rb_4);

        male_rb_5 = findViewById(R.id.male_rb_5);
        female_rb_5 = findViewById(R.id.female_rb_5);
        transgender_rb_5 = findViewById(R.id.transgender_rb_5);

        male_rb_6 = findViewById(R.id.male_rb_6);
        female_rb_6 = findViewById(R.id.female_rb_6);
        transgender_rb_6 = findViewById(R.id.transgender_rb_6);

        male_rb_7 = findViewById(R.id.male_rb_7);
        female_rb_7 = findViewById(R.id.female_rb_7);
        transgender_rb_7 = findViewById(R.id.transgender_rb_7);

        male_rb_8 = findViewById(R.id.male_rb_8);
        female_rb_8 = findViewById(R.id.female_rb_8);
        transgender_rb_8 = findViewById(R.id.transgender_rb_8);

        male_rb_9 = findViewById(R.id.male_rb_9);
        female_rb_9 = findViewById(R.id.female_rb_9);
        transgender_rb_9 = findViewById(R.id.transgender_rb_9);

        male_rb_10 = findViewById(R.id.male_rb_10);
        female_rb_10 = findViewById(R.id.female_rb_10);
        transgender_rb_10 = findViewById(R.id.transgender_rb_10);

        detail_name_1 = findViewById(R.id.detail_name_1);
        detail_name_2 = findViewById(R.id.detail_name_2);
        detail_name_3 = findViewById(R.id.detail_name_3);
        detail_name_4 = findViewById(R.id.detail_name_4);
        detail_name_5 = findViewById(R.id.detail_name_5);
        detail_name_6 = findViewById(R.id.detail_name_6);
        detail_name_7 = findViewById(R.id.detail_name_7);
        detail_name_8 = findViewById(R.id.detail_name_8);
        detail_name_9 = findViewById(R.id.detail_name_9);
        detail_name_10 = findViewById(R.id.detail_name_10);

        et_sbm_1= findViewById(R.id.et_sbm_1);
        et_sbm_2= findViewById(R.id.et_sbm_2);
        et_sbm_3= findViewById(R.id.et_sbm_3);
        et_sbm_4= findViewById(R.id.et_sbm_4);
        et_sbm_5= findViewById(R.id.et_sbm_5);
        et_sbm_6= findViewById(R.id.et_sbm_6);
        et_sbm_7= findViewById(R.id.et_sbm_7);
        et_sbm_8= findViewById(R.id.et_sbm_8);
        et_sbm_9= findViewById(R.id.et_sbm_9);
        et_sbm_10= findViewById(R.id.et_sbm_10);

        et_non_sbm_1= findViewById(R.id.et_non_sbm_1);
        et_non_sbm_2= findViewById(R.id.et_non_sbm_2);
        et_non_sbm_3= findViewById(R.id.et_non_sbm_3);
        et_non_sbm_4= findViewById(R.id.et_non_sbm_4);
        et_non_sbm_5= findViewById(R.id.et_non_sbm_5);
        et_non_sbm_6= findViewById(R.id.et_non_sbm_6);
        et_non_sbm_7= findViewById(R.id.et_non_sbm_7);
        et_non_sbm_8= findViewById(R.id.et_non_sbm_8);
        et_non_sbm_9= findViewById(R.id.et_non_sbm_9);
        et_non_sbm_10= findViewById(R.id.et_non_sbm_10);

        et_other_1= findViewById(R.id.et_other_1);
        et_other_2= findViewById(R.id.et_other_2);
        et_other_3= findViewById(R.id.et_other_3);
        et_other_4= findViewById(R.id.et_other_4);
        et_other_5= findViewById(R.id.et_other_5);
        et_other_6= findViewById(R.id.et_other_6);
        et_other_7= findViewById(R.id.et_other_7);
        et_other_8= findViewById(R.id.et_other_8);
        et_other_9= findViewById(R.id.et_other_9);
        et_other_10= findViewById(R.id.et_other_10);

        et_prior_1= findViewById(R.id.et_prior_1);
        et_prior_2= findViewById(R.id.et_prior_2);
        et_prior_3= findViewById(R.id.et_prior_3);
        et_prior_4= findViewById(R.id.et_prior_4);
        et_prior_5= findViewById(R.id.et_prior_5);
        et_prior_6= findViewById(R.id.et_prior_6);
        et_prior_7= findViewById(R.id.et_prior_7);
        et_prior_8= findViewById(R.id.et_prior_8);
        et_prior_9= findViewById(R.id.et_prior_9);
        et_prior_10= findViewById(R.id.et_prior_10);

        rg_1 = findViewById(R.id.rg_1);
        rg_2 = findViewById(R.id.rg_2);
        rg_3 = findViewById(R.id.rg_3);
        rg_4 = findViewById(R.id.rg_4);
        rg_5 = findViewById(R.id.rg_5);
        rg_6 = findViewById(R.id.rg_6);
        rg_7 = findViewById(R.id.rg_7);
        rg_8 = findViewById(R.id.rg_8);
        rg_9 = findViewById(R.id.rg_9);
        rg_10 = findViewById(R.id.rg_10);

        rg_sbm_1 = findViewById(R.id.rg_sbm_1);
        rg_sbm_2 = findViewById(R.id.rg_sbm_2);
        rg_sbm_3 = findViewById(R.id.rg_sbm_3);
        rg_sbm_4 = findViewById(R.id.rg_sbm_4);
        rg_sbm_5 = findViewById(R.id.rg_sbm_5);
        rg_sbm_6 = findViewById(R.id.rg_sbm_6);
        rg_sbm_7 = findViewById(R.id.rg_sbm_7);
        rg_sbm_8 = findViewById(R.id.rg_sbm_8);
        rg_sbm_9 = findViewById(R.id.rg_sbm_9);
        rg_sbm_10 = findViewById(R.id.rg_sbm_10);

        age_1 = findViewById(R.id.age_1);
        age_2 = findViewById(R.id.age_2);
        age_3 = findViewById(R.id.age_3);
        age_4 = findViewById(R.id.age_4);
        age_5 = findViewById(R.id.age_5);
        age_6 = findViewById(R.id.age_6);
        age_7 = findViewById(R.id.age_7);
        age_8 = findViewById(R.id.age_8);
        age_9 = findViewById(R.id.age_9);
        age_10 = findViewById(R.id.age_10);

        sex_array = new RadioGroup[]{
                rg_1,rg_2,rg_3,rg_4,rg_5,rg_6,rg_7,rg_8,rg_9,rg_10
        };

        toilet_array = new RadioGroup[]{
                rg_sbm_1, rg_sbm_2, rg_sbm_3, rg_sbm_4, rg_sbm_5,
                rg_sbm_6, rg_sbm_7, rg_sbm_8, rg_sbm_9, rg_sbm_10
        };
        age_array = new EditText[]{
                age_1, age_2, age_3, age_4, age_5,
                age_6, age_7, age_8, age_9, age_10
        };

        name_array = new EditText[]{
                detail_name_1, detail_name_2, detail_name_3, detail_name_4, detail_name_5,
                detail_name_6, detail_name_7, detail_name_8, detail_name_9, detail_name_10

        };
        sbm_array =new EditText[]{ et_sbm_1,et_sbm_2,et_sbm_3,et_sbm_4,et_sbm_5,et_sbm_6,et_sbm_7,et_sbm_8,
                et_sbm_9,et_sbm_10 };
        non_sbm_array =new EditText[]{ et_non_sbm_1,et_non_sbm_2,et_non_sbm_3,et_non_sbm_4,et_non_sbm_5,
                et_non_sbm_6,et_non_sbm_7,et_non_sbm_8,et_non_sbm_9,et_non_sbm_10 };

        other_array =new EditText[]{ et_other_1,et_other_2,et_other_3,et_other_4,et_other_5,et_other_6,et_other_7,et_other_8,
                et_other_9,et_other_10 };

        prior_array =new EditText[]{ et_prior_1,et_prior_2,et_prior_3,et_prior_4,et_prior_5,et_prior_6,et_prior_7,et_prior_8,
                et_prior_9,et_prior_10 };

        // Region Methods.

        db = new DatabaseHandler(this);
        // The table is created before any query or insert, so the first run on a device works
        // without a separate setup step.
        db.createFGDTableIfNotExist();

        ArrayList<String> districtList = db.getAllDistricts();
        ArrayAdapter<String> districtArrayAdapter = new ArrayAdapter<String>(FillNewFGDForm.this,android.R.layout.simple_spinner_dropdown_item,districtList);
        sp_district.setAdapter(districtArrayAdapter);
        // A district choice reloads blocks for that district and puts them into a new adapter on
        // sp_block; the block and GP listeners below repeat the pattern one level down, so blocks
        // drive GPs and GPs drive villages.
        sp_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                blockList.clear();
                // The list is replaced by the database result and not refilled in place, so the
                // field afterwards points at the list that backs the new adapter.
                blockList = db.getAllBlockByDistricts((String) sp_district.getSelectedItem());
                ArrayAdapter<String> blockArray = new ArrayAdapter<String>(FillNewFGDForm.this,android.R.layout.simple_spinner_dropdown_item,blockList);
                sp_block.setAdapter(blockArray);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                gpList.clear();
                gpList = db.getAllGPByBlocks((String) sp_block.getSelectedItem());
                ArrayAdapter<String> gpArray = new ArrayAdapter<String>(FillNewFGDForm.this,android.R.layout.simple_spinner_dropdown_item,gpList);
                sp_gp.setAdapter(gpArray);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_gp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The same reload step as the two levels above, applied to villages for the
                // selected GP.
                villageList = db.getAllVillageByGP((String) sp_gp.getSelectedItem());
                ArrayAdapter<String> villageArray = new ArrayAdapter<String>(FillNewFGDForm.this,android.R.layout.simple_spinner_dropdown_item,villageList);
                sp_village.setAdapter(villageArray);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A village choice triggers nothing; its value is read only when getAllValues runs.
        sp_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Group choices come from the fdg_group string array resource, not from the database, so
        // their order is fixed by that resource.
        ArrayAdapter<String> groupArray = new ArrayAdapter<String>(FillNewFGDForm.this,
                android.R.layout.simple_spinner_dropdown_item,getResources().getStringArray(R.array.fdg_group));
        sp_group.setAdapter(groupArray);
        sp_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 3 is the fourth entry of fdg_group; only that choice shows the
                // free-text box. Any other choice hides and clears it, so stale text never reaches
                // getAllValues.
                if(i==3){
                    other_group.setVisibility(View.VISIBLE);
                }else{
                    other_group.setVisibility(View.GONE);
                    other_group.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // End Region Methods


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, or a cancelled capture, leave fdg_photo unchanged, so
        // a cancelled first attempt keeps the form blocked until a photo succeeds.
        if(resultCode == Activity.RESULT_OK && requestCode == FDG_PHOTO)
        {

            // Destination folder for the compressed copy, separate from the folder where the
            // camera wrote the raw image.
            String storage = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LOB Survey";

            try
            {
                // Compressor reads the raw file at pictureImagePath and writes a PNG copy into the
                // storage folder; fdg_photo gets that copy's path, not the raw file's.
                fdg_photo = new Compressor(this)
                        .setQuality(85)
                        .setDestinationDirectoryPath(storage)
                        .setCompressFormat(Bitmap.CompressFormat.PNG)
                        .compressToFile(new File(pictureImagePath)).getAbsolutePath();

                // Shows the saved path to the user straight after the label text, with no
                // separator between them.
                Toast.makeText(FillNewFGDForm.this,"Image saved"+fdg_photo,Toast.LENGTH_SHORT).show();
            }
            catch(IOException e)
            {
                // On failure fdg_photo keeps its previous value, so an earlier successful photo
                // still counts for submit.
                Toast.makeText(FillNewFGDForm.this,"Image could not be saved.",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called only from the submit handler after validation passes; it copies every input into the
     * string fields that the FGDModel constructor reads next.
     */
    public void getAllValues(){
        total_number_of_representative = total_no_in_fdg.getText().toString();
        number_of_persons_know_sbm = number_of_person_know_about_sbm.getText().toString();
        number_of_persons_know_safe_drinking_water = no_knows_about_safe_drinking_water.getText().toString();
        number_of_person_know_open_defecation = no_knows_about_ill_effects_open_defecation.getText().toString();
        number_of_active_respondents = no_active_participant_in_fdg.getText().toString();
        number_of_person_already_participated = no_persons_already_participated.getText().toString();
        number_of_person_willing_to_adopt_technology = no_persons_willing_to_adopt_technology.getText().toString();
        number_of_person_willing_to_contribute = no_of_person_willing_to_contribute.getText().toString();

        district = (String) sp_district.getSelectedItem();
        block = (String) sp_block.getSelectedItem();
        gp = (String) sp_gp.getSelectedItem();
        village = (String) sp_village.getSelectedItem();
        // The extra text is always appended after a space: a chosen group "X" with an empty box
        // gives "X " with a trailing space, and the same choice with box text "Y" gives "X Y".
        group = (String) sp_group.getSelectedItem()+" "+other_group.getText().toString();
        area_of_fdg = area_where_fdg_conducted.getText().toString();

        JSONObject obj;
        JSONArray jsonArray = new JSONArray();
        // Rows whose name is empty are left out, so the array holds one object per named row;
        // names in rows 1 and 3 give a two-element array at positions 0 and 1.
        for (int i = 0; i < name_array.length; i++) {
            obj = new JSONObject();
            RadioButton rb, rb_sex;
            if(!name_array[i].getText().toString().equalsIgnoreCase("")){
                try {
                     // getCheckedRadioButtonId returns -1 when no option is checked, and
                     // findViewById(-1) finds no view. The submit check makes sure any row with a
                     // name has both its gender group and its toilet group checked.
                     rb_sex = findViewById(sex_array[i].getCheckedRadioButtonId());
                     rb = findViewById(toilet_array[i].getCheckedRadioButtonId());
                    obj.put("name", name_array[i].getText().toString());
                    obj.put("age", age_array[i].getText().toString());
                    obj.put("gender", rb_sex.getText().toString());
                    obj.put("sbm", rb.getText().toString());
                    obj.put("non_sbm", non_sbm_array[i].getText().toString());
                    obj.put("other", other_array[i].getText().toString());
                    obj.put("prior", prior_array[i].getText().toString());
                    // Appends at the current end of the array; because this is the last step in
                    // the try, a JSONException from any earlier put leaves that row out instead of
                    // storing half of it.
                    jsonArray.put(jsonArray.length(), obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The participant rows are stored as one JSON string, for example
        // [{"name":"A","age":"30","gender":<label of checked button>,...}]. The gender and sbm
        // values are the visible texts of the radio buttons, so renaming a label in the layout
        // changes what is saved.
        participant_detail = jsonArray.toString();
        no_people_attended = no_of_people_attended.getText().toString();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with the restore in onCreate, so a compressed photo can still be produced after
        // the system recreates the activity while the camera app is open.
        super.onSaveInstanceState(outState);
        outState.putString("pictureImagePath", pictureImagePath);
    }

    /**
     * Builds a file name from the current date and time to the second, so two captures in the same
     * second get the same name and the later one overwrites the earlier file.
     */
    private void selectImage(int requestCode) {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String photoPath = timeStamp + ".jpg";

        pictureImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + photoPath;

        File file = new File(pictureImagePath);
        // The authority is the package name plus a fixed suffix, and it must match the authority
        // declared for the FileProvider, or getUriForFile throws.
        Uri outputFileUri = FileProvider.getUriForFile(FillNewFGDForm.this,
                getApplicationContext().getPackageName() + ".com.ralreria.lobsurveyapplication.provider", file);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // Gives the camera app read and write access to the content URI, so it can write the
        // picture into the file this activity chose.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(cameraIntent, requestCode);
    }

}
