/*
 * Runs a settings screen with two language choices, a row of social icons and an about page shown
 * in a WebView. onCreate sets up the window colours and toolbar, wires the click listeners, loads
 * one of two inline HTML pages chosen by the stored application language, and fills the two
 * language labels. The language dialogs write their choice through PreferenceUtil.INSTANCE and
 * then call setLanguageDesc, which rereads both stored values. Icon taps and link taps inside the
 * page both end in openLink, which hands an ACTION_VIEW intent to the system. contentWeb is the
 * one view kept across methods: onCreate must assign it before either initWebView call.
 */
package com.obtetro.tvquranapp.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.webkit.WebSettingsCompat;

import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.activities.base.MusicServiceActivity;
import com.obtetro.tvquranapp.utils.PreferenceUtil;

/**
 * The window helpers called in onCreate, such as setStatusbarColorAuto and setLightNavigationBar,
 * are not declared in this class, so they come from MusicServiceActivity or its ancestors. The
 * preference-listener interface is met by onPreferenceChange at the end of the class, which only
 * refreshes the labels.
 */
public class SettingsActivity extends MusicServiceActivity implements Preference.OnPreferenceChangeListener {
    /**
     * Kept as a field after onCreate looks it up; it serves as the support action bar, and its
     * navigation icon closes the screen.
     */
    private Toolbar toolbar;
    /**
     * Assigned in onCreate before initWebView runs. initWebView dereferences it without a null
     * check, so the lookup must stay ahead of both initWebView calls.
     */
    private WebView contentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate, so whatever it sets on the activity is in place before
        // the base class's own creation steps run.
        setDrawUnderStatusBar();
        super.onCreate(savedInstanceState);


        // The layout must be set before any findViewById below. A lookup of an id that is not in
        // settings_activity returns null, and the call made on it next throws a
        // NullPointerException.
        setContentView(R.layout.settings_activity);
        setStatusbarColorAuto();
        setNavigationbarColorAuto();
        setTaskDescriptionColorAuto();
        setLightNavigationBar(true);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Toolbar navigation finishes this activity rather than starting a parent screen, so the
        // user returns to whichever screen started it.
        toolbar.setNavigationOnClickListener(view -> finish());

        contentWeb = findViewById(R.id.webContent);

        // This listener sits on the label text view itself, whereas the content-language listener
        // below sits on its whole row layout.
        findViewById(R.id.application_language_text).setOnClickListener(view -> {
            showAppLanguageDialog();
        });

        findViewById(R.id.content_language_layout).setOnClickListener(view -> {
            showContentLanguageDialog();
        });

        // Wires the five social icons. It must run after setContentView because it looks up their
        // ids in this layout.
        initSocialClick();

