/*
 * Holds the app's fixed values in one Kotlin object: outbound web addresses, two reserved playlist
 * names, identifiers prefixed quran_book, bare image file names, a purchase identifier, a database
 * version number, a SQL filter, and two long HTML documents in English and Arabic. There is no
 * logic, no mutable state and no required call order. Every member is a const val, so the compiler
 * copies each value into the code that reads it rather than reading it from this object at run
 * time. Because of that inlining, an edited value only takes effect once every module that reads
 * it is recompiled. A renamed member breaks its references at compile time, not at run time.
 */
package com.obtetro.tvquranapp.utils

/**
 * A Kotlin object with no functions and no var members. Const members are read as literals at each
 * use site, so reading one does not go through an instance of this object.
 */
object Constants {
    /**
     * A complete https address including its query string. Nothing here builds or encodes it, so
     * any parameter added later has to be written already URL-encoded.
     */
    const val RATE_ON_GOOGLE_PLAY =
        "https://play.google.com/store/apps/details?id=com.example.sampleplayer"
    /**
     * Points to a Markdown file on a named branch of a hosted repository, so the address stops
     * working if that branch or file is renamed on the host.
     */
    const val FAQ_LINK =
        "https://github.com/sampledev/sample-project/blob/master/FAQ.md"
    /**
     * Holds exactly the same text as GITHUB_PROJECT below. They are separate constants, so editing
     * one leaves the other unchanged, and moving the project means updating both.
     */
    const val TRANSLATE =
        "https://github.com/sampledev/sample-project"
    /**
     * Ends without a trailing slash, unlike APP_TELEGRAM_LINK below. Code that appends a path to
     * this one must add the separator itself.
     */
    const val TELEGRAM_CHANGE_LOG = "https://t.me/samplechangelog"
    /**
     * Ends with a trailing slash, so a path segment can be appended directly. Doing the same to
     * TELEGRAM_CHANGE_LOG would run the two words together.
     */
    const val APP_TELEGRAM_LINK = "https://t.me/sampleapp/"
    /**
     * Has no trailing slash, in contrast to APP_INSTAGRAM_LINK and PINTEREST, which both end with
     * one. Anyone appending paths to these profile addresses has to handle each case separately.
     */
    const val APP_TWITTER_LINK = "https://twitter.com/sampleapp"
    const val APP_INSTAGRAM_LINK = "https://www.instagram.com/sampleapp/"
    /**
     * Repository root address, identical in text to TRANSLATE above.
     */
    const val GITHUB_PROJECT = "https://github.com/sampledev/sample-project"
    /**
     * Root of version 2.0 of the Audioscrobbler web service. The trailing slash means an appended
     * method path or query needs no extra separator. Removing it would fuse the version segment
     * with whatever follows.
     */
    const val AUDIO_SCROBBLER_URL = "https://ws.audioscrobbler.com/2.0/"
    const val PINTEREST = "https://in.pinterest.com/sampleapp/"
    /**
     * Reserved playlist name made of a readable prefix and a long numeric suffix.
     * FAVORITE_PLAYLIST_UNIQUE_NAME below shares that suffix character for character, so the two
     * differ only in their first word. Any comparison must therefore use the whole string; a
     * suffix check would treat them as equal.
     */
    const val DOWNLOADS_PLAYLIST_UNIQUE_NAME =
        "downloads_plalist_unique_name_012520582466466864654684987864654687847686"
    /**
     * Same shape as DOWNLOADS_PLAYLIST_UNIQUE_NAME. If this text has been stored anywhere, editing
     * it means the stored copy no longer equals the constant, and the two names could no longer be
     * told apart by that stored value.
     */
    const val FAVORITE_PLAYLIST_UNIQUE_NAME =
        "favorite_plalist_unique_name_012520582466466864654684987864654687847686"
    /**
     * The quran_book identifiers are plain lowercase snake_case text with a shared prefix.
     * Wherever such a string is persisted as a key, the text counts, not the Kotlin member name.
     * Renaming a member is harmless, but editing a value leaves behind whatever was saved under
     * the old text.
     */
    const val QURAN_BOOK_BOOKMARK = "quran_book_bookmark"
    const val QURAN_BOOK_PREFERENCE = "quran_book_preferecne"
    /**
     * This member is only the identifier string. The on or off value it labels lives wherever the
     * identifier is used, not here.
     */
    const val QURAN_BOOK_NIGHT_MODE_ON = "quran_book_night_mode_on"
    const val QURAN_BOOK_LAST_PAGE = "quran_book_last_page"
    /**
     * A bare file name with no directory part, so where it points depends entirely on the
     * directory the caller joins it with.
     */
    const val USER_PROFILE = "profile.jpg"
    /**
     * Shares the .jpg extension and naming pattern with USER_PROFILE. The two names differ before
     * the dot, so they cannot overwrite each other in the same directory.
     */
    const val USER_BANNER = "banner.jpg"
    /**
     * Identifier text for a purchasable item. String equality is exact, so case and underscores
     * must match whatever value it is compared against.
     */
    const val PRO_VERSION_PRODUCT_ID = "pro_version"

