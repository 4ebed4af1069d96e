/*
 * Shows the about_text string resource in a single TextView that is the whole content view, with
 * no layout file.
 */
package com.dorreren.ufonepackages;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

// The app's name and a line about it
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView txt = new TextView(this);
        txt.setText(R.string.about_text);
        setContentView(txt);
    }
}
