/*
 * Lists the app's developers fetched from the server. onCreate sets up the layout and a
 * RecyclerView backed by an empty developer list. If the network is available, it requests the
 * developers action for Mio.configKey, and one DeveloperListCallback instance receives the result
 * and another handles the other callback. parseDeveloper is a static helper that turns one JSON
 * object into a Developer, making a relative logo path absolute.
 */
package io.elmelix.mio;

import api.ApiClientProvider;

import app.ui.callbacks.PluginManager;
import app.ui.callbacks.ClickDispatcher;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.Endpoints;

import app.log.HttpClient;

import io.elmelix.mio.app.Mio;
import io.elmelix.mio.bean.Developer;
import io.elmelix.mio.databinding.ActivityDeveloperBinding;

import java.util.ArrayList;

import org.json.JSONObject;

import app.ui2.ActivityEventHandler;
import app.ui2.DeveloperListCallback;

import app.ui3.DeveloperAdapter;

public class DeveloperActivity extends AppCompatActivity {
    public static final int NONE = 0;
    /**
     * Shared client from ApiClientProvider; onCreate derives a per-request client from it with
     * createRequest.
     */
    public final PluginManager requestClient = ApiClientProvider.getInstance();
    public DeveloperAdapter adapter;
    public ActivityDeveloperBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeveloperBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityEventHandler(3, binding));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(15, this));
        // developer list
        ArrayList<Developer> developers = new ArrayList<>();
        adapter = new DeveloperAdapter();
        // The adapter is attached with an empty list before any request starts, so the early
        // return below leaves an empty list on screen.
        adapter.developers = developers;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // Without a network, a toast asks the user to check the connection and onCreate returns
        // before building any request.
        if (!Endpoints.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络不可用，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // fetch developers
        String url = HttpClient.getInstance().newRequest(Endpoints.paths()[12]).build();
        PluginManager client = requestClient.createRequest(url);
        // action and app_id are put on the client, not into the URL built above.
        client.putParam("action", "developers");
        client.putParam("app_id", Mio.configKey);
        client.setResultListener(new DeveloperListCallback(this));
        client.setCallback(new DeveloperListCallback(this));
        client.execute();
    }
    /**
     * Example: a logo_url of "" (also what optString gives when the key is missing) or "null"
     * yields a null url. "img/a.png" is replaced by the URL HttpClient builds from it. Anything
     * starting with "http", including "https", is kept as is. Missing name, tag or intro become
     * "".
     */
    public static Developer parseDeveloper(JSONObject data) {
        String url = data.optString("logo_url");
        if (url.isEmpty() || "null".equals(url)) {
            url = null;
        } else if (!url.startsWith("http")) {
            url = HttpClient.getInstance().newRequest(url).build();
        }
        return new Developer(data.optString("name"), data.optString("tag"), data.optString("intro"), url);
    }

}
