/*
 * Shared constants for the app: two base hosts read once from the yun.host system property, a
 * success code, two mutable process-wide ints, option lists for pickers and filters, and relative
 * request paths. Callers build a full address by joining a host and a path, so every path here has
 * no leading slash. The picker arrays are fixed at class load, and twoDigits fills the hour and
 * minute lists during static initialization. The hosts and the two ints are plain public statics
 * with no synchronization, so any caller can overwrite them.
 */
package com.lorvira.yun.contants;

/**
 * Hosts and request paths. A path is appended to the host chosen by the stored "ref_audit_pass"
 * flag; API paths are "api/<area>/<name>", pages the app opens in a WebView are "page/<name>".
 */
public class Constants {

    /**
     * Read once when the class loads, with the built-in default used if yun.host is unset. The
     * field is not final, so code may reassign it later; strings already built from the old value
     * are not updated.
     */
    public static String HOST_ONLINE = System.getProperty("yun.host", "http://localhost:8808/");
    /**
     * Reads the same property with the same default as HOST_ONLINE, so both resolve to the same
     * address unless one is reassigned.
     */
    public static String HOST_AUDIT_PASS = System.getProperty("yun.host", "http://localhost:8808/");

    /**
     * Held as a String, so a check against it must compare text, as in "1000".equals(code); an int
     * 1000 never equals it.
     */
    public static final String SUCCESS = "1000";

    /**
     * Process-wide mutable ints that read 0 until assigned; writes from another thread have no
     * visibility guarantee without other ordering.
     */
    public static int CURR_ACT;
    public static int currentFragment;

    /**
     * Index 0 of this list and of FEED_BACK_LEVEL holds a choose prompt, so the real options start
     * at index 1.
     */
    public static final String[] FEED_BACK_TYPE = {"请选择", "功能异常", "体验问题", "新功能建议", "其他"};
    public static final String[] FEED_BACK_LEVEL = {"请选择", "一般", "重要", "紧急"};
    public static final String[] array_sorts = {"时间倒序", "时间正序"};
    /**
     * This list holds display labels and arry_filter_value holds the matching request values. Both
     * have six entries paired by index; for example, index 2 pairs the week label with "week".
     * Adding or reordering entries in one list and not the other breaks the pairing.
     */
    public static final String[] arry_filter_key = {"今天", "昨天", "本周", "本月", "本季度", "本年"};
    public static final String[] arry_filter_value = {"today", "yesterday", "week", "month", "quarter", "year"};
    /**
     * Built during static initialization: hours run from "00" to "23" (24 entries) and minutes
     * from "00" to "59" (60 entries).
     */
    public static final String[] arry_time_hour = twoDigits(24);
    public static final String[] arry_time_min = twoDigits(60);

    /**
     * Returns n strings, where entry i is i zero-padded to two digits: 7 becomes "07" and 23 stays
     * "23". Values of 100 or more would print three digits. An n of 0 gives an empty array, and a
     * negative n makes the allocation throw NegativeArraySizeException.
     */
    private static String[] twoDigits(int n) {
        String[] a = new String[n];
        for (int i = 0; i < n; i++) a[i] = String.format("%02d", i);
        return a;
    }

    // pages
    public static final String WT_URL = "page/wt";
    /**
     * Page paths take the page/ prefix. Like the API paths below, they have no leading slash, so a
     * host ending in "/" joins them with exactly one separator.
     */
    public static final String HELP_URL = "page/help";
    public static final String ABOUT_URL = "page/about";

    // app
    public static final String UPDATE_APK = "api/app/update_apk";
    public static final String FEED_BACK = "api/app/feedback";

    // user
    public static final String LOGIN_URL = "api/user/login";
    /**
     * A full request address is host plus path; for example, HOST_ONLINE + LOGIN_URL ends in
     * "api/user/login".
     */
    public static final String LOGO_OUT_URL = "api/user/logout";
    public static final String CHECK_PHONE = "api/user/check_phone";
    public static final String COMFIRM_MODIFY = "api/user/confirm_modify";
    public static final String USER_INDEX = "api/user/index";
    public static final String IMG_ICON = "api/user/img_icon";
    public static final String SETTING_BIRTH_REMIND = "api/user/birth_remind";

    // home and news
    public static final String HOME_FIRST = "api/home/first";
    public static final String HOME_SECOND = "api/home/second";
    /**
     * The news list sits under its own news area, though it is grouped here with the home paths.
     */
    public static final String NEWS_LIST = "api/news/list";

    // contacts and org tree
    public static final String CONTACTS = "api/contact/list";
    public static final String CONTACT_INFO = "api/contact/info";
    public static final String SEARCH_CONTACTS = "api/contact/search";
    public static final String GET_DEPARTMENT_TREE = "api/contact/department_tree";

