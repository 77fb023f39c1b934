/*
 * Shows the selected images in a grid and, when the done button is pressed, turns six of them into
 * framed pictures saved as d0.jpg to d5.jpg in the hidden .andy folder on external storage. Each
 * picture is made in two steps. AsyncsaveHelper draws image saveIndex sharply over a blurred,
 * tinted copy of itself inside savelaycap. AsyncfinalHelper then snapshots that layout, writes the
 * file and either starts the next AsyncsaveHelper or lists the folder into frames and moves on to
 * AnimationActivity. Both a grid tap and the end of the save chain go through an interstitial-ad
 * gate driven by splashscreen.increment and splashscreen.counter.
 */
package com.example.lyricsapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

public class MyCreation1 extends Activity {
    GridView grid;
    ImageView back;
    Context context;
    File file;
    /**
     * Static, so the list outlives this activity instance and is shared by every user of the
     * class; it holds absolute paths filled by getFromSdcard once all six captures are written.
     */
    public static ArrayList<String> frames = new ArrayList<String>();
    Lazyadapter_mycreation adapter;
    ImageView maincap,bigmaincap, dones;
    RelativeLayout savelaycap;
    RelativeLayout bor1cap, bor2cap;
    File framesDir;
    /**
     * Same colour as mouni but with an alpha byte of 0x66, so the tint Blurry lays over the
     * blurred background is partly see-through.
     */
    static int col = Color.parseColor("#66E25722");
    /**
     * dialog is shown by every AsyncsaveHelper and dismissed only after the last capture; pdg
     * covers just the 500 ms wait before the chain starts.
     */
    ProgressDialog dialog, pdg;
    KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewselected);
        // Only KitKat up to before Lollipop uses the translucent status flag; Lollipop and later
        // clear it and set a transparent status bar colour instead, while the layout flags let
        // content draw behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            splashscreen.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            splashscreen.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // One hud instance is reused by cropping and checkads, and their one-second retry loops go
        // on only while it is showing, so cancelling it (setCancellable(true)) also ends the
        // polling.
        hud = KProgressHUD.create(MyCreation1.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fnt.ttf");
        TextView txs = findViewById(R.id.txs);
        txs.setTypeface(typeface);
        grid = findViewById(R.id.selgrid);
        back = findViewById(R.id.backy);
        dones = findViewById(R.id.dones);
        bigmaincap = findViewById(R.id.bigmaincap);
        maincap = findViewById(R.id.maincap);
        bor1cap = findViewById(R.id.bor1cap);
        bor2cap = findViewById(R.id.bor2cap);
        savelaycap = findViewById(R.id.savelaycap);
        // The border layouts take the current static mouni value, which the end of the save chain
        // sets back to the default orange.
        displayColor(mouni);
        // The same folder that getFromSdcard lists, so the saved d<n>.jpg files are found.
        framesDir = new File(Environment.getExternalStorageDirectory(), ".andy");
        framesDir.mkdirs();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dialog = new ProgressDialog(MyCreation1.this);
        // The adapter gets MyConstant.allselectedImage itself, so the notifyDataSetChanged in
        // onActivityResult redraws whatever that list holds after cropping.
        adapter = new Lazyadapter_mycreation(MyCreation1.this, MyConstant.allselectedImage, new Rvs() {
            @Override
            public void onclick(int pos) {
                // Records the tapped image and its index before CroppyActivity is opened.
                Utilsa.seturi = Uri.parse("file:///" + MyConstant.allselectedImage.get(pos));
                Utils.myCurrentPos = pos;
                // Counter gate: if increment is 1 and counter is 3, the first two taps only raise
                // increment to 2 and then 3 and open the screens at once; the third matches,
                // resets increment to 1 and takes the ad path.
                if (splashscreen.increment == splashscreen.counter) {
                    splashscreen.increment = 1;
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    // A null active network means no connection; only the alert shows, nothing is
                    // opened, and increment has already been reset to 1.
                    if (activeNetwork == null) {
                        new AlertDialog.Builder(MyCreation1.this)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage("Please Check Your Internet Connection First")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        hud.show();
                        cropping();
                    }
                } else {
                    splashscreen.increment++;
                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                    startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
                    // Request code 123 is the one onActivityResult reacts to.
                    startActivityForResult(new Intent(MyCreation1.this, CroppyActivity.class), 123);
                }
            }
        });
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View arg1, int po, long arg3) {
            }
        });
        dones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AsyncsaveHelper reads this key with "1" as its default.
                save_STRING("theme", "1");
                // saveIndex is static and drives the whole save chain. Each AsyncfinalHelper adds
                // one, and the chain stops once it passes 5. Six images (indices 0 to 5) become
                // d0.jpg to d5.jpg, so MyConstant.allselectedImage needs at least six entries.
                saveIndex = 0;
                // A new pdg is made on each press of done.
                pdg = new ProgressDialog(MyCreation1.this);
                pdg.setCancelable(false);
                pdg.setTitle("Image Creation");
                pdg.setMessage("Saving...");
                pdg.show();
                Handler handler = new Handler();
                // The delay lets the progress dialog show before the save chain starts. saveIndex
                // was just reset to 0, so the chain always begins with the first selected image.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pdg.dismiss();
                        if (saveIndex <= 5) {
                            Log.e("dd", "" + saveIndex);
                            new AsyncsaveHelper(saveIndex).execute();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * commit() writes synchronously and returns whether the write succeeded; the "sp" file is the
     * one get_STRING reads.
     */
    public boolean save_STRING(String key, String stringData) {
        SharedPreferences sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putString(key, stringData);
        return e.commit();
    }

    /**
     * Returns defaultValue when the key has never been saved.
     */
    public String get_STRING(String key, String defaultValue) {
        SharedPreferences sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    /**
     * Both border layouts always share one colour.
     */
    void displayColor(int color) {
        bor2cap.setBackgroundColor(color);
        bor1cap.setBackgroundColor(color);
    }

    /**
     * Back always opens MyGallery and finishes this activity, so the user does not return to the
     * previous screen on the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intentBack = new Intent(getApplicationContext(), MyGallery.class);
        startActivity(intentBack);
        finish();
    }

    /**
     * Any failure, such as a missing file or an unreadable URI, is swallowed and gives null;
     * bitmapResize needs a non-null bitmap.
     */
    public Bitmap getBitmapFromUri(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Fits the bitmap inside the layout while keeping its aspect ratio, using integer math. With a
     * 1000x800 layout, a 2000x1000 bitmap gives fitted 500, so the result is 1000x500. A 1000x1000
     * bitmap gives fitted 1000 > 800, so the result is 800x800. The layout must already be
     * measured, since a 0 width or height makes createScaledBitmap throw.
     */
    public Bitmap bitmapResize(View layout, Bitmap bitmap) {
        int width = layout.getWidth();
        int height = layout.getHeight();
        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();
        if (bmWidth >= bmHeight) {
            int fitted = bmHeight * width / bmWidth;
            if (fitted > height) {
                width = width * height / fitted;
            } else height = fitted;
        } else {
            // Portrait case: with a 1000x800 layout and a 500x1000 bitmap, fitted = 500*800/1000 =
            // 400, which is not more than 1000, so the result is 400x800.
            int fitted = bmWidth * height / bmHeight;
            if (fitted > width) {
                height = height * width / fitted;
            } else width = fitted;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * First step for one image: it loads the file at position and draws it into savelaycap, then
     * hands over to AsyncfinalHelper.
     */
    class AsyncsaveHelper extends AsyncTask<Void, Void, Void> {
        int position;
        Bitmap mainBitmap;
        Bitmap blurBitmap;

        public AsyncsaveHelper(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Called again for every image, so the same dialog is shown throughout the six steps.
            dialog.setCancelable(false);
            dialog.setTitle("Image Creation");
            dialog.setMessage("Saving...");
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // doInBackground only posts this Runnable and returns, so the decoding and drawing run
            // on the main thread when the post is handled; the 500 ms delay in onPostExecute gives
            // them time before the snapshot.
            savelaycap.post(new Runnable() {
                @Override
                public void run() {
                    // The same file is decoded twice, into one bitmap for the sharp image and one
                    // that Blurry reads; position must be a valid index into allselectedImage.
                    Bitmap blurBitmaps = getBitmapFromUri(Uri.parse("file://" + MyConstant.allselectedImage.get(position)));
                    Bitmap bitmaps = getBitmapFromUri(Uri.parse("file://" + MyConstant.allselectedImage.get(position)));
                    Log.e("savedata", "file://" + MyConstant.allselectedImage.get(position));
                    Log.e("savedata", "i ni val-" + position);
                    blurBitmap = bitmapResize(savelaycap, blurBitmaps);
                    mainBitmap = bitmapResize(savelaycap, bitmaps);
                    // At 2000 px or taller the bitmap goes through a PNG encode and decode; PNG is
                    // lossless, so the quality 70 is ignored and the pixels come back unchanged.
                    if (mainBitmap.getHeight() >= 2000) {
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        mainBitmap.compress(Bitmap.CompressFormat.PNG, 70, byteStream);
                        ByteArrayInputStream is = new ByteArrayInputStream(byteStream.toByteArray());
                        mainBitmap = BitmapFactory.decodeStream(is);
                    }
                    // maincap is sized to the fitted bitmap and centred, so the blurred bigmaincap
                    // shows around it inside savelaycap.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mainBitmap.getWidth(), mainBitmap.getHeight());
                    params.gravity = Gravity.CENTER;
                    maincap.setLayoutParams(params);
                    // valVis follows the parity of the index, e.g. index 3 gives 1 and index 4
                    // gives 0; as a public static it keeps the value for the last image drawn.
                    if (position % 2 == 0) {
                        valVis = 0;
                    } else {
                        valVis = 1;
                    }
                    if (get_STRING("theme", "1").equals("1")) {
                        maincap.setImageBitmap(mainBitmap);
                        // Radius 7 blur with the col tint, drawn into bigmaincap as the
                        // background.
                        Blurry.with(MyCreation1.this).radius(7).color(col).from(blurBitmap).into(bigmaincap);
                    } else {
                        maincap.setImageBitmap(mainBitmap);
                        Blurry.with(MyCreation1.this).radius(7).color(col).from(blurBitmap).into(bigmaincap);
                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The helper is built with saveIndex, not position. Both hold the same value
                    // here because saveIndex only changes in AsyncfinalHelper.
                    new AsyncfinalHelper(saveIndex).execute();
                }
            }, 500);
        }
    }

    public static int mouni = Color.parseColor("#E25722");
    /**
     * Static and shared by both helper classes; onPostExecute of AsyncfinalHelper reads it to
     * decide whether to continue.
     */
    static int saveIndex = 0;

    /**
     * Second step for one image: it snapshots savelaycap into d<position>.jpg, then continues the
     * chain or ends it.
     */
    class AsyncfinalHelper extends AsyncTask<Void, Void, Void> {
        int position;


        public AsyncfinalHelper(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // Saves the rendered layout as d<n>.jpg and advances to the next image
        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(Void... voids) {
            // The cache must be enabled and built before getDrawingCache returns the current look
            // of savelaycap; onPostExecute disables it again, which frees the cache for the next
            // image.
            savelaycap.setDrawingCacheEnabled(true);
            savelaycap.buildDrawingCache();
            Bitmap bm = savelaycap.getDrawingCache();
            // Position 2 gives d2.jpg, so the six captures always reuse the same six names in
            // framesDir.
            String fname = "d" + position + ".jpg";
            Log.e("savedata", "myvount1 ni val-" + position);
            File myFile = new File(framesDir, fname);
            if (myFile.exists())
                myFile.delete();
            Log.e("bb1", "" + position);
            try (FileOutputStream out = new FileOutputStream(myFile)) {
                // JPEG at quality 100, flushed before try-with-resources closes the stream.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (Exception e) {
            }
            // saveIndex advances even if the write threw, so a failed image is skipped and the
            // chain still ends after index 5.
            saveIndex++;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // frames is cleared here because getFromSdcard only appends. Without this, each run
            // would add the folder's files again.
            frames.clear();
            savelaycap.setDrawingCacheEnabled(false);
            Log.e("savedata", "pk ni post val-" + saveIndex);
            Handler h = new Handler();
            // saveIndex > 5 means all six captures are done: list the saved files, then go through
            // the ad counter to AnimationActivity. Otherwise the next image is loaded after one
            // second.
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (saveIndex > 5) {
                        // Sets mouni back to the default orange for the next displayColor call.
                        mouni = Color.parseColor("#E25722");
                        dialog.dismiss();
                        getFromSdcard();
                        // Same counter gate as a grid tap, but the ad path here is checkads, which
                        // opens only AnimationActivity.
                        if (splashscreen.increment == splashscreen.counter) {
                            splashscreen.increment = 1;
                            hud.show();
                            checkads();
                        } else {
                            if (hud.isShowing()) {
                                hud.dismiss();
                            }
                            splashscreen.increment++;
                            Intent send = new Intent(MyCreation1.this, AnimationActivity.class);
                            startActivity(send);
                        }
                    } else {
                        // saveIndex was already raised in doInBackground, so this loads the next
                        // image.
                        new AsyncsaveHelper(saveIndex).execute();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Appends the absolute path of every file in .andy to frames, hidden files included. Nothing is
     * added when the folder is absent. Callers clear frames first if they want only the current
     * contents.
     */
    public static void getFromSdcard() {
        File pFolder = new File(Environment.getExternalStorageDirectory(), ".andy");
        if (pFolder.isDirectory()) {
            // File.listFiles returns entries in no set order, so frames need not run from d0 to d5
            // in sequence; the array is also kept in listFile.
            listFile = pFolder.listFiles();
            for (File file : listFile) {
                frames.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Holds the array from the latest getFromSdcard call.
     */
    public static File[] listFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are not checked; any return from request 123 refreshes the
        // grid.
        if (requestCode == 123) {
            adapter.notifyDataSetChanged();
        }
    }

    public static int valVis;

    /**
     * Waits for the interstitial of the configured network, rechecking every second while ads stay
     * on, hud shows and it is not loaded. A null ad, ads turned off, or a loaded ad all end in
     * AnimationActivity. With the ad, the activity starts first and the ad is shown over it. An
     * adtype other than facebook or admob starts nothing and leaves hud showing.
     */
    public void checkads() {
        if (splashscreen.ads == false) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
        } else {
            if (splashscreen.adtype.equals("facebook")) {
                if (splashscreen.interstitialAd == null) {
                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                    startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
                } else {
                    if (splashscreen.interstitialAd.isAdLoaded() == true) {
                        if (hud.isShowing()) {
                            hud.dismiss();
                        }
                        startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
                        splashscreen.interstitialAd.show();
                    } else {
                        if (splashscreen.ads) {
                            // Each retry is a new post on the main looper rather than a nested
                            // call, and it runs only while hud is still showing.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    if (hud.isShowing()) {
                                        checkads();
                                    }
                                }
                            }, 1000);
                        } else {
                            if (hud.isShowing()) {
                                hud.dismiss();
                            }
                            startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
                        }
                    }
                }
            } else if (splashscreen.adtype.equals("admob")) {
                if (splashscreen.ginterstitialAd == null) {
                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                    startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
                } else {
                    if (splashscreen.ginterstitialAd.isLoaded() == true) {
                        if (hud.isShowing()) {
                            hud.dismiss();
                        }
                        startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
                        splashscreen.ginterstitialAd.show();
                    } else {
                        if (splashscreen.ads) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    if (hud.isShowing()) {
                                        checkads();
                                    }
                                }
                            }, 1000);
                        } else {
                            if (hud.isShowing()) {
                                hud.dismiss();
                            }
                            startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
                        }
                    }
                }
            }
        }
    }

    /**
     * Same ad gate as checkads, but every exit opens both AnimationActivity and CroppyActivity
     * with request code 123. While the ad is still loading it retries every second as long as hud
     * shows. An adtype other than facebook or admob opens nothing and leaves hud showing.
     */
    public void cropping() {
        if (splashscreen.ads == false) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
            startActivityForResult(new Intent(MyCreation1.this, CroppyActivity.class), 123);
        } else {
            if (splashscreen.adtype.equals("facebook")) {
                if (splashscreen.interstitialAd == null) {
                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                    startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
                    startActivityForResult(new Intent(MyCreation1.this, CroppyActivity.class), 123);
                } else {
                    if (splashscreen.interstitialAd.isAdLoaded() == true) {
                        if (hud.isShowing()) {
                            hud.dismiss();
                        }
                        startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
                        startActivityForResult(new Intent(MyCreation1.this, CroppyActivity.class), 123);
                        // Both screens are started first and the ad is then shown over them.
                        splashscreen.interstitialAd.show();
                    } else {
                        if (splashscreen.ads) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    if (hud.isShowing()) {
                                        cropping();
                                    }
                                }
                            }, 1000);
                        } else {
                            if (hud.isShowing()) {
                                hud.dismiss();
                            }
                            startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
                            startActivityForResult(new Intent(MyCreation1.this, CroppyActivity.class), 123);
                        }
                    }
                }
            } else if (splashscreen.adtype.equals("admob")) {
                if (splashscreen.ginterstitialAd == null) {
                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                    startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
                    startActivityForResult(new Intent(MyCreation1.this, CroppyActivity.class), 123);
                } else {
                    if (splashscreen.ginterstitialAd.isLoaded() == true) {
                        if (hud.isShowing()) {
                            hud.dismiss();
                        }
                        startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
                        startActivityForResult(new Intent(MyCreation1.this, CroppyActivity.class), 123);
                        splashscreen.ginterstitialAd.show();
                    } else {
                        if (splashscreen.ads) {
                            Handler handler = new Handler();
                            // Same one-second retry as the facebook branch, run only while hud is
                            // showing.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    if (hud.isShowing()) {
                                        cropping();
                                    }
                                }
                            }, 1000);
                        } else {
                            if (hud.isShowing()) {
                                hud.dismiss();
                            }
                            startActivity(new Intent(MyCreation1.this, AnimationActivity.class));
                            startActivityForResult(new Intent(MyCreation1.this, CroppyActivity.class), 123);
                        }
                    }
                }
            }
        }
    }
}
