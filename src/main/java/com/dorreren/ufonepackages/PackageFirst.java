/*
 * Base for the category screens: each subclass fills txtSections and IdAdd in an instance
 * initializer, which runs at construction, before onCreate hands txtSections to the list adapter.
 * A tapped row's position becomes an Intent through open, which a subclass may override, and that
 * Intent is started.
 */
package com.dorreren.ufonepackages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

// A category screen: lists the sections of one page of the site; a section opens PackageSecond
public abstract class PackageFirst extends AppCompatActivity {

    String[] txtSections;
    int IdAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_second);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ListView lv = (ListView) findViewById(R.id.listView1);
        lv.setAdapter(new ArrayAdapter<>(this, R.layout.layout_custom_lv,
                R.id.textView1, txtSections));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                startActivity(open(position));
            }
        });
    }

    /**
     * Passes the position as Id and the subclass's IdAdd, so PackageSecond learns both section and
     * category; Prepaid's second row, SMS Bundles, gives Id 1 and IdAdd 1.
     */
    Intent open(int position) {
        Intent in = new Intent(getBaseContext(), PackageSecond.class);
        in.putExtra("Id", position);
        in.putExtra("IdAdd", IdAdd);
        return in;
    }
}
