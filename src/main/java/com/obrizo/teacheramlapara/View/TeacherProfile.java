/*
 * Shows a teacher's profile, fetched with the teacher id stored in preferences. onCreate reads the
 * intent extras, builds a five-tab bottom bar and a back button, then calls getProfile. getProfile
 * sends the id through TeacherProfileViewModel. When the returned LiveData emits a map, it copies
 * the fields into the shared map field, fills the header and the photo, and lists the rows that
 * getList builds from that map. The secret_code extra decides where back navigation goes, in both
 * the back image and the hardware back key.
 */
package com.obrizo.teacheramlapara.View;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Adapter.ProfileAdapter;
import com.obrizo.teacheramlapara.Model.Profile;
import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.BottomBarItem;
import com.obrizo.teacheramlapara.Utils.BottomNavigationBar;
import com.obrizo.teacheramlapara.Utils.CircleImageView;
import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.Utils.Utils;
import com.obrizo.teacheramlapara.ViewModel.TeacherProfileViewModel;
import com.obrizo.teacheramlapara.customfonts.MyTextView_Poppins_Bold;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherProfile extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView backImg;
    /**
     * id is never read here; it is only forwarded to the screens this activity opens, so the
     * caller's value travels along the navigation chain.
     */
    String teacher_id, activity_code, id;
    /**
     * Shared between the profile observer, which fills it, and getList, which reads it. It holds
     * data only after the first emission.
     */
    HashMap<String, String> map = new HashMap<>();
    TeacherProfileViewModel teacherProfileViewModel;
    Intent intent;
    int positionToShowToSpinner;
    MyTextView_Poppins_Bold nameTxt, designationTxt;
    CircleImageView circleImageView;
    BottomNavigationBar bottomNavigationView;
    /**
     * Taken from the intent with a default of 0. Only 1, 2 and 4 change back navigation. With 0 or
     * any other value, the back image does nothing and the back key falls through to the platform.
     */
    int secret_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_profile);
        Utils.adjustFullScreen(TeacherProfile.this, R.color.textcolor, true);
        // The only input to the profile request built in getProfile.
        teacher_id = PreferenceMangement.getPreference(this, "teacher_id");

        intent = getIntent();
        activity_code = intent.getStringExtra("activity_code");
        positionToShowToSpinner = intent.getIntExtra("position", 0);
        id = intent.getStringExtra("id");
        secret_code = intent.getIntExtra("secret_code", 0);




        recyclerView = findViewById(R.id.recycleView);
        nameTxt = findViewById(R.id.name);
        designationTxt = findViewById(R.id.designation);
        circleImageView = findViewById(R.id.imageview_account_profiles);
        backImg = findViewById(R.id.backImg);

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        BottomBarItem home = new BottomBarItem(R.drawable.selectedhome, R.string.home);
        BottomBarItem result = new BottomBarItem(R.drawable.exams, R.string.result);
        BottomBarItem routine = new BottomBarItem(R.drawable.course, R.string.routine);
        BottomBarItem teacherlist = new BottomBarItem(R.drawable.teacherlist, R.string.teacherlist);
        BottomBarItem profile = new BottomBarItem(R.drawable.profiledefault, R.string.profile);
        bottomNavigationView.addTab(home);
        bottomNavigationView.addTab(result);
        bottomNavigationView.addTab(routine);
        bottomNavigationView.addTab(teacherlist);
        bottomNavigationView.addTab(profile);

        // Index 4 is the fifth tab added, the profile tab, so this screen starts with its own tab
        // selected.
        bottomNavigationView.selectTab(4, true);


        bottomNavigationView.setOnSelectListener(new BottomNavigationBar.OnSelectListener() {
            @Override
            public void onSelect(int pos) {
                // Positions follow the addTab order: 0 home, 1 result, 2 routine, 3 teacher list.
                // Position 4 is this screen and has no branch, so selecting it does nothing. Home
                // and teacher list finish this activity, while result and routine leave it on the
                // back stack.
                if (pos == 0) {
                    Intent intent = new Intent(TeacherProfile.this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                } else if (pos == 1) {
                    Intent intent = new Intent(TeacherProfile.this, Results.class);
                    intent.putExtra("activity_code", "00");
                    startActivity(intent);
                } else if (pos == 2) {
                    Intent intent = new Intent(TeacherProfile.this, TeacherClassRoutine.class);
                    intent.putExtra("activity_code", "00");
                    startActivity(intent);
                } else if (pos == 3) {
                    Intent intent = new Intent(TeacherProfile.this, TeacherList.class);
                    intent.putExtra("id", id);
                    // A secret_code of 4 is sent to TeacherList as 2; every other value passes
                    // unchanged. For example, 1 stays 1 and 0 stays 0.
                    if (secret_code == 4){
                        intent.putExtra("secret_code", 2);
                    }else {
                        intent.putExtra("secret_code", secret_code);
                    }

                    startActivity(intent);
                    finish();


                }
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three checks test distinct values, so at most one branch runs per tap. Codes
                // 2 and 4 both lead to StudentProfile and carry their own code along.
                if (secret_code == 1) {
                    Intent intent = new Intent(TeacherProfile.this, DashboardActivity.class);
                    intent.putExtra("secret_code", secret_code);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    finish();
                }
                if (secret_code == 2) {
                    Intent intent = new Intent(TeacherProfile.this, StudentProfile.class);
                    intent.putExtra("secret_code", secret_code);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    finish();
                }
                if (secret_code == 4) {
                    Intent intent = new Intent(TeacherProfile.this, StudentProfile.class);
                    intent.putExtra("secret_code", secret_code);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    finish();
                }
            }
        });


        getProfile();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with a known secret_code is handled here; other keys, and back with another code,
        // go on to the platform.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mirrors the back image routing. Returning true consumes the key so the default back
            // handling does not also run after this activity has already finished.
            if (secret_code == 1){
                Intent intent = new Intent(this, DashboardActivity.class);
                intent.putExtra("secret_code", secret_code);
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
                return true;
            }

            if (secret_code == 2){
                Intent intent = new Intent(this, StudentProfile.class);
                intent.putExtra("secret_code", secret_code);
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
                return true;
            }
            if (secret_code == 4){
                Intent intent = new Intent(this, StudentProfile.class);
                intent.putExtra("secret_code", secret_code);
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shows a loader and sends a request that holds only teacher_id. The loader is hidden only
     * inside the observer, so it stays visible until the view model emits.
     */
    private void getProfile() {
        Helper.showLoader(TeacherProfile.this, "");
        JSONObject object = new JSONObject();
        // A JSONException from put is only printed, and the request then goes out without the key.
        try {
            object.put("teacher_id", teacher_id);
            Log.e("reqjson", String.valueOf(object));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The view model receives the application and the request object before its status
        // LiveData is observed.
        teacherProfileViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(TeacherProfileViewModel.class);
        teacherProfileViewModel.initialize(getApplication(), object);
        // The observer is bound to this activity's lifecycle and runs on every emission. Each run
        // hides the loader, overwrites map and rebuilds the adapter.
        teacherProfileViewModel.getProfileStatus().observe(this, stringStringHashMap -> {
            Log.e("stringStringHashMap", new Gson().toJson(stringStringHashMap));


            Helper.cancelLoader();
            Log.e("name__", "" + stringStringHashMap.get("teacher_name"));
            // Only these eleven keys are copied. A key missing from the response is stored as a
            // null value in map.
            map.put("teacher_name", stringStringHashMap.get("teacher_name"));
            map.put("designation", stringStringHashMap.get("designation"));
            map.put("dob", stringStringHashMap.get("dob"));
            map.put("gender", stringStringHashMap.get("gender"));
            map.put("blood_group", stringStringHashMap.get("blood_group"));
            map.put("religion", stringStringHashMap.get("religion"));
            map.put("address", stringStringHashMap.get("address"));
            map.put("mobile_no", stringStringHashMap.get("mobile_no"));
            map.put("email", stringStringHashMap.get("email"));
            map.put("subject", stringStringHashMap.get("subject"));
            map.put("img_url", stringStringHashMap.get("img_url"));
            Log.e("name_", stringStringHashMap.toString());
            nameTxt.setText(map.get("teacher_name"));
            designationTxt.setText(map.get("designation"));

            // Glide is tied to this activity, so the load follows its lifecycle. The URL comes
            // from the img_url key in the response.
            Glide.with(this).asBitmap().load(map.get("img_url")).into(circleImageView);


            // getList reads map, so it has to run here, after the puts above. Calling it before
            // the first emission would give rows with null values.
            ProfileAdapter profileAdapter = new ProfileAdapter(this, getList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(profileAdapter);


        });


    }

    /**
     * Builds nine label and value rows in a fixed display order. designation and img_url are in
     * map but not listed, because they appear in the header text and the round image instead.
     */
    private List<Profile> getList() {
        List<Profile> profileList = new ArrayList<>();
        profileList.add(new Profile("Name", map.get("teacher_name")));
        profileList.add(new Profile("Date of Birth", map.get("dob")));
        profileList.add(new Profile("Gender", map.get("gender")));
        profileList.add(new Profile("Blood Group", map.get("blood_group")));
        profileList.add(new Profile("Religion", map.get("religion")));
        profileList.add(new Profile("Address", map.get("address")));
        profileList.add(new Profile("Mobile Number", map.get("mobile_no")));
        profileList.add(new Profile("Email", map.get("email")));
        profileList.add(new Profile("Subject", map.get("subject")));

        Log.e("teacher_name_has_map", "getList: " + map.get("teacher_name"));
        return profileList;
    }
}
