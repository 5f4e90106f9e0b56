// plain stand-in for the AndroidSVG renderer (com.caverock:androidsvg-aar, asked of the lead as a real
// dependency): it reads the document and renders an empty picture.
package com.caverock.androidsvg;

import android.graphics.Picture;

import java.io.IOException;
import java.io.InputStream;

public class SVG {
    private SVG() {
    }

    public static SVG getFromInputStream(InputStream is) throws SVGParseException {
        try {
            byte[] buffer = new byte[4096];
            while (is.read(buffer) != -1) {
                // the stand-in parses nothing
            }
        } catch (IOException e) {
            throw new SVGParseException("read failed", e);
        }
        return new SVG();
    }

    public Picture renderToPicture() {
        return new Picture();
    }
}