        // The page follows the application language, not the content language. A stored "ar" picks
        // the Arabic markup, while "en" or any other value falls through to the English markup.
        if (PreferenceUtil.INSTANCE.getApplicationLanguage().equals("ar")) {
            // Both pages are inline string literals joined with +. Quotes inside the markup are
            // escaped as \" and line breaks are written as \n here and as \r\n in the English
            // page, so any edit must keep that escaping for the concatenation to stay valid Java.
            initWebView("<section class=\"main-sec\">\n" +
                    "      <div class=\"container\">\n" +
                    "          <div class=\"row\">\n" +
                    "                  <div id=\"maincol\" class=\"col-lg-9\">\n" +
                    "                    <article class=\"vid-details\">\n" +
                    "\n" +
                    "                <h2>من نحن</h2>\n" +
                    "\n" +
                    "                <p class=\"mtb-15\"><!--\n" +
                    "\n" +
                    "-->\n" + "</p>" +

                    "<div class=\"html\">\n" +
                    "  <p style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>رابط الموقع :&nbsp;&nbsp;</strong>&nbsp;<a href=\"http://www.recitations.example\">https://www.recitations.example</a></span></p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>لدعم الموقع :</strong></span></p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\">قم بدعمنا من خلال البايبال Paypal (اختر مبلغ المساهمة ثم إضغط على Participate):</p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"></p><form action=\"https://www.paypal.com/cgi-bin/webscr\" method=\"post\" target=\"_top\">\n" +
                    "<input type=\"hidden\" name=\"cmd\" value=\"_s-xclick\">\n" +
                    "<input type=\"hidden\" name=\"hosted_button_id\" value=\"PAYPAL_BUTTON_ID\">\n" +
                    "<table>\n" +
                    "<tbody><tr><td><font face=\"Arial\"><input type=\"hidden\" name=\"on0\" value=\"Amount :\">\n" +
                    "\t</font><font face=\"Arial\">Amount :</font></td></tr><tr>\n" +
                    "\t<td style=\"border: 1px solid #66CCFF\"><font face=\"Arial\"><select name=\"os0\" dir=\"ltr\">\n" +
                    "\t<option value=\"1. Option:\">1. Option: €5.00 EUR</option>\n" +
                    "\t<option value=\"2. Option:\">2. Option: €10.00 EUR</option>\n" +
                    "\t<option value=\"3. Option:\">3. Option: €20.00 EUR</option>\n" +
                    "\t<option value=\"4. Option:\">4. Option: €30.00 EUR</option>\n" +
                    "\t<option value=\"5. Option:\">5. Option: €50.00 EUR</option>\n" +
                    "\t<option value=\"6. Option:\">6. Option: €100.00 EUR</option>\n" +
                    "\t<option value=\"7. Option:\">7. Option: €200.00 EUR</option>\n" +
                    "</select> </font> </td></tr>\n" +
                    "</tbody></table>\n" +
                    "<input type=\"hidden\" name=\"currency_code\" value=\"EUR\">\n" +
                    "<input type=\"image\" src=\"https://www.recitations.example/participate.png\" border=\"0\" name=\"submit\" alt=\"PayPal - The safer, easier way to pay online!\">\n" +
                    "<img alt=\"\" border=\"0\" src=\"https://www.paypalobjects.com/fr_XC/i/scr/pixel.gif\" width=\"1\" height=\"1\">\n" +
                    "</form>" +
                    "<p></p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">من خلال <span style=\"font-family:tahoma,geneva,sans-serif\">Patreon</span></span></p>" +
                    "<p style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://www.patreon.com/join/recitations?\"><img src=\"https://www.recitations.example/patron_button1.png\"></a></span></p>" +
                    "<p>&nbsp;</p><p>نرحب بأي رعاية أو تعاون، كما&nbsp;نسعد بتلقي رسائلكم على الإيميل التالي:&nbsp;<strong>contact@recitations.example</strong></p><p>&nbsp;</p><p><span style=\"color:#FF0000\"><strong>فدعمك لنا صدقة جارية لك ومساهمة منك في جعل القرآن الكريم يتلى، حول العالم، آناء الليل وأطراف النهار.</strong></span></p><p>&nbsp;</p><p>&nbsp;</p><p>وأعلم أخي أختي أن أعظم شرف يحمله المسلم في الدنيا والآخرة أن يكون خادما للقرآن الكريم ومن معلميه ومتعلميه، قال عليه الصلاة والسلام :&nbsp;<strong>(خيركم من تعلم القرآن وعلمه)</strong>.&nbsp;نسأل الله أن يجعلنا وإياكم ممن ينال هذا الشرف العظيم.</p><p>&nbsp;</p><p style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>توجه الموقع :</strong></span></p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">موقع التلاوات لا يتبع أي جهة حكومية،&nbsp;سياسية أو طائفية معينة و إنما موقع مستقل يهدف إلى إيصال القرآن الكريم لجميع المسلمين.</span></p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>نبذة عن الموقع :</strong></span></p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">إنطلق موقع التلاوات سنة 2008 وكان أول موقع يقدم تقنية تلاوة القرآن الكريم بتسلسل سورة بعد سورة وبدون انقطاع.</span></p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">ثم احتل بفضل الله الموقع لسنوات المرتبة الأولى في ترتيب أليكسا للمواقع المتخصصة في تلاوات القرآن الكريم. الموقع متوفر بثلاث لغات العربية ، الانجليزية و الألمانية. كما تعتبر المواد الصوتية المرفوعة على الموقع مصدر يغذي العديد من المواقع والتطبيقات بالتلاوات.</span></p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>فروع الموقع :</strong></span></p><ul><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://www.recitations.example\">الموقع الرسمي.</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">تطبيق رسمي على الأندرويد:&nbsp;<a target=\"_blank\" href=\"https://play.google.com/store/apps/details?id=com.obtetro.tvquranapp\">لتنصيب التطبيق إضغط هنا</a>.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">تطبيق الآيفون: <a target=\"_blank\" href=\"https://itunes.apple.com/us/app/recitations/idAPP_STORE_ID\">لتنصيب&nbsp;التطبيق إضغط هنا</a>.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://www.facebook.com/RecitationsOfficial/\">صفحة الفايسبوك تضم حوالي 3 ملايين ونصف مشترك.</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://www.messenger.com/t/RecitationsOfficial\">مجموعة&nbsp;على المسنجر</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://groups.google.com/forum/#!forum/recitations/join\">قائمة بريدية.</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://twitter.com/recitations\">صفحة تويتر.</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://www.youtube.com/recitations?sub_confirmation=1\">صفحة اليوتوب.</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://www.instagram.com/recitationsofficial/\">صفحة على الإنستجرام.</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a href=\"https://soundcloud.com/recitationscom\">صفحة السوندكلود</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a href=\"https://www.patreon.com/recitations\">صفحة&nbsp;patreon</a></span></li>" +
                    "</ul><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>أقسام الموقع :</strong></span></p><ul><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">صفحة القرآن الكريم&nbsp;تضم المئات من&nbsp;أشهر وأفضل القراء في العالم الإسلامي.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم التلاوات الخاشعة يضم أعذب و أجمل التلاوات لمجموعة كبيرة من القراء.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم تصفح القرآن الكريم.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم تلاوات الأشبال لصغار القراء.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم فيديوهات القرآن الكريم.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم الرقية الشرعية يضم مجموعة من تلاوات الرقية الشرعية.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم أدعية مختارة.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم أذكار الصباح والمساء.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم الأدعية المختارة.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم مختارات الأذان.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم قرآنا عجابا.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم تلاوات الزوار</span></li>" +
                    "</ul><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>خوادم الموقع :</strong></span></p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">يشتغل الموقع على&nbsp;عدد من الخوادم السيرفر الدائمة، كما يتم&nbsp;الاستعانة بخوادم اضافية عند الحاجة خاصة في شهر رمضان المبارك.</span></p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p>\n" +
                    "</div>\n" +
                    "<p></p>\n" +
                    "\n" +
                    "\n" +
                    "            </article>\n" +
                    "            </div>\n" +
                    "              <aside class=\"col-lg-3\">\n" +
                    "\n" +
                    "\n" +
                    "    <!-- /AD_NETWORK_ID/recitations_250x250 -->\n" +
                    "    <div id=\"div-gpt-ad-1467488181904-0\" style=\"height:250px; width:250px; margin: 0 auto 10px;\" data-google-query-id=\"CPfapvPk6e0CFYUD4AodtosKAg\">\n" +
                    "        \n" +
                    "    <div id=\"google_ads_iframe_/AD_NETWORK_ID/recitations_250x250_0__container__\" style=\"border: 0pt none; display: inline-block; width: 250px; height: 250px;\"><iframe frameborder=\"0\" src=\"https://daa507466ca369ba870537408705f6f5.safeframe.googlesyndication.com/safeframe/1-0-37/html/container.html\" id=\"google_ads_iframe_/AD_NETWORK_ID/recitations_250x250_0\" title=\"3rd party ad content\" name=\"\" scrolling=\"no\" marginwidth=\"0\" marginheight=\"0\" width=\"250\" height=\"250\" data-is-safeframe=\"true\" sandbox=\"allow-forms allow-popups allow-popups-to-escape-sandbox allow-same-origin allow-scripts allow-top-navigation-by-user-activation\" data-google-container-id=\"1\" style=\"border: 0px; vertical-align: bottom;\" data-load-complete=\"true\"></iframe></div></div>\n" +
                    "\n" +

                    "    <div id=\"sidebar\">\n" +
                    "        \n" +
                    "\n" +
                    "        <div class=\"moshaf-link mb-30\" style=\"background-image: url('/bundles/recitations/uploads/moshaf-bg.jpg')\">\n" +
                    "            <h4>المصحف الرقمي</h4>\n" +
                    "            <p>تصفح المصحف المكتوب الرقمي وقراءة القران الكريم تلاوة مباشرة على الانترنت</p>\n" +
                    "            <a href=\"/ar/flashQuran\" class=\"btn-solid btn-orange btn-round\" target=\"_blank\">تصفح المصحف</a>\n" +
                    "        </div>\n" +
                    "\n" +

                    "\n" +
                    "        <div class=\"contact-buttons mb-15\">\n" +
                    "            <a href=\"https://www.recitations.example/ar/page/19\" class=\"r50 btn-solid btn-round btn-orange\">كيف تدعمنا ؟</a>\n" +
                    "            <a href=\"/ar/contact-forms/send\" class=\"l50 btn-solid btn-round\">اتصل بنا</a>\n" +
                    "        </div>\n" +
                    "\n" +
                    "        <ul class=\"side-links\">\n" +
                    "            <li><a href=\"http://www.recitations.example/ar/page/14\">بانرات</a></li>\n" +
                    "            <li><a href=\"http://www.recitations.example/ar/page/4\">اتفاقية الخصوصية</a></li>\n" +
                    "            <li><a href=\"http://www.recitations.example/ar/page/2\">من نحن</a></li>\n" +
                    "        </ul>\n" +
                    "\n" +
                    "            </div>\n" +
                    "</aside>" +
                    "          </div>\n" +
                    "      </div>\n" +
                    "  </section>");
        } else {
            // The English page goes through the same initWebView call, so its links, scripts and
            // night-mode handling behave exactly as they do for the Arabic page.
            initWebView("<tdata><url><![CDATA[]]></url><body><![CDATA[<p>Welcome to:&nbsp;<a href=\"https://www.recitations.example/\">recitations.example</a></p><p>This website doesn&#39;t belong to any political or any particular denomination. The main aim of this website is to provide the holy quran to all Muslims.</p><p>&nbsp;</p><p><strong>How to support us?</strong></p><p>&nbsp;</p><p>Support us through PayPal (select the amount and click on &quot;Participate&quot;):</p><p>&nbsp;</p><p><form action=\"https://www.paypal.com/cgi-bin/webscr\" method=\"post\" target=\"_top\">\r\n" +
                    "<input type=\"hidden\" name=\"cmd\" value=\"_s-xclick\">\r\n" +
                    "<input type=\"hidden\" name=\"hosted_button_id\" value=\"PAYPAL_BUTTON_ID\">\r\n" +
                    "<table>\r\n" +
                    "<tr><td><font face=\"Arial\"><input type=\"hidden\" name=\"on0\" value=\"Amount :\">\r\n" +
                    "\t</font><font face=\"Arial\">Amount :</font></td></tr><tr>\r\n" +
                    "\t<td style=\"border: 1px solid #66CCFF\"><font face=\"Arial\"><select name=\"os0\" dir=\"ltr\" >\r\n" +
                    "\t<option value=\"1. Option:\">1. Option: €5.00 EUR</option>\r\n" +
                    "\t<option value=\"2. Option:\">2. Option: €10.00 EUR</option>\r\n" +
                    "\t<option value=\"3. Option:\">3. Option: €20.00 EUR</option>\r\n" +
                    "\t<option value=\"4. Option:\">4. Option: €30.00 EUR</option>\r\n" +
                    "\t<option value=\"5. Option:\">5. Option: €50.00 EUR</option>\r\n" +
                    "\t<option value=\"6. Option:\">6. Option: €100.00 EUR</option>\r\n" +
                    "\t<option value=\"7. Option:\">7. Option: €200.00 EUR</option>\r\n" +
                    "</select> </font> </td></tr>\r\n" +
                    "</table>\r\n" +
                    "<input type=\"hidden\" name=\"currency_code\" value=\"EUR\">\r\n" +
                    "<input type=\"image\" src=\"https://www.recitations.example/participate.png\" border=\"0\" name=\"submit\" alt=\"PayPal - The safer, easier way to pay online!\">\r\n" +
                    "<img alt=\"\" border=\"0\" src=\"https://www.paypalobjects.com/fr_XC/i/scr/pixel.gif\" width=\"1\" height=\"1\">\r\n" +
                    "</form></p><p>&nbsp;</p><p>&nbsp;</p><p>Patreon:</p><p><a target=\"_blank\" href=\"https://www.patreon.com/join/recitations?\"><img src=\"https://www.recitations.example/patron_button1.png\" /></a></p><p>&nbsp;</p><p><span style=\"color:#FF0000\"><strong>Your support helps that the Quran is recited and listened around the clock all over the world.</strong></span></p><p>&nbsp;</p><p><strong>For your inquiries, please contact us: <span style=\"color:#0000FF\">contact@recitations.example</span></strong></p><p>&nbsp;</p><hr /><div>The best program (website)&nbsp;to listen Quran of the best voices and famous readers even without the Internet after downloading the recitations through the program(For the App), and also available on the program:</div><div>&nbsp;</div><div>- Recitation of the complete prayers of hundreds of readers</div><div>- The most beautiful and wonderful recitations of various readers</div><div>- The legitimacy of the voice of dozens of readers</div><div>- The most beautiful prayers selected</div><div>- Articles of the adhaan and zakat</div><div>- Wonderful recitation of children</div><div>- rare Quranic recitations</div><div>- Recitations of visitors of <a href=\"https://www.recitations.example/\">www.recitations.example</a></div><div>- Through sermons from the Holy Quran</div><div>&nbsp;</div><div>For the App :&nbsp;</div><div>As well as the possibility to download the Quran recitations and then listen to later even without the Internet You can:</div><div>&nbsp;</div><div>- Use the search box for easily access to the reader you want</div><div>- View articles by most listeners, most liked or newer</div><div>- Follow the recitations that have been listened previously</div><div>- Move to the clip with ease</div><div>- Easily publish clips among your friends</div><div>- Listening to recitations in the background</div><div>- and many other features that we leave you to discover ...</div><div>&nbsp;</div><div>We ask you all to share the program among your friends and your contacts, evaluate the program and you can communicate with us through the program.</div><div>&nbsp;</div><div>May Allah guide us and you to what he loves and satisfies him</div><p>&nbsp;</p><div>&nbsp;</div><div><a href=\"https://www.recitations.example/\">recitations.example</a></div>></body></tdata>");
        }

