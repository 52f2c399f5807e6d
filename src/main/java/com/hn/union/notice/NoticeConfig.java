/*
 * Holds the constants for the notice module: platform codes, package-name suffixes, setting key
 * names, a component-type range from 0 to 7, the SDK's identity, and HTML text for privacy and
 * feedback dialogs. Two format templates are filled in once, during class initialization, to build
 * the default strings and one set per partner. The first is a feedback line with one placeholder.
 * The second is an agreement with two link placeholders. The fields from the dialog title onward
 * are not final, so they can be reassigned at runtime, but reassigning a template afterward does
 * not rebuild strings already formatted from it. The class has no methods and no instance state.
 */
package com.hn.union.notice;

public class NoticeConfig {

    public static final String PLATFORM_CODE_1070 = "1070";
    public static final String PLATFORM_CODE_1007 = "1007";
    public static final String PLATFORM_CODE_1017 = "1017";

    /**
     * Both suffixes begin with a dot, so an endsWith test against a package name matches only
     * whole trailing segments.
     */
    public static final String GAMECENTER_PACKAGE_SUFFIX = ".nearme.gamecenter";
    public static final String VIVO_PACKAGE_SUFFIX = ".vivo";

    /**
     * Key name paired with the COMP_TYPE_ values below, which run consecutively from 0 to 7.
     */
    public static final String KEY_COMP_TYPE = "comp_type";
    public static final int COMP_TYPE_0 = 0;
    public static final int COMP_TYPE_1 = 1;
    public static final int COMP_TYPE_2 = 2;
    public static final int COMP_TYPE_3 = 3;
    public static final int COMP_TYPE_4 = 4;
    public static final int COMP_TYPE_5 = 5;
    public static final int COMP_TYPE_6 = 6;
    public static final int COMP_TYPE_7 = 7;

    public static final String SDK_NAME = "Notice";
    public static final String SDK_VERSION = "1.1.1";
    /**
     * The class is named as a fully qualified string rather than a class literal, so no
     * compile-time reference to it is needed.
     */
    public static final String UTIL_CLASS_NAME = "com.recy.sloit.BBNoticeUtil";

    /**
     * Error text saying the jar's main class could not be found.
     */
    public static final String JAR_MAIN_CLASS_ERROR = "找不到jar主类...";

    /**
     * Key names for notice settings; the is_ keys name flags, and the rest name text fields or the
     * data payload.
     */
    public static final String KEY_IS_SHOW_NOTICE = "is_show_notice";
    public static final String KEY_IS_EXIT_GAME = "is_exit_game";
    public static final String KEY_IS_ONLY_ONE = "is_only_one";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUB_TITLE = "sub_title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CONFIRM_TEXT = "confirm_text";
    public static final String KEY_IS_SHOW_EXIT_BTN = "is_show_exit_btn";
    public static final String KEY_EXIT_BTN_TEXT = "exit_btn_text";
    public static final String KEY_IS_LINK_OUT = "is_link_out";
    public static final String KEY_DATA = "data";

    public static final String NOTICE_TAG = "Notice";

    public static final String Q_VALUE = "q";
    public static final String Q1_VALUE = "q1";
    public static final String Q3_VALUE = "q3";

    /**
     * One shared zero-length array; with no elements there is nothing to write, so handing the
     * same instance to every caller cannot leak changes between them.
     */
    public static final String[] EMPTY_ARRAY = new String[0];


    /**
     * Not final, unlike the constants above, so the dialog title and the agree and refuse button
     * labels can be replaced at runtime.
     */
    public static String DEFAULT_TITLE = "-隐私政策";
    public static String AGREE_TEXT = "同意";
    public static String REFUSE_TEXT = "拒绝";


    /**
     * The single %s receives a support email address; a literal percent sign added to this
     * template must be written as %% or String.format will throw.
     */
    public static String FEEDBACK_HTML_TEMPLATE = "<p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> " +
            "游戏问题反馈请联系客服邮箱：%s</p> ";


    /**
     * The two %s slots are filled in order, first the privacy policy link and then the user
     * agreement link; passing only one argument makes String.format throw
     * MissingFormatArgumentException, while extra arguments are ignored.
     */
    public static String AGREEMENT_HTML_TEMPLATE = "<p>\n" +
            "\t<span>" + "请您阅读并同意<span>详细的</span>&nbsp;</span><a href=\"%s\"><strong>《隐私政策》</strong></a><span>和</span>" +
            "<a href=\"%s\"><strong>《用户协议》</strong></a> \n" +
            "</p>\n" +
            "<p>\n" +
            "\t<span>在你使用游戏服务的过程中，我们需要申请部分功能所需权限，部分权限会收集个人信息。<span>如果您不同意我们<span>调用<span>必要权限<span>或不同意<span>收集并使用需要的信息，<span>将可能导致无法正常运行和使用我们的产品，您可以选择卸载本产品/退出本产品/前往\"设置\"&gt;\"权限管理\"关闭授权以终止对本产品的权限授权。</span></span></span></span></span></span></span><br />\n" +
            "<span>我们可能需要申请部分功能需要的权限如下:</span><br />\n" +
            "<span><strong>存储权限：由于游戏资源下载到本地、分享功能。</strong></span><br />\n" +
            "<span><strong>联网权限：通过网络来进行网络服务器数据交互。</strong></span><br />\n" +
            "<span><strong>定位权限：用于统计和账号安全验证。</strong></span><br />\n" +
            "<span><strong>短信权限：获取短信验证码来确保合法身份。</strong></span><br />\n" +
            "<span><strong>电话权限：验证账号登录以及设备身份。</strong></span><br />\n" +
            "<span><strong>日历权限：在使用游戏内预约相关功能时会向您请求该权限，以发送日程提醒。</strong></span><br />\n" +
            "<span><strong>获取设备IMSI：用于用户统计和区分用户来源。</strong></span><br />\n" +
            "<span><strong>获取设备IMEI：记录用户身份信息验证账号安全。</strong></span><br />\n" +
            "<span><strong>获取MAC地址：优化网络速度提供更好使用体验。</strong></span><br />\n" +
            "<span><strong>获取硬件序列号：当游戏出现错误时可以排查问题，优化游戏程序。</strong></span><br />\n" +
            "<span><strong>读取本地安装的应用：规避应用冲突导致的游戏安装失败。</strong></span><br />\n" +
            "<span><strong>获取收集信息：避免由于操作或者bug等情况，通过信息可进行补偿。</strong></span><br />\n" +
            "<span><strong>Android ID、OAID、设备序列号：验证用户账号信息和安全、区分用户行为。</strong></span> \n" +
            "</p>";


