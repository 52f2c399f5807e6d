/*
 * Holds the shared constants for an in-game notice dialog: keys for reading settings from a data
 * map, channel identifiers, package-name suffixes, and HTML bodies for age, feedback and privacy
 * notices. The per-publisher HTML fields near the end are built once, when the class is
 * initialised, by passing the two templates to String.format. Static fields initialise in textual
 * order, so each template must stay above every field that formats it. Most members are static
 * final, but the templates, publisher names and formatted HTML are plain static fields and can be
 * reassigned at run time.
 */
package com.hn.union.ecdialog;

public class DialogConstants {
    public static final String keyShowItemMore = "is_show_item_more";
    public static final String keyShow4399Py = "is_show_4399_py";
    public static final String keyShowGb = "is_show_gb";
    public static final String keyMenuExp = "is_menu_exp";
    public static final String keyItemAdPosId = "item_ad_posid";
    public static final String keyGmName = "gm_name";
    public static final String keyData = "data";
    public static final String toolTag = "ECDialogTool";
    /**
     * Short query keys kept as written; q1 and q3 are separate keys, and no q2 key is declared
     * here.
     */
    public static final String keyQueryA = "q";
    public static final String keyQueryB = "q1";
    public static final String keyQueryC = "q3";
    public static final String keyShowAgeTips = "is_show_agetips";
    public static final String keyPlayerAge = "player_age";
    public static final String keyAgeContent = "age_content";
    public static final String keyCloseTime = "close_time";
    public static final String keyCompType = "comp_type";
    /**
     * Plain integer codes 0 through 7, each named after its own value, so renumbering one changes
     * only that constant.
     */
    public static final int codeZero = 0;
    public static final int codeOne = 1;
    public static final int codeTwo = 2;
    public static final int codeThree = 3;
    public static final int codeFour = 4;
    public static final int codeFive = 5;
    public static final int codeSix = 6;
    public static final int codeSeven = 7;
    public static final String ageTipsTitle = "适龄提示说明";
    public static final String ageTipsBody = "1.本游戏适用于年满" + "@age" + "周岁及以上的用户，建议未成年人在家长监护下使用本游戏产品。<br />\n" +
            "2.本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理:" +
            "未成年人仅可在周五、周六、周日和法定节假日每日20时至21时使用,其他时间不以任何形式向未成年人提供游戏服务。<br />\n" +
            "3.本游戏以相关趣味故事为题材，通过游戏,玩家能感受到玄幻色彩的美术风格和剧情体验,游戏里有益智玩法，需要玩家通过数值分析策略," +
            "来提升自己的能力,完成挑战,有助于培养玩家的逻辑思维,数值分析能力!\n</p>";
    /**
     * Same text as closeLabelB; the two are separate fields, so editing one leaves the other
     * unchanged.
     */
    public static final String closeLabelA = "关闭";
    /**
     * Declared as a long holding 15, so it can be passed directly to APIs that take long
     * durations.
     */
    public static final long defaultTimeoutSeconds = 15;
    public static final String closeLabelB = "关闭";
    public static final String moduleName = "ecdialog";
    public static final String versionName = "1.1.6";
    /**
     * Fully qualified class name kept as a string so the class can be looked up by name at run
     * time rather than linked at compile time.
     */
    public static final String noticeUtilClassName = "com.recy.ecsic.ECNoticeUtil";
    public static final String jarMainClassNotFoundMessage = "找不到jar主类...";
    public static final String iapChannelIdKey = "ec_iap_channel_id";
    /**
     * Channel ids are strings, so they match by text equality; "1006" and "01006" count as
     * different ids.
     */
    public static final String channelId1006 = "1006";
    public static final String channelId1070 = "1070";
    public static final String channelId1007 = "1007";
    public static final String channelId1017 = "1017";
    public static final String channelId1001 = "1001";
    public static final String channelId1072 = "1072";
    public static final String channelJrtt = "jrtt";
    /**
     * Each suffix starts with a dot, so an endsWith test matches only a whole trailing name
     * segment: "com.x.mi" ends with ".mi", while "com.xmi" and "com.x.mig" do not.
     */
    public static final String packageSuffixNearme = ".nearme.gamecenter";
    public static final String packageSuffixVivo = ".vivo";
    public static final String packageSuffixMi = ".mi";
    public static final String packageSuffixMig = ".mig";
    public static final String packageSuffixHuawei = ".huawei";
    public static final String keyTitle = "title";
    public static final String keySubTitle = "sub_title";
    public static final String keyContent = "content";
    public static final String keyConfirmText = "confirm_text";
    public static final String keyShowEntry = "is_show_entry";
    public static final String keyShowMenu = "is_show_menu";
    public static final String keyShowItemAd = "is_show_item_ad";
    public static final String keyShowItemPriv = "is_show_item_priv";
    /**
     * A single shared empty array of length zero.
     */
    public static final String[] emptyStringArray = {};
    public static String privacyPolicySuffix = "-隐私政策";
    /**
     * Expects exactly one %s argument, the contact address; with no argument String.format throws
     * MissingFormatArgumentException, and extra arguments are ignored.
     */
    public static String feedbackHtmlTemplate = "<p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> " +
            "游戏问题反馈请联系客服邮箱：%s</p> ";
    /**
     * Takes two %s arguments in order: the privacy-policy link first, then the user-agreement
     * link. No literal percent sign appears in the text; any added later must be written %% or
     * formatting will fail.
     */
    public static String privacyHtmlTemplate = "<p>\n" +
            "\t<span>请您阅读并同意<span>详细的" + "</span>&nbsp;" + "</span>" + "<a href=\"%s\"><strong>《隐私政策》</strong></a>" + "<span>" + "和" + "</span>" + "" + "<a href=\"%s\"><strong>《用户协议》</strong></a> " + "\n" +
            "</p>\n" +
            "<p>\n" +
            "\t<span>在你使用游戏服务的过程中，我们需要申请部分功能所需权限，部分权限会收集个人信息。<span>如果您不同意我们<span>调用<span>必要权限<span>或不同意" +
            "<span>收集并使用需要的信息，" + "<span>将可能导致无法正常运行和使用我们的产品，您可以选择卸载本产品/退出本产品/前往\"设置\"&gt;\"权限管理\"关闭授权以终止对本产品的权限授权。</span></span></span></span></span></span></span><br />\n" +
            "<span>我们可能需要申请部分功能需要的权限如下:" + "</span><br />\n" +
            "<span><strong>存储权限：由于游戏资源下载到本地、分享功能。" + "</strong></span><br />\n" +
            "<span><strong>联网权限：通过网络来进行网络服务器数据交互。" + "</strong></span><br />\n" +
            "<span><strong>定位权限：用于统计和账号安全验证。" +
            "</strong></span><br />\n" +
            "<span><strong>短信权限：获取短信验证码来确保合法身份。" + "</strong></span><br />\n" +
            "<span><strong>电话权限：验证账号登录以及设备身份。" + "</strong></span><br />\n" +
            "<span><strong>日历权限：在使用游戏内预约相关功能时会向您请求该权限，以发送日程提醒。" + "</strong></span><br />\n" +
            "<span><strong>获取设备IMSI：用于用户统计和区分用户来源。" + "</strong></span><br />\n" +
            "<span><strong>获取设备IMEI：记录用户身份信息验证账号安全。" + "</strong></span><br />\n" +
            "<span><strong>获取MAC地址：优化网络速度提供更好使用体验。" + "</strong></span><br />\n" +
            "<span><strong>获取硬件序列号：当游戏出现错误时可以排查问题，优化游戏程序。" + "</strong></span><br />\n" +
            "<span><strong>读取本地安装的应用：规避应用冲突导致的游戏安装失败。" + "</strong></span><br />\n" +
            "<span><strong>获取收集信息：避免由于操作或者bug等情况，通过信息可进行补偿。" + "</strong></span><br />\n" +
            "<span><strong>Android ID、OAID、设备序列号：验证用户账号信息和安全、区分用户行为。" + "</strong></span> " + "\n" +
            "</p>";
    /**
     * Each publisher below gets a name, feedback HTML and privacy HTML, all formatted once when
     * the class initialises; later changes to the templates do not update these strings.
     */
    public static String firstCompanyName = "示例发行方甲";
    public static String firstFeedbackHtml = String.format(DialogConstants.feedbackHtmlTemplate,
            "support-a@mail.example");
    public static String firstPrivacyHtml = String.format(DialogConstants.privacyHtmlTemplate,
            "https://www.site-a.example/private.html", "https://www.site-a.example/app1/agreement.html");
    public static String secondCompanyName = "示例发行方乙";
    public static String secondFeedbackHtml = String.format(DialogConstants.feedbackHtmlTemplate,
            "support-b@mail.example");
    public static String secondPrivacyHtml = String.format(DialogConstants.privacyHtmlTemplate,
            "https://www.site-b.example/p2/private.html",
            "https://www.site-b.example/p2/agreement.html");
    public static String thirdCompanyName = "示例发行方丙";
    public static String thirdFeedbackHtml = String.format(DialogConstants.feedbackHtmlTemplate,
            "support-c@mail.example");
    public static String thirdPrivacyHtml = String.format(DialogConstants.privacyHtmlTemplate,
            "https://www.site-b.example/private.html", "https://www.site-b.example/agreement.html");
    /**
     * This publisher has a name and privacy HTML but no feedback HTML field.
     */
    public static String fourthStudioName = "示例发行方丁";
    public static String emptyString = "";
    public static String fourthPrivacyHtml = String.format(DialogConstants.privacyHtmlTemplate,
            "http://www.site-c.example/p4/private.html",
            "http://www.site-c.example/p4/agreement.html");
    public static String fifthCompanyName = "示例发行方戊";
    public static String fifthFeedbackHtml = String.format(DialogConstants.feedbackHtmlTemplate,
            "support-e@mail.example");
    public static String fifthPrivacyHtml = String.format(DialogConstants.privacyHtmlTemplate,
            "https://www.site-b.example/p5/private.html",
            "https://www.site-b.example/p5/agreement.html");
    public static String sixthCompanyName = "示例发行方己";
    public static String sixthFeedbackHtml = String.format(DialogConstants.feedbackHtmlTemplate,
            "support-f@mail.example");
    public static String sixthPrivacyHtml = String.format(DialogConstants.privacyHtmlTemplate,
            "https://www.site-b.example/p6/private.html",
            "https://www.site-b.example/p6/agreement.html");
    public static String seventhCompanyName = "示例发行方庚";
    public static String seventhFeedbackHtml = String.format(DialogConstants.feedbackHtmlTemplate,
            "support-g@mail.example");
    /**
     * The only publisher whose links use privacy.html and protocol.html as file names; the
     * argument order still follows the template, privacy link first.
     */
    public static String seventhPrivacyHtml = String.format(DialogConstants.privacyHtmlTemplate,
            "https://game.site-d.example/privacy.html", "https://game.site-d.example/protocol.html");
    public static String eighthCompanyName = "示例发行方辛";
    public static String eighthFeedbackHtml = String.format(DialogConstants.feedbackHtmlTemplate,
            "support-h@mail.example");
    /**
     * The last publisher set; a new set needs its own name, feedback and privacy fields declared
     * below the templates.
     */
    public static String eighthPrivacyHtml = String.format(DialogConstants.privacyHtmlTemplate,
            "https://www.site-b.example/p8/private.html",
            "https://www.site-b.example/p8/agreement.html");
}