        // Runs last, once both label views from settings_activity exist. The dialogs and
        // onPreferenceChange call the same method to refresh the labels.
        setLanguageDesc();

    }


    /**
     * Each icon opens a fixed URL with ACTION_VIEW, and the system chooses the browser or app that
     * handles it. Where none does, as on a TV without a browser, the tap does nothing.
     */
    private void initSocialClick() {
        // The five listeners differ only in view id and URL. A new icon follows the same shape,
        // and its id must exist in settings_activity, or findViewById returns null.
        findViewById(R.id.facebook_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Intent is built on each tap from a fixed string, so nothing is carried
                // over from one tap to the next.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/RecitationsOfficial"));
                openLink(intent);
            }
        });

        findViewById(R.id.youtube_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/recitations"));
                openLink(intent);
            }
        });

        findViewById(R.id.twitter_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/recitations"));
                openLink(intent);
            }
        });

        findViewById(R.id.instagram_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/recitationsofficial/"));
                openLink(intent);
            }
        });

        findViewById(R.id.website_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.recitations.example"));
                openLink(intent);
            }
        });
    }

    /** Opens a link with the app that handles it; where none does, as on a TV without a browser, nothing happens. */
    private void openLink(Intent intent) {
        // Only ActivityNotFoundException is swallowed. Any other exception thrown by startActivity
        // still propagates to the caller, which for the icon listeners and customWebViewClient is
        // code running on the UI thread.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Overrides nothing, so page events get the default WebChromeClient handling. initWebView
     * installs it alongside customWebViewClient.
     */
    private WebChromeClient customWebClient = new WebChromeClient() {

    };

    // Links in the web content open in an external app instead of the WebView
    private WebViewClient customWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request URL is passed through unchanged, so links marked target="_blank" leave
            // the app the same way as plain links. A link no app can open does nothing.
            final Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
            openLink(intent);
            // Returning true tells the WebView that this navigation is handled, so the current
            // page stays loaded instead of being replaced by the link target.
            return true;
        }
    };

    /**
     * Configures contentWeb, then loads body. Force-dark and JavaScript are set before
     * loadDataWithBaseURL so that they already apply to the first rendering of the page.
     */
    private void initWebView(String body) {
        // Follow the system night mode in the web content where supported
        try {
            // Masking uiMode keeps only the night bits. A device in dark theme yields
            // UI_MODE_NIGHT_YES and takes the FORCE_DARK_ON branch; UI_MODE_NIGHT_NO and
            // UI_MODE_NIGHT_UNDEFINED both take FORCE_DARK_OFF.
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                // WebSettingsCompat.setForceDark throws UnsupportedOperationException when the
                // installed WebView lacks the force-dark feature. The catch below absorbs it, so
                // the page still loads, just without the dark setting.
                WebSettingsCompat.setForceDark(contentWeb.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            } else {
                // A light or unspecified night mode sets FORCE_DARK_OFF explicitly, so the page
                // shows its own colours.
                WebSettingsCompat.setForceDark(contentWeb.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
            }
        } catch (Exception ignored) {

        }
        // Scripts in the loaded markup run only because this is set before the load. With it left
        // false, the page would still render, but no script in it would execute.
        contentWeb.getSettings().setJavaScriptEnabled(true);
        // Both clients are installed before loadDataWithBaseURL, so the very first link tap
        // already goes through customWebViewClient.
        contentWeb.setWebChromeClient(customWebClient);
        contentWeb.setWebViewClient(customWebViewClient);
        // loadDataWithBaseURL takes the markup as it is, with no percent-encoding, and the UTF-8
        // argument makes the Arabic text and the euro signs decode correctly.
        contentWeb.loadDataWithBaseURL("", body, "text/html", "UTF-8", "");
    }

    /**
     * Reads both stored languages fresh on every call and maps each one to a fixed label: "ar"
     * shows the Arabic label, and any other value shows English. It looks up the two TextViews
     * each time rather than caching them, so it works the same when called from onCreate, the
     * dialogs or onPreferenceChange.
     */
    private void setLanguageDesc() {
        TextView applicationLanguageDesc = findViewById(R.id.application_language_desc);
        TextView contentLanguageDesc = findViewById(R.id.content_language_desc);
        // equals is called directly on what PreferenceUtil returns, so both getters must return a
        // non-null string here.
        final String contentLanguage = PreferenceUtil.INSTANCE.getContentLanguage();
        final String applicationLanguage = PreferenceUtil.INSTANCE.getApplicationLanguage();
        // Worked example: content "en" with application "ar" gives English on the content row and
        // the Arabic label on the application row. The two rows are decided independently.
        if (contentLanguage.equals("ar")) {
            contentLanguageDesc.setText("العربية");
        } else {
            contentLanguageDesc.setText("English");
        }
        if (applicationLanguage.equals("ar")) {
            applicationLanguageDesc.setText("العربية");
        } else {
            applicationLanguageDesc.setText("English");
        }
    }

    /**
     * Stores the application language, refreshes both labels and closes. Nothing here reloads the
     * page: it updates on the next onCreate.
     */
    private void showAppLanguageDialog() {
        // Each call builds a new builder, view and dialog, so repeated taps never reuse a view
        // that already has a parent.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with a null root, so the layout root's own layout params are dropped and the
        // dialog sizes the view. Both language dialogs use the same dialog_language layout and
        // differ only in the title text set below.
        final View contentList = getLayoutInflater().inflate(R.layout.dialog_language, null);
        builder.setView(contentList);

        final AlertDialog dialog = builder.create();
        // The dialog is shown before its listeners are attached. This still works because the rest
        // of this method finishes on the main thread before any tap on the dialog can be handled.
        dialog.show();

        final TextView arabicView = contentList.findViewById(R.id.arabic);
        final TextView englishView = contentList.findViewById(R.id.english);
        final TextView title = contentList.findViewById(R.id.title);
        title.setText(getString(R.string.application_language));

        // The order is store, refresh labels, then dismiss. setLanguageDesc reads the stored
        // value, so swapping the first two steps would show the old language.
        arabicView.setOnClickListener(v -> {
            // Only "ar" and "en" are ever stored here. onCreate and setLanguageDesc test only for
            // "ar", so "en" stands for every non-Arabic choice.
            PreferenceUtil.INSTANCE.setApplicationLanguage("ar");
            setLanguageDesc();
            dialog.dismiss();
        });

        englishView.setOnClickListener(v -> {
            PreferenceUtil.INSTANCE.setApplicationLanguage("en");
            setLanguageDesc();
            dialog.dismiss();
        });
    }

    /**
     * As in the application dialog, each choice here refreshes both labels before closing, so the
     * new content language shows without leaving the screen.
     */
    private void showContentLanguageDialog() {
        // Built the same way as showAppLanguageDialog; only the title string and the
        // PreferenceUtil setter differ. A change to the dialog flow has to be made in both
        // methods.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View contentList = getLayoutInflater().inflate(R.layout.dialog_language, null);
        builder.setView(contentList);

        final AlertDialog dialog = builder.create();
        dialog.show();

        final TextView arabicView = contentList.findViewById(R.id.arabic);
        final TextView englishView = contentList.findViewById(R.id.english);
        final TextView title = contentList.findViewById(R.id.title);
        title.setText(getString(R.string.content_language));

        // Writes only the content language, which is what setLanguageDesc reads for the content
        // row. The application language and the page already loaded stay as they are.
        arabicView.setOnClickListener(v -> {
            PreferenceUtil.INSTANCE.setContentLanguage("ar");
            setLanguageDesc();
            dialog.dismiss();
        });

        englishView.setOnClickListener(v -> {
            PreferenceUtil.INSTANCE.setContentLanguage("en");
            setLanguageDesc();
            dialog.dismiss();
        });
    }

    /**
     * Refreshes both labels, and returning true lets the preference framework keep newValue. The
     * labels are reread from PreferenceUtil rather than taken from newValue, so they show whatever
     * is stored when this runs.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        setLanguageDesc();
        return true;
    }
}
