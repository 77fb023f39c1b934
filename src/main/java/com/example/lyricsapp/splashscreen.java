package com.example.lyricsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.InterstitialAd;

/**
 * Launcher activity. Holds the ad settings and the tap counter that the other screens read, loads
 * the interstitial of adtype, then opens Addmusics.
 */
public class splashscreen extends Activity {

    /** Every counter-th tap on a gated button goes through the ad flow; increment counts the taps. */
    public static int counter = 3;
    public static int increment = 1;
    public static boolean ads = true;
    /** "facebook" or "admob". */
    public static String adtype = "admob";
    public static InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.InterstitialAd ginterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (ads) {
            if (adtype.equals("facebook")) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.loadAd();
            } else if (adtype.equals("admob")) {
                ginterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                ginterstitialAd.loadAd();
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(splashscreen.this, Addmusics.class));
                finish();
            }
        }, 2000);
    }

    /**
     * Sets or clears the given bits in the window's flags.
     */
    public static void setWindowFlag(Activity activity, int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
