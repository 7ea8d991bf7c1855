/*
 * Drives each endpoint through the app's request path and checks the parsed models against what
 * the server sends. The call method builds a JSON body from key/value arguments and queues a
 * Volley JsonObjectRequest on VolleyNetworkHelper's queue. It then pumps the Robolectric main
 * looper until a reply or an error arrives. The post method sends through call as a POST and hands
 * the text to ParsingManager, which splits it into status and data. Every test needs server() to
 * have run first.
 */
package com.obtetro.tvquranapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.obtetro.tvquranapp.StubServer;
import com.obtetro.tvquranapp.data.parsing.ParsingManager;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.model.AlphabeticalHolyQuran;
import com.obtetro.tvquranapp.model.Home;
import com.obtetro.tvquranapp.model.MapModel;
import com.obtetro.tvquranapp.model.Reciters;
import com.obtetro.tvquranapp.model.Recitations;
import com.obtetro.tvquranapp.model.SearchName;
import com.obtetro.tvquranapp.model.SearchResultModel;
import com.obtetro.tvquranapp.model.WrapperData;
import com.obtetro.tvquranapp.network.helper.DataHelper;
import com.obtetro.tvquranapp.network.helper.VolleyNetworkHelper;
import com.obtetro.tvquranapp.network.response.BaseResponse;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each endpoint's round trip as the screens make it: a Volley request through VolleyNetworkHelper
 * reaches the stand-in server, ParsingManager reads the envelope and DataHelper (or Gson on the whole
 * reply, as the A–Z screens do) builds the models.
 */
@RunWith(RobolectricTestRunner.class)
public class WebApiTest {
    /**
     * Endpoint names are appended straight to this base, so it must keep its trailing slash.
     */
    private static final String API = "https://api.recitations.example/";

