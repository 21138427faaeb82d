/*
 * Shows a PDF fetched over HTTP. onCreate wires up the views and listeners and, when the intent
 * has a "filetosendpath" extra, starts PdfLoadTask, which opens the stream off the main thread and
 * hands it to the PDFView on the main thread. The PDF library then calls setPageCount and
 * onPageChanged to keep the page counter current. The menu button opens a popup handled by
 * MenuClickListener, but only when the intent carries a true "pdf" extra.
 */
package com.selraren.android.buyersflow;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.barteksc.pdfviewer.PDFView;

import pdflisteners.PdfPageListener;
import pdflisteners.PdfLoadListener;

import app.resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.DrawableIds;

import app.common.Logger;
import app.network.ApiUrls;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfViewActivity extends Activity implements PdfPageListener, PdfLoadListener {
    public PDFView pdfView;
    public TextView titleView;
    public AppCompatImageView menuButton;
    public AppCompatImageView backButton;
    public TextView pageCounter;

    /**
     * Both start at 1 until the library reports real values; currentPage is 1-based for display.
     */
    public int pageCount = 1;
    public int currentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_pdf_view);
        pdfView = findViewById(ResourceIds.pdf_view);
        pdfView.setOnLoadListener(this);
        pdfView.setOnPageListener(this);
        menuButton = findViewById(ResourceIds.menu_button);
        pageCounter = findViewById(ResourceIds.page_counter);
        menuButton = findViewById(ResourceIds.menu_button);
        backButton = findViewById(ResourceIds.back_button);
        titleView = findViewById(ResourceIds.title_text);
        titleView.setText("Pdf");
        Logger.log("sam here pdf " + getIntent().getStringExtra("filetosendpath"));
        // Without the extra, nothing is loaded and the view stays empty.
        if (getIntent().getStringExtra("filetosendpath") != null)
            new PdfLoadTask().execute(getIntent().getStringExtra("filetosendpath"));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        menuButton.setOnClickListener(view -> showMenu(view));
    }

    private void showMenu(View view) {
        // hasExtra is checked first because the default of true would otherwise show the menu for
        // an intent that lacks the extra.
        if (getIntent() != null && getIntent().hasExtra("pdf") && getIntent().getBooleanExtra("pdf", true)) {
            PopupMenu popupMenu = new PopupMenu(this, menuButton);
            popupMenu.getMenuInflater().inflate(DrawableIds.pdf_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new MenuClickListener(this));
            popupMenu.show();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The library reports a 0-based page, so page 0 with 5 pages displays "1/5". The total
        // shown is the stored pageCount from setPageCount, not the parameter.
        this.currentPage = page + 1;
        pageCounter.setText(currentPage + "/" + this.pageCount);
    }

    @Override
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Runs once per onCreate. The network call happens in doInBackground and the view update in
     * onPostExecute, which runs on the main thread.
     */
    public class PdfLoadTask extends AsyncTask<String, Integer, InputStream> {
        @Override
        public InputStream doInBackground(String... pdfUrl) {
            return openPdfStream(pdfUrl);
        }

        @Override
        public void onPostExecute(InputStream result) {
            showPdf(result);
        }

        // Separate method for open stream
        public InputStream openPdfStream(String... pdfUrl) {
            HttpURLConnection urlConnection = null;
            InputStream in = null;
            int response;
            try {
                // The extra is passed through ApiUrls.onServer before it is opened as a URL.
                URL url = new URL(ApiUrls.onServer(pdfUrl[0]));
                urlConnection = (HttpURLConnection) url.openConnection();
                response = urlConnection.getResponseCode();
                if (response == HttpURLConnection.HTTP_OK) {
                    in = new BufferedInputStream(urlConnection.getInputStream());
                }

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // The connection is not closed here, because the returned stream is read later by the
            // PDF view.
            return in;
        }

        // Separate method to display result
        public void showPdf(InputStream inputStream) {
            PDFView pdfView = getPdfView(PdfViewActivity.this);
            pdfView.fromStream(inputStream).load();
        }
    }

    /**
     * Static accessor that the inner task uses to reach the enclosing activity's pdfView.
     */
    public static PDFView getPdfView(PdfViewActivity pdf) {
        return pdf.pdfView;
    }
}