     /**
      * The extra leading space on this line is indentation only and does not change the constant.
      */
     const val TRACK_TO_DOWNLOAD = "track_to_download"
    /**
     * The only numeric constant in this object; every other member is a String.
     */
    const val DATABASE_VERSION = 1

    /**
     * A SQL filter with its values written inline, so it needs no bound arguments. A row with
     * is_music 1 and a non-empty title passes, and is_music 0 fails the first test. A NULL title
     * also fails, because NULL != '' yields NULL, which a WHERE clause treats as not true. Joining
     * more conditions needs parentheses: appending OR x parses as (is_music=1 AND title != '') OR
     * x, letting through rows that fail both tests here.
     */
    const val IS_MUSIC = "is_music=1 AND title != ''"


    const val aboutUsEnglish = "<tdata><url><![CDATA[]]></url><body><![CDATA[<p>Welcome to:&nbsp;<a href=\"https://www.recitations.example/\">recitations.example</a></p><p>This website doesn&#39;t belong to any political or any particular denomination. The main aim of this website is to provide the holy quran to all Muslims.</p><p>&nbsp;</p><p><strong>How to support us?</strong></p><p>&nbsp;</p><p>Support us through PayPal (select the amount and click on &quot;Participate&quot;):</p><p>&nbsp;</p><p><form action=\"https://www.paypal.com/cgi-bin/webscr\" method=\"post\" target=\"_top\">\r\n" +
            "<input type=\"hidden\" name=\"cmd\" value=\"_s-xclick\">\r\n" +
            "<input type=\"hidden\" name=\"hosted_button_id\" value=\"PLACEHOLDER_BUTTON_ID\">\r\n" +
            "<table>\r\n" +
            "<tr><td><font face=\"Arial\"><input type=\"hidden\" name=\"on0\" value=\"Amount :\">\r\n" +
            "\t</font><font face=\"Arial\">Amount :</font></td></tr><tr>\r\n" +
            "\t<td style=\"border: 1px solid #66CCFF\"><font face=\"Arial\"><select name=\"os0\" dir=\"ltr\" >\r\n" +
            "\t<option value=\"1. Option:\">1. Option: \u20ac5.00 EUR</option>\r\n" +
            "\t<option value=\"2. Option:\">2. Option: \u20ac10.00 EUR</option>\r\n" +
            "\t<option value=\"3. Option:\">3. Option: \u20ac20.00 EUR</option>\r\n" +
            "\t<option value=\"4. Option:\">4. Option: \u20ac30.00 EUR</option>\r\n" +
            "\t<option value=\"5. Option:\">5. Option: \u20ac50.00 EUR</option>\r\n" +
            "\t<option value=\"6. Option:\">6. Option: \u20ac100.00 EUR</option>\r\n" +
            "\t<option value=\"7. Option:\">7. Option: \u20ac200.00 EUR</option>\r\n" +
            "</select> </font> </td></tr>\r\n" +
            "</table>\r\n" +
            "<input type=\"hidden\" name=\"currency_code\" value=\"EUR\">\r\n" +
            "<input type=\"image\" src=\"https://www.recitations.example/participate.png\" border=\"0\" name=\"submit\" alt=\"PayPal - The safer, easier way to pay online!\">\r\n" +
            "<img alt=\"\" border=\"0\" src=\"https://www.paypalobjects.com/fr_XC/i/scr/pixel.gif\" width=\"1\" height=\"1\">\r\n" +
            "</form></p><p>&nbsp;</p><p>&nbsp;</p><p>Patreon:</p><p><a target=\"_blank\" href=\"https://www.patreon.com/join/sampleuser?\"><img src=\"https://www.recitations.example/patron_button1.png\" /></a></p><p>&nbsp;</p><p><span style=\"color:#FF0000\"><strong>Your support helps that the Quran is recited and listened around the clock all over the world.</strong></span></p><p>&nbsp;</p><p><strong>For your inquiries, please contact us: <span style=\"color:#0000FF\">contact@recitations.example</span></strong></p><p>&nbsp;</p><hr /><div>The best program (website)&nbsp;to listen Quran of the best voices and famous readers even without the Internet after downloading the recitations through the program(For the App), and also available on the program:</div><div>&nbsp;</div><div>- Recitation of the complete prayers of hundreds of readers</div><div>- The most beautiful and wonderful recitations of various readers</div><div>- The legitimacy of the voice of dozens of readers</div><div>- The most beautiful prayers selected</div><div>- Articles of the adhaan and zakat</div><div>- Wonderful recitation of children</div><div>- rare Quranic recitations</div><div>- Recitations of visitors of <a href=\"https://www.recitations.example/\">www.recitations.example</a></div><div>- Through sermons from the Holy Quran</div><div>&nbsp;</div><div>For the App :&nbsp;</div><div>As well as the possibility to download the Quran recitations and then listen to later even without the Internet You can:</div><div>&nbsp;</div><div>- Use the search box for easily access to the reader you want</div><div>- View articles by most listeners, most liked or newer</div><div>- Follow the recitations that have been listened previously</div><div>- Move to the clip with ease</div><div>- Easily publish clips among your friends</div><div>- Listening to recitations in the background</div><div>- and many other features that we leave you to discover ...</div><div>&nbsp;</div><div>We ask you all to share the program among your friends and your contacts, evaluate the program and you can communicate with us through the program.</div><div>&nbsp;</div><div>May Allah guide us and you to what he loves and satisfies him</div><p>&nbsp;</p><div>&nbsp;</div><div><a href=\"https://www.recitations.example/\">recitations.example</a></div>]]></body></tdata>"

