package app.calbevo;

import api.CommandApi;
import callback.ResultCallback;
import commands.GroupCommand;
import commands.PersonCommand;
import payloads.GroupMembers;
import payloads.ImageData;
import payloads.PersonSearch;

/**
 * The person/group database of the face API, sent through a SessionClient.
 */
public final class CommandClient implements CommandApi {
    /**
     * Must be set through setTransport before any send method runs, because every method uses it
     * without a null check.
     */
    private SessionClient transport;

    /**
     * Sets the client that sends the requests.
     *
     * @param client the sending client
     */
    public final void setTransport(SessionClient client) {
        transport = client;
    }

    /**
     * Lists a person's images.
     *
     * @param personId the person
     * @param callback the result callback
     */
    @Override
    public final void getPersonImages(String personId, ResultCallback callback) {
        // Code 5 with handler 2 is shared with the paged getPersonImages. Here only id is set, and
        // the paging fields keep their defaults.
        DatabaseRequest request = new DatabaseRequest();
        request.code = 5;
        request.id = personId;
        new ResponseHandler(2, transport).execute(request, callback);
    }

    /**
     * All six deliver helpers behave the same way. On error the callback gets onError(null), so no
     * error detail reaches the caller. Otherwise onSuccess receives the error message, which is
     * null then.
     */
    private static void deliverGroupDeletion(ResultCallback callback, MessageResult result) {
        if (result.hasError) {
            callback.onError(null);
            return;
        }
        callback.onSuccess(result.getErrorMessage());
    }

    private static void deliverPersonDeletion(ResultCallback callback, MessageResult result) {
        if (result.hasError) {
            callback.onError(null);
            return;
        }
        callback.onSuccess(result.getErrorMessage());
    }

    private static void deliverImageDeletion(ResultCallback callback, MessageResult result) {
        if (result.hasError) {
            callback.onError(null);
            return;
        }
        callback.onSuccess(result.getErrorMessage());
    }

    private static void deliverGroupPersonsUpdate(ResultCallback callback, MessageResult result) {
        if (result.hasError) {
            callback.onError(null);
            return;
        }
        callback.onSuccess(result.getErrorMessage());
    }

    private static void deliverGroupUpdate(ResultCallback callback, MessageResult result) {
        if (result.hasError) {
            callback.onError(null);
            return;
        }
        callback.onSuccess(result.getErrorMessage());
    }

    private static void deliverPersonUpdate(ResultCallback callback, MessageResult result) {
        if (result.hasError) {
            callback.onError(null);
            return;
        }
        callback.onSuccess(result.getErrorMessage());
    }

    /**
     * Lists the groups a person is in.
     *
     * @param personId the person
     * @param callback the result callback
     */
    @Override
    public final void getPersonGroups(String personId, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        request.code = 9;
        request.id = personId;
        new ResponseHandler(4, transport).execute(request, callback);
    }

    /**
     * Creates a person.
     *
     * @param name       the person's name
     * @param metadata   the person's metadata
     * @param attributes not sent
     * @param callback   the result callback
     */
    @Override
    public final void createPerson(String name, org.json.JSONObject metadata, String[] attributes, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        request.code = 2;
        request.body = new PersonCommand.Builder().setName(name).setMetadata(metadata).build().getPayload();
        new ResponseHandler(0, transport).execute(request, callback);
    }

    /**
     * Updates a group.
     *
     * @param group    the group's id and new values
     * @param callback the result callback
     */
    @Override
    public final void updateGroup(GroupCommand group, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        // group must not be null, since its id and payload are read directly.
        request.id = group.getId();
        request.code = 13;
        request.body = group.getPayload();
        // This bypasses ResponseHandler, so the reply goes through deliverGroupUpdate instead.
        transport.send(request, result -> deliverGroupUpdate(callback, result));
    }

    /**
     * Creates a group.
     *
     * @param name     the group's name
     * @param metadata the group's metadata
     * @param callback the result callback
     */
    @Override
    public final void createGroup(String name, org.json.JSONObject metadata, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        request.code = 12;
        request.body = new GroupCommand.Builder().setName(name).setMetadata(metadata).build().getPayload();
        new ResponseHandler(5, transport).execute(request, callback);
    }

    /**
     * Reads a group.
     *
     * @param groupId  the group
     * @param callback the result callback
     */
    @Override
    public final void getGroup(String groupId, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        request.code = 15;
        request.id = groupId;
        new ResponseHandler(5, transport).execute(request, callback);
    }

    /**
     * Deletes a person.
     *
     * @param personId the person
     * @param callback the result callback
     */
    @Override
    public final void deletePerson(String personId, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        request.id = personId;
        request.code = 4;
        transport.send(request, result -> deliverPersonDeletion(callback, result));
    }

    /**
     * Searches for persons by image.
     *
     * @param search   the image and the groups to search in
     * @param callback the result callback
     */
    @Override
    public final void searchPersons(PersonSearch search, ResultCallback callback) {
        // A null search returns before anything is sent, so the callback is never invoked in that
        // case.
        if (search == null) {
            return;
        }
        DatabaseRequest request = new DatabaseRequest();
        request.code = 17;
        request.body = search.getData();
        new ResponseHandler(6, transport).execute(request, callback);
    }

