package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The stub server's state: the seed file, read once, and what the calls change since.
 */
public class Store {
    public final JsonObject seed;

    public Store(File seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public JsonArray banks() {
        return seed.getAsJsonArray("banks");
    }
}
