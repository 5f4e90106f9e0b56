package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

/**
 * Turns one PB message into its JCE form. A null input gives null.
 */
public interface JCEConverter<PB, JCE> {
    JCE convert(PB pb);
}
