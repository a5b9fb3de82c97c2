/*
 * Plain mutable holder with one private String per quiz column and a getter and setter for each.
 * The setters store whatever they are given without checks, and a field not yet set reads as null.
 */
package com.galvetix.anatomy.model;

/**
 * One quiz row: the question, its four options and the answer, which is the text of one option.
 */
public class QuestionDemo {

    private String QUESTION;
    private String OPTA;
    private String OPTB;
    private String OPTC;
    private String OPTD;
    /**
     * Nothing here ties ANSWER to one of the four options; that relation holds only if whoever
     * fills the object keeps it.
     */
    private String ANSWER;

    public String getQUESTION() {
        return QUESTION;
    }

    public void setQUESTION(String QUESTION) {
        this.QUESTION = QUESTION;
    }

    public String getOPTA() {
        return OPTA;
    }

    public void setOPTA(String OPTA) {
        this.OPTA = OPTA;
    }

    public String getOPTB() {
        return OPTB;
    }

    public void setOPTB(String OPTB) {
        this.OPTB = OPTB;
    }

    public String getOPTC() {
        return OPTC;
    }

    public void setOPTC(String OPTC) {
        this.OPTC = OPTC;
    }

    public String getOPTD() {
        return OPTD;
    }

    public void setOPTD(String OPTD) {
        this.OPTD = OPTD;
    }

    public String getANSWER() {
        return ANSWER;
    }

    public void setANSWER(String ANSWER) {
        this.ANSWER = ANSWER;
    }
}
