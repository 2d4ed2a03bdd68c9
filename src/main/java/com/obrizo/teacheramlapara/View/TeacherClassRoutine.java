package com.obrizo.teacheramlapara.View;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrizo.teacheramlapara.R;

/**
 * The class routine tab's screen. The app has no routine to show yet: a titled, empty screen.
 */
public class TeacherClassRoutine extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.titleTxt)).setText("Class Routine");
        findViewById(R.id.backImg).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(TeacherClassRoutine.this, DashboardActivity.class));
        finish();
    }
}
