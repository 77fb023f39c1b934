/*
 * Decodes the image once in onCreate and shows it. The done button cuts the centred square, writes
 * it as a JPEG at quality 95, puts the new path into the shared selection and finishes with
 * RESULT_OK. Leaving by back changes nothing and sets no result.
 */
package com.example.lyricsapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image at Utilsa.seturi. Done crops it to its largest centred square, saves the crop in
 * the app's folder and puts it in place of entry Utils.myCurrentPos of the selection.
 */
public class CroppyActivity extends Activity {

    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croppy);
        bitmap = MyUtils.decodeScaled(Utilsa.seturi.getPath(), 1080);
        ((ImageView) findViewById(R.id.cropimage)).setImageBitmap(bitmap);
        findViewById(R.id.cropdone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a 640x480 bitmap, side is 480, the x offset is (640-480)/2 = 80 and the y
                // offset is 0, so the crop is 480x480.
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                        (bitmap.getHeight() - side) / 2, side, side);
                // A time-stamped name gives each crop its own file, so earlier crops are not
                // overwritten.
                File out = new File(MyUtils.getBaseFolderPath(CroppyActivity.this),
                        "crop" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    square.compress(Bitmap.CompressFormat.JPEG, 95, stream);
                } catch (IOException e) {
                    // On a write failure the activity stays open and the selection keeps its old
                    // path.
                    MyUtils.Toast(CroppyActivity.this, "Could not save the crop");
                    return;
                }
                MyConstant.allselectedImage.set(Utils.myCurrentPos, out.getAbsolutePath());
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
