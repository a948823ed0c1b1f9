// Backend replacement for tests and runs (not the real backend): the in-memory state of the
// replacement REST backend, loaded from the seed file (stubs/backend/data/backend-seed.json) and
// changed by the requests. Plain maps and lists in the JSON shapes of the seed; tests read and
// change them through the accessors below.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendState {

    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    final Map<String, Object> settings;
    final List<Map<String, Object>> cities;
    final List<Map<String, Object>> users;
    final List<Map<String, Object>> promoCatalog;
    final List<Map<String, Object>> vehicleTypes;
    final List<Map<String, Object>> insurances;
    final List<Map<String, Object>> extraServices;
    final List<Map<String, Object>> zones;
    final List<Map<String, Object>> tutorials;
    final List<Map<String, Object>> faq;
    final List<Map<String, Object>> plans;
    final List<Map<String, Object>> services;
    final List<Map<String, Object>> subscriptions;
    final List<Map<String, Object>> attributions = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> resetCodes = new HashMap<>();
    final List<String> resetCodesSent = new ArrayList<>();
    final Map<String, Map<String, Integer>> faqVotes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private long sequence = 1000;

    private BackendState(Map<String, Object> seed) {
        settings = seed;
        cities = list(seed, "cities");
        users = list(seed, "users");
        promoCatalog = list(seed, "promocodes");
        vehicleTypes = list(seed, "vehicletypes");
        insurances = list(seed, "insurances");
        extraServices = list(seed, "extraservices");
        zones = list(seed, "zones");
        tutorials = list(seed, "tutorials");
        faq = list(seed, "faq");
        plans = list(seed, "plans");
        services = list(seed, "services");
        subscriptions = list(seed, "subscriptions");
    }

    /** Reads the seed (a JSON resource on the classpath, e.g. "/backend-seed.json"). */
    static BackendState load(String resource) {
        try (InputStream in = BackendState.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("seed not on the classpath: " + resource);
            }
            Map<String, Object> seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            return new BackendState(seed);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read seed " + resource, e);
        }
    }

    // ---- accessors for tests ----

    public List<Map<String, Object>> users() {
        return users;
    }

    /** The user with this e-mail (any case), or null. */
    public Map<String, Object> user(String email) {
        for (Map<String, Object> user : users) {
            if (email != null && email.equalsIgnoreCase((String) user.get("email"))) {
                return user;
            }
        }
        return null;
    }

    public Map<String, Object> userById(String id) {
        return find(users, "_id", id);
    }

    /** The payment cards of a user (live list). */
    public List<Map<String, Object>> cards(String userId) {
        Map<String, Object> user = userById(userId);
        return user == null ? new ArrayList<>() : list(user, "cards");
    }

    /** The promo codes a user has applied (live list). */
    public List<Map<String, Object>> promoCodes(String userId) {
        Map<String, Object> user = userById(userId);
        return user == null ? new ArrayList<>() : list(user, "promocodes");
    }

    /** Rentals and vehicle services (live list; "type" is RENTAL or VEHICLESERVICE). */
    public List<Map<String, Object>> services() {
        return services;
    }

    /** The rentals and vehicle services of one user. */
    public List<Map<String, Object>> rentals(String userId) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> service : services) {
            if (userId.equals(service.get("user"))) {
                result.add(service);
            }
        }
        return result;
    }

    public List<Map<String, Object>> subscriptions() {
        return subscriptions;
    }

    /** The last reset code sent to a phone (4 digits), or null when none is pending. */
    public String lastResetCode(String phone) {
        return resetCodes.get(phone);
    }

    /** The phones that a reset code was sent to, one entry per code sent, in order. */
    public List<String> resetCodesSent() {
        return resetCodesSent;
    }

    /** Votes of a FAQ entry: rating -> count. */
    public Map<String, Integer> faqVotes(String faqId) {
        return faqVotes.computeIfAbsent(faqId, k -> new LinkedHashMap<>());
    }

    /** Attribution posts received on /app-attribution. */
    public List<Map<String, Object>> attributions() {
        return attributions;
    }

    /** A bearer token for the user, as a login would give. */
    public String issueToken(String userId) {
        String token = "tk_" + randomString(32);
        tokens.put(token, userId);
        return token;
    }

    // ---- helpers for the server ----

    String nextId(String prefix) {
        return prefix + "-" + nextNumber();
    }

    long nextNumber() {
        return ++sequence;
    }

    String randomString(int length) {
        String alphabet = "0123456789abcdefghijklmnopqrstuvwxyz";
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            out.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return out.toString();
    }

    static Map<String, Object> find(List<Map<String, Object>> items, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> item : items) {
            if (value.equals(item.get(key))) {
                return item;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (!(value instanceof List)) {
            value = new ArrayList<Map<String, Object>>();
            map.put(key, value);
        }
        return (List<Map<String, Object>>) value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    /** A deep copy of a JSON value (maps, lists, strings, numbers, booleans). */
    @SuppressWarnings("unchecked")
    static <T> T copy(T value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                out.put(e.getKey(), copy(e.getValue()));
            }
            return (T) out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                out.add(copy(item));
            }
            return (T) out;
        }
        return value;
    }
}
