/*
 * Robolectric tests of the local AppServer through the app's own Retrofit CallApi. setUp copies
 * ads.json and videos.txt into a temporary folder and serves that copy on port 18080, so the
 * configuration a test posts never changes the stub files other tests read; tearDown stops the
 * server so the port is free for the next test.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.network.ApiClient;
import app.network.CallApi;
import app.response.AddKeyResponse;

import com.sun.net.httpserver.HttpServer;

import in.video.chat.call.MModel.AdsModel;
import in.video.chat.call.MModel.CallModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class AppServerTest {

    @Rule public TemporaryFolder temp = new TemporaryFolder();
    private HttpServer server;
    private CallApi api;

    @Before
    public void setUp() throws Exception {
        Path data = temp.getRoot().toPath();
        for (String name : new String[] {"ads.json", "videos.txt"}) {
            // Only these two stub files are copied, so the server sees just them in its data
            // folder.
            Files.copy(Paths.get("stubs", "data", name), data.resolve(name));
        }
        server = AppServer.start(18080, data);
        api = ApiClient.create(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void storesAndAnswersTheAdConfiguration() throws Exception {
        assertEquals("go-open-placeholder", api.fetchAds().execute().body().go_open);

        // Posting a partial configuration is expected to replace what the next fetch returns for
        // ads_show, fb_banner and go_open.
        String json = "{\"ads_show\":\"V\",\"fb_banner\":\"fb-2\",\"go_open\":\"go-2\"}";
        AddKeyResponse added = api.addKey(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json))
                .execute().body();
        assertEquals("success", added.status);

        AdsModel ads = api.fetchAds().execute().body();
        assertEquals("V", ads.ads_show);
        assertEquals("fb-2", ads.fb_banner);
        assertEquals("go-2", ads.go_open);
    }

    @Test
    public void answersAVideoOfTheTypeAndRefusesAnUnknownType() throws Exception {
        CallModel call = api.fetchVideoCall("device-1", "boy").execute().body();
        // The video URL is expected under /videos/boy/ for a boy request; the assertion message is
        // the URL itself.
        assertTrue(call.video, call.video.contains("/videos/boy/"));
        assertEquals("2", call.girlsonline);

        // An unknown type gets a 404, which Retrofit reports as an unsuccessful response rather
        // than an exception.
        Response<CallModel> unknown = api.fetchVideoCall("device-1", "robot").execute();
        assertFalse(unknown.isSuccessful());
        assertEquals(404, unknown.code());
    }
}