    /**
     * An HTML fragment rooted at a section element. The main column holds an article with
     * right-to-left paragraphs, a payment form offering the same seven amounts as the English
     * text, and link lists; an aside column follows with an advertising slot and sidebar links.
     * Several hrefs and a background image path start with a slash and carry no host, so they
     * resolve only against the base address the renderer supplies. The euro sign and Arabic
     * letters are typed directly, so the source file's encoding must preserve them.
     */
    const val aboutUsArabic = "<section class=\"main-sec\">\n" +
            "      <div class=\"container\">\n" +
            "          <div class=\"row\">\n" +
            "                  <div id=\"maincol\" class=\"col-lg-9\">\n" +
            "                    <article class=\"vid-details\">\n" +
            "\n" +
            "                <h2>من نحن</h2>\n" +
            "\n" +
            "                <p class=\"mtb-15\"><!--\n" +
            "\n" +
            "-->\n" +
            "</p><div class=\"html\">\n" +
            "  <p style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>رابط الموقع :&nbsp;&nbsp;</strong>&nbsp;<a href=\"http://www.recitations.example\">https://www.recitations.example</a></span></p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>لدعم الموقع :</strong></span></p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\">قم بدعمنا من خلال البايبال Paypal (اختر مبلغ المساهمة ثم إضغط على Participate):</p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"></p><form action=\"https://www.paypal.com/cgi-bin/webscr\" method=\"post\" target=\"_top\">\n" +
            "<input type=\"hidden\" name=\"cmd\" value=\"_s-xclick\">\n" +
            "<input type=\"hidden\" name=\"hosted_button_id\" value=\"PLACEHOLDER_BUTTON_ID\">\n" +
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
            "</form><p></p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">من خلال <span style=\"font-family:tahoma,geneva,sans-serif\">Patreon</span></span></p><p style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://www.patreon.com/join/sampleuser?\"><img src=\"https://www.recitations.example/patron_button1.png\"></a></span></p><p>&nbsp;</p><p>نرحب بأي رعاية أو تعاون، كما&nbsp;نسعد بتلقي رسائلكم على الإيميل التالي:&nbsp;<strong>contact@recitations.example</strong></p><p>&nbsp;</p><p><span style=\"color:#FF0000\"><strong>فدعمك لنا صدقة جارية لك ومساهمة منك في جعل القرآن الكريم يتلى، حول العالم، آناء الليل وأطراف النهار.</strong></span></p><p>&nbsp;</p><p>&nbsp;</p><p>وأعلم أخي أختي أن أعظم شرف يحمله المسلم في الدنيا والآخرة أن يكون خادما للقرآن الكريم ومن معلميه ومتعلميه، قال عليه الصلاة والسلام :&nbsp;<strong>(خيركم من تعلم القرآن وعلمه)</strong>.&nbsp;نسأل الله أن يجعلنا وإياكم ممن ينال هذا الشرف العظيم.</p><p>&nbsp;</p><p style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>توجه الموقع :</strong></span></p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">موقع المثال لا يتبع أي جهة حكومية، سياسية أو طائفية معينة و إنما موقع مستقل يهدف إلى إيصال القرآن الكريم لجميع المسلمين.</span></p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>نبذة عن الموقع :</strong></span></p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">إنطلق موقع المثال سنة 2008 وكان أول موقع يقدم تقنية تلاوة القرآن الكريم بتسلسل سورة بعد سورة وبدون انقطاع.</span></p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">ثم احتل بفضل الله الموقع لسنوات المرتبة الأولى في ترتيب ألكسا للمواقع المتخصصة في تلاوات القرآن الكريم. الموقع متوفر بثلاث لغات العربية ، الانجليزية و الألمانية. كما تعتبر المواد الصوتية المرفوعة على الموقع مصدر يغذي العديد من المواقع والتطبيقات بالتلاوات.</span></p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>فروع الموقع :</strong></span></p><ul><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://www.recitations.example\">الموقع الرسمي.</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">تطبيق رسمي على الأندرويد:&nbsp;<a target=\"_blank\" href=\"https://play.google.com/store/apps/details?id=com.example.recitations\">لتنصيب التطبيق إضغط هنا</a>.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">تطبيق الآيفون: <a target=\"_blank\" href=\"https://itunes.apple.com/us/app/sample-app/id0000000000\">لتنصيب&nbsp;التطبيق إضغط هنا</a>.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://www.facebook.com/sampleuser/\">صفحة الفايسبوك تضم حوالي 3 ملايين ونصف مشترك.</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://www.messenger.com/t/sampleuser\">مجموعة&nbsp;على المسنجر</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://groups.google.com/forum/#!forum/sampleuser/join\">قائمة بريدية.</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://twitter.com/sampleuser\">صفحة تويتر.</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://www.youtube.com/sampleuser?sub_confirmation=1\">صفحة اليوتوب.</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a target=\"_blank\" href=\"https://www.instagram.com/sampleuser/\">صفحة على الإنستجرام.</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a href=\"https://soundcloud.com/sampleuser\">صفحة السوندكلود</a></span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><a href=\"https://www.patreon.com/sampleuser\">صفحة&nbsp;patreon</a></span></li></ul><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>أقسام الموقع :</strong></span></p><ul><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">صفحة القرآن الكريم&nbsp;تضم المئات من&nbsp;أشهر وأفضل القراء في العالم الإسلامي.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم التلاوات الخاشعة يضم أعذب و أجمل التلاوات لمجموعة كبيرة من القراء.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم تصفح القرآن الكريم.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم تلاوات الأشبال لصغار القراء.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم فيديوهات القرآن الكريم.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم الرقية الشرعية يضم مجموعة من تلاوات الرقية الشرعية.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم أدعية مختارة.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم أذكار الصباح والمساء.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم الأدعية المختارة.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم مختارات الأذان.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم قرآنا عجابا.</span></li><li dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">قسم تلاوات الزوار</span></li></ul><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\"><strong>خوادم الموقع :</strong></span></p><p dir=\"RTL\" style=\"text-align:right\"><span style=\"font-family:tahoma,geneva,sans-serif\">يشتغل الموقع على&nbsp;عدد من الخوادم السيرفر الدائمة، كما يتم&nbsp;الاستعانة بخوادم اضافية عند الحاجة خاصة في شهر رمضان المبارك.</span></p><p dir=\"RTL\" style=\"text-align:right\">&nbsp;</p>\n" +
            "</div>\n" +
            "<p></p>\n" +
            "\n" +
            "\n" +
            "            </article>\n" +
            "            </div>\n" +
            "              <aside class=\"col-lg-3\">\n" +
            "\n" +
            "\n" +
            "    <!-- /0000000/sample_250x250 -->\n" +
            "    <div id=\"div-gpt-ad-1467488181904-0\" style=\"height:250px; width:250px; margin: 0 auto 10px;\" data-google-query-id=\"CPfapvPk6e0CFYUD4AodtosKAg\">\n" +
            "        \n" +
            "    <div id=\"google_ads_iframe_/0000000/sample_250x250_0__container__\" style=\"border: 0pt none; display: inline-block; width: 250px; height: 250px;\"><iframe frameborder=\"0\" src=\"https://daa507466ca369ba870537408705f6f5.safeframe.googlesyndication.com/safeframe/1-0-37/html/container.html\" id=\"google_ads_iframe_/0000000/sample_250x250_0\" title=\"3rd party ad content\" name=\"\" scrolling=\"no\" marginwidth=\"0\" marginheight=\"0\" width=\"250\" height=\"250\" data-is-safeframe=\"true\" sandbox=\"allow-forms allow-popups allow-popups-to-escape-sandbox allow-same-origin allow-scripts allow-top-navigation-by-user-activation\" data-google-container-id=\"1\" style=\"border: 0px; vertical-align: bottom;\" data-load-complete=\"true\"></iframe></div></div>\n" +
            "\n" +
            "    <div id=\"sidebar\">\n" +
            "        \n" +
            "\n" +
            "        <div class=\"moshaf-link mb-30\" style=\"background-image: url('/bundles/sample/uploads/moshaf-bg.jpg')\">\n" +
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
            "</aside>          </div>\n" +
            "      </div>\n" +
            "  </section>"

}
