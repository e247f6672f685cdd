/*
 * Serves as the home screen: six buttons each open a form or list screen, and two buttons load
 * reference rows from bundled text assets into the database. Each load runs in an AsyncTask that
 * shows the shared progress dialog, disables its button while working and hides the button
 * afterwards. The first load runs read, which chains into readSecond and then readThird on the
 * same background thread. The second load runs readFourth alone. Each reader splits
 * comma-separated lines into DataModel objects and hands the whole batch to db.insertAllData, and
 * onCreate decides once, from the districts already stored, which load buttons appear.
 */
package com.ralreria.lobsurveyapplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ralreria.lobsurveyapplication.database.DatabaseHandler;
import com.ralreria.lobsurveyapplication.model.DataModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * Created in onCreate and used in two places: on the UI thread for the district check, and on
     * the background thread by every reader method for its batch insert.
     */
    DatabaseHandler db;
    Button new_hh_form, hh_doesnt_exist_form, load_data, list_hh_form, list_hh_doesnt_exist_form, fgd_form,list_of_fgd_form, load_data_2;

    /**
     * Shared by both load tasks: onPreExecute sets its message and shows it, and onPostExecute
     * dismisses it, so two loads running at once would drive the same dialog.
     */
    ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new DatabaseHandler(this);
        dialog = new ProgressDialog(MainActivity.this);

        // These lookups must come after setContentView, because before it the activity has no
        // views and findViewById returns null.
        new_hh_form = findViewById(R.id.new_hh_form);
        list_hh_form = findViewById(R.id.list_hh_form);
        list_hh_doesnt_exist_form = findViewById(R.id.list_hh_doesnt_exist_form);
        hh_doesnt_exist_form = findViewById(R.id.hh_doesnt_exist_form);
        load_data = findViewById(R.id.load_data);
        load_data_2 = findViewById(R.id.load_data_2);
        fgd_form = findViewById(R.id.fgd_form);
        list_of_fgd_form = findViewById(R.id.list_of_fgd_form);

        // Each of the six navigation listeners starts its target screen with a plain Intent and
        // passes no extras.
        hh_doesnt_exist_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this,DoesNotExistForm.class);
                startActivity(intent);
            }
        });
        list_hh_doesnt_exist_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,ListDoesNotExistForm.class);
                startActivity(intent);
            }
        });
        new_hh_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,NewHouseHoldForm.class);
                startActivity(intent);
            }
        });
        list_hh_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,ListHouseholdForms.class);
                startActivity(intent);
            }
        });

        fgd_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,FillNewFGDForm.class);
                startActivity(intent);
            }
        });
        list_of_fgd_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,ListOfFGDForms.class);
                startActivity(intent);
            }
        });

        // A stored district other than "DHUBRI", which the second load brings, means the first load
        // already ran, so its button is hidden and never gets a listener. Otherwise it is clickable.
        ArrayList<String> district = db.getAllDistricts();
        // Worked cases: stored districts [] give 0 > 0, which is false, so the button stays.
        // ["DHUBRI"] gives 1 > 1, false, so it stays. ["DHUBRI", "X"] gives 2 > 1, true, so it is
        // hidden.
        if(district.size() > (district.contains("DHUBRI") ? 1 : 0))
        {
            load_data.setVisibility(View.GONE);
        }
        else {


            load_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new LoadData().execute();
                }
            });
        }
        // indexOf returns -1 only when "DHUBRI" is absent, so this button stays usable until a row
        // with that district is stored. On an empty database both load buttons show.
        if(district.indexOf("DHUBRI") == -1){
            load_data_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new LoadData2().execute();
                }
            });

        }else{
            load_data_2.setVisibility(View.GONE);
        }
    }

    /**
     * An inner, non-static class, so it reaches the activity's dialog, load_data and read through
     * the enclosing instance.
     */
    public class LoadData extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Please wait...");
            dialog.show();
            // Disabling happens here, on the UI thread before the background work starts, so a
            // second tap cannot queue another load of the same files.
            load_data.setEnabled(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The list that read returns is dropped; the task's only effect is the rows inserted
            // along the way.
            read(MainActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs whether or not the files were read, because read catches IOException itself and
            // returns normally, so the button is hidden even after a failed read.
            load_data.setVisibility(View.GONE);
            dialog.dismiss();
        }
    }

    /**
     * Follows the same show, disable and hide sequence as LoadData, but loads only the fourth file
     * and uses its own button.
     */
    public class LoadData2 extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Please wait...");
            dialog.show();
            load_data_2.setEnabled(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            readFourth(MainActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            load_data_2.setVisibility(View.GONE);
            dialog.dismiss();
        }
    }


    // Loads first.txt into the database, then continues with second.txt and third.txt
    public ArrayList<DataModel> read(Context context)
    {
        // Collects one DataModel per line. On an IOException the partial list is returned before
        // any insert, and readSecond is never reached.
        ArrayList<DataModel> data = new ArrayList<>();
        try {
            InputStream ims = context.getAssets().open("first.txt", AssetManager.ACCESS_RANDOM);
            Reader ir = new InputStreamReader(ims, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(ir);


            String ln = "";
            int count = 0;
            while ((ln = bufferedReader.readLine()) != null) {
                count++;
                DataModel dataModel = new DataModel();
                // Expected line: sr_no,district,block,gp,village,name,father_name, with the last
                // two optional. split drops trailing empty strings, so "3,A,B,C,D,," yields five
                // tokens and no name is set. A line with fewer than five fields throws
                // ArrayIndexOutOfBoundsException, and a non-numeric first field throws
                // NumberFormatException; neither is caught by the IOException handler.
                String[] token = ln.split(",");
                dataModel.setSr_no(Integer.parseInt(token[0]));
                dataModel.setDistrict(token[1]);
                dataModel.setBlock(token[2]);
                dataModel.setGp(token[3]);
                dataModel.setVillage(token[4]);
                // Example: "7,A,B,C,D,E" has six tokens, so name becomes "E" and father_name is
                // left unset.
                if(token.length > 5){
                    dataModel.setName(token[5]);
                }
                if(token.length > 6) {
                    dataModel.setName(token[5]);
                    dataModel.setFather_name(token[6]);
                }
                data.add(dataModel);

            }
            bufferedReader.close();

            Log.d("total enteries = ", String.valueOf(count));
            System.out.println("TOTAL = " + count);
        } catch (IOException exception) {
            System.err.println("Unhandled exception:");
            exception.printStackTrace();
            return data;
        }
        // The batch is inserted in one call, and only after every line has parsed.
        db.insertAllData(data);
        Log.d("insert","first");
        // Passes the activity itself rather than the context argument, and runs on the caller's
        // thread, so all three files load in sequence inside one task.
        readSecond(this);
        return data;
    }

    /**
     * Parses like read but needs only four fields: village, name and father_name are each set only
     * when their field is present.
     */
    public ArrayList<DataModel> readSecond(Context context)
    {
        ArrayList<DataModel> data = new ArrayList<>();
        try {
            InputStream ims = context.getAssets().open("second.txt", AssetManager.ACCESS_RANDOM);
            Reader ir = new InputStreamReader(ims, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(ir);


            String ln = "";
            int count = 0;
            while ((ln = bufferedReader.readLine()) != null) {
                count++;
                DataModel dataModel = new DataModel();
                String[] token = ln.split(",");
                    dataModel.setSr_no(Integer.parseInt(token[0]));
                    dataModel.setDistrict(token[1]);
                    dataModel.setBlock(token[2]);
                    dataModel.setGp(token[3]);
                if(token.length > 4){
                    dataModel.setVillage(token[4]);
                }
                if(token.length > 5) {
                    dataModel.setName(token[5]);
                }
                if(token.length > 6) {
                    dataModel.setName(token[5]);
                    dataModel.setFather_name(token[6]);
                }
                data.add(dataModel);

            }
            bufferedReader.close();

            Log.d("total enteries = ", String.valueOf(count));
            System.out.println("TOTAL = " + count);
        } catch (IOException exception) {
            System.err.println("Unhandled exception:");
            exception.printStackTrace();
            return data;
        }
        db.insertAllData(data);

        Log.d("insert","second");
        // Reached only after this file's rows are inserted; an IOException above returns early and
        // skips readThird.
        readThird(this);
        return data;
    }

    /**
     * Last step of the first load's chain. Unlike read and readSecond, it does not throw on a
     * non-numeric first field.
     */
    public ArrayList<DataModel> readThird(Context context)
    {
        ArrayList<DataModel> data = new ArrayList<>();
        try {
            InputStream ims = context.getAssets().open("third.txt", AssetManager.ACCESS_RANDOM);
            Reader ir = new InputStreamReader(ims, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(ir);


            String ln = "";
            int count = 0;
            while ((ln = bufferedReader.readLine()) != null) {
                count++;
                DataModel dataModel = new DataModel();
                String[] token = ln.split(",");
                try {
                    dataModel.setSr_no(Integer.parseInt(token[0]));
                }catch (NumberFormatException e)
                {
                    // A first field such as "Sr" stores sr_no 0 instead of stopping the whole
                    // load.
                    dataModel.setSr_no(0);
                }
                    dataModel.setDistrict(token[1]);
                    dataModel.setBlock(token[2]);
                    dataModel.setGp(token[3]);
                if(token.length > 4){
                    dataModel.setVillage(token[4]);
                }
                if(token.length > 5) {
                    dataModel.setName(token[5]);
                }
                if(token.length > 6) {
                    dataModel.setName(token[5]);
                    dataModel.setFather_name(token[6]);
                }
                data.add(dataModel);

            }
            bufferedReader.close();

            Log.d("total enteries = ", String.valueOf(count));
            System.out.println("TOTAL = " + count);
        } catch (IOException exception) {
            System.err.println("Unhandled exception:");
            exception.printStackTrace();
            return data;
        }
        // No further file is chained from here, so this insert ends the first load.
        Log.d("insert","third");
        db.insertAllData(data);
        return data;
    }
    /**
     * Parses exactly as readThird does, but reads fourth.txt. Only LoadData2 calls it, and it
     * chains to no other reader.
     */
    public ArrayList<DataModel> readFourth(Context context)
    {
        ArrayList<DataModel> data = new ArrayList<>();
        try {
            InputStream ims = context.getAssets().open("fourth.txt", AssetManager.ACCESS_RANDOM);
            Reader ir = new InputStreamReader(ims, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(ir);


            String ln = "";
            int count = 0;
            while ((ln = bufferedReader.readLine()) != null) {
                count++;
                DataModel dataModel = new DataModel();
                String[] token = ln.split(",");
                try {
                    dataModel.setSr_no(Integer.parseInt(token[0]));
                }catch (NumberFormatException e)
                {
                    dataModel.setSr_no(0);
                }
                dataModel.setDistrict(token[1]);
                dataModel.setBlock(token[2]);
                dataModel.setGp(token[3]);

                if(token.length > 4){
                    dataModel.setVillage(token[4]);
                }
                if(token.length > 5) {
                    dataModel.setName(token[5]);
                }
                if(token.length > 6) {
                    dataModel.setName(token[5]);
                    dataModel.setFather_name(token[6]);
                }
                data.add(dataModel);

            }
            bufferedReader.close();

            Log.d("total enteries = ", String.valueOf(count));
            System.out.println("TOTAL = " + count);
        } catch (IOException exception) {
            System.err.println("Unhandled exception:");
            exception.printStackTrace();
            return data;
        }
        Log.d("insert","fourth");
        db.insertAllData(data);
        return data;
    }
}
