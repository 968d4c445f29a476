/*
 * Declares the person and group database operations of the face API. Every method returns nothing,
 * so each outcome can only reach the caller through its ResultCallback. Reads come in pairs, one
 * form without paging and one taking page and size. Writes take either plain values or the
 * GroupCommand, PersonCommand, ImageData, GroupMembers and PersonSearch payloads.
 */
package api;

import callback.ResultCallback;
import commands.GroupCommand;
import commands.PersonCommand;
import payloads.GroupMembers;
import payloads.ImageData;
import payloads.PersonSearch;

/**
 * The person/group database commands of the face API.
 */
public interface CommandApi {
    void getPersonImages(String personId, ResultCallback callback);
    void getPersonGroups(String personId, ResultCallback callback);
    void createPerson(String name, org.json.JSONObject metadata, String[] attributes, ResultCallback callback);
    void updateGroup(GroupCommand group, ResultCallback callback);
    void createGroup(String name, org.json.JSONObject metadata, ResultCallback callback);
    void getGroup(String groupId, ResultCallback callback);
    void deletePerson(String personId, ResultCallback callback);
    void searchPersons(PersonSearch search, ResultCallback callback);
    void addPersonImage(String personId, ImageData image, ResultCallback callback);
    void getPersonImage(String personId, String imageId, ResultCallback callback);
    /**
     * Paged overload of getPersonImages; page and size are plain ints here, so a caller cannot
     * leave them unset.
     */
    void getPersonImages(String personId, int page, int size, ResultCallback callback);
    void getPersonGroups(String personId, int page, int size, ResultCallback callback);
    void deletePersonImage(String personId, String imageId, ResultCallback callback);
    void deleteGroup(String groupId, ResultCallback callback);
    void getGroupPersons(String groupId, int page, int size, ResultCallback callback);
    void getGroups(ResultCallback callback);
    void updateGroupPersons(String groupId, GroupMembers members, ResultCallback callback);
    void getGroupPersons(String groupId, ResultCallback callback);
    void getGroups(int page, int size, ResultCallback callback);
    void getPerson(String personId, ResultCallback callback);
    void updatePerson(PersonCommand person, ResultCallback callback);
}