    // workbench and reminders
    public static final String WORK_SITE_INDEX = "api/station/index";
    /**
     * Workbench paths use the station area. Reminder paths use the five names list, info, add,
     * update and delete under the reminder area.
     */
    public static final String WORK_STATION_READ = "api/station/read";
    public static final String GET_REMINDER_LIST = "api/reminder/list";
    public static final String GET_REMINDER_INFO = "api/reminder/info";
    public static final String REQUEST_ADD_REMINDER = "api/reminder/add";
    public static final String UPDATE_REMINDER_INFO = "api/reminder/update";
    public static final String DELETE_REMINDER_INFO = "api/reminder/delete";

    // clock-in
    public static final String CARD_PAGE = "api/card/page";
    public static final String CARD_REQUEST = "api/card/request";
    public static final String ABNORMAL_CARD = "api/card/abnormal";
    public static final String CARD_OUT = "api/card/out";
    public static final String CARD_CALENDAR = "api/card/calendar";
    public static final String CARD_DETAIL = "api/card/detail";
    public static final String OUT_DETAIL = "api/card/out_detail";
    public static final String CARD_COMMENT_IMG = "api/card/comment_img";

    // go-out reports
    public static final String GO_OUT_LIST = "api/gout/list";
    public static final String GO_OUT_DETIAL = "api/gout/detail";
    public static final String GOUT_FORM_SUBMIT = "api/gout/submit";

    // leave
    public static final String LEAVE_LIST = "api/leave/list";
    public static final String LEAVE_DETAIL = "api/leave/detail";
    public static final String LEAVE_FORM = "api/leave/form";
    public static final String LEAVE_IMG = "api/leave/img";
    public static final String LEAVE_DEAL = "api/leave/deal";
    /**
     * HOLIDAY_FROM points to "api/leave/from" and LEAVE_FORM to "api/leave/form". The two differ
     * only by letter order, so swapping the constants reaches a different endpoint.
     */
    public static final String HOLIDAY_FROM = "api/leave/from";
    public static final String HOLIDAY_COPY = "api/leave/copy";
    public static final String MY_APPROVE_LIST = "api/leave/my_approve";

    // customers
    public static final String CUSTOMER_DEBIT_LIST = "api/customer/debit_list";
    public static final String CUSTOMER_FUNDER_LIST = "api/customer/funder_list";
    public static final String BIRTHDAY_PEOPLE = "api/customer/birthday";
    public static final String BASE_INFO = "api/customer/base_info";
    public static final String EDIT_DEBIT_INFO = "api/customer/edit_debit";
    public static final String EDIT_FUNDER_INFO = "api/customer/edit_funder";
    public static final String CUSTOMER_SOURCE = "api/customer/source";
    public static final String DEBIT_CUSTOMER_SUBMIT = "api/customer/debit_submit";
    public static final String FUNDER_CUSTOMER_SUBMIT = "api/customer/funder_submit";
    public static final String CUSTOMER_SET_VALID = "api/customer/debit_set_valid";
    public static final String FUNDER_SET_VALID = "api/customer/funder_set_valid";
    public static final String JieFangBaseData = "api/customer/jie_base_data";
    public static final String FunderPersonalData = "api/customer/zi_base_data";
    /**
     * The name jie_log appears under the customer, demand and follow areas; only the area segment
     * keeps these three paths apart.
     */
    public static final String JieFangCustomerLog = "api/customer/jie_log";
    public static final String FunderLog = "api/customer/zi_log";

    // demands
    public static final String DEBIT_NEEDS_LIST = "api/demand/debit_list";
    public static final String FUNDER_NEEDS_LIST = "api/demand/funder_list";
    public static final String DEBIT_CREATE_DEMAND = "api/demand/debit_create";
    public static final String CREATE_FUNDER_DEMAND = "api/demand/funder_create";
    public static final String SUBMIT_CREATE_DEMAND = "api/demand/debit_create_submit";
    public static final String SUBMIT_FUNDER_DEMAND = "api/demand/funder_create_submit";
    public static final String DEBIT_DEMAND_EDIT = "api/demand/debit_edit";
    public static final String SUBMIT_DEBIT_EDIT = "api/demand/debit_edit_submit";
    public static final String FUNDER_EDIT_DEMAND = "api/demand/funder_edit";
    public static final String FUNDER_EDIT_SUBMIT = "api/demand/funder_edit_submit";
    public static final String JieDemandDetail = "api/demand/jie_detail";
    public static final String ZI_DEMAND_DETAIL = "api/demand/zi_detail";
    public static final String JieFangDemandLog1 = "api/demand/jie_log";
    /**
     * This path differs from JieFangDemandLog1 only by the _detail suffix under the same demand
     * area.
     */
    public static final String JieFangDemandLog2 = "api/demand/jie_log_detail";
    public static final String FunderDemandLog = "api/demand/zi_log";

