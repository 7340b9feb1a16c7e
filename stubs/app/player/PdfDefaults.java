package app.player;

/** Stand-in for AndroidPdfViewer's FitPolicy (not served): how pages fit the view. */
public enum PdfDefaults {
    /**
     * This stub has only FIT, where AndroidPdfViewer's FitPolicy has WIDTH, HEIGHT and BOTH.
     */
    FIT
}
