/*
 * String keys kept in one place: a header-text key, three main-screen choices and seven body-part
 * names, each value the lowercase form of its constant's name.
 */
package com.galvetix.anatomy;

public class Constants {

    public static final String HEADER_TEXT="headertext";

    //MAIN SCREEN
    public static final String ESSENTIALS="essentials";
    public static final String BODYPARTS="bodyparts";
    public static final String QUESTIONS="questions";

    //BODYPARTS SCREEN
    public static final String LEG="leg";
    public static final String THIGH="thigh";
    public static final String FOREARM="forearm";
    public static final String PELVIS="pelvis";
    public static final String HEAD="head";
    public static final String SHOULDER="shoulder";
    public static final String SPINE="spine";


}
