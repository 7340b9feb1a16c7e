package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import app.player.PdfDefaults;
import app.source.StreamSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for AndroidPdfViewer's PDFView (not served): it reads the document it is given and shows
 * its page count (the page objects in the file); pages are not drawn.
 */
public class PDFView extends TextView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** What to load and how; load() reads the document off the main thread. */
    public class Configurator {
        private final StreamSource source;
        /** How pages fit the view. */
        public PdfDefaults b;

        public Configurator(StreamSource source) {
            this.source = source;
        }

        public void load() {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                int pages = -1;
                if (source.stream != null) {
                    try (InputStream in = source.stream) {
                        // Pages are counted by matching their objects in the file's raw bytes,
                        // where AndroidPdfViewer opens the document with Pdfium and takes its page
                        // count from there.
                        Matcher matcher = PAGE.matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
                        for (pages = 0; matcher.find(); pages++) {
                        }
                    } catch (IOException e) {
                        pages = -1;
                    }
                }
                int count = pages;
                main.post(() -> {
                    pageCount = Math.max(count, 0);
                    setText(count > 0 ? count + " pages" : "Cannot open the document");
                });
            }).start();
        }
    }
}
