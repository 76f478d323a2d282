package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm, whose real library runs only on Android's native runtime. The database is a
 * JSON file in the app's files folder: one array of objects per model class, under the class's
 * simple name. Objects are kept in memory and queries are evaluated on them.
 */
public class Realm {
    public static final String FILE_NAME = "default.realm";

    private final JsonObject data;

    private Realm(JsonObject data) {
        this.data = data;
    }

    /** Reads the database file anew; a missing file is an empty database. */
    public static Realm getInstance(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return new Realm(new JsonObject());
        }
        try (Reader reader = new FileReader(file)) {
            return new Realm(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> RealmQuery<T> where(Class<T> type) {
        // Each call builds fresh detached copies from the JSON, so, unlike Realm's managed
        // objects, changes to them are never saved.
        List<T> objects = new ArrayList<>();
        JsonArray array = data.getAsJsonArray(type.getSimpleName());
        if (array != null) {
            Gson gson = new Gson();
            array.forEach(element -> objects.add(gson.fromJson(element, type)));
        }
        return new RealmQuery<>(objects);
    }
}
