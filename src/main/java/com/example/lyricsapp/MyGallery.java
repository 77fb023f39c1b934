/*
 * Lets the user pick exactly six images from the device's image folders into the shared
 * MyConstant.allselectedImage list, then opens MyCreation1, sometimes through an interstitial ad.
 * onCreate builds three lists: a horizontal folder strip, a three-column image grid and a
 * horizontal strip of selected images. It then loads the folder list in the background, fills the
 * grid from the first folder, and reloads the grid through updateImage when another folder is
 * tapped. Tapping an image toggles it in the shared list, capped at six, and refreshes both image
 * adapters. The next button opens MyCreation1 directly or goes through next() and checkads(),
 * which check the network and the ad state while the KProgressHUD is showing.
 */
package com.example.lyricsapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lyricsapp.AdapterFol.Ad_Folder;
import com.example.lyricsapp.AdapterFol.Ad_Image;
import com.example.lyricsapp.AdapterFol.Ad_selectedImage;
import com.example.lyricsapp.AsyncFol.AsyncGetImageBucket;
import com.example.lyricsapp.ModelFol.BucketMod;
import com.github.libffmpeg.FFmpeg;
import com.github.libffmpeg.LoadBinaryResponseHandler;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

/**
 * Selection state lives in MyConstant.allselectedImage rather than in this activity, so it is
 * still there when MyCreation1 is opened and when this screen is created again.
 */
public class MyGallery extends Activity {

    ImageView btnback,btnnext;
    ProgressBar progressBar;
    RecyclerView recycleFolder, recycleImage, recycleSelected;
    LinearLayout selina;
    /**
     * The activity itself, captured when the instance is built; it is passed as the Context to
     * every adapter, loader, toast and layout manager below.
     */
    Context cn = MyGallery.this;

    Ad_Folder ad_folder;
    Ad_Image ad_image;
    Ad_selectedImage ad_selectedImage;
    /**
     * The grid's backing list. It is replaced by the first folder's list when that loads;
     * updateImage then clears and refills it in place before notifying ad_image, which was built
     * with it.
     */
    ArrayList<String> allImages = new ArrayList<>();
    /**
     * One HUD shared by the next button, next() and checkads(). Whether it is still showing is
     * what keeps the one-second ad retries going, and because it is cancellable, dismissing it
     * ends them.
     */
    KProgressHUD hud;