    /**
     * JUnit runs this once before any test in the class, so the server is up before the first
     * request.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    /**
     * The body arguments are alternating key/value pairs: ("sort", 2, "locale", "en") becomes
     * {"sort":2,"locale":"en"}. An odd count throws ArrayIndexOutOfBoundsException on the last
     * key, and a key that is not a String throws ClassCastException. With no arguments the request
     * has no body, which the GET test relies on.
     */
    private static String call(int method, String url, Object... body) throws Exception {
        JSONObject json = null;
        if (body.length > 0) {
            json = new JSONObject();
            for (int i = 0; i < body.length; i += 2) json.put((String) body[i], body[i + 1]);
        }
        // A lambda may only capture effectively final locals, so the listeners write into
        // AtomicReference holders.
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        VolleyNetworkHelper.getInstance(RuntimeEnvironment.getApplication())
                .addToRequestQueue(new JsonObjectRequest(method, url, json, reply::set, error::set));
        // Volley delivers its results on the main thread, and Robolectric runs main-looper work
        // only when idled. Each pass idles the looper and then sleeps 25 ms, so 400 passes allow
        // about 10 seconds.
        for (int i = 0; i < 400 && reply.get() == null && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The error's text becomes the failure message. If time ran out with neither set, this
        // assertion passes, but reply is null and toString throws NullPointerException, so the
        // test still fails.
        assertNull(String.valueOf(error.get()), error.get());
        return reply.get().toString();
    }

    private static BaseResponse post(String endpoint, Object... body) throws Exception {
        return ParsingManager.parseServerResponse(call(Request.Method.POST, API + endpoint, body));
    }

    @Test
    public void homeGivesEntriesAndRecitersInTheSortAsked() throws Exception {
        // Sort 2 must come back named most_listened, with entries ordered by views_count from high
        // to low.
        BaseResponse r = post("home", "sort", 2, "locale", "en");
        assertEquals(200, r.getStatus());
        Home home = DataHelper.deserialize(r.getData(), Home.class);
        assertEquals("most_listened", home.getSorted());
        List<QuranEntity> entries = home.getEntries();
        assertTrue(entries.size() > 1);
        // Equal counts are allowed, so an order such as 90, 90, 12 passes.
        for (int i = 1; i < entries.size(); i++) {
            assertTrue(entries.get(i - 1).getViews_count() >= entries.get(i).getViews_count());
        }
        QuranEntity first = entries.get(0);
        assertTrue(first.getSoundPath().startsWith("https://download.recitations.example/download/"));
        assertNotNull(first.getTitle());
        assertNotNull(first.getReciter_name());
        assertTrue(first.getAuthor_id() > 0);
        List<RecitersEntity> reciters = home.getReciterses();
        assertFalse(reciters.isEmpty());
        // total_listened arrives as a string, so it is parsed to int before the comparison. A
        // non-numeric value would throw NumberFormatException.
        for (int i = 1; i < reciters.size(); i++) {
            assertTrue(Integer.parseInt(reciters.get(i - 1).getTotal_listened()) >= Integer.parseInt(reciters.get(i).getTotal_listened()));
        }
        assertEquals("en", reciters.get(0).getLanguage());
    }

    @Test
    public void categoryDetailsGiveThatCategorysTracks() throws Exception {
        // For category 22 with sort 1, ids must strictly fall, for example 41 then 38. A repeated
        // id would fail.
        BaseResponse r = post("getCategoryDetails", "category_id", 22, "sort", 1, "locale", "en");
        assertEquals(200, r.getStatus());
        List<QuranEntity> entries = DataHelper.deserialize(r.getData(), Home.class).getEntries();
        assertFalse(entries.isEmpty());
        for (int i = 0; i < entries.size(); i++) {
            assertEquals("Rare recitations", entries.get(i).getCategory_name());
            if (i > 0) assertTrue(entries.get(i - 1).getId() > entries.get(i).getId());
        }
    }

    @Test
    public void alphabeticalListGroupsRecitersByFirstLetter() throws Exception {
        // LibraryFragment's host; the whole reply is parsed by Gson, as the screens do.
        String reply = call(Request.Method.GET, "https://api.audio-library.example/getAlphabeticalHolyQuran?locale=en");
        // Only the status is taken from ParsingManager here; the models come from Gson reading the
        // same text.
        assertEquals(200, ParsingManager.parseServerResponse(reply).getStatus());
        AlphabeticalHolyQuran az = new Gson().fromJson(reply, AlphabeticalHolyQuran.class);
        int count = 0;
        Iterator<Map.Entry<String, ArrayList<WrapperData>>> i = az.getAlphabeticalHolyQuran().entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<String, ArrayList<WrapperData>> letter = i.next();
            for (WrapperData w : letter.getValue()) {
                // The check is case-sensitive: each name must begin with its group's key.
                assertTrue(w.getDataAlphabtical().getName().startsWith(letter.getKey()));
                assertTrue(w.getDataAlphabtical().getId() > 0);
                assertTrue(w.getDataAlphabtical().getPhoto().startsWith("https://www.recitations.example/"));
                count++;
            }
            i.remove();
        }
        // Every letter was removed above, so size() is 0 here and this requires count > 1, that
        // is, at least two reciters across all letters.
        assertTrue(count > az.getAlphabeticalHolyQuran().size() + 1);
        assertTrue(az.getAlphabeticalHolyQuran().isEmpty());
    }

    @Test
    public void reciterProfileGivesItsRecitationsAndTracks() throws Exception {
        BaseResponse r = post("reciterProfile", "reciter_id", 3, "locale", "en");
        assertEquals(200, r.getStatus());
        Reciters reciter = DataHelper.deserialize(r.getData(), Reciters.class);
        assertEquals("Khalid Mansour", reciter.getName());
        assertNotNull(reciter.getReciterImage());
        assertFalse(reciter.getEntries().isEmpty());
        assertTrue(reciter.getRecitationses().size() > 1);
        for (Recitations recitation : reciter.getRecitationses()) {
            assertNotNull(recitation.getCollection());
            assertFalse(recitation.getEntries().isEmpty());
            // A track's author_id is the reciter's id, so every track under reciter 3 carries 3.
            for (QuranEntity track : recitation.getEntries()) assertEquals(3, track.getAuthor_id());
        }
    }

    @Test
    public void searchSplitsMatchingTracksIntoQuranAndSelections() throws Exception {
        // The lowercase text "nour" must still match "Ahmad Nour".
        BaseResponse r = post("searchResult", "text", "nour", "locale", "en");
        assertEquals(200, r.getStatus());
        SearchResultModel result = DataHelper.deserialize(r.getData(), SearchResultModel.class);
        assertFalse(result.getQuraanList().isEmpty());
        assertFalse(result.getQuraanSelectionList().isEmpty());
        // The two lists are split by category: quraanList holds only "Holy Quran" tracks, and
        // quraanSelectionList holds tracks of any other category.
        for (QuranEntity track : result.getQuraanList()) {
            assertEquals("Holy Quran", track.getCategory_name());
            assertEquals("Ahmad Nour", track.getReciter_name());
        }
        for (QuranEntity track : result.getQuraanSelectionList()) assertFalse("Holy Quran".equals(track.getCategory_name()));
        assertEquals("Ahmad Nour", result.getAuthorList().get(0).getAuthorModel().getName());
    }

