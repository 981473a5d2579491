/*
 * Shows the update screen and gives its single button the bundled mef1.ttf font, with taps going
 * to UpdateClickListener, which receives this activity.
 */
package com.brinetia.gdceapp.vehicle;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.brinetia.gdceapp.R;

public class UpdateApppActivity extends AppCompatActivity {

    Button updateButton;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_appp);

        updateButton = (Button) findViewById(R.id.btnUpdate);

        // The typeface is read from the app's assets each time the screen is created.
        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        updateButton.setTypeface(typeface);

        updateButton.setOnClickListener(new UpdateClickListener(this));

    }
}
