// Backend replacement for tests and runs (not the real backend): a small HTTP server on
// 127.0.0.1 that answers the REST endpoints the app calls (data/api/services/ApiService.java)
// from its own in-memory state (BackendState, seeded from backend-seed.json), in the JSON shapes
// of the app's data/api models. Errors are 4xx bodies {name, message, jse_info} with the names
// that the app's ApiErrorInterceptor switches on.
package stubs.backend;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class BackendServer {

    private static final List<String> CANCELLABLE = Arrays.asList(
            "VERIFYING_INFORMATION", "RESERVATION_CONFIRMED", "CAR_BEING_PREPARED", "CAR_READY");

    // MockWebServer logs every request at INFO; runs print the screen, so keep it to warnings
    private static final java.util.logging.Logger SERVER_LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    private final BackendState state;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(BackendState state) {
        this.state = state;
        defineRoutes();
    }

    /** Starts the replacement on a free port of 127.0.0.1, seeded from /backend-seed.json. */
    public static BackendServer start() {
        return start("/backend-seed.json");
    }

    public static BackendServer start(String seedResource) {
        SERVER_LOG.setLevel(java.util.logging.Level.WARNING);
        BackendServer backend = new BackendServer(BackendState.load(seedResource));
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return backend.handle(request);
            }
        });
        try {
            backend.server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend replacement", e);
        }
        return backend;
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public BackendState state() {
        return state;
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- plumbing ----

    /** An error answer: status, the error name the app maps, a message and optional jse_info. */
    static final class Failure extends RuntimeException {
        final int status;
        final String name;
        final Map<String, Object> info;

        Failure(int status, String name, String message) {
            this(status, name, message, null);
        }

        Failure(int status, String name, String message, Map<String, Object> info) {
            super(message);
            this.status = status;
            this.name = name;
            this.info = info;
        }
    }

    private interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.segments = path.substring(1).split("/");
            this.open = open;
            this.handler = handler;
        }
    }

    /** One request: path values, query, body and the user of the bearer token (null if none). */
    private static final class Call {
        final Map<String, String> params = new LinkedHashMap<>();
        HttpUrl url;
        byte[] body;
        String contentType;
        Map<String, Object> user;

        Map<String, Object> json() {
            if (body == null || body.length == 0) {
                return new LinkedHashMap<>();
            }
            Map<String, Object> map = BackendState.GSON.fromJson(new String(body, StandardCharsets.UTF_8),
                    new com.google.gson.reflect.TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            return map == null ? new LinkedHashMap<>() : map;
        }

        String param(String name) {
            return params.get(name);
        }

        String query(String name) {
            return url.queryParameter(name);
        }
    }

    private MockResponse handle(RecordedRequest request) {
        synchronized (state) {
            try {
                Call call = new Call();
                call.url = request.getRequestUrl();
                call.body = request.getBody().readByteArray();
                call.contentType = request.getHeader("Content-Type");
                String auth = request.getHeader("Authorization");
                if (auth != null && auth.startsWith("Bearer ")) {
                    call.user = state.userById(state.tokens.get(auth.substring(7).trim()));
                }
                List<String> segments = call.url.pathSegments();
                boolean pathKnown = false;
                for (Route route : routes) {
                    if (!matches(route, segments, call.params)) {
                        continue;
                    }
                    pathKnown = true;
                    if (!route.method.equals(request.getMethod())) {
                        continue;
                    }
                    if (!route.open && call.user == null) {
                        throw new Failure(401, "UnauthorizedError", "A valid bearer token is required");
                    }
                    Object result = route.handler.handle(call);
                    return result instanceof MockResponse ? (MockResponse) result : json(200, result);
                }
                throw new Failure(pathKnown ? 405 : 404, "NotFoundError", "No endpoint " + request.getMethod() + " " + call.url.encodedPath());
            } catch (Failure failure) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("name", failure.name);
                error.put("message", failure.getMessage());
                error.put("jse_shortmsg", failure.getMessage());
                error.put("jse_info", failure.info == null ? new LinkedHashMap<>() : failure.info);
                return json(failure.status, error);
            } catch (RuntimeException e) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("name", "InternalError");
                error.put("message", String.valueOf(e));
                return json(500, error);
            }
        }
    }

    private static boolean matches(Route route, List<String> segments, Map<String, String> params) {
        if (route.segments.length != segments.size()) {
            return false;
        }
        Map<String, String> found = new LinkedHashMap<>();
        for (int i = 0; i < segments.size(); i++) {
            String expected = route.segments[i];
            if (expected.startsWith("{")) {
                found.put(expected.substring(1, expected.length() - 1), segments.get(i));
            } else if (!expected.equals(segments.get(i))) {
                return false;
            }
        }
        params.clear();
        params.putAll(found);
        return true;
    }

    private static MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body == null ? "{}" : BackendState.GSON.toJson(body));
    }

    private void route(String method, String path, boolean open, Handler handler) {
        routes.add(new Route(method, path, open, handler));
    }

    // ---- endpoints ----

    private void defineRoutes() {
        // accounts
        route("POST", "/auth/local", true, this::loginLocal);
        route("POST", "/auth/branch", true, this::loginBranch);
        route("POST", "/auth/branch/partner", true, this::loginBranch);
        route("POST", "/api/users/register", true, this::register);
        route("POST", "/api/users/sendResetCode", true, this::sendResetCode);
        route("POST", "/api/users/verifyResetCode", true, this::verifyResetCode);
        route("PUT", "/api/users/{id}/password", true, this::changePassword);
        route("GET", "/api/users/me", false, call -> userView(call.user));
        route("PUT", "/api/users/{id}", false, this::updatePushToken);
        route("GET", "/api/users/{id}/properties", false, this::properties);
        route("GET", "/api/v2/users/me/status", false, this::status);
        route("GET", "/api/users/{id}/serviceHistory", false, this::serviceHistory);
        route("GET", "/api/users/{id}/suggestedAddresses", false, call -> BackendState.list(self(call), "suggestedAddresses"));
        // catalog
        route("GET", "/api/cities", true, call -> state.cities);
        route("GET", "/api/vehicletypes", true, call -> views(state.vehicleTypes, "rates"));
        route("GET", "/api/tutorials", true, this::tutorials);
        route("GET", "/api/faq", true, call -> state.faq);
        route("POST", "/api/faq/{id}/rating/{rating}", true, this::rateFaq);
        route("GET", "/api/insurances", true, this::insurances);
        route("GET", "/api/extraservices", true, this::extraServices);
        route("GET", "/api/specificvehicleplans/public-catalog", true, this::publicCatalog);
        route("GET", "/api/specificvehicleplans/{id}/catalog-item", true, call -> catalogItem(plan(call.param("id"))));
        route("GET", "/api/subscriptionplans/{id}", true, call -> subscriptionPlan(plan(call.param("id"))));
        // zones
        route("GET", "/api/zones", true, this::zones);
        route("GET", "/api/zones/{id}", true, call -> zoneView(required(state.zones, call.param("id"), "zone")));
        // payment methods, promo codes
        route("GET", "/api/users/{id}/paymentmethods", false, call -> customer(self(call)));
        route("POST", "/api/users/{id}/paymentmethods", false, this::addCard);
        route("PUT", "/api/users/{id}/paymentmethods/{card}", false, this::editCard);
        route("DELETE", "/api/users/{id}/paymentmethods/{card}", false, this::deleteCard);
        route("GET", "/api/users/{id}/promocodes", false, call -> BackendState.list(self(call), "promocodes"));
        route("POST", "/api/users/{id}/promocodes/{code}", false, call -> applyPromo(self(call), call.param("code")));
        // uploads
        route("POST", "/api/users/{id}/documentation/dni/{face}", false, this::uploadDni);
        route("POST", "/api/users/{id}/licenses/{side}", false, this::uploadLicense);
        route("POST", "/api/users/{id}/additionaldrivers", false, this::addDriver);
        // rentals
        route("POST", "/api/ratecalculator", true, call -> Pricing.rentalQuote(state, call.json(), call.user).checkout);
        route("POST", "/api/rentals", false, this::createRental);
        route("GET", "/api/rentals/{id}/summary", false, call -> summary(ownService(call, "RENTAL")));
        route("PUT", "/api/rentals/{id}/cancel", false, this::cancelRental);
        route("PUT", "/api/rentalextensions/{id}/cancel", false, this::cancelExtension);
        route("POST", "/api/rentals/{id}/feedback", false, call -> summary(feedback(call, "RENTAL")));
        route("POST", "/api/vehicleservices/{id}/feedback", false, call -> {
            feedback(call, "VEHICLESERVICE");
            return null;
        });
        // subscriptions
        route("POST", "/api/ratecalculator/subscriptions", true, call -> Pricing.subscriptionQuote(state, call.json(), call.user));
        route("POST", "/api/subscriptions", false, this::createSubscription);
        route("GET", "/api/subscriptions/{id}/details", false, this::subscriptionDetails);
        route("PUT", "/api/subscriptions/{id}/unsubscribe", false, this::unsubscribe);
        route("PUT", "/api/subscriptions/{id}/resubscribe", false, this::resubscribe);
        route("PUT", "/api/subscriptions/{id}/paymentmethod", false, this::changeSubscriptionCard);
        route("PUT", "/api/subscriptions/{id}/sharedUsers/{userId}/accept", false, this::acceptSharedUser);
        // attribution (another host in the app; answered here too)
        route("POST", "/app-attribution", true, call -> {
            state.attributions.add(call.json());
            return null;
        });
    }

    // ---- accounts ----

    private Object loginLocal(Call call) {
        Map<String, Object> body = call.json();
        Map<String, Object> user = state.user((String) body.get("email"));
        if (user == null) {
            throw new Failure(404, "NotRegisteredError", "No account with this e-mail");
        }
        if (!String.valueOf(user.get("password")).equals(body.get("password"))) {
            throw new Failure(401, "IncorrectPasswordError", "The password is not correct");
        }
        return session(call, user);
    }

    private Object loginBranch(Call call) {
        Map<String, Object> body = call.json();
        Map<String, Object> user = state.userById((String) body.get("userId"));
        if (user == null || user.get("loginToken") == null || !user.get("loginToken").equals(body.get("loginToken"))) {
            throw new Failure(401, "InvalidLoginTokenError", "The login link is not valid");
        }
        return session(call, user);
    }

    private Object register(Call call) {
        Map<String, Object> body = call.json();
        String email = (String) body.get("email");
        String phone = (String) body.get("phone");
        if (email == null || body.get("password") == null || phone == null) {
            throw new Failure(400, "ValidationError", "e-mail, password and phone are required");
        }
        if (state.user(email) != null) {
            throw new Failure(409, "EmailAlreadyExistsError", "This e-mail is already registered");
        }
        if (BackendState.find(state.users, "phone", phone) != null) {
            throw new Failure(409, "PhoneAlreadyRegisterError", "This phone is already registered");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("_id", state.nextId("u"));
        user.put("name", body.get("name"));
        user.put("lastName", body.get("lastName"));
        user.put("email", email);
        user.put("password", body.get("password"));
        user.put("phone", phone);
        user.put("referralCode", (String.valueOf(body.get("name")).replaceAll("[^A-Za-z]", "") + "XXX").substring(0, 3).toUpperCase()
                + state.randomString(3).toUpperCase());
        user.put("licenseStatus", "MISSING");
        user.put("documentationStatus", "MISSING");
        user.put("active", true);
        user.put("hasExpenseId", false);
        user.put("customerId", "cus_" + state.randomString(14));
        user.put("defaultCard", null);
        user.put("cards", new ArrayList<>());
        user.put("promocodes", new ArrayList<>());
        user.put("suggestedAddresses", new ArrayList<>());
        state.users.add(user);
        return session(call, user);
    }

    /** A token for the user; attribution parameters and a promo code sent along are kept/applied. */
    private Map<String, Object> session(Call call, Map<String, Object> user) {
        Map<String, Object> attribution = new LinkedHashMap<>();
        for (String key : new String[]{"source", "campaign", "medium", "term", "content", "cid", "promocode"}) {
            if (call.query(key) != null) {
                attribution.put(key, call.query(key));
            }
        }
        if (!attribution.isEmpty()) {
            user.put("attribution", attribution);
        }
        applyQueryPromo(call, user);
        return Collections.singletonMap("token", state.issueToken((String) user.get("_id")));
    }

    private void applyQueryPromo(Call call, Map<String, Object> user) {
        String code = call.query("promocode");
        if (code != null) {
            try {
                applyPromo(user, code);
            } catch (Failure ignored) {
                // an unusable code sent along does not stop the request
            }
        }
    }

    private Object sendResetCode(Call call) {
        String phone = (String) call.json().get("phone");
        if (BackendState.find(state.users, "phone", phone) == null) {
            throw new Failure(404, "PhoneNotFoundError", "No account with this phone");
        }
        state.resetCodes.put(phone, String.format("%04d", state.random.nextInt(10000)));
        state.resetCodesSent.add(phone);
        return null;
    }

    private Object verifyResetCode(Call call) {
        Map<String, Object> body = call.json();
        String phone = (String) body.get("phone");
        Map<String, Object> user = BackendState.find(state.users, "phone", phone);
        if (user == null || state.resetCodes.get(phone) == null || !state.resetCodes.get(phone).equals(body.get("resetCode"))) {
            throw new Failure(400, "ResetValidationError", "The code is not valid");
        }
        return Collections.singletonMap("token", state.issueToken((String) user.get("_id")));
    }

    private Object changePassword(Call call) {
        Map<String, Object> user = state.userById(call.param("id"));
        Map<String, Object> body = call.json();
        String phone = user == null ? null : (String) user.get("phone");
        if (user == null || state.resetCodes.get(phone) == null || !state.resetCodes.get(phone).equals(body.get("resetCode"))) {
            throw new Failure(400, "ResetValidationError", "The code is not valid");
        }
        if (body.get("newPassword") == null) {
            throw new Failure(400, "ValidationError", "newPassword is required");
        }
        user.put("password", body.get("newPassword"));
        state.resetCodes.remove(phone);
        return null;
    }

    private Object updatePushToken(Call call) {
        self(call).put("pushToken", call.json().get("pushToken"));
        return null;
    }

    private Object properties(Call call) {
        return Collections.singletonMap("hasExpenseId", Boolean.TRUE.equals(self(call).get("hasExpenseId")));
    }

    /** The token's user when the path names them, else 403. */
    private static Map<String, Object> self(Call call) {
        if (!call.user.get("_id").equals(call.param("id"))) {
            throw new Failure(403, "ForbiddenError", "Not allowed for another user");
        }
        return call.user;
    }

    private static Map<String, Object> userView(Map<String, Object> user) {
        Map<String, Object> view = new LinkedHashMap<>();
        for (String key : new String[]{"_id", "name", "lastName", "email", "phone", "referralCode", "licenseStatus",
                "documentationStatus", "company", "pushToken"}) {
            view.put(key, user.get(key));
        }
        view.put("fullName", user.get("name") + " " + user.get("lastName"));
        return view;
    }

    private Object status(Call call) {
        Map<String, Object> user = call.user;
        List<Map<String, Object>> pending = new ArrayList<>();
        for (Map<String, Object> service : state.rentals((String) user.get("_id"))) {
            if (!"CANCELED".equals(service.get("state")) && !Boolean.TRUE.equals(service.get("feedbackDone"))) {
                pending.add(serviceStatus(service));
            }
        }
        List<Map<String, Object>> invites = new ArrayList<>();
        for (Map<String, Object> subscription : state.subscriptions) {
            for (Map<String, Object> shared : BackendState.list(subscription, "sharedUsers")) {
                if (Boolean.TRUE.equals(subscription.get("active")) && !Boolean.TRUE.equals(shared.get("accepted"))
                        && String.valueOf(user.get("email")).equalsIgnoreCase((String) shared.get("email"))) {
                    Map<String, Object> plan = plan((String) subscription.get("specificvehicleplan"));
                    Map<String, Object> owner = state.userById((String) subscription.get("user"));
                    Map<String, Object> invite = new LinkedHashMap<>();
                    invite.put("subscription", subscription.get("_id"));
                    invite.put("vehicletype", vehicleTypeView((String) plan.get("vehicletype")));
                    invite.put("subscriptionType", plan.get("subscriptionType"));
                    invite.put("invitedBy", owner == null ? null : owner.get("name") + " " + owner.get("lastName"));
                    invite.put("sharedUser", user.get("_id"));
                    invites.add(invite);
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("rentalsPending", pending);
        Map<String, Object> subscription = Pricing.activeSubscription(state, user, null);
        if (subscription != null) {
            Map<String, Object> plan = plan((String) subscription.get("specificvehicleplan"));
            Map<String, Object> sub = new LinkedHashMap<>();
            sub.put("subscriptionId", subscription.get("_id"));
            sub.put("active", subscription.get("active"));
            sub.put("paymentFailed", Boolean.TRUE.equals(subscription.get("paymentFailed")));
            sub.put("subscriptionOrder", subscription.get("order"));
            sub.put("subscriptionplan", plan.get("_id"));
            sub.put("state", subscription.get("state"));
            sub.put("consumption", subscription.get("consumption"));
            sub.put("vehicletype", plan.get("vehicletype"));
            sub.put("subscriptionType", plan.get("subscriptionType"));
            sub.put("minimumAdvanceMinutesToCreateRental", BackendState.map(plan, "contract").get("minimumAdvanceMinutesToCreateRental"));
            sub.put("owner", subscription.get("user"));
            out.put("subscriptionStatus", sub);
        }
        out.put("subscriptionsPendingToAccept", invites);
        return out;
    }

    private Object serviceHistory(Call call) {
        List<Map<String, Object>> history = new ArrayList<>();
        for (Map<String, Object> service : state.rentals((String) self(call).get("_id"))) {
            // Only the rentals that are over; the ongoing ones come with the user's status.
            if (!"CANCELED".equals(service.get("state")) && !Boolean.TRUE.equals(service.get("feedbackDone"))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("_id", service.get("_id"));
            item.put("order", service.get("order"));
            item.put("state", service.get("state"));
            item.put("vehicletype", vehicleTypeView((String) service.get("vehicletype")));
            item.put("vehicle", service.get("vehicle"));
            item.put("delivery", service.get("delivery"));
            item.put("return", service.get("return"));
            item.put("type", service.get("type"));
            history.add(item);
        }
        history.sort((a, b) -> dateOf(b).compareTo(dateOf(a)));
        return history;
    }

    private static Date dateOf(Map<String, Object> service) {
        Map<String, Object> delivery = BackendState.map(service, "delivery");
        Date date = delivery == null ? null : Pricing.parseDate(delivery.get("date"));
        return date == null ? new Date(0) : date;
    }

    // ---- catalog ----

    private Object tutorials(Call call) {
        String active = call.query("isActive");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> tutorial : state.tutorials) {
            if (active == null || Boolean.parseBoolean(active) == Boolean.TRUE.equals(tutorial.get("isActive"))) {
                out.add(view(tutorial, "isActive"));
            }
        }
        return out;
    }

    private Object rateFaq(Call call) {
        required(state.faq, call.param("id"), "id", "FAQ entry");
        state.faqVotes(call.param("id")).merge(call.param("rating"), 1, Integer::sum);
        return null;
    }

    private Object insurances(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> insurance : state.insurances) {
            if (listed(insurance, "vehicletypes", call.query("vehicletype"))) {
                out.add(view(insurance, "vehicletypes"));
            }
        }
        return out;
    }

    private Object extraServices(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> extra : state.extraServices) {
            if (listed(extra, "vehicletypes", call.query("vehicletype")) && listed(extra, "zones", call.query("zone"))
                    && !Boolean.FALSE.equals(extra.get("active"))) {
                out.add(view(extra, "vehicletypes", "zones"));
            }
        }
        return out;
    }

    /** True when the item has no such list, or the value is in it (or no value was asked for). */
    private static boolean listed(Map<String, Object> item, String key, String value) {
        Object list = item.get(key);
        return value == null || !(list instanceof List) || ((List<?>) list).contains(value);
    }

    private Map<String, Object> plan(String id) {
        return required(state.plans, id, "plan");
    }

    private Object publicCatalog(Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> plan : state.plans) {
            if (!Boolean.TRUE.equals(plan.get("public"))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : new String[]{"_id", "mainVehicle", "vehicleImg", "price", "commitmentMonths", "category",
                    "subscriptionType", "isOnOffer", "offerPrice", "addons", "badge", "showBadge", "isPurchasable"}) {
                item.put(key, plan.get(key));
            }
            // the summary carries the offer text as a localized text (key, planDescription)
            Map<String, Object> offerText = BackendState.map(plan, "offerText");
            if (offerText != null) {
                List<Map<String, Object>> languages = new ArrayList<>();
                for (Map<String, Object> language : BackendState.list(offerText, "languages")) {
                    Map<String, Object> text = new LinkedHashMap<>();
                    text.put("key", language.get("key"));
                    text.put("planDescription", language.get("offerDescription"));
                    languages.add(text);
                }
                Map<String, Object> localized = new LinkedHashMap<>();
                localized.put("languages", languages);
                localized.put("defaultLanguage", BackendState.map(plan, "textContent") == null ? null
                        : BackendState.map(plan, "textContent").get("defaultLanguage"));
                item.put("offerText", localized);
            }
            out.add(item);
        }
        return out;
    }

    private static Map<String, Object> catalogItem(Map<String, Object> plan) {
        return view(plan, "vehicletype", "public");
    }

    private Map<String, Object> subscriptionPlan(Map<String, Object> plan) {
        Map<String, Object> out = view(plan, "public", "category", "mainVehicle", "mainVehicleBrand", "mainVehicleModel",
                "vehicleImg", "tags", "typedFeatures", "equipment", "badge", "showBadge", "isPurchasable");
        out.put("vehicletype", vehicleTypeView((String) plan.get("vehicletype")));
        return out;
    }

    private Map<String, Object> vehicleTypeView(String id) {
        Map<String, Object> type = BackendState.find(state.vehicleTypes, "_id", id);
        return type == null ? null : view(type, "rates");
    }

    // ---- zones ----

    private Object zones(Call call) {
        String latLng = call.query("latLng");
        String[] parts = latLng == null ? new String[0] : latLng.split(",");
        if (parts.length != 2) {
            throw new Failure(400, "ValidationError", "latLng must be \"lat,lng\"");
        }
        double lat = Double.parseDouble(parts[0].trim());
        double lng = Double.parseDouble(parts[1].trim());
        List<Map<String, Object>> out = new ArrayList<>();
        if (!"nearby".equals(call.query("type"))) {
            for (Map<String, Object> zone : state.zones) {
                if (Geo.contains(zone, lat, lng)) {
                    out.add(zoneView(zone));
                }
            }
            return out;
        }
        double radius = Pricing.num(state.settings.get("nearbyRadiusKm"));
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> zone : state.zones) {
            if (Geo.distanceKm(zone, lat, lng) <= radius) {
                near.add(zone);
            }
        }
        if (near.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (Map<String, Object> city : state.cities) {
                names.add((String) city.get("name"));
            }
            throw new Failure(404, "NearbyZonesNotFoundError", "No zones near this point",
                    new LinkedHashMap<>(Collections.singletonMap("cities", names)));
        }
        near.sort((a, b) -> Double.compare(Geo.distanceKm(a, lat, lng), Geo.distanceKm(b, lat, lng)));
        for (Map<String, Object> zone : near) {
            out.add(zoneView(zone));
        }
        return out;
    }

    private static Map<String, Object> zoneView(Map<String, Object> zone) {
        return view(zone, "deliveryFee", "minimumRentalMinutes");
    }

    /** Point-in-polygon (outer ring minus holes) and distances over the zones' GeoJSON rings of [lng, lat]. */
    private static final class Geo {
        @SuppressWarnings("unchecked")
        static List<List<List<Number>>> rings(Map<String, Object> zone) {
            Map<String, Object> bounds = BackendState.map(zone, "bounds");
            return bounds == null ? new ArrayList<>() : (List<List<List<Number>>>) bounds.get("coordinates");
        }

        static boolean contains(Map<String, Object> zone, double lat, double lng) {
            List<List<List<Number>>> rings = rings(zone);
            if (rings.isEmpty() || !inRing(rings.get(0), lat, lng)) {
                return false;
            }
            for (int i = 1; i < rings.size(); i++) {
                if (inRing(rings.get(i), lat, lng)) {
                    return false;
                }
            }
            return true;
        }

        static boolean inRing(List<List<Number>> ring, double lat, double lng) {
            boolean inside = false;
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                double xi = ring.get(i).get(0).doubleValue(), yi = ring.get(i).get(1).doubleValue();
                double xj = ring.get(j).get(0).doubleValue(), yj = ring.get(j).get(1).doubleValue();
                if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                    inside = !inside;
                }
            }
            return inside;
        }

        /** 0 inside the zone, else the distance to its nearest corner. */
        static double distanceKm(Map<String, Object> zone, double lat, double lng) {
            if (contains(zone, lat, lng)) {
                return 0;
            }
            double best = Double.MAX_VALUE;
            List<List<List<Number>>> rings = rings(zone);
            for (List<Number> point : rings.isEmpty() ? new ArrayList<List<Number>>() : rings.get(0)) {
                best = Math.min(best, haversine(lat, lng, point.get(1).doubleValue(), point.get(0).doubleValue()));
            }
            return best;
        }

        static double haversine(double lat1, double lng1, double lat2, double lng2) {
            double dLat = Math.toRadians(lat2 - lat1);
            double dLng = Math.toRadians(lng2 - lng1);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        }
    }

    // ---- payment methods, promo codes ----

    private static Map<String, Object> customer(Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("_id", user.get("customerId"));
        out.put("user", user.get("_id"));
        out.put("cards", BackendState.list(user, "cards"));
        out.put("defaultCard", user.get("defaultCard"));
        return out;
    }

    /** Adds the card behind a Stripe token id ("tok_..."): the token names no number, so brand is Unknown. */
    private Object addCard(Call call) {
        Map<String, Object> user = self(call);
        Map<String, Object> body = call.json();
        String source = (String) body.get("source");
        if (source == null || !source.startsWith("tok_")) {
            throw new Failure(400, "ValidationError", "source must be a card token (tok_...)");
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("_id", state.nextId("pm"));
        card.put("cardId", "card_" + source.substring(4));
        card.put("alias", body.get("alias"));
        card.put("brand", body.get("brand") != null ? body.get("brand") : "Unknown");
        card.put("cardType", "Personal");
        card.put("cardLastNumbers", body.get("last4"));
        card.put("cardOwner", user.get("name") + " " + user.get("lastName"));
        BackendState.list(user, "cards").add(card);
        if (user.get("defaultCard") == null) {
            user.put("defaultCard", card.get("_id"));
        }
        return card;
    }

    private static Map<String, Object> ownCard(Map<String, Object> user, String id) {
        for (Map<String, Object> card : BackendState.list(user, "cards")) {
            if (card.get("_id").equals(id) || id.equals(card.get("cardId"))) {
                return card;
            }
        }
        throw new Failure(404, "NotFoundError", "No such card " + id);
    }

    private Object editCard(Call call) {
        Map<String, Object> card = ownCard(self(call), call.param("card"));
        Map<String, Object> body = call.json();
        for (String key : new String[]{"alias", "cardType", "billingInfo"}) {
            if (body.containsKey(key)) {
                card.put(key, body.get(key));
            }
        }
        return null;
    }

    private Object deleteCard(Call call) {
        Map<String, Object> user = self(call);
        Map<String, Object> card = ownCard(user, call.param("card"));
        for (Map<String, Object> subscription : state.subscriptions) {
            if (Boolean.TRUE.equals(subscription.get("active")) && card.get("_id").equals(subscription.get("card"))) {
                throw new Failure(409, "CardCompromisedWithSubscriptionError", "The card pays a subscription");
            }
        }
        List<Map<String, Object>> cards = BackendState.list(user, "cards");
        cards.remove(card);
        if (card.get("_id").equals(user.get("defaultCard"))) {
            user.put("defaultCard", cards.isEmpty() ? null : cards.get(0).get("_id"));
        }
        return null;
    }

    private Map<String, Object> applyPromo(Map<String, Object> user, String code) {
        Map<String, Object> promo = null;
        for (Map<String, Object> candidate : state.promoCatalog) {
            if (String.valueOf(candidate.get("code")).equalsIgnoreCase(code)) {
                promo = candidate;
            }
        }
        if (promo == null) {
            // another user's referral code gives the referral credit
            for (Map<String, Object> other : state.users) {
                if (code.equalsIgnoreCase((String) other.get("referralCode"))) {
                    if (other == user) {
                        throw new Failure(400, "CantApplyOwnReferralCodeError", "You cannot apply your own code");
                    }
                    promo = new LinkedHashMap<>();
                    promo.put("code", other.get("referralCode"));
                    promo.put("promoType", "REFERRAL");
                    promo.put("credit", Pricing.num(state.settings.get("referralCredit")));
                    promo.put("description", "Invited by " + other.get("name"));
                }
            }
        }
        if (promo == null) {
            throw new Failure(404, "PromocodeNotExistsError", "The code " + code + " does not exist");
        }
        Date expires = Pricing.parseDate(promo.get("expirationDate"));
        if (expires != null && expires.before(new Date())) {
            throw new Failure(400, "PromocodeExpiredError", "The code " + code + " has expired");
        }
        List<Map<String, Object>> applied = BackendState.list(user, "promocodes");
        if (BackendState.find(applied, "code", promo.get("code")) != null) {
            throw new Failure(400, "PromocodeOneUseOnlyError", "The code " + code + " was already applied");
        }
        Map<String, Object> entry = BackendState.copy(promo);
        applied.add(entry);
        return entry;
    }

    // ---- uploads ----

    private Object uploadDni(Call call) {
        Map<String, Object> user = self(call);
        if ("APPROVED".equals(user.get("documentationStatus"))) {
            throw new Failure(409, "DocumentationAlreadyApprovedError", "The documentation is already approved");
        }
        String face = call.param("face");
        return upload(user, call, "dni_" + face, "documentationStatus", "dni_front", "dni_back");
    }

    private Object uploadLicense(Call call) {
        Map<String, Object> user = self(call);
        String side = call.param("side");
        if (!"front".equals(side) && !"back".equals(side)) {
            throw new Failure(404, "NotFoundError", "No endpoint for licence side " + side);
        }
        if ("APPROVED".equals(user.get("licenseStatus"))) {
            throw new Failure(409, "LicenseAlreadyApprovedError", "The licence is already approved");
        }
        return upload(user, call, "license_" + side, "licenseStatus", "license_front", "license_back");
    }

    /** Stores the "file" part; once both sides are in, the status becomes UPLOADED (in revision, the app's name for it). */
    private Object upload(Map<String, Object> user, Call call, String key, String statusKey, String... sides) {
        Map<String, Multipart.Part> parts = Multipart.parse(call.body, call.contentType);
        Multipart.Part file = parts.get("file");
        if (file == null || file.data.length == 0) {
            throw new Failure(400, "ValidationError", "The multipart part \"file\" is missing");
        }
        Map<String, Object> uploads = BackendState.map(user, "uploads");
        if (uploads == null) {
            uploads = new LinkedHashMap<>();
            user.put("uploads", uploads);
        }
        uploads.put(key, file.describe());
        if (uploads.containsKey(sides[0]) && uploads.containsKey(sides[1])) {
            user.put(statusKey, "UPLOADED");
        }
        return Collections.singletonMap(statusKey, user.get(statusKey));
    }

    private Object addDriver(Call call) {
        Map<String, Object> user = self(call);
        Map<String, Multipart.Part> parts = Multipart.parse(call.body, call.contentType);
        for (String name : new String[]{"name", "lastName", "front", "back"}) {
            if (parts.get(name) == null) {
                throw new Failure(400, "ValidationError", "The multipart part \"" + name + "\" is missing");
            }
        }
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("_id", state.nextId("drv"));
        driver.put("name", parts.get("name").text());
        driver.put("lastName", parts.get("lastName").text());
        driver.put("front", parts.get("front").describe());
        driver.put("back", parts.get("back").describe());
        BackendState.list(user, "additionalDrivers").add(driver);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("_id", driver.get("_id"));
        out.put("name", driver.get("name"));
        out.put("lastName", driver.get("lastName"));
        return out;
    }

    /** A small multipart/form-data reader (name, filename, content type and bytes of each part). */
    static final class Multipart {
        static final class Part {
            String name;
            String filename;
            String contentType;
            byte[] data;

            String text() {
                return new String(data, StandardCharsets.UTF_8);
            }

            Map<String, Object> describe() {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("filename", filename);
                out.put("contentType", contentType);
                out.put("size", data.length);
                return out;
            }
        }

        static Map<String, Part> parse(byte[] body, String contentType) {
            Map<String, Part> parts = new LinkedHashMap<>();
            int at = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (at < 0) {
                throw new Failure(400, "ValidationError", "A multipart body is expected");
            }
            String boundary = "--" + contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            int start = raw.indexOf(boundary);
            while (start >= 0) {
                int headersStart = start + boundary.length();
                if (raw.startsWith("--", headersStart)) {
                    break;
                }
                int headersEnd = raw.indexOf("\r\n\r\n", headersStart);
                int next = raw.indexOf("\r\n" + boundary, headersEnd);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                Part part = new Part();
                for (String header : raw.substring(headersStart, headersEnd).split("\r\n")) {
                    String lower = header.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        part.name = attribute(header, "name");
                        part.filename = attribute(header, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = header.substring(13).trim();
                    }
                }
                part.data = raw.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                if (part.name != null) {
                    parts.put(part.name, part);
                }
                start = next + 2;
            }
            return parts;
        }

        private static String attribute(String header, String name) {
            for (String piece : header.split(";")) {
                String p = piece.trim();
                if (p.startsWith(name + "=")) {
                    return p.substring(name.length() + 1).replace("\"", "");
                }
            }
            return null;
        }
    }

    // ---- rentals ----

    private Object createRental(Call call) {
        Map<String, Object> user = call.user;
        Map<String, Object> body = call.json();
        if (!user.get("_id").equals(body.get("client"))) {
            throw new Failure(403, "ForbiddenError", "Rentals are booked for the signed-in user");
        }
        Map<String, Object> vehicleType = required(state.vehicleTypes, (String) body.get("vehicletype"), "vehicle type");
        if (Boolean.TRUE.equals(vehicleType.get("soldOut"))) {
            throw new Failure(409, "SoldOutError", vehicleType.get("category") + " is sold out");
        }
        if ("MISSING".equals(user.get("licenseStatus"))) {
            throw new Failure(400, "UserLicenseMissingError", "Upload your driving licence first");
        }
        boolean insured = false;
        for (Map<String, Object> insurance : state.insurances) {
            insured |= listed(insurance, "vehicletypes", (String) vehicleType.get("_id"));
        }
        if (body.get("insurance") == null && insured) {
            throw new Failure(400, "InsuranceMissingError", "Choose an insurance");
        }
        if (body.get("card") != null) {
            ownCard(user, (String) body.get("card"));
        }
        applyQueryPromo(call, user);
        Pricing.RentalQuote quote = Pricing.rentalQuote(state, body, user);
        for (Map<String, Object> other : state.rentals((String) user.get("_id"))) {
            Map<String, Object> d = BackendState.map(other, "delivery");
            Map<String, Object> r = BackendState.map(other, "return");
            Date from = d == null ? null : Pricing.parseDate(d.get("date"));
            Date to = r == null ? null : Pricing.parseDate(r.get("date"));
            if ("RENTAL".equals(other.get("type")) && !"CANCELED".equals(other.get("state")) && !Boolean.TRUE.equals(other.get("feedbackDone"))
                    && from != null && to != null && from.before(quote.returnDate) && quote.deliveryDate.before(to)) {
                throw new Failure(409, "RentalDatesOverlapError", "You already have a rental on these dates");
            }
        }
        Map<String, Object> zone = required(state.zones, (String) BackendState.map(body, "delivery").get("zone"), "zone");
        boolean verified = "APPROVED".equals(user.get("licenseStatus")) && "APPROVED".equals(user.get("documentationStatus"));
        Map<String, Object> rental = new LinkedHashMap<>();
        rental.put("_id", state.nextId("srv"));
        rental.put("order", "R-" + state.nextNumber());
        rental.put("type", "RENTAL");
        rental.put("state", verified ? "RESERVATION_CONFIRMED" : "VERIFYING_INFORMATION");
        rental.put("user", user.get("_id"));
        rental.put("vehicletype", vehicleType.get("_id"));
        rental.put("zone", zone.get("_id"));
        rental.put("timezone", zone.get("timezone"));
        for (String key : new String[]{"delivery", "return", "insurance", "extraservices", "extraDriver", "additionaldriver",
                "card", "flightId", "meta"}) {
            rental.put(key, body.get(key));
        }
        rental.put("checkout", quote.summary);
        rental.put("subscriptionCheckout", quote.subscriptionSummary);
        rental.put("disabledNewExtensions", false);
        if (quote.promo != null && quote.discount > 0) {
            quote.promo.put("credit", Pricing.round(Pricing.num(quote.promo.get("credit")) - quote.discount));
            rental.put("promo", quote.promo.get("code"));
            rental.put("promoDiscount", quote.discount);
        }
        if (quote.subscription != null) {
            rental.put("subscription", quote.subscription.get("_id"));
            rental.put("daysConsumed", quote.daysConsumed);
            rental.put("deliveriesConsumed", quote.deliveriesConsumed);
            consume(quote.subscription, quote.daysConsumed, quote.deliveriesConsumed);
        }
        state.services.add(rental);
        rememberAddress(user, BackendState.map(body, "delivery"));

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("_id", rental.get("_id"));
        out.put("deliveryDate", BackendState.map(body, "delivery").get("date"));
        out.put("returnDate", BackendState.map(body, "return").get("date"));
        return out;
    }

    private void consume(Map<String, Object> subscription, int days, int deliveries) {
        Map<String, Object> consumption = BackendState.map(subscription, "consumption");
        consumption.put("totalRentalDaysConsumed", Pricing.num(consumption.get("totalRentalDaysConsumed")) + days);
        consumption.put("totalDeliveriesConsumed", Pricing.num(consumption.get("totalDeliveriesConsumed")) + deliveries);
    }

    /** The delivery address joins the user's suggested addresses (once per place). */
    private void rememberAddress(Map<String, Object> user, Map<String, Object> delivery) {
        List<Map<String, Object>> addresses = BackendState.list(user, "suggestedAddresses");
        Object placeId = delivery.get("placeId");
        Object title = delivery.get("addressTitle") != null ? delivery.get("addressTitle") : delivery.get("address");
        for (Map<String, Object> known : addresses) {
            if ((placeId != null && placeId.equals(known.get("placeId"))) || (title != null && title.equals(known.get("addressTitle")))) {
                return;
            }
        }
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("_id", state.nextId("sa"));
        address.put("placeId", placeId);
        address.put("addressTitle", title);
        address.put("addressSubtitle", delivery.get("addressSubtitle"));
        address.put("latLng", delivery.get("latLng"));
        address.put("icon", "history");
        addresses.add(address);
    }

    private Map<String, Object> ownService(Call call, String type) {
        Map<String, Object> service = BackendState.find(state.services, "_id", call.param("id"));
        if (service == null || !call.user.get("_id").equals(service.get("user")) || !type.equals(service.get("type"))) {
            throw new Failure(404, "NotFoundError", "No such " + type.toLowerCase() + " " + call.param("id"));
        }
        return service;
    }

    private Map<String, Object> summary(Map<String, Object> rental) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("checkout", rental.get("checkout"));
        out.put("vehicletype", vehicleTypeView((String) rental.get("vehicletype")));
        out.put("subscriptionCheckout", rental.get("subscriptionCheckout"));
        return out;
    }

    private Map<String, Object> serviceStatus(Map<String, Object> service) {
        Map<String, Object> type = vehicleTypeView((String) service.get("vehicletype"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("delivery", service.get("delivery"));
        info.put("return", service.get("return"));
        info.put("agent", service.get("agent"));
        info.put("vehicle", service.get("vehicle"));
        info.put("size", type == null ? null : type.get("size"));
        info.put("category", type == null ? null : type.get("category"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", service.get("_id"));
        out.put("state", service.get("state"));
        out.put("order", service.get("order"));
        out.put("info", info);
        out.put("vehicletype", type);
        out.put("timezone", service.get("timezone"));
        out.put("extension", service.get("extension"));
        out.put("disabledNewExtensions", Boolean.TRUE.equals(service.get("disabledNewExtensions")));
        out.put("type", service.get("type"));
        return out;
    }

    private Object cancelRental(Call call) {
        Map<String, Object> rental = ownService(call, "RENTAL");
        if (!CANCELLABLE.contains(rental.get("state"))) {
            throw new Failure(409, "ActionUnavailableError", "This rental can no longer be cancelled");
        }
        rental.put("state", "CANCELED");
        Map<String, Object> promo = BackendState.find(BackendState.list(call.user, "promocodes"), "code", rental.get("promo"));
        if (promo != null) {
            promo.put("credit", Pricing.round(Pricing.num(promo.get("credit")) + Pricing.num(rental.get("promoDiscount"))));
        }
        Map<String, Object> subscription = BackendState.find(state.subscriptions, "_id", rental.get("subscription"));
        if (subscription != null) {
            consume(subscription, -(int) Pricing.num(rental.get("daysConsumed")), -(int) Pricing.num(rental.get("deliveriesConsumed")));
        }
        return null;
    }

    private Object cancelExtension(Call call) {
        for (Map<String, Object> service : state.rentals((String) call.user.get("_id"))) {
            Map<String, Object> extension = BackendState.map(service, "extension");
            if (extension != null && call.param("id").equals(extension.get("_id"))) {
                Map<String, Object> status = BackendState.map(extension, "status");
                if (status != null && Pricing.num(status.get("state")) != 0) {
                    throw new Failure(409, "ActionUnavailableError", "Only a pending extension can be cancelled");
                }
                service.remove("extension");
                return null;
            }
        }
        throw new Failure(404, "NotFoundError", "No such extension " + call.param("id"));
    }

    private Map<String, Object> feedback(Call call, String type) {
        Map<String, Object> service = ownService(call, type);
        if ("CANCELED".equals(service.get("state"))) {
            throw new Failure(409, "ActionUnavailableError", "A cancelled service takes no feedback");
        }
        Map<String, Object> feedback = call.json();
        feedback.put("skip", Boolean.parseBoolean(call.query("skip")));
        service.put("feedback", feedback);
        service.put("feedbackDone", true);
        return service;
    }

    // ---- subscriptions ----

    private Object createSubscription(Call call) {
        Map<String, Object> user = call.user;
        Map<String, Object> body = call.json();
        if (!user.get("_id").equals(body.get("user"))) {
            throw new Failure(403, "ForbiddenError", "Subscriptions are made for the signed-in user");
        }
        Map<String, Object> plan = plan((String) body.get("specificvehicleplan"));
        if (!Boolean.TRUE.equals(plan.get("isPurchasable"))) {
            throw new Failure(409, "SubscriptionplanNotAvailableError", "This plan is not available");
        }
        Map<String, Object> card = ownCard(user, String.valueOf(body.get("card")));
        for (Map<String, Object> other : state.subscriptions) {
            if (Boolean.TRUE.equals(other.get("active")) && Pricing.takesPart(other, user)) {
                throw new Failure(409, "AlreadySubscriptionInThisDateError", "You already have a subscription");
            }
        }
        applyQueryPromo(call, user);
        Map<String, Object> quote = Pricing.subscriptionQuote(state, body, user);
        Map<String, Object> addons = BackendState.map(quote, "subscriptionaddons");
        Map<String, Object> contract = BackendState.map(plan, "contract");
        Map<String, Object> consumption = new LinkedHashMap<>();
        consumption.put("deliveriesIncluded", Pricing.num(contract.get("deliveriesIncluded")) + (addons == null ? 0 : Pricing.num(addons.get("deliveries"))));
        consumption.put("rentalDaysIncluded", Pricing.num(contract.get("rentalDaysIncluded")) + (addons == null ? 0 : Pricing.num(addons.get("days"))));
        consumption.put("kmIncluded", Pricing.num(contract.get("kmIncluded")) + (addons == null ? 0 : Pricing.num(addons.get("km"))));
        consumption.put("totalDeliveriesConsumed", 0.0);
        consumption.put("totalRentalDaysConsumed", 0.0);
        consumption.put("totalKmConsumed", 0.0);

        List<Map<String, Object>> shared = new ArrayList<>();
        if (body.get("sharedUsers") instanceof List) {
            for (Object item : (List<?>) body.get("sharedUsers")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> entry = new LinkedHashMap<>((Map<String, Object>) item);
                entry.put("accepted", false);
                shared.add(entry);
            }
        }
        Map<String, Object> subscription = new LinkedHashMap<>();
        subscription.put("_id", state.nextId("sub"));
        subscription.put("order", "S-" + state.nextNumber());
        subscription.put("user", user.get("_id"));
        subscription.put("specificvehicleplan", plan.get("_id"));
        subscription.put("card", card.get("_id"));
        subscription.put("subscriptionaddons", body.get("subscriptionaddons"));
        subscription.put("city", body.get("city"));
        subscription.put("sharedUsers", shared);
        subscription.put("state", "ACTIVE");
        subscription.put("active", true);
        subscription.put("paymentFailed", false);
        subscription.put("startDate", Pricing.formatDate(new Date()));
        subscription.put("commitmentMonths", Pricing.num(plan.get("commitmentMonths")) + (addons == null ? 0 : Pricing.num(addons.get("commitmentMonths"))));
        subscription.put("price", quote.get("totalPrice"));
        subscription.put("consumption", consumption);
        state.subscriptions.add(subscription);
        Map<String, Object> promo = BackendState.find(BackendState.list(user, "promocodes"), "code", quote.get("promocode"));
        if (promo != null) {
            promo.put("credit", Pricing.round(Pricing.num(promo.get("credit")) - Pricing.num(quote.get("discount"))));
        }
        return Collections.singletonMap("rental", subscription.get("_id"));
    }

    /** The subscription the token's user owns (or, with shared allowed, takes part in). */
    private Map<String, Object> subscription(Call call, boolean sharedAllowed) {
        Map<String, Object> subscription = BackendState.find(state.subscriptions, "_id", call.param("id"));
        if (subscription == null || !(call.user.get("_id").equals(subscription.get("user"))
                || (sharedAllowed && Pricing.takesPart(subscription, call.user)))) {
            throw new Failure(404, "NotFoundError", "No such subscription " + call.param("id"));
        }
        return subscription;
    }

    private Object subscriptionDetails(Call call) {
        Map<String, Object> subscription = subscription(call, true);
        Map<String, Object> plan = plan((String) subscription.get("specificvehicleplan"));
        Map<String, Object> type = vehicleTypeView((String) plan.get("vehicletype"));
        Map<String, Object> consumption = BackendState.map(subscription, "consumption");
        Map<String, Object> contract = BackendState.copy(BackendState.map(plan, "contract"));
        contract.put("rentalDaysIncluded", consumption.get("rentalDaysIncluded"));
        contract.put("deliveriesIncluded", consumption.get("deliveriesIncluded"));
        contract.put("kmIncluded", consumption.get("kmIncluded"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("subscriptionOrder", subscription.get("order"));
        out.put("subscriptionPrice", subscription.get("price"));
        out.put("subscriptionStartDate", subscription.get("startDate"));
        out.put("cardId", subscription.get("card"));
        out.put("contract", contract);
        out.put("vehicletype", type);
        out.put("termsAndConditionsUrl", plan.get("termsAndConditionsUrl"));
        out.put("mainVehicle", plan.get("mainVehicle"));
        out.put("secondaryVehicles", type == null ? null : type.get("secondaryVehicles"));
        out.put("vehicleImg", plan.get("vehicleImg"));
        return out;
    }

    private Object unsubscribe(Call call) {
        Map<String, Object> subscription = subscription(call, false);
        if ("UNSUBSCRIBED".equals(subscription.get("state"))) {
            throw new Failure(409, "AlreadyUnsubscribedError", "The subscription is already cancelled");
        }
        Date start = Pricing.parseDate(subscription.get("startDate"));
        double months = start == null ? Double.MAX_VALUE : (System.currentTimeMillis() - start.getTime()) / (30.0 * 24 * 3600 * 1000);
        if (months < Pricing.num(subscription.get("commitmentMonths"))) {
            throw new Failure(409, "CommitmentError", "The subscription is under a commitment of "
                    + (int) Pricing.num(subscription.get("commitmentMonths")) + " months");
        }
        subscription.put("state", "UNSUBSCRIBED");
        return null;
    }

    private Object resubscribe(Call call) {
        Map<String, Object> subscription = subscription(call, false);
        if (!"UNSUBSCRIBED".equals(subscription.get("state"))) {
            throw new Failure(409, "SubscriptionNotUnsubscribedError", "The subscription is not cancelled");
        }
        subscription.put("state", "ACTIVE");
        return null;
    }

    private Object changeSubscriptionCard(Call call) {
        Map<String, Object> subscription = subscription(call, false);
        if ("UNSUBSCRIBED".equals(subscription.get("state"))) {
            throw new Failure(409, "EditPaymentmethodAlreadyUnsubscribeError", "The subscription is cancelled");
        }
        Map<String, Object> card = ownCard(call.user, String.valueOf(call.json().get("cardId")));
        subscription.put("card", card.get("_id"));
        return null;
    }

    private Object acceptSharedUser(Call call) {
        if (!call.user.get("_id").equals(call.param("userId"))) {
            throw new Failure(403, "ForbiddenError", "Only the invited user can accept");
        }
        Map<String, Object> subscription = BackendState.find(state.subscriptions, "_id", call.param("id"));
        Map<String, Object> invite = null;
        for (Map<String, Object> shared : subscription == null ? new ArrayList<Map<String, Object>>() : BackendState.list(subscription, "sharedUsers")) {
            if (String.valueOf(call.user.get("email")).equalsIgnoreCase((String) shared.get("email"))) {
                invite = shared;
            }
        }
        if (invite == null) {
            throw new Failure(404, "NotFoundError", "No invitation to subscription " + call.param("id"));
        }
        if (Boolean.TRUE.equals(invite.get("accepted"))) {
            throw new Failure(409, "SharedUserAlreadyAcceptedError", "The invitation was already accepted");
        }
        if (Pricing.activeSubscription(state, call.user, null) != null) {
            throw new Failure(409, "AlreadySubscriptionInThisDateError", "You already have a subscription");
        }
        invite.put("accepted", true);
        invite.put("user", call.user.get("_id"));
        return null;
    }

    // ---- small helpers ----

    private static Map<String, Object> required(List<Map<String, Object>> items, String id, String what) {
        return required(items, id, "_id", what);
    }

    private static Map<String, Object> required(List<Map<String, Object>> items, String id, String key, String what) {
        Map<String, Object> item = BackendState.find(items, key, id);
        if (item == null) {
            throw new Failure(404, "NotFoundError", "No such " + what + " " + id);
        }
        return item;
    }

    /** A copy of an item without the server-only keys. */
    private static Map<String, Object> view(Map<String, Object> item, String... hidden) {
        Map<String, Object> out = BackendState.copy(item);
        for (String key : hidden) {
            out.remove(key);
        }
        return out;
    }

    private static List<Map<String, Object>> views(List<Map<String, Object>> items, String... hidden) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items) {
            out.add(view(item, hidden));
        }
        return out;
    }
}