    private FFmpeg ffmpeg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_gallery);

        // The translucent status flag is set only on API 19 and 20; from API 21 the flag is
        // cleared and the status bar is painted transparent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            splashscreen.setWindowFlag(this,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lets the layout draw under the status bar; LAYOUT_STABLE keeps the insets from
            // shifting when system bars change.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            splashscreen.setWindowFlag(this,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Starts loading the FFmpeg binary as soon as the screen opens; its result is only logged
        // and does not gate anything here.
        loadFFMpegBinary();
        progressBar = findViewById(R.id.progress_circular);
        recycleFolder = findViewById(R.id.recyclefolder);
        recycleImage = findViewById(R.id.recycleImage);
        recycleSelected = findViewById(R.id.recycleselected);

        recycleFolder.setLayoutManager(new LinearLayoutManager(cn,
                LinearLayoutManager.HORIZONTAL, false));
        // Three columns, scrolling vertically, for the images of the current folder.
        recycleImage.setLayoutManager(new GridLayoutManager(cn, 3,
                GridLayoutManager.VERTICAL, false));
        recycleSelected.setLayoutManager(new LinearLayoutManager(cn,
                LinearLayoutManager.HORIZONTAL, false));


        btnback = findViewById(R.id.btnback);
        TextView settitle = findViewById(R.id.settitle);
        Typeface typeface = Typeface.createFromAsset(getAssets(),"fnt.ttf");
        settitle.setTypeface(typeface);
        // Built once and shown only on the tap that reaches next(); every later exit path checks
        // isShowing before dismissing it.
        hud = new KProgressHUD(MyGallery.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Showing Ads")
                .setLabel("Please wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        btnnext = findViewById(R.id.btnnext);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap on next is counted against splashscreen.counter. When increment reaches
                // it, increment resets to 1 and the six-image check and ad flow run; otherwise
                // increment grows and MyCreation1 opens directly once six images are selected.
                // With counter 3 and increment starting at 1, the first two taps skip next() and
                // the third goes through it.
                if (splashscreen.counter == splashscreen.increment) {
                    splashscreen.increment = 1;
                    hud.show();
                    next();
                } else {
                    splashscreen.increment++;

                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                    if (MyConstant.allselectedImage.size() == 6) {
                        startActivity(new Intent(MyGallery.this, MyCreation1.class));
                    } else {
                        MyUtils.Toast(cn, "You need to select 6 Images");
                    }
                }
            }
        });

        MyUtils.getBaseFolderPath(cn);
        selina = findViewById(R.id.selina);


        // Called when an image is removed from the selected strip, so the grid is redrawn to match
        // the shared list.
        ad_selectedImage = new Ad_selectedImage(cn,
                new Ad_selectedImage.OnRemoved() {
                    @Override
                    public void removed() {
                        ad_image.notifyDataSetChanged();
                    }
                });
        recycleSelected.setAdapter(ad_selectedImage);

        // The spinner stays visible until the folder list callback arrives, which hides it whether
        // or not any folders were found.
        progressBar.setVisibility(View.VISIBLE);
        new AsyncGetImageBucket(cn, true,
                new AsyncGetImageBucket.onGetAllBucket() {

                    @Override
                    public void bucketList(final ArrayList<BucketMod> models) {
                        progressBar.setVisibility(View.GONE);
                        Log.e("AAA", "Bucket Size : " + models.size());
                        // With no folders, only a toast is shown and neither ad_image nor
                        // ad_folder is created.
                        if (models.size() > 0) {
                            // A second loader, built with a folder id, fetches that folder's image
                            // paths; the first folder in the list is the one shown at start.
                            new AsyncGetImageBucket(cn,
                                    models.get(0).getId(),
                                    new AsyncGetImageBucket.OngetAllImage() {
                                        @Override
                                        public void getimageFromBucket(ArrayList<String> images) {

                                            // Adopts the loader's list as allImages, so later
                                            // in-place updates by updateImage reach the same list
                                            // the adapter was given.
                                            allImages = images;
                                            ad_image = new Ad_Image(cn, allImages,
                                                    new Ad_Image.OnItemClick() {
                                                        @Override
                                                        public void onClick(int position,
                                                                            String path) {
                                                            // Toggles the tapped path: an already selected path
                                                            // is removed; otherwise it is added unless six are
                                                            // already held. With six selected, tapping a seventh
                                                            // image only shows a toast, while tapping a selected
                                                            // one brings the count to five.
                                                            if (MyConstant.allselectedImage
                                                                    .indexOf(path) >= 0) {
                                                                MyConstant.allselectedImage
                                                                        .remove(path);
                                                            } else {
                                                                if (MyConstant.allselectedImage
                                                                        .size() == 6) {
                                                                    MyUtils.Toast(cn,"Select Only 6 Images");
                                                                } else {
                                                                    MyConstant.allselectedImage
                                                                            .add(path);
                                                                }
                                                            }

                                                            // Both adapters are refreshed after every tap,
                                                            // including the refused seventh one, since the grid
                                                            // and the strip both read the shared list.
                                                            ad_selectedImage
                                                                    .notifyDataSetChanged();
                                                            ad_image
                                                                    .notifyDataSetChanged();
                                                            // The selected-images area is shown only while at
                                                            // least one path is selected.
                                                            if (MyConstant.allselectedImage
                                                                    .size() == 0) {
                                                                selina
                                                                        .setVisibility(View.GONE);
                                                            } else {
                                                                selina.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    });
                                            recycleImage.setAdapter(ad_image);
                                        }
                                    }).execute();


                            // The folder strip is set up right after the first image load is
                            // started, without waiting for it to finish.
                            ad_folder = new Ad_Folder(cn, models,
                                    new Ad_Folder.GetSelectedBucket() {
                                        @Override
                                        public void selectedBucket(BucketMod bucket) {
                                            Log.e("AAA",
                                                    "Selected : "
                                                            + bucket.getName());
                                            updateImage(bucket);
                                        }
                                    });
                            recycleFolder.setAdapter(ad_folder);
                        } else {
                            MyUtils.Toast(cn, "No Image Found");
                        }
                    }
                }).execute();
    }

    /**
     * Loads a folder's image paths in the background; the callback swaps the grid's contents
     * without creating a new adapter.
     */
    void updateImage(BucketMod bucket) {
        new AsyncGetImageBucket(cn, bucket.getId(),
                new AsyncGetImageBucket.OngetAllImage() {
                    @Override
                    public void getimageFromBucket(ArrayList<String> images) {
                        allImages.clear();
                        allImages.addAll(images);
                        ad_image.notifyDataSetChanged();
                    }
                }).execute();
    }

    /**
     * Requires exactly six selected images; otherwise it dismisses the HUD and shows a toast, so
     * the spinner never lingers.
     */
    void next() {
        if (MyConstant.allselectedImage.size() == 6) {
            // The network check runs one second after the tap, on the thread that created this
            // Handler, while the HUD stays visible.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A null active network means no connection, so an alert is shown and checkads
                    // is not called; the user has to tap next again.
                    if (connectivityManager.getActiveNetworkInfo() == null) {
                        new AlertDialog.Builder(MyGallery.this)
                                .setTitle(getResources().getString(R.string.app_name))
                                .setMessage("Please Check Your Internet Connection First")
                                .setPositiveButton("OK", null)
                                .show();
                        if (hud.isShowing()) {
                            hud.dismiss();
                        }
                    } else {
                        checkads();
                    }
                }
            }, 1000);
        } else {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            MyUtils.Toast(cn, "You need to select 6 Images");
        }
    }

    /**
     * With ads off, or no interstitial object for the configured network, MyCreation1 opens at
     * once. With a loaded interstitial, MyCreation1 starts first and the ad is shown over it. An
     * ad that exists but has not loaded is polled every second while the HUD shows.
     */
    public void checkads() {

        // With ads turned off, MyCreation1 opens at once, whatever adtype holds.
        if (splashscreen.ads == false) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            startActivity(new Intent(MyGallery.this, MyCreation1.class));
        } else {
            // The two branches below are the same apart from the interstitial object they use:
            // interstitialAd with isAdLoaded for "facebook", ginterstitialAd with isLoaded for
            // "admob".
            if (splashscreen.adtype.equals("facebook")) {
                if (splashscreen.interstitialAd == null) {
                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                    startActivity(new Intent(MyGallery.this, MyCreation1.class));
                } else if (splashscreen.interstitialAd.isAdLoaded()) {
                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                    startActivity(new Intent(MyGallery.this, MyCreation1.class));
                    splashscreen.interstitialAd.show();
                } else if (splashscreen.ads == true) {
                    // Retries in one second. This repeats until the ad loads, splashscreen.ads
                    // becomes false or the user cancels the HUD.
                    new Handler().postDelayed(new Runnable() {
                        @Override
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
                    startActivity(new Intent(MyGallery.this, MyCreation1.class));
                }
            } else if (splashscreen.adtype.equals("admob")) {
                // Same flow as the facebook branch above, using ginterstitialAd and its isLoaded
                // check.
                if (splashscreen.ginterstitialAd == null) {
                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                    startActivity(new Intent(MyGallery.this, MyCreation1.class));
                } else if (splashscreen.ginterstitialAd.isLoaded()) {
                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                    startActivity(new Intent(MyGallery.this, MyCreation1.class));
                    splashscreen.ginterstitialAd.show();
                } else if (splashscreen.ads == true) {
                    // Polls once a second while the HUD is showing, as in the facebook branch.
                    new Handler().postDelayed(new Runnable() {
                        @Override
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
                    startActivity(new Intent(MyGallery.this, MyCreation1.class));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(MyGallery.this, Addmusics.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Gets the FFmpeg instance for this context and asks it to load its binary. A failure, whether
     * reported to the handler or thrown, is only logged, so the gallery keeps working either way.
     */
    private void loadFFMpegBinary() {

        try {
            ffmpeg = FFmpeg.getInstance(cn);

            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                @Override
                public void onFailure() {
                    Log.e("FFMpeg", "Fail");
                }

                @Override
                public void onSuccess() {
                    Log.e("FFMpeg", "Succcess");
                    // Passes the success on to the handler's base implementation after logging it.
                    super.onSuccess();
                }
            });
        } catch (Exception e) {
            Log.e("FFMpeg", e.toString());

        }
    }
}
