// Stand-in for the Google Places SDK for Android (not served here): the data file of places that
// the local client answers from (places.json, a Java resource next to this class).
package com.google.android.libraries.places.api;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PlaceData {

    static final class Entry {
        final String id;
        final String name;
        final String address;
        final String country;
        final LatLng latLng;

        Entry(String id, String name, String address, String country, LatLng latLng) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.country = country;
            this.latLng = latLng;
        }
    }

    private static List<Entry> entries;

    private PlaceData() {
    }

    /**
     * A missing or malformed places.json makes the first createClient call throw
     * IllegalStateException here; the real SDK reads no such file.
     */
    static synchronized List<Entry> get() {
        if (entries == null) {
            entries = Collections.unmodifiableList(load());
        }
        return entries;
    }

    private static List<Entry> load() {
        try (InputStream in = PlaceData.class.getResourceAsStream("places.json")) {
            if (in == null) {
                throw new IllegalStateException("places.json is missing from the classpath");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONArray array = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8))
                    .getJSONArray("places");
            List<Entry> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject place = array.getJSONObject(i);
                result.add(new Entry(place.getString("id"), place.getString("name"),
                        place.getString("address"), place.getString("country"),
                        new LatLng(place.getDouble("lat"), place.getDouble("lng"))));
            }
            return result;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read places.json", e);
        }
    }
}
