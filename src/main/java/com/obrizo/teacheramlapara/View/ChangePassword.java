/*
 * Sends the teacher id with the trimmed old and new passwords through UpdatePasswordViewModel and
 * shows the reply's message as a toast. The loader goes up before the request and comes down when
 * the status arrives. Each tap builds a new view model with its own observer.
 */
package com.obrizo.teacheramlapara.View;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.ViewModel.UpdatePasswordViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the teacher's password: the old one, the new one, and the server's answer as a toast.
 */
public class ChangePassword extends AppCompatActivity {
    EditText oldPasswordEdt, newPasswordEdt;
    UpdatePasswordViewModel updatePasswordViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        oldPasswordEdt = findViewById(R.id.oldPasswordEdt);
        newPasswordEdt = findViewById(R.id.newPasswordEdt);
        findViewById(R.id.changeBtn).setOnClickListener(v -> changePassword());
    }

    private void changePassword() {
        // Empty text makes Helper show its default wait message.
        Helper.showLoader(ChangePassword.this, "");
        JSONObject object = new JSONObject();
        try {
            // Read from the saved preferences; it is "0" when no id was saved.
            object.put("teacher_id", PreferenceMangement.getPreference(this, "teacher_id"));
            // Trimmed as LoginActivity trims the password it sends.
            object.put("old_password", oldPasswordEdt.getText().toString().trim());
            object.put("new_password", newPasswordEdt.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new view model and observer for each tap, so each tap's answer is handled by its own
        // observer.
        updatePasswordViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(UpdatePasswordViewModel.class);
        updatePasswordViewModel.initialize(this, object);
        updatePasswordViewModel.getStatus().observe(this, status -> {
            // Dismissed whatever the status, and the message is shown for success and refusal
            // alike.
            Helper.cancelLoader();
            // Concatenating with "" shows a missing message as the text "null" instead of
            // throwing.
            Toast.makeText(ChangePassword.this, "" + status.get("message"), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onBackPressed() {
        // Back always starts a new dashboard and finishes this screen.
        startActivity(new Intent(ChangePassword.this, DashboardActivity.class));
        finish();
    }
}