    public static String DEFAULT_COMPANY_NAME = "Example Company";

    /**
     * Static fields initialize in textual order, so these formatted defaults must stay below both
     * templates; reassigning a template later leaves them unchanged.
     */
    public static String DEFAULT_FEEDBACK_HTML = String.format(FEEDBACK_HTML_TEMPLATE,"support@company.example");


    /**
     * For example, the first URL becomes the href of the privacy policy anchor and the second
     * becomes the href of the user agreement anchor.
     */
    public static String DEFAULT_AGREEMENT_HTML = String.format(AGREEMENT_HTML_TEMPLATE,
            "https://www.company.example/private.html", "https://www.company.example/agreement.html");



    /**
     * Each partner gets the same trio of name, feedback HTML and agreement HTML, built from the
     * shared templates exactly as the defaults are.
     */
    public static String FIRST_PARTNER_NAME = "Partner One";
    public static String FIRST_PARTNER_EMAIL_HTML = String.format(FEEDBACK_HTML_TEMPLATE,"support@partner-one.example");

    public static String FIRST_PARTNER_AGREEMENT_HTML = String.format(AGREEMENT_HTML_TEMPLATE,
            "https://www.partners.example/one/private.html", "https://www.partners.example/one/agreement.html");


    public static String SECOND_PARTNER_NAME = "Partner Two";
    public static String SECOND_PARTNER_EMAIL_HTML = String.format(FEEDBACK_HTML_TEMPLATE,"support@partner-two.example");

    public static String SECOND_PARTNER_AGREEMENT_HTML = String.format(AGREEMENT_HTML_TEMPLATE,"https://www.partners.example/private.html", "https://www.partners.example/agreement.html");


    public static String THIRD_PARTNER_NAME = "Partner Three";
    public static String THIRD_PARTNER_EMAIL_HTML = "";

    public static String THIRD_PARTNER_AGREEMENT_HTML = String.format(AGREEMENT_HTML_TEMPLATE,"http://www.studio.example/three/private.html", "http://www.studio.example/three/agreement.html");


    public static String FOURTH_PARTNER_NAME = "Partner Four";
                public static String FOURTH_PARTNER_EMAIL_HTML = String.format(FEEDBACK_HTML_TEMPLATE,"support@partner-four.example");

                public static String FOURTH_PARTNER_AGREEMENT_HTML = String.format(AGREEMENT_HTML_TEMPLATE, "https://www.partners.example/four/private.html", "https://www.partners.example/four/agreement.html");


    public static String FIFTH_PARTNER_NAME = "Partner Five";
                public static String FIFTH_PARTNER_EMAIL_HTML = String.format(FEEDBACK_HTML_TEMPLATE,"support@partner-five.example");

                public static String FIFTH_PARTNER_AGREEMENT_HTML = String.format(AGREEMENT_HTML_TEMPLATE,"https://www.partners.example/five/private.html", "https://www.partners.example/five/agreement.html");

    public static String SIXTH_PARTNER_NAME = "Partner Six";
                public static String SIXTH_PARTNER_EMAIL_HTML = String.format(FEEDBACK_HTML_TEMPLATE,"support@partner-six.example");

    public static String SIXTH_PARTNER_AGREEMENT_HTML = String.format(AGREEMENT_HTML_TEMPLATE, "https://game.partner-six.example/privacy.html", "https://game.partner-six.example/protocol.html");


    public static String SEVENTH_PARTNER_NAME = "Partner Seven";
                public static String SEVENTH_PARTNER_EMAIL_HTML = String.format(FEEDBACK_HTML_TEMPLATE,"support@partner-seven.example");

    public static String SEVENTH_PARTNER_AGREEMENT_HTML = String.format(AGREEMENT_HTML_TEMPLATE, "https://www.partners.example/seven/private.html", "https://www.partners.example/seven/agreement.html");


    /**
     * Key names for further settings; FALSE_STRING is held as text, for comparison with
     * string-valued settings rather than booleans.
     */
    public static final String ECGAME_MAIN_KEY = "ec_game_main";
    public static final String FALSE_STRING = "false";
    public static final String NTF_ORI_LANDSCAPE_KEY = "ntf_ori_landscape";
    public static final String IAP_CHANNEL_ID_KEY = "ec_iap_channel_id";

    public static final String DEF_VALUE = "def";
    public static final String PLATFORM_CODE_1006 = "1006";

}
