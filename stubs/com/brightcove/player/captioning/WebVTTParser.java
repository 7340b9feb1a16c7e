package com.brightcove.player.captioning;

import com.brightcove.player.model.WebVTTDocument;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Brightcove SDK's WebVTTParser (not served): reads a WebVTT document into its
 * cues. Blocks are separated by blank lines; a cue block has an optional identifier line, a timing
 * line ([hh:]mm:ss.ttt --> [hh:]mm:ss.ttt, settings ignored) and its text lines. Blocks without a
 * timing line (NOTE, STYLE, REGION) are skipped.
 */
public final class WebVTTParser {
    private static final Pattern TIMING =
            Pattern.compile("((?:\\d+:)?\\d{2}:\\d{2}\\.\\d{3})\\s+-->\\s+((?:\\d+:)?\\d{2}:\\d{2}\\.\\d{3})(\\s.*)?");

    private WebVTTParser() {}

    /** Throws IOException for a stream that is not WebVTT or a malformed timing line. */
    public static WebVTTDocument parse(InputStream in, String charset) throws IOException {
        String[] blocks = new String(in.readAllBytes(), charset).replace("\r\n", "\n").replace('\r', '\n').split("\n[ \t]*\n");
        if (!blocks[0].replace("\uFEFF", "").split("\n")[0].matches("WEBVTT([ \t].*)?")) {
            throw new IOException("Not a WebVTT document");
        }
        List<BrightcoveClosedCaption> captions = new ArrayList<>();
        for (int i = 1; i < blocks.length; i++) {
            String[] lines = blocks[i].trim().split("\n");
            int timing = lines[0].contains("-->") ? 0 : 1;
            if (timing >= lines.length || !lines[timing].contains("-->")) {
                continue;
            }
            Matcher matcher = TIMING.matcher(lines[timing].trim());
            if (!matcher.matches()) {
                throw new IOException("Malformed cue timing: " + lines[timing]);
            }
            String text = String.join("\n", Arrays.copyOfRange(lines, timing + 1, lines.length));
            captions.add(new BrightcoveClosedCaption(millis(matcher.group(1)), millis(matcher.group(2)), text));
        }
        return new WebVTTDocument(captions);
    }

    /** [hh:]mm:ss.ttt in milliseconds. */
    private static long millis(String time) {
        String[] parts = time.split("[:.]");
        long seconds = 0;
        for (int i = 0; i < parts.length - 1; i++) {
            seconds = seconds * 60 + Long.parseLong(parts[i]);
        }
        return seconds * 1000 + Long.parseLong(parts[parts.length - 1]);
    }
}
