/*
 * Lists the packages of one category by scraping a web page and opens a detail screen for the
 * chosen entry. onCreate reads two extras, Id and IdAdd: IdAdd picks the page to fetch and how far
 * to shift id, and MyAsyncTask downloads that page off the main thread with GET. onPostExecute
 * adds one more to id, uses it as the nth-child index of a sidebar menu entry, and fills the
 * parallel ArrTxt and ArrLink lists from that entry's links. MyAdapter shows ArrTxt, and a tap
 * passes the matching link to PackageDetail as the Url extra.
 */
package com.dorreren.ufonepackages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PackageSecond extends AppCompatActivity {

    ListView lv;
    ArrayList<String> ArrTxt;
    ArrayList<String> ArrLink;
    ArrayList<String> ArrTxtNew;

    LinearLayout progressSpinner;

    /**
     * Sidebar entry index shared by onCreate and onPostExecute; each raises it before the selector
     * uses it.
     */
    int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_second);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        progressSpinner = (LinearLayout) findViewById(R.id.linlaHeaderProgress);

        progressSpinner.setVisibility(View.VISIBLE);

        Intent in = getIntent();
        // Id defaults to 0. For Prepaid, IdAdd 1, with Id 2, id becomes 3 here and 4 in
        // onPostExecute, which selects li:nth-child(4).
        id = in.getIntExtra("Id", 0);
        // Any IdAdd other than 1 to 5 starts no download, so the spinner stays visible and the
        // list stays empty.
        int IdAdd = in.getIntExtra("IdAdd", 0);

        lv = (ListView) findViewById(R.id.listView1);

        ArrTxt = new ArrayList<>();
        ArrLink = new ArrayList<>();
        ArrTxtNew = new ArrayList<>();

        // For Prepaid
        if (IdAdd == 1) {
            id = id + 1;
            new MyAsyncTask().execute("http://www.ufone.com/prepaid/tariff/");
        }

        // For Postpaid
        if (IdAdd == 2) {
            id = id + 1;
            new MyAsyncTask()
                    .execute("http://www.ufone.com/postpay/packages/U99/");
        }

        // For 3G
        if (IdAdd == 3) {
            // 3G shifts by two rather than one, so with Id 0 the selector index becomes 3.
            id = id + 2;
            new MyAsyncTask().execute("http://www.ufone.com/3G/Tariff/Prepaid/");
        }

        // For International
        if (IdAdd == 4) {
            id = id + 1;
            new MyAsyncTask().execute("http://www.ufone.com/International/");
        }

        // For VAS
        if (IdAdd == 5) {
            // VAS leaves id unchanged, so with Id 0 the selector index becomes 1.
            new MyAsyncTask()
                    .execute("http://www.ufone.com/vas/SMS-Services/Hisaab-SMS/");
        }

    }

    // Fetches the page content, or an empty string on failure
    public static String GET(String url) {
        // Returned as is when the URL is malformed or the connection or read fails, since both
        // catches below are empty.
        String contents = "";

        try {
            URLConnection urlConnection = new URL(url).openConnection();
            InputStream in = urlConnection.getInputStream();
            contents = convertStreamToString(in);

        } catch (MalformedURLException e) {

        } catch (IOException e) {

        }
        return contents;
    }

    // UTF-8 support
    private static String convertStreamToString(InputStream is)
            throws UnsupportedEncodingException {
        // Decodes as UTF-8 whatever charset the server declares.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is,
                "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so each line gets a newline back; a read error
                // keeps whatever text was read before it.
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closed in finally, so the stream is released on both the normal and the error
                // path.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    private class MyAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; only the first URL passed to execute is fetched.
            return GET(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {

            try {

                // Raised on each run, so the selector index is one more than the id left by
                // onCreate.
                id++;

                // An empty result from GET parses to a document with no matches, which gives an
                // empty list.
                Document doc = Jsoup.parse(result);

                // Picks the links in the nested list under the id-th item of the sidebar nav,
                // skipping those whose href is just a hash.
                Elements eletxt = doc
                        .select("div.innerPg-sidebar ul#nav li:nth-child("
                                + id + ") ul li a:not([href=#])");

                for (Element ele : eletxt) {

                    ArrTxt.add(ele.text());
                    // Label and link are added together, so the same index in ArrTxt and ArrLink
                    // refers to one entry; the href is joined to the site root with a trailing
                    // slash.
                    ArrLink.add("http://www.ufone.com/" + ele.attr("href") + "/");

                }

                MyAdapter adapter = new MyAdapter(getBaseContext(),
                        R.layout.layout_custom_lv, ArrTxt);
                lv.setAdapter(adapter);

                // The spinner is hidden only here, so an exception thrown earlier in this block
                // leaves it visible, since the catch below is empty.
                progressSpinner.setVisibility(View.GONE);

                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        if (!isNetworkAvailable()) {
                            Toast.makeText(getBaseContext(),
                                    "No internet connection.",
                                    Toast.LENGTH_SHORT).show();
                        } else {

                            Intent in = new Intent(getBaseContext(),
                                    PackageDetail.class);
                            // position indexes ArrLink, which lines up with the ArrTxt rows shown
                            // in the list.
                            in.putExtra("Url", ArrLink.get(position));
                            startActivity(in);
                        }
                    }
                });

            } catch (Exception e) {

            }

        }
    }

    private class MyAdapter extends ArrayAdapter<String> {
        @SuppressLint("InflateParams")
        public MyAdapter(Context context, int textViewResourceId,
                         List<String> objects) {

            // The same ArrTxt list backs the adapter, so the row count matches the entries getView
            // reads.
            super(context, textViewResourceId, objects);

        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflates a new row on each call instead of reusing convertView.
            convertView = inflater.inflate(R.layout.layout_custom_lv, null);
            TextView txt = (TextView) convertView.findViewById(R.id.textView1);

            txt.setText(ArrTxt.get(position));

            return convertView;
        }

    }

    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);

        @SuppressWarnings("deprecation")
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.moreapps) {

            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        }

        if (id == R.id.rate) {

            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.packages")));
        }

        if (id == R.id.about) {

            startActivity(new Intent(getBaseContext(), About.class));
        }

        // Each handled item still falls through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

}