    @Test
    public void autoCompleteGivesNamesStartingWithTheTextFirst() throws Exception {
        BaseResponse r = post("autoCompleteReciterName", "name", "ma", "locale", "en");
        assertEquals(200, r.getStatus());
        Map<String, String> names = DataHelper.deserialize(r.getData(), SearchName.class).getRecitersResult();
        List<MapModel> models = new ArrayList<>();
        // The models keep the map's iteration order, so models.get(0) is the first name the map
        // yields.
        for (Map.Entry<String, String> e : names.entrySet()) models.add(new MapModel(e.getKey(), e.getValue()));
        // For "ma", "Mahmoud Salem" (id 4) must come first, ahead of names that only contain the
        // text.
        assertEquals("Mahmoud Salem", models.get(0).getValue());
        assertEquals(4, Integer.parseInt(models.get(0).getKey()));
        assertTrue(models.size() > 1);
        // Only the name is lowercased, so "ma" passes anywhere in it, in any case.
        for (MapModel m : models) assertTrue(m.getValue().toLowerCase().contains("ma"));
    }

    @Test
    public void statusOtherThan200CarriesNoData() throws Exception {
        // An unsupported sort value of 7 gives status 400 and no data.
        BaseResponse badSort = post("home", "sort", 7, "locale", "en");
        assertEquals(400, badSort.getStatus());
        assertNull(badSort.getData());
        assertEquals(404, post("getCategoryDetails", "category_id", 3, "sort", 1, "locale", "en").getStatus());
        // An unknown reciter id gives 404 and null data, so the status has to be checked before
        // deserializing.
        BaseResponse unknownReciter = post("reciterProfile", "reciter_id", 999, "locale", "en");
        assertEquals(404, unknownReciter.getStatus());
        assertNull(unknownReciter.getData());
    }

    @Test
    public void emptySearchGivesEmptyListsNotMissingOnes() throws Exception {
        // Both an empty text and a text that matches nothing must give empty lists. A null list
        // would make isEmpty() throw NullPointerException here.
        for (String text : new String[]{"", "zzzz"}) {
            SearchResultModel result = DataHelper.deserialize(post("searchResult", "text", text, "locale", "en").getData(), SearchResultModel.class);
            assertTrue(result.getQuraanList().isEmpty());
            assertTrue(result.getQuraanSelectionList().isEmpty());
            assertTrue(DataHelper.deserialize(post("autoCompleteReciterName", "name", text, "locale", "en").getData(), SearchName.class)
                    .getRecitersResult().isEmpty());
        }
    }

    @Test
    public void localeChoosesTheLanguageOfNames() throws Exception {
        // The same reciter is requested in both locales; names and track titles change language
        // with the locale.
        Reciters ar = DataHelper.deserialize(post("reciterProfile", "reciter_id", 1, "locale", "ar").getData(), Reciters.class);
        Reciters en = DataHelper.deserialize(post("reciterProfile", "reciter_id", 1, "locale", "en").getData(), Reciters.class);
        assertEquals("أحمد نور", ar.getName());
        assertEquals("Ahmad Nour", en.getName());
        assertEquals("الفاتحة", ar.getRecitationses().get(0).getEntries().get(0).getTitle());
        assertEquals("Al-Fatiha", en.getRecitationses().get(0).getEntries().get(0).getTitle());
        // Reciter names are keyed by the id as a string, so reciter 8 is looked up as "8".
        Map<String, String> arNames = DataHelper.deserialize(post("autoCompleteReciterName", "name", "عمر", "locale", "ar").getData(), SearchName.class).getRecitersResult();
        assertEquals("عمر زكي", arNames.get("8"));
        // A locale other than ar or en is rejected with 400.
        assertEquals(400, post("home", "sort", 1, "locale", "fr").getStatus());
    }
}
