// Stand-in for the PDF viewer library's page-change listener (the library is not served), under the name the code uses.
package pdflisteners;

public interface PdfPageListener {
    void onPageChanged(int page, int pageCount);
}
