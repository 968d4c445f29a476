/*
 * Sends a DatabaseRequest through an ApiClient and hands the reply to a ResultCallback as the
 * model that responseType selects. execute gives the request to client.send with a callback that
 * calls deliver, and deliver either parses the body and calls onSuccess or reports an error
 * message through onError. responseType is fixed at construction, so one handler parses every
 * reply the same way; type 7 fits the image reply that ApiRequest reads as raw bytes for request
 * code 7.
 */
package app.calbevo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.ResultCallback;
import model.Group;
import model.Page;
import model.Person;
import model.PersonImage;
import model.SearchPerson;

public final class ResponseHandler {
    /**
     * Values 0 to 7 select a model in parse; any other value gives onSuccess a null result.
     */
    final int responseType;
    final ApiClient client;

    public ResponseHandler(int responseType, ApiClient client) {
        this.responseType = responseType;
        this.client = client;
    }

    private void deliver(ResultCallback callback, MessageResult result) {
        // Without an error, the body is parsed and passed to onSuccess. An exception from parse
        // or from onSuccess itself is logged and sent to onError with its message.
        if (!result.hasError) {
            try {
                callback.onSuccess(parse(result.body));
            } catch (Exception e) {
                com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
                callback.onError(e.getMessage());
            }
            return;
        }
        String errorMsg;
        // A null body gets a fixed message, and otherwise the result's error message is used. With
        // a null callback the error is dropped.
        if (result.body == null) {
            if (callback == null) return;
            errorMsg = "Response json in null";
        } else {
            errorMsg = result.getErrorMessage();
            if (callback == null) return;
        }
        callback.onError(errorMsg);
    }

    // The response type selects which model the JSON body is parsed into.
    protected final Object parse(String json) throws JSONException {
        // A null body gives a null result, so onSuccess can receive null even without an error.
        if (json == null) return null;
        switch (this.responseType) {
            // Types 0, 3 and 5 parse the whole body as a single object; malformed JSON throws
            // JSONException, which deliver logs and turns into onError.
            case 0: {
                JSONObject root = new JSONObject(json);
                return Person.fromJson(root);
            }
            case 1: {
                // Types 1, 2 and 4 share the paged shape: an "items" array plus "totalPages" and
                // "page". A missing array gives an empty list and missing numbers give 0, so
                // {"page":2} yields page 2, totalPages 0 and no items.
                Page page = new Page();
                ArrayList<Person> items = new ArrayList<>();
                JSONObject root = new JSONObject(json);
                JSONArray itemArr = root.optJSONArray("items");
                if (itemArr != null) {
                    for (int i = 0; i < itemArr.length(); i++) {
                        Person item = Person.fromJson(itemArr.optJSONObject(i));
                        // Entries for which fromJson returns null are skipped, so the list can be
                        // shorter than the JSON array.
                        if (item != null) items.add(item);
                    }
                }
                page.setItems(items);
                page.setTotalPages(root.optInt("totalPages"));
                page.setPage(root.optInt("page"));
                return page;
            }
            case 2: {
                Page page = new Page();
                ArrayList<PersonImage> items = new ArrayList<>();
                JSONObject root = new JSONObject(json);
                JSONArray itemArr = root.optJSONArray("items");
                if (itemArr != null) {
                    for (int i = 0; i < itemArr.length(); i++) {
                        PersonImage item = PersonImage.fromJson(itemArr.optJSONObject(i));
                        if (item != null) items.add(item);
                    }
                }
                page.setItems(items);
                page.setTotalPages(root.optInt("totalPages"));
                page.setPage(root.optInt("page"));
                return page;
            }
            case 3: {
                JSONObject root = new JSONObject(json);
                return PersonImage.fromJson(root);
            }
            case 4: {
                Page page = new Page();
                ArrayList<Group> items = new ArrayList<>();
                JSONObject root = new JSONObject(json);
                JSONArray itemArr = root.optJSONArray("items");
                if (itemArr != null) {
                    for (int i = 0; i < itemArr.length(); i++) {
                        Group item = Group.fromJson(itemArr.optJSONObject(i));
                        if (item != null) items.add(item);
                    }
                }
                page.setItems(items);
                page.setTotalPages(root.optInt("totalPages"));
                page.setPage(root.optInt("page"));
                return page;
            }
            case 5: {
                JSONObject root = new JSONObject(json);
                return Group.fromJson(root);
            }
            case 6: {
                ArrayList<SearchPerson> persons = new ArrayList<>();
                JSONObject root = new JSONObject(json);
                // The search reply is read from "persons" rather than "items" and comes back as a
                // plain list with no paging fields.
                JSONArray itemArr = root.optJSONArray("persons");
                if (itemArr != null) {
                    for (int i = 0; i < itemArr.length(); i++) {
                        SearchPerson person = SearchPerson.fromJson(itemArr.optJSONObject(i));
                        if (person != null) persons.add(person);
                    }
                }
                return persons;
            }
            case 7:
                // Type 7 returns the raw body as bytes, with no JSON parsing (BaseRequest keeps
                // them one char per byte).
                return json.getBytes(StandardCharsets.ISO_8859_1);
            default:
                return null;
        }
    }

    public final void execute(DatabaseRequest request, ResultCallback callback) {
        // The callback never sees the raw MessageResult; it only gets what deliver derives from it
        // once the client reports the reply.
        this.client.send(request, result -> this.deliver(callback, result));
    }
}
