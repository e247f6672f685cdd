/*
 * Signs the surveyor in against the server and opens MainActivity on success. onCreate first asks
 * for location, storage and camera permissions if any of them is missing, then wires the login
 * button, which needs both fields filled in before it calls login. login posts the username and
 * password to LOGIN_URL. A JSON answer with status "1" and a data object stores the returned
 * username and password in default SharedPreferences, where the form list activities read the
 * username. Any other status, a malformed answer or a failed request shows a toast and keeps the
 * user on this screen.
 */
package com.ralreria.lobsurveyapplication;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    EditText username, password;
    Button login_btn;

    /**
     * Tags the permission request so its answer can be recognised in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    String LOGIN_URL = "https://survey.example/Survey/web_service/login";
    String KEY_username="username", KEY_password="password";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The permission request does not block: the screen keeps loading, and the user may log in
        // before answering the prompt.
        if(!checkPermission()){
            requestPermission();
        }

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        login_btn = findViewById(R.id.login_btn);

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a truly empty field is refused; comparing with "" works as an emptiness
                // test, so a field holding just spaces passes.
                if(!username.getText().toString().equalsIgnoreCase("") && !password.getText().toString().equalsIgnoreCase("")){
                    login(username.getText().toString(), password.getText().toString());
                }
                else{
                    Toast.makeText(LoginActivity.this, "Please fill all necessary values.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Returns true only when all four permissions are granted; a single denial makes onCreate ask
     * for all four again.
     */
    private boolean checkPermission() {

        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int result3 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result4 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);

        return result1 == PackageManager.PERMISSION_GRANTED &&
                result2 == PackageManager.PERMISSION_GRANTED &&
                result3 == PackageManager.PERMISSION_GRANTED &&
                result4 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for all four permissions in one prompt, tagged with PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the answer to the request made in requestPermission is matched here; other request
        // codes fall through.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    final int ACCESS_FINE_LOCATION = grantResults[0];
                    final int READ_EXTERNAL_STORAGE = grantResults[1];
                    final int READ_WRITE_EXTERNAL_STORAGE = grantResults[2];
                }
                break;
        }
    }

    public void login(String username_string, String password_string){

        RequestParams params = new RequestParams();

        params.put(KEY_username, username_string);
        params.put(KEY_password, password_string);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(LOGIN_URL, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Success needs status "1" plus a data object holding username and password. A
                    // missing key throws JSONException and lands in the catch below.
                    if(response.getString("status").equalsIgnoreCase("1")){
                        JSONObject data = response.getJSONObject("data");
                        String return_username = data.getString("username");
                        String return_password = data.getString("password");

                        // commit writes synchronously, so the name is stored before MainActivity
                        // starts and the list activities can read it.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit();
                        editor.putString("username", return_username);
                        editor.putString("password", return_password);
                        editor.commit();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // finish takes the login screen off the back stack, so pressing back from
                        // MainActivity does not return here.
                        finish();
                    }
                    else {
                        Toast.makeText(LoginActivity.this, "Please enter a valid username and password.", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "Login failed, please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Toast.makeText(LoginActivity.this, "Login failed, please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Toast.makeText(LoginActivity.this, "Login failed, please try again.", Toast.LENGTH_SHORT).show();
            }
        });


    }
}
