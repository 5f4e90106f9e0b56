package com.tencent.vectorlayout.css.input;

public interface IVLCardCssMedia {

    /**
    * @return 在 @media(a:b)中的mediaType，取值为all/print/screen/speech之中的一个
    */
    String getMediaType();

    /**
    * @return 在 @media(a,b:c,d)中的表达式个数，本例中个数为2
    */
    int getExpressionCount();

    /**
    * @return 在 @media(a,b:c,d)中的表达式的key，{使用getExpressionCount()获取有效取值范围}
    */
    String getExpressionKey(int index);

    /**
    * @return 在 @media(a,b:c,d)中的表达式的value，{使用getExpressionCount()获取有效取值范围}
    */
    String getExpressionValue(int index);

}
