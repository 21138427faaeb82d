// Stand-in for com.github.barteksc.pdfviewer.PDFView (a PDF renderer no registry serves): it draws nothing; loading a
// document reads the stream, counts its pages and reports them as loaded to the listeners set on it.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import pdflisteners.PdfLoadListener;
import pdflisteners.PdfPageListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private int pageCount;
    private int currentPage;
    private PdfLoadListener loadListener;
    private PdfPageListener pageListener;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public void setOnLoadListener(PdfLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnPageListener(PdfPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * An out-of-range page is ignored here, while the library's jumpTo clamps it to the first or
     * last page.
     */
    public void jumpTo(int page) {
        if (page < 0 || page >= pageCount) {
            return;
        }
        currentPage = page;
        if (pageListener != null) {
            pageListener.onPageChanged(page, pageCount);
        }
    }

    /** Loading options for one document; load() loads it. */
    public class Configurator {
        private final InputStream stream;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        public void load() {
            // Unlike the library, which decodes on a background thread, this reads the whole
            // stream on the calling thread and counts "/Type /Page" entries (not "/Pages"); a read
            // error gives 0 pages.
            pageCount = countPages(stream);
            currentPage = 0;
            if (loadListener != null) {
                loadListener.setPageCount(pageCount);
            }
            if (pageCount > 0 && pageListener != null) {
                pageListener.onPageChanged(0, pageCount);
            }
        }
    }

    static int countPages(InputStream stream) {
        if (stream == null) {
            return 0;
        }
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            Matcher matcher = PAGE.matcher(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
            int pages = 0;
            while (matcher.find()) {
                pages++;
            }
            return pages;
        } catch (IOException e) {
            return 0;
        }
    }
}
