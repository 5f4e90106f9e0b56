/*
 * Turns PB messages into JCE objects through one shared instance. convert looks up the message's
 * runtime class name in a fixed table of five PB-to-converter class names. On first use it builds
 * that converter by reflection and caches it by PB class name, so later calls reuse the same
 * instance. A null message, a class missing from the table or a converter that cannot be built
 * gives null.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter;

import com.tencent.qqlive.qadreport.adaction.jceconverter.converter.JCEConverter;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Picks the converter for a PB message by its class and returns the JCE form. A null input, or a
 * message with no converter, gives null.
 */
public class JCEConvertManager {
    private static final String CONVERTER_PACKAGE = "com.tencent.qqlive.qadreport.adaction.jceconverter.converter.";
    private static final String PB_PACKAGE = "com.tencent.qqlive.protocol.pb.";
    private static final JCEConvertManager INSTANCE = new JCEConvertManager();

    // PB class name -> converter class name
    private final Map<String, String> mConverterNames = new HashMap<>();
    private final Map<String, JCEConverter> mConverters = new HashMap<>();

    private JCEConvertManager() {
        // Keys are full class names and are matched exactly, so a subclass of one of these
        // messages finds no converter.
        mConverterNames.put(PB_PACKAGE + "AdAction", CONVERTER_PACKAGE + "AdActionConverter");
        mConverterNames.put(PB_PACKAGE + "AdDownloadAction", CONVERTER_PACKAGE + "AdDownloadItemConverter");
        mConverterNames.put(PB_PACKAGE + "AdWebAction", CONVERTER_PACKAGE + "AdH5UrlItemConverter");
        mConverterNames.put(PB_PACKAGE + "AdHalfPageItem", CONVERTER_PACKAGE + "AdHalfPageItemConverter");
        mConverterNames.put(PB_PACKAGE + "AdReport", CONVERTER_PACKAGE + "AdReportConverter");
    }

    public static JCEConvertManager get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public Object convert(Object pb) {
        if (pb == null) {
            return null;
        }
        JCEConverter converter = getConverter(pb.getClass().getName());
        return converter != null ? converter.convert(pb) : null;
    }

    /**
     * Synchronized because the two plain HashMaps are read and filled here and convert can be
     * called from any thread.
     */
    private synchronized JCEConverter getConverter(String pbClassName) {
        JCEConverter converter = mConverters.get(pbClassName);
        String converterName = mConverterNames.get(pbClassName);
        // A cached converter is returned as it is; a class name missing from the table returns
        // null without any reflection.
        if (converter == null && converterName != null) {
            try {
                // the converters are package-private; their public no-arg constructors are used
                Constructor<?> constructor = Class.forName(converterName).getDeclaredConstructor();
                constructor.setAccessible(true);
                converter = (JCEConverter) constructor.newInstance();
                mConverters.put(pbClassName, converter);
            } catch (Exception e) {
                // Any failure (class not found, no no-arg constructor, not a JCEConverter) returns
                // null and caches nothing, so the next call tries again.
                return null;
            }
        }
        return converter;
    }
}