    // follow-up
    public static final String FollowHelperJieFangList = "api/follow/jie_list";
    public static final String FollowHelperZiFangList = "api/follow/zi_list";
    public static final String JieIds = "api/follow/jie_ids";
    public static final String ZiIds = "api/follow/zi_ids";
    public static final String GET_JIE_STATUS = "api/follow/jie_status";
    public static final String GET_ZI_STATUS = "api/follow/zi_status";
    public static final String JIE_GET_DEMAND_STATUS = "api/follow/jie_demand_status";
    public static final String ZI_GET_DEMAND_STATUS = "api/follow/zi_demand_status";
    /**
     * Each stage path below pairs a jie_ or zi_ prefix with a named step, so the two sets stay
     * separate only by that prefix.
     */
    public static final String JIE_GENJIN_MIANTAN = "api/follow/jie_genjin_miantan";
    public static final String JIE_MIANTAN_QIANWEI = "api/follow/jie_miantan_qianwei";
    public static final String JIE_QW2CJ = "api/follow/jie_qw2cj";
    public static final String ZI_GENJIN_MIANTAN = "api/follow/zi_genjin_miantan";
    public static final String ZI_MIANTAN_DAIPEIZI = "api/follow/zi_miantan_daipeizi";
    public static final String ZI_DAIPEIZI_CHENGJIAO = "api/follow/zi_daipeizi_chengjiao";
    public static final String NEW_JIE_NOTE = "api/follow/jie_note";
    public static final String NEW_ZI_NOTE = "api/follow/zi_note";
    public static final String JieFangFollowLog = "api/follow/jie_log";
    public static final String FunderFolloweLog = "api/follow/zi_log";
    public static final String NOTES_LOG = "api/follow/jie_notes_log";
    public static final String FUNDER_NOTES_LOG = "api/follow/zi_notes_log";
    public static final String CJBB_FORM = "api/follow/cjbb_form";
    public static final String QW_HTML = "api/follow/qw_html";

    // deal report form
    public static final String PROOF_FORM = "api/proof/form";
    /**
     * Both lookups live under the proof area, beside PROOF_FORM.
     */
    public static final String GET_USER_INFO = "api/proof/user_info";
    public static final String GET_DMANDID_INFO = "api/proof/demand_info";

    // my applications
    public static final String APPLY_LIST = "api/apply/index";
    /**
     * The list paths in this group reuse the trailing names of the approval group (customer_list,
     * funder_list, pact_list, proof_list, cancel_contract_list). Only the apply or approval area
     * segment tells the two sets apart.
     */
    public static final String CUSTOMER_APP_LIST = "api/apply/customer_list";
    public static final String FUNDER_APP_LIST = "api/apply/funder_list";
    public static final String PACT_APP_LIST = "api/apply/pact_list";
    public static final String PROOF_APP_LIST = "api/apply/proof_list";
    public static final String CANCON_APP_LIST = "api/apply/cancel_contract_list";
    public static final String APP_CANCEL = "api/apply/cancel";
    public static final String JIE_APP_DETAIL = "api/apply/jie_detail";
    public static final String ZI_APP_DETAIL = "api/apply/zi_detail";
    /**
     * CJBB_APP resolves to proof_detail and THT_APP to cancel_contract_detail under the apply
     * area.
     */
    public static final String CJBB_APP = "api/apply/proof_detail";
    public static final String THT_APP = "api/apply/cancel_contract_detail";

    // approvals
    public static final String APPROVING_LIST = "api/approval/index";
    public static final String CUSTOMER_FLOW_LIST = "api/approval/customer_list";
    public static final String FUNDER_REVIEW_LIST = "api/approval/funder_list";
    public static final String PACT_LIST = "api/approval/pact_list";
    public static final String PROOF_LIST = "api/approval/proof_list";
    public static final String CANCEL_CONRACT = "api/approval/cancel_contract_list";
    public static final String JIE_FANG_SHEN_PI = "api/approval/jie_detail";
    public static final String ZI_FANG_SHEN_PI = "api/approval/zi_detail";
    public static final String CHENG_JIAO_BAO_BIAO = "api/approval/proof_detail";
    public static final String TUI_HE_TONG_GUAN_LI = "api/approval/cancel_contract_detail";
    /**
     * The five _do paths below end in jie_do, zi_do, proof_do, pact_do and cancel_contract_do, one
     * per record kind under the approval area.
     */
    public static final String JIE_FANG_SHEN_PI_CAO_ZUO = "api/approval/jie_do";
    public static final String ZI_FANG_SHEN_PI_CAO_ZUO = "api/approval/zi_do";
    public static final String BAO_MIAO_SHEN_PI_CAO_ZUO = "api/approval/proof_do";
    public static final String WEI_TUO_SHEN_PI_CAO_ZUO = "api/approval/pact_do";
    public static final String TUI_HE_TONG_SHEN_PI_CAO_ZUO = "api/approval/cancel_contract_do";
}
