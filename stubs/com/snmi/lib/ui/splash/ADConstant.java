// Stand-in for the maker's ad constants, which no registry serves. REGISTER_ID is empty: no
// registration runs.
package com.snmi.lib.ui.splash;

public class ADConstant {
    public static final String KF_NUMBER = "";
    public static final int STARTACTION_TYPE_AD = 1;
    public static final int STARTACTION_TYPE_TASK = 2;
    public static int startActionType;
    public static String REGISTER_ID = "";
}
