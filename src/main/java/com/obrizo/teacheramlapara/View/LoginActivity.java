/*
 * Logs a teacher in, or goes straight to the dashboard when a saved login flag shows the teacher
 * is already in. onCreate starts Firebase and asks for the messaging token, which arrives later in
 * firebaseToken. The login button then sends the trimmed credentials and that token through a new
 * LoginViewModel. On a success status the observer stores teacher_id and sets save_login to 1
 * before opening the dashboard; any other status sets it to 0 and shows the server message.
 */
package com.obrizo.teacheramlapara.View;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.Utils.Utils;
import com.obrizo.teacheramlapara.ViewModel.LoginViewModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    EditText usernameEdt, passwordEdt;
    Button loginBtn;
    /**
     * firebaseToken keeps its initial value until the token request succeeds, so a login sent
     * before then carries that value as device_code.
     */
    String loginstatus, username, password, firebaseToken = "";
    Intent intent;
    LoginViewModel loginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Firebase is set up before receivePushNotification asks it for the messaging token.
        FirebaseApp.initializeApp(LoginActivity.this);
        receivePushNotification();
        loginstatus = PreferenceMangement.getPreference(LoginActivity.this, "save_login");
        // Any stored value other than 0, compared ignoring case, counts as logged in; the rest of
        // onCreate still runs after finish().
        if (!loginstatus.equalsIgnoreCase("0")) {
            startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
            finish();
        }
        setContentView(R.layout.activity_login);
        Utils.fullScreenView(LoginActivity.this, false);

        usernameEdt = findViewById(R.id.usernameEdt);
        passwordEdt = findViewById(R.id.passwordEdt);
        loginBtn = findViewById(R.id.loginBtn);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username = usernameEdt.getText().toString();
                password = passwordEdt.getText().toString();
                doLogin(username, password);
            }
        });
    }

    private void receivePushNotification() {
        Log.e("push", "receivePushNotification: push");
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure the token is left as it was and nothing is logged.
                        if (task.isSuccessful()) {
                            firebaseToken = task.getResult();
                            Log.e("firebaseToken", "onComplete: " + firebaseToken);
                        }
                    }
                });
    }

    private void doLogin(String username, String password) {
        Helper.showLoader(LoginActivity.this, "");
        JSONObject object = new JSONObject();
        try {
            // Only leading and trailing whitespace is removed, and the password is trimmed just
            // like the username.
            object.put("username", username.trim());
            object.put("password", password.trim());
            object.put("device_code", firebaseToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // create builds a new view model on each click, and each one gets its own observer.
        loginViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(LoginViewModel.class);
        loginViewModel.initialize(getApplication(), object);
        loginViewModel.getStatus().observe(LoginActivity.this, new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> statuscheck) {
                // The loader closes on any answer, before the status is checked.
                Helper.cancelLoader();
                Log.e("success", statuscheck.get("status"));

                // Compared ignoring case; any other status takes the else branch and sets the
                // saved flag back to 0.
                if (statuscheck.get("status").equalsIgnoreCase("success")) {
                    Toast.makeText(LoginActivity.this, "" + statuscheck.get("message"), Toast.LENGTH_SHORT).show();
                    Log.e("teacherid", statuscheck.get("teacher_id"));
                    PreferenceMangement.savePreference(LoginActivity.this, "teacher_id", statuscheck.get("teacher_id"));
                    PreferenceMangement.savePreference(LoginActivity.this, "save_login", "1");

                    intent = new Intent(LoginActivity.this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    PreferenceMangement.savePreference(LoginActivity.this, "save_login", "0");
                    Toast.makeText(LoginActivity.this, "" + statuscheck.get("message"), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }
}
