package com.tencent.qmethod.pandoraex.api;

/**
 * The rule a monitored call was handled by: the scene it was seen in and the strategy applied.
 */
public class Rule {

    public String scene;

    public String strategy;
}
