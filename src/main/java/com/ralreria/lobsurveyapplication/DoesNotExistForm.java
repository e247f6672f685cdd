/*
 * Collects one survey record for a village household and stores it in the local database as
 * unsynced. Four spinners cascade from district to block to gram panchayat to village, and each
 * loads its entries from DatabaseHandler by the choice above it. The village choice fills the name
 * suggestions, and picking a name fills the father's name. A camera capture is compressed into a
 * declaration photo path, and while the screen is in front, continuous location updates write
 * coordinates, date and time into the GPS field. Submit copies every widget into fields, saves a
 * model with sync status "0" and reopens a blank copy of the screen.
 */
package com.ralreria.lobsurveyapplication;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.ralreria.lobsurveyapplication.database.DatabaseHandler;
import com.ralreria.lobsurveyapplication.model.DataModel;
import com.ralreria.lobsurveyapplication.model.DoesNotExistFormModel;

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

public class DoesNotExistForm extends AppCompatActivity {

    Spinner sp_district, sp_block, sp_gp, sp_village;
    AutoCompleteTextView name_of_hof;
    EditText et_habitation, name_of_father, et_gps;
    Button submit_btn, btn_declaration_photo;
    DatabaseHandler db;
    ArrayList<String> blockList = new ArrayList<>();
    ArrayList<String> gpList = new ArrayList<>();
    ArrayList<String> villageList = new ArrayList<>();
    /**
     * nameList and names run in parallel, because one loop builds both: names at index i is the
     * name of nameList at index i. An index found in names is therefore valid in nameList.
     */
    ArrayList<DataModel> nameList = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    int DECLARATION_PHOTO = 0;   //request code for the declaration photo
    /**
     * File the camera writes to. selectImage sets it, onActivityResult reads it, and
     * onSaveInstanceState keeps it when the screen is recreated.
     */
    String pictureImagePath;
    /**
     * Path of the compressed photo. It stays empty until a capture is compressed, and each later
     * successful capture replaces it.
     */
    String declaration_photo = "";
    /**
     * getValues fills these form values from the widgets just before submit, so they hold nothing
     * useful before that.
     */
    String district = "";
    String block = "";
    String gram_panchayat = "";
    String village = "";
    String habitation = "";
    String gps = "";
    String hof_name = "";
    String father_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_does_not_exist_form);
        // The camera app may outlive this screen; the file it writes to comes back from the saved state.
        pictureImagePath = savedInstanceState == null ? null : savedInstanceState.getString("pictureImagePath");

        sp_district = findViewById(R.id.sp_district);
        sp_block = findViewById(R.id.sp_block);
        sp_gp = findViewById(R.id.sp_gp);
        sp_village = findViewById(R.id.sp_village);
        et_habitation = findViewById(R.id.habitation);
        et_gps = findViewById(R.id.gps);
        name_of_father = findViewById(R.id.name_of_father);
        name_of_hof = findViewById(R.id.name_of_hof);
        submit_btn = findViewById(R.id.submit_btn);
        btn_declaration_photo = findViewById(R.id.btn_declaration_photo);

        btn_declaration_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(DECLARATION_PHOTO);
            }
        });

        // Tables are ensured before getAllDistricts reads from them.
        db = new DatabaseHandler(DoesNotExistForm.this);
        db.createTableIfNotExist();
        ArrayList<String> districts = db.getAllDistricts();
        ArrayAdapter dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, districts);
        sp_district.setAdapter(dataAdapter);

        sp_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each district choice reloads the blocks for that district. The new adapter
                // selects its first block, which fires the block listener, so one change runs down
                // the chain to the gram panchayat, village and name lists.
                blockList.clear();
                blockList = db.getAllBlockByDistricts((String) sp_district.getSelectedItem());
                ArrayAdapter dataAdapter = new ArrayAdapter<String>(DoesNotExistForm.this, android.R.layout.simple_spinner_dropdown_item, blockList);
                sp_block.setAdapter(dataAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        sp_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Blocks change with the district, so the gram panchayat list is rebuilt for the
                // selected block and handed to a new adapter.
                gpList.clear();
                gpList = db.getAllGPByBlocks((String) sp_block.getSelectedItem());
                ArrayAdapter dataAdapter = new ArrayAdapter<String>(DoesNotExistForm.this, android.R.layout.simple_spinner_dropdown_item, gpList);
                sp_gp.setAdapter(dataAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        sp_gp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                villageList = db.getAllVillageByGP((String) sp_gp.getSelectedItem());
                ArrayAdapter dataAdapter = new ArrayAdapter<String>(DoesNotExistForm.this, android.R.layout.simple_spinner_dropdown_item, villageList);
                sp_village.setAdapter(dataAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // names is filled by appending, so it must be emptied here or the suggestions from
                // the previous village would stay. nameList is replaced outright by the query
                // result.
                nameList.clear();
                names.clear();
                nameList = db.getAllNameByVillage((String) sp_village.getSelectedItem());
                for (int i = 0; i < nameList.size(); i++) {
                    names.add(nameList.get(i).getName());
                }
                ArrayAdapter dataAdapter = new ArrayAdapter<String>(DoesNotExistForm.this, android.R.layout.simple_spinner_dropdown_item, names);
                name_of_hof.setAdapter(dataAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        name_of_hof.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finds the picked text in names and reads the same index of nameList. The picked
                // entry comes from names, so it is found. If two heads share a name, indexOf
                // returns the first, so the father name of the first match is shown.
                name_of_father.setText(nameList.get(names.indexOf(name_of_hof.getText().toString())).getFather_name());
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getValues must run first, because the model is built from the fields it fills.
                getValues();
                // Sync status "0" marks the form unsynced. The list screen shows a sync button
                // only for "0" and sends only "0" forms when syncing all.
                DoesNotExistFormModel doesNotExistFormModel = new DoesNotExistFormModel(district,
                        block, gram_panchayat, village, habitation, gps, hof_name, father_name,
                        declaration_photo, "0");
                db.addDoesNotExistForm(doesNotExistFormModel);
                Toast.makeText(DoesNotExistForm.this, "Form saved successfully!", Toast.LENGTH_SHORT).show();
                // Starting a new copy of this screen and finishing the old one clears every field
                // for the next form. Location updates restart in the new copy's onResume.
                Intent intent = new Intent(DoesNotExistForm.this, DoesNotExistForm.class);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, the path is lost if the system ends the screen while the camera app is
        // open, and onActivityResult would have no file to compress.
        outState.putString("pictureImagePath", pictureImagePath);
    }

    private void selectImage(int requestCode) {
        // The file name has one-second resolution, so two captures within the same second use the
        // same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + ".jpg";
        pictureImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + imageFileName;
        File file = new File(pictureImagePath);
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws IllegalArgumentException.
        Uri outputFileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".com.ralreria.lobsurveyapplication.provider", file);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // The grant flags let the camera app write to the file through the content URI.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(cameraIntent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture changes nothing, so any earlier photo path stays.
        if (resultCode == RESULT_OK) {
            if (requestCode == DECLARATION_PHOTO) {
                //compressing image
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LOB Survey";
                try {
                    // Compresses the raw capture at pictureImagePath into a PNG in the LOB Survey
                    // folder, and keeps only that copy's path for the form. On IOException,
                    // declaration_photo keeps its former value, which is empty if no earlier
                    // capture succeeded.
                    File compressedImageFile = new Compressor(DoesNotExistForm.this)
                            .setQuality(85)
                            .setDestinationDirectoryPath(path)
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .compressToFile(new File(pictureImagePath));
                    declaration_photo = compressedImageFile.getAbsolutePath();
                    Toast.makeText(DoesNotExistForm.this, "Image saved" + declaration_photo, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(DoesNotExistForm.this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //saves the camera thumbnail as a PNG file and returns its path
    private String onCaptureImageResult(Intent data) {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.PNG, 85, bytes);
        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return destination.getAbsolutePath();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates stop when the screen leaves the front and start again in onResume, so only the
        // visible screen receives fixes.
        SmartLocation.with(this).location().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When location services are off, a dialog that cannot be dismissed offers only the
        // settings screen. Coming back from settings runs onResume again, which checks once more.
        if (SmartLocation.with(this).location().state().locationServicesEnabled()) {
            SmartLocation.with(this).location()
                    .continuous()
                    .start(new OnLocationUpdatedListener() {

                        @Override
                        public void onLocationUpdated(Location location) {
                            double lati = location.getLatitude();
                            double longi = location.getLongitude();
                            Calendar c = Calendar.getInstance();
                            System.out.println("Current time => " + c.getTime());
                            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                            String formattedDate = df.format(c.getTime());
                            // After the first fix the field can no longer be typed into. Each
                            // later fix overwrites its text.
                            et_gps.setEnabled(false);
                            // The text reads Lat:<lat> Long:<long> Date:dd-MM-yyyy Time:HH:mm:ss.
                            // Splitting formattedDate on its single space gives the date at [0]
                            // and the time at [1]. For latitude 23.5 and longitude 87.25, the text
                            // begins "Lat:23.5 Long:87.25". ListDoesNotExistForm splits this text
                            // on spaces by position, so the four parts must stay in this order and
                            // contain no extra spaces.
                            et_gps.setText("Lat:" + String.valueOf(lati) + " " + "Long:" + String.valueOf(longi) + " " + "Date:" + formattedDate.split(" ")[0] + " " + "Time:" + formattedDate.split(" ")[1]);
                        }
                    });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(DoesNotExistForm.this);
            builder.setTitle("Alert!")
                    .setMessage("Please enable your location services to continue updating your details.")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    });
            builder.setCancelable(false);
            builder.show();
        }
    }

    public void getValues() {
        // getSelectedItem returns null when a spinner has no entries, and that null is stored as
        // is.
        district = (String) sp_district.getSelectedItem();
        block = (String) sp_block.getSelectedItem();
        gram_panchayat = (String) sp_gp.getSelectedItem();
        village = (String) sp_village.getSelectedItem();
        habitation = et_habitation.getText().toString();
        gps = et_gps.getText().toString();
        hof_name = name_of_hof.getText().toString();
        father_name = name_of_father.getText().toString();
    }
}
