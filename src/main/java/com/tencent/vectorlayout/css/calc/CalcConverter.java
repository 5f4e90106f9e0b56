/*
 * Splits a calc expression string into tokens using one static parser list shared by every
 * instance: operators and brackets, then var( and calc( prefixes, then numbers with their units.
 */
package com.tencent.vectorlayout.css.calc;

import com.tencent.nutz.el.Parse;
import com.tencent.nutz.el.parse.Converter;

import java.util.ArrayList;

/**
 * 负责将计算字符串切割成小块，分别交给各个解析器解析
 */
public class CalcConverter extends Converter {

    private static ArrayList<Parse> sCalcParses = new ArrayList<Parse>() {
        {
            add(new CalcOptParse());
            add(new CalcVarParse());
            add(new CalcValParse());
        }
    };

    public CalcConverter(String expStr) {
        super(expStr);
    }

    @Override
    public void initParse() {
        setParse(sCalcParses);
    }
}
