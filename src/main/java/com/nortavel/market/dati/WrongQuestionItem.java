/*
 * Serializable record of one wrongly answered question, carried in a Bundle.
 */
package com.nortavel.market.dati;

import java.io.Serializable;

public class WrongQuestionItem implements Serializable{

    public String answer;//正确答案
    public int index;//第index道题目错了
    public int rightIndex;

}
