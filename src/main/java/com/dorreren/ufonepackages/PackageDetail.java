/*
 * Fetches the page at the Url extra off the main thread, then shows the text of its
 * div.innerPg-content element and hides the progress spinner.
 */
package com.dorreren.ufonepackages;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jsoup.Jsoup;

// Shows the name and details of the package whose page is the extra "Url"
public class PackageDetail extends AppCompatActivity {

    TextView txt;
    LinearLayout progressSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_detail);

        txt = (TextView) findViewById(R.id.textView1);
        progressSpinner = (LinearLayout) findViewById(R.id.linlaHeaderProgress);

        new MyAsyncTask().execute(getIntent().getStringExtra("Url"));
    }

    /**
     * doInBackground calls PackageSecond.GET on a worker thread; onPostExecute runs on the main
     * thread, where views may be touched.
     */
    private class MyAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return PackageSecond.GET(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // With no matching div, as on a missing page, the text set is empty.
            txt.setText(Jsoup.parse(result).select("div.innerPg-content").text());
            progressSpinner.setVisibility(View.GONE);
        }
    }
}
