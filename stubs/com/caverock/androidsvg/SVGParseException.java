// plain stand-in for the AndroidSVG renderer (com.caverock:androidsvg-aar, asked of the lead as a real
// dependency).
package com.caverock.androidsvg;

public class SVGParseException extends Exception {
    public SVGParseException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
