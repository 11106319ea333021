/*
 * A plain holder for one question row; its fields are package-private, and the tests read them
 * directly.
 */
package com.cydefen.rtoexam.drivinglicencetest.multilanguage.india;

/**
 * One row of the question table, as SqlLiteDbHelper.Get_ContactDetails reads it.
 */
public class RTOEXAM {

    String question, opt_1, opt_2, opt_3, ans, img, lang;

    /**
     * Arguments follow the column order question, three options, answer, image name, language.
     */
    public RTOEXAM(String question, String opt_1, String opt_2, String opt_3, String ans, String img, String lang) {
        this.question = question;
        this.opt_1 = opt_1;
        this.opt_2 = opt_2;
        this.opt_3 = opt_3;
        this.ans = ans;
        this.img = img;
        this.lang = lang;
    }
}
