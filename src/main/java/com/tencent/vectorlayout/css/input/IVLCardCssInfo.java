package com.tencent.vectorlayout.css.input;

import java.util.List;

public interface  IVLCardCssInfo{

    /**
     * 类似于: 
     * .card .card-foo div { font-size: 150% }
     * @media (max-width: 600px) { html {font-size: 10px} }
     * ...
     */
    List<IVLCardCssRules> getRulesList();

}