    /**
     * Adds an image to a person.
     *
     * @param personId the person
     * @param image    the image
     * @param callback the result callback
     */
    @Override
    public final void addPersonImage(String personId, ImageData image, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        request.code = 6;
        request.id = personId;
        // With a null image the request goes out with the id only and no body.
        if (image != null) {
            org.json.JSONObject json = new org.json.JSONObject();
            // If encoding fails, the error is only logged and the body becomes the empty object
            // "{}", which is still sent.
            try {
                json.put("image", image.toBase64());
            } catch (Exception e) {
                com.ralnevio.facesdk.FaceSdk.getInstance().logger.error(e);
            }
            request.body = json.toString();
        }
        new ResponseHandler(3, transport).execute(request, callback);
    }

    /**
     * Reads the bytes of a person's image.
     *
     * @param personId the person
     * @param imageId  the image
     * @param callback the result callback
     */
    @Override
    public final void getPersonImage(String personId, String imageId, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        request.code = 7;
        // The two ids are joined with an underscore, so person "a1" and image "k9" give "a1_k9".
        request.id = personId + "_" + imageId;
        new ResponseHandler(7, transport).execute(request, callback);
    }

    /**
     * Lists one page of a person's images.
     *
     * @param personId the person
     * @param page     the page
     * @param size     the page size
     * @param callback the result callback
     */
    @Override
    public final void getPersonImages(String personId, int page, int size, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        // This uses the same code and handler as the unpaged getPersonImages.
        request.code = 5;
        request.id = personId;
        request.pageSize = size;
        request.page = page;
        new ResponseHandler(2, transport).execute(request, callback);
    }

    /**
     * Lists one page of the groups a person is in.
     *
     * @param personId the person
     * @param page     the page
     * @param size     the page size
     * @param callback the result callback
     */
    @Override
    public final void getPersonGroups(String personId, int page, int size, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        // This uses the same code and handler as the unpaged getPersonGroups.
        request.code = 9;
        request.id = personId;
        request.page = page;
        request.pageSize = size;
        new ResponseHandler(4, transport).execute(request, callback);
    }

    /**
     * Deletes a person's image.
     *
     * @param personId the person
     * @param imageId  the image
     * @param callback the result callback
     */
    @Override
    public final void deletePersonImage(String personId, String imageId, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        request.code = 8;
        request.id = personId + "_" + imageId;
        transport.send(request, result -> deliverImageDeletion(callback, result));
    }

    /**
     * Deletes a group.
     *
     * @param groupId  the group
     * @param callback the result callback
     */
    @Override
    public final void deleteGroup(String groupId, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        request.id = groupId;
        request.code = 14;
        transport.send(request, result -> deliverGroupDeletion(callback, result));
    }

    /**
     * Lists one page of a group's persons.
     *
     * @param groupId  the group
     * @param page     the page
     * @param size     the page size
     * @param callback the result callback
     */
    @Override
    public final void getGroupPersons(String groupId, int page, int size, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        // Code 11 with handler 1 is shared with the unpaged getGroupPersons, which sends only the id.
        request.code = 11;
        request.id = groupId;
        request.page = page;
        request.pageSize = size;
        new ResponseHandler(1, transport).execute(request, callback);
    }

    /**
     * Lists the groups.
     *
     * @param callback the result callback
     */
    @Override
    public final void getGroups(ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        // Code 10 with handler 4 is also used by the paged getGroups, which adds the two paging
        // fields.
        request.code = 10;
        new ResponseHandler(4, transport).execute(request, callback);
    }

    /**
     * Adds persons to a group and removes others from it.
     *
     * @param groupId  the group
     * @param members  the persons to add and to remove
     * @param callback the result callback
     */
    @Override
    public final void updateGroupPersons(String groupId, GroupMembers members, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        request.id = groupId;
        request.code = 16;
        // members must not be null, because toJson is called unconditionally.
        request.body = members.toJson();
        transport.send(request, result -> deliverGroupPersonsUpdate(callback, result));
    }

    /**
     * Lists a group's persons.
     *
     * @param groupId  the group
     * @param callback the result callback
     */
    @Override
    public final void getGroupPersons(String groupId, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        request.code = 11;
        request.id = groupId;
        new ResponseHandler(1, transport).execute(request, callback);
    }

    /**
     * Lists one page of the groups.
     *
     * @param page     the page
     * @param size     the page size
     * @param callback the result callback
     */
    @Override
    public final void getGroups(int page, int size, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        request.code = 10;
        request.page = page;
        request.pageSize = size;
        new ResponseHandler(4, transport).execute(request, callback);
    }

    /**
     * Reads a person.
     *
     * @param personId the person
     * @param callback the result callback
     */
    @Override
    public final void getPerson(String personId, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        request.code = 1;
        request.id = personId;
        new ResponseHandler(0, transport).execute(request, callback);
    }

    /**
     * Updates a person.
     *
     * @param person   the person's id and new values
     * @param callback the result callback
     */
    @Override
    public final void updatePerson(PersonCommand person, ResultCallback callback) {
        DatabaseRequest request = new DatabaseRequest();
        // person must not be null. Its id and payload fill id and body.
        request.id = person.getId();
        request.code = 3;
        request.body = person.getPayload();
        transport.send(request, result -> deliverPersonUpdate(callback, result));
    }
}
