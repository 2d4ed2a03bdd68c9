/*
 * Shows the academic calendar image for the signed-in teacher and lets the teacher save it to
 * external storage. On creation it reads teacher_id and asks AcademicCalenderViewModel for a link,
 * and Glide loads that link into the ImageView. The download button asks
 * AcademicCalenderDownloadViewModel for a link and passes it to the inner ImageDownload task. That
 * task streams the file to a PNG under MyAcademicCalendar and reports progress to a dialog. The
 * on-screen back button and the hardware back key both cancel a running download and return to
 * DashboardActivity.
 */
package com.obrizo.teacheramlapara.View;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.Utils.Utils;
import com.obrizo.teacheramlapara.ViewModel.AcademicCalenderDownloadViewModel;
import com.obrizo.teacheramlapara.ViewModel.AcademicCalenderViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AcademicCalender extends AppCompatActivity {

    ImageView backImg;
    Button downloadProspectus;
    String teacher_id, GetPath;
    ImageView imageView;
    TextView text;
    ProgressBar progressBar;

    /**
     * Kept so the back handlers can cancel the task; myTaskRunning is set true only after
     * execute() has been called on it.
     */
    ImageDownload downloadimage;
    /**
     * Id passed to showDialog and removeDialog; onCreateDialog builds the progress dialog only for
     * this id.
     */
    public static final int Progress_Dialog_Progress = 0;
    ProgressDialog progressdialog;
    /**
     * imagecalendar is the file name without extension, set by ImageDownload's constructor; image
     * holds the cleaned link from the latest reply of either view model.
     */
    String imagecalendar, image;
    private boolean myTaskRunning;
    URL url;
    HttpURLConnection urlconnection;
    int FileSize;
    InputStream inputstream;
    /**
     * Copy buffer for the download loop; each read fills at most 1024 bytes of it.
     */
    byte[] dataArray = new byte[1024];
    /**
     * Running count of bytes written, reset at the start of every download so the progress of one
     * run does not carry into the next.
     */
    long totalSize = 0;
    OutputStream outputstream;

    AcademicCalenderDownloadViewModel academicCalenderDownloadViewModel;
    AcademicCalenderViewModel academicCalenderViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.adjustFullScreen(AcademicCalender.this, R.color.textcolor, true);
        setContentView(R.layout.activity_academic_calender);
        backImg = findViewById(R.id.backImg);
        // teacher_id must be read before getLink(), which puts it in the request body.
        teacher_id = PreferenceMangement.getPreference(AcademicCalender.this, "teacher_id");
        // The observer registered here touches the views looked up below only when a reply
        // arrives, and LiveData delivers replies only once the activity is started, after onCreate
        // returns.
        getLink();

        imageView = findViewById(R.id.imageView);
        downloadProspectus = findViewById(R.id.downloadProspectus);
        progressBar = findViewById(R.id.progress);
        text = findViewById(R.id.textView);

        downloadProspectus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new view model and observer and sends a new request.
                download();
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel(true) interrupts the background thread, and the copy loop also checks
                // isCancelled() between reads.
                if (myTaskRunning && downloadimage != null) {
                    Log.e("mytask", "mytask");
                    downloadimage.cancel(true);
                    myTaskRunning = false;
                }
                // Starts DashboardActivity explicitly and finishes this activity instead of
                // relying on the normal back-stack pop.
                Intent intent = new Intent(AcademicCalender.this, DashboardActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void download() {
        // The request body is just the teacher_id field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("teacher_id", teacher_id);
            Log.e("reqjson", String.valueOf(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // AndroidViewModelFactory.create builds a new instance on every call instead of fetching
        // one retained for the activity, so each download() call gets its own view model and
        // LiveData.
        academicCalenderDownloadViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(AcademicCalenderDownloadViewModel.class);
        academicCalenderDownloadViewModel.initialize(this, jsonObject);
        academicCalenderDownloadViewModel.getDownloadpdf().observe(this, new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> stringStringHashMap) {
                // Only a reply with a pdf_link key starts a download; any other reply is ignored.
                if (stringStringHashMap.containsKey("pdf_link")) {
                    Log.e("sizehasmaplist", String.valueOf(stringStringHashMap.size()));
                    image = stringStringHashMap.get("pdf_link");
                    image = image.replace("\"", "");
                    image = image.replaceAll("\\\\", "");
                    // Every download uses the fixed name academic_calendar, so each one writes to
                    // the same academic_calendar.png file.
                    downloadimage = new AcademicCalender.ImageDownload("academic_calendar");
                    downloadimage.execute(image);
                    // Set after execute() so that both back handlers know there is a task to
                    // cancel.
                    myTaskRunning = true;
                }
            }
        });
    }

    private void getLink() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("teacher_id", teacher_id);
            Log.e("reqjson", String.valueOf(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        academicCalenderViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(AcademicCalenderViewModel.class);
        academicCalenderViewModel.initialize(this, jsonObject);
        academicCalenderViewModel.getDownloadpdf().observe(this, new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> stringStringHashMap) {
                if (stringStringHashMap.containsKey("pdf_link")) {
                    Log.e("sizehasmaplist", String.valueOf(stringStringHashMap.size()));
                    // Same cleanup of quotes and backslashes as in download().
                    image = stringStringHashMap.get("pdf_link");
                    image = image.replace("\"", "");
                    image = image.replaceAll("\\\\", "");
                    // Both listener callbacks return false, so Glide still does its normal
                    // handling: it sets the bitmap on success or the error handling on failure,
                    // after the spinner and text are hidden.
                    Glide.with(AcademicCalender.this)
                            .asBitmap()
                            .load(image)
                            .listener(
                                    new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            // The spinner and text are hidden on failure too, so
                                            // they do not stay on screen when the link cannot be
                                            // loaded.
                                            progressBar.setVisibility(View.GONE);
                                            text.setVisibility(View.GONE);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            progressBar.setVisibility(View.GONE);
                                            text.setVisibility(View.GONE);
                                            return false;
                                        }
                                    }).into(imageView);
                }
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Runs when showDialog(Progress_Dialog_Progress) is called; any other id returns null and
        // no dialog is created.
        switch (id) {
            case Progress_Dialog_Progress:
                progressdialog = new ProgressDialog(this);
                progressdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        progressdialog.cancel();
                    }
                });
                progressdialog.setMessage("Downloading Image From Server...");
                // The horizontal style shows a bar with a default maximum of 100, which matches
                // the percentages sent from onProgressUpdate.
                progressdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressdialog.setCancelable(true);
                progressdialog.show();
                return progressdialog;
        }
        return null;
    }

    /**
     * Downloads one URL on a background thread into a PNG named after the constructor argument.
     * doInBackground returns null on success or the exception text on failure, and onPostExecute
     * uses that to choose its message.
     */
    public class ImageDownload extends AsyncTask<String, String, String> {
        public ImageDownload(String fileName) {
            // The name goes into the activity's field, so the task created last decides the file
            // name.
            imagecalendar = fileName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing the dialog before the background work starts means progressdialog exists by
            // the time onProgressUpdate uses it.
            showDialog(Progress_Dialog_Progress);
        }

        @Override
        protected String doInBackground(String... Fileurl) {
            totalSize = 0;
            try {
                url = new URL(Fileurl[0]);
                urlconnection = (HttpURLConnection) url.openConnection();
                urlconnection.connect();
                // getContentLength is -1 when the server sends no length; then no percentage is
                // shown. Example: 51200 of 204800 bytes read gives 25.
                FileSize = urlconnection.getContentLength();
                inputstream = new BufferedInputStream(urlconnection.getInputStream());
                // The folder is created on the first download and reused afterwards.
                File f = new File(Environment.getExternalStorageDirectory().toString(), "MyAcademicCalendar");
                if (!f.exists()) {
                    f.mkdir();
                }

                // Example: with the name academic_calendar the file is <external storage
                // root>/MyAcademicCalendar/academic_calendar.png.
                String location = f.toString() + File.separator + imagecalendar + ".png";
                OutputStream output = new FileOutputStream(location);
                int bytesRead = 0;
                // read returns -1 at end of stream; each pass writes exactly bytesRead bytes,
                // since a read, usually the last one, can fill less than the buffer.
                while ((bytesRead = inputstream.read(dataArray)) != -1) {
                    // A cancel(true) from either back handler is noticed here, between reads, and
                    // ends the loop early.
                    if (isCancelled()) {
                        Log.e("mytaskasync", "mytask");
                        publishProgress("task is canceelled");
                        break;
                    }
                    totalSize += bytesRead;
                    Log.e("totalsize", String.valueOf(totalSize));
                    if (FileSize > 0) {
                        // totalSize is a long, so totalSize * 100 cannot overflow before the
                        // division even for large files.
                        publishProgress("" + (int) ((totalSize * 100) / FileSize));
                    }
                    output.write(dataArray, 0, bytesRead);
                }
                output.flush();
                output.close();
                inputstream.close();
            } catch (Exception e) {
                // Any failure, from opening the connection to writing the file, returns its text
                // instead of null, which onPostExecute turns into the failure toast.
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Each value is a percentage string from doInBackground, from 0 to 100.
            progressdialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String error) {
            // The dialog is removed whether the download failed or succeeded.
            removeDialog(Progress_Dialog_Progress);
            if (error != null) {
                Toast.makeText(AcademicCalender.this, "Academic Calendar could not be downloaded", Toast.LENGTH_LONG).show();
                return;
            }
            GetPath = Environment.getExternalStorageDirectory().toString() + "/" + imagecalendar;
            Log.e("getpath", GetPath);
            Toast.makeText(AcademicCalender.this, "Academic Calendar Downloaded Successfully in MyAcademicCalendar folder...", Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same steps as the on-screen back button: cancel a running download, then open
        // DashboardActivity and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (myTaskRunning && downloadimage != null) {
                Log.e("mytask", "mytask");
                downloadimage.cancel(true);
                myTaskRunning = false;
            }
            Intent intent = new Intent(AcademicCalender.this, DashboardActivity.class);
            startActivity(intent);
            finish();
        }
        // Back is consumed here; other keys go on to the platform.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
