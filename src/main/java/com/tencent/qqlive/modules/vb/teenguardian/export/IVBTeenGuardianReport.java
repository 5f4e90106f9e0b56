/*
 * Holds report strings: a success and a fail outcome value for opening teen mode, refreshing
 * config data and exiting teen mode, plus one report key for each of those three actions.
 */
package com.tencent.qqlive.modules.vb.teenguardian.export;

public interface IVBTeenGuardianReport {

    String OPEN_TEEN_MODE_SUCCESS = "open_teen_mode_success";
    String OPEN_TEEN_MODE_FAIL = "open_teen_mode_fail";
    String REFRESH_CONFIG_DATA_SUCCESS = "refresh_config_data_success";
    String REFRESH_CONFIG_DATA_FAIL = "refresh_config_data_fail";
    String EXIT_TEEN_MODE_SUCCESS = "exit_teen_mode_success";
    String EXIT_TEEN_MODE_FAIL = "exit_teen_mode_fail";

    String REPORT_OPEN_TEEN_MODE_KEY = "report_open_teen_mode";
    String REPORT_REFRESH_CONFIG_DATA_KEY = "report_refresh_config_data";
    String REPORT_EXIT_TEEN_MODE_KEY = "report_exit_teen_mode";
}
