/*
 * Lists locally stored forms and uploads them to the survey server as POST requests. Each request
 * carries the user name from default shared preferences, the location fields, the GPS text split
 * into parts, the names and the photo file. A reply with status "1" marks that form synced in the
 * database and reloads the list through the adapter. The sync-all button starts one request per
 * unsynced form, and each row's button calls syncData for a single form.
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
import com.ralreria.lobsurveyapplication.model.DoesNotExistFormModel;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ListDoesNotExistForm extends AppCompatActivity {
    ListView hh_form_list;
    DatabaseHandler db;
    Button sync_forms;
    ProgressDialog dialog;
    DoesNotExistFormAdapter doesNotExistFormAdapter;
    ArrayList<DoesNotExistFormModel> list;
    String SYNC_URL = "https://survey-server.example/Survey/web_service/form/other_forms";

    /**
     * Parameter names the server reads. Each form value is sent under one of these keys.
     */
    String KEY_username = "username";
    String KEY_district_name = "district_name";
    String KEY_block_name = "block_name";
    String KEY_gram_panchayat_name = "gram_panchayat_name";
    String KEY_village_name = "village_name";
    String KEY_habitation_name = "habitation_name";
    String KEY_GPS_longitude = "GPS_longitude";
    String KEY_GPS_latitude = "GPS_latitude";
    String KEY_GPS_date = "GPS_date";
    String KEY_GPS_time_surveryor = "GPS_time_surveryor";
    String KEY_head_name = "head_name";
    String KEY_father_husband_name = "father_husband_name";
    String KEY_upload_photo = "upload_photo";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_household_forms);

        db = new DatabaseHandler(this);
        // Tables are ensured before getAllDoesNotExistForm reads them.
        db.createTableIfNotExist();

        hh_form_list = findViewById(R.id.hh_form_list);
        sync_forms = findViewById(R.id.sync_forms);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");
        list = db.getAllDoesNotExistForm();
        doesNotExistFormAdapter = new DoesNotExistFormAdapter(list, ListDoesNotExistForm.this);
        hh_form_list.setAdapter(doesNotExistFormAdapter);

        sync_forms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests start one after another without waiting for replies, all sharing one
                // progress dialog. Forms already marked synced are skipped.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSync_status().equalsIgnoreCase("0")) {
                        syncData(list.get(i));
                    }
                }
            }
        });
    }

    public void syncData(final DoesNotExistFormModel model) {

        dialog.show();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ListDoesNotExistForm.this);
        // Falls back to the literal "username" when none has been stored.
        String username = sharedPreferences.getString("username", "username");
        RequestParams params = new RequestParams();
        params.put(KEY_username, username);
        params.put(KEY_district_name, model.getDistrict());
        params.put(KEY_block_name, model.getBlock());
        params.put(KEY_gram_panchayat_name, model.getGram_panchayat());
        params.put(KEY_village_name, model.getVillage());
        params.put(KEY_habitation_name, model.getHabitation());
        try {
            // The GPS text splits on spaces into its Lat, Long, Date and Time parts, and each part
            // is sent with its label. For "Lat:23.5 Long:87.25 Date:d Time:t", longitude gets
            // "Long:87.25" and latitude gets "Lat:23.5". If there are fewer than four parts, as
            // with empty text, the catch sets all four values to empty.
            params.put(KEY_GPS_longitude, model.getGps().split(" ")[1]);
            params.put(KEY_GPS_latitude, model.getGps().split(" ")[0]);
            params.put(KEY_GPS_date, model.getGps().split(" ")[2]);
            params.put(KEY_GPS_time_surveryor, model.getGps().split(" ")[3]);
        } catch (IndexOutOfBoundsException e) {
            params.put(KEY_GPS_longitude, "");
            params.put(KEY_GPS_latitude, "");
            params.put(KEY_GPS_date, "");
            params.put(KEY_GPS_time_surveryor, "");
        }
        params.put(KEY_head_name, model.getHof_name());
        params.put(KEY_father_husband_name, model.getFather_name());

        try {
            // If put finds no file at the path, as with the empty path left when no photo was
            // taken, the exception is logged and the request is sent without the photo.
            File file = new File(model.getDeclaration_photo());
            params.put(KEY_upload_photo, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(SYNC_URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.d("response", response.toString());
                // The dialog is closed before the reply is checked, so it closes even when the
                // status is not "1".
                dialog.dismiss();
                try {
                    // Only status "1", compared ignoring case, counts as success. Any other status
                    // leaves the form at "0", so the next sync sends it again. A reply without a
                    // status throws JSONException, which is logged and changes nothing.
                    if (response.getString("status").equalsIgnoreCase("1")) {

                        //mark the form as synced and reload the list so the adapter shows the new state
                        db.updateDoesNotExistFormList(String.valueOf(model.getId()));
                        list = db.getAllDoesNotExistForm();
                        doesNotExistFormAdapter.updateData(list);
                    }
                } catch (JSONException e) {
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
