// Stand-in for the PDF viewer library's load-complete listener (the library is not served), under the name the code uses.
package pdflisteners;

public interface PdfLoadListener {
    void setPageCount(int pageCount);
}
