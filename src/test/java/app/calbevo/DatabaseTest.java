/*
 * Runs the person, image, group, membership and search commands of a CommandClient against a
 * FaceApiServer that is started fresh for each test and stopped after it. Each command takes a
 * ResultCallback, and the run helper turns that into a synchronous result by pumping the main
 * looper until one of the two callbacks fires. The helpers ok and error then assert which callback
 * fired and return its value, so each test reads as a straight sequence of calls. Two images made
 * by png stand in for faces, and their block positions decide which person a search finds first.
 */
package app.calbevo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import callback.ResultCallback;
import commands.GroupCommand;
import commands.PersonCommand;
import faceapi.FaceApiServer;
import model.Group;
import model.Page;
import model.Person;
import model.PersonImage;
import model.SearchPerson;
import payloads.GroupMembers;
import payloads.ImageData;
import payloads.PersonSearch;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric provides the main Looper that the client posts its callbacks to; run idles it by
 * hand.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * Assigned in setUp and stopped in tearDown, so no data carries over between tests.
     */
    private FaceApiServer server;
    /**
     * JUnit makes a new instance for every test method, so every test gets its own client; only
     * its transport changes in setUp.
     */
    private final CommandClient client = new CommandClient();

    @Before
    public void setUp() throws Exception {
        server = FaceApiServer.start();
        // The transport must be set before any command runs, and it points at the url of the
        // server just started.
        client.setTransport(ClientFactory.createSessionClient(server.url(), null, null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs one command and waits for its callback on the main looper: {"ok"|"error", value}. */
    private static Object[] run(Consumer<ResultCallback> command) throws InterruptedException {
        // A one-slot array, because the anonymous callback can only capture effectively final
        // locals; out[0] stays null until a callback writes it.
        Object[][] out = new Object[1][];
        command.accept(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                out[0] = new Object[]{"ok", result};
            }

            @Override
            public void onError(String message) {
                out[0] = new Object[]{"error", message};
            }
        });
        // At most 500 rounds of 10 ms, about five seconds; each round idles the main looper so
        // posted callbacks run, and the loop ends as soon as out[0] is set.
        for (int i = 0; i < 500 && out[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", out[0]);
        return out[0];
    }

    /**
     * The cast is unchecked, so T comes from the caller's target type or an explicit
     * this.<Person>ok; a wrong type only fails as a ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> T ok(Consumer<ResultCallback> command) throws InterruptedException {
        Object[] r = run(command);
        assertEquals("ok", r[0]);
        return (T) r[1];
    }

    /**
     * The message may be null, as errorPaths shows for deleteGroup.
     */
    private static String error(Consumer<ResultCallback> command) throws InterruptedException {
        Object[] r = run(command);
        assertEquals("error", r[0]);
        return (String) r[1];
    }

    /** A PNG: white, with a dark block at (x, y). */
    private static byte[] png(int x, int y) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Pixel i is at column i % 64 and row i / 64; it is dark where it lies within 11 columns
        // and 15 rows of (x, y), so png(20, 20) darkens columns 9 to 31 and rows 5 to 35, and the
        // + i makes each dark pixel a different shade.
        for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, Math.abs(i % 64 - x) < 12 && Math.abs(i / 64 - y) < 16 ? 0x302010 + i : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * Creates a person with no metadata and a null third argument, and returns what the ok
     * callback returned.
     */
    private Person person(String name) throws InterruptedException {
        return ok(cb -> client.createPerson(name, null, null, cb));
    }

    @Test
    public void persons() throws Exception {
        // Metadata goes in as JSON and is read back through getMetadata, so the age survives the
        // round trip.
        JSONObject age = new JSONObject("{\"age\":30}");
        Person created = ok(cb -> client.createPerson("Ann", age, null, cb));
        Person read = ok(cb -> client.getPerson(created.getId(), cb));
        assertEquals("Ann", read.getName());
        assertEquals(30, read.getMetadata().getInt("age"));

        // The builder sets only the id and the new name; the next line checks that the name
        // changed.
        ok(cb -> client.updatePerson(new PersonCommand.Builder().setId(created.getId()).setName("Anna").build(), cb));
        assertEquals("Anna", this.<Person>ok(cb -> client.getPerson(created.getId(), cb)).getName());

        ok(cb -> client.deletePerson(created.getId(), cb));
        // After deletion the same id takes the error path, and the message names the id.
        assertEquals("person " + created.getId() + " not found", error(cb -> client.getPerson(created.getId(), cb)));
    }

    @Test
    public void personImages() throws Exception {
        String id = person("Ann").getId();
        byte[] first = png(20, 20);
        // The content type in the reply is image/png for these PNG bytes.
        PersonImage image = ok(cb -> client.addPersonImage(id, new ImageData(first), cb));
        assertEquals("image/png", image.getContentType());
        ImageData second = new ImageData(png(40, 40));
        ok(cb -> client.addPersonImage(id, second, cb));

        // Page 1 with one item per page: of the two images the first uploaded comes first, and two
        // images at one per page give two pages.
        Page<PersonImage> page = ok(cb -> client.getPersonImages(id, 1, 1, cb));
        assertEquals(1, page.getItems().size());
        assertEquals(image.getId(), page.getItems().get(0).getId());
        assertEquals(2, page.getTotalPages());

        // The stored image comes back byte for byte as it was uploaded.
        assertArrayEquals(first, ok(cb -> client.getPersonImage(id, image.getId(), cb)));

        ok(cb -> client.deletePersonImage(id, image.getId(), cb));
        // The overload without page and size returns the image that remains after the delete.
        Page<PersonImage> left = ok(cb -> client.getPersonImages(id, cb));
        assertEquals(1, left.getItems().size());
    }

    @Test
    public void groups() throws Exception {
        JSONObject floor = new JSONObject("{\"floor\":2}");
        Group created = ok(cb -> client.createGroup("staff", floor, cb));
        // The floor metadata is read back from a separate getGroup call.
        assertEquals(2, this.<Group>ok(cb -> client.getGroup(created.getId(), cb)).getMetadata().getInt("floor"));
        ok(cb -> client.updateGroup(new GroupCommand.Builder().setId(created.getId()).setName("crew").build(), cb));
        assertEquals("crew", this.<Group>ok(cb -> client.getGroup(created.getId(), cb)).getName());

        Group other = ok(cb -> client.createGroup("guests", null, cb));
        // The query keeps Latin digits whatever the device's locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("ar"));
        Page<Group> second;
        try {
            // Page 2 at one group per page: the groups are crew and guests, so the second page
            // holds guests.
            second = ok(cb -> client.getGroups(2, 1, cb));
        } finally {
            // The finally block restores the default locale even if the call fails, so later tests
            // run with the locale they expect.
            Locale.setDefault(locale);
        }
        assertEquals(2, second.getPage());
        assertEquals(2, second.getTotalPages());
        assertEquals("guests", second.getItems().get(0).getName());

        ok(cb -> client.deleteGroup(created.getId(), cb));
        // The method reference picks the getGroups overload that takes only the callback, which
        // matches Consumer<ResultCallback>.
        Page<Group> all = ok(client::getGroups);
        assertEquals(1, all.getItems().size());
        assertEquals(other.getId(), all.getItems().get(0).getId());
    }

    @Test
    public void membership() throws Exception {
        String ann = person("Ann").getId();
        String bob = person("Bob").getId();
        String group = this.<Group>ok(cb -> client.createGroup("staff", null, cb)).getId();

        // GroupMembers takes the ids to add first and the ids to remove second; here both people
        // are added.
        ok(cb -> client.updateGroupPersons(group, new GroupMembers(Arrays.asList(ann, bob), Collections.emptyList()), cb));
        assertEquals(2, this.<Page<Person>>ok(cb -> client.getGroupPersons(group, cb)).getItems().size());
        // Membership is visible from the person's side too: Ann's first group is the one just
        // filled.
        assertEquals(group, this.<Page<Group>>ok(cb -> client.getPersonGroups(ann, cb)).getItems().get(0).getId());

        // This time Ann is in the remove list, so only Bob is left in the group.
        ok(cb -> client.updateGroupPersons(group, new GroupMembers(Collections.emptyList(), Collections.singletonList(ann)), cb));
        Page<Person> members = ok(cb -> client.getGroupPersons(group, 1, 10, cb));
        assertEquals(1, members.getItems().size());
        assertEquals("Bob", members.getItems().get(0).getName());
        // After removal Ann belongs to no group, so the page comes back empty rather than as an
        // error.
        assertEquals(0, this.<Page<Group>>ok(cb -> client.getPersonGroups(ann, 1, 10, cb)).getItems().size());
    }

    @Test
    public void searchByImage() throws Exception {
        String ann = person("Ann").getId();
        String bob = person("Bob").getId();
        // Ann's stored image and the search image are the same bytes; Bob's block sits at (44, 20)
        // instead.
        byte[] face = png(20, 30);
        ok(cb -> client.addPersonImage(ann, new ImageData(face), cb));
        ImageData other = new ImageData(png(44, 20));
        ok(cb -> client.addPersonImage(bob, other, cb));

        // Both people with images come back, best match first: Ann at a similarity of exactly 1.0,
        // then Bob.
        List<SearchPerson> found = ok(cb -> client.searchPersons(new PersonSearch(new ImageData(face), null), cb));
        assertEquals(2, found.size());
        assertEquals(ann, found.get(0).getId());
        assertEquals(1.0, found.get(0).getSimilarity(), 0);
        assertEquals(bob, found.get(1).getId());
    }

    @Test
    public void errorPaths() throws Exception {
        // An unknown id: the server's message on the parsing path, none on the plain-outcome path.
        assertEquals("group 99 not found", error(cb -> client.getGroup("99", cb)));
        assertNull(error(cb -> client.deleteGroup("99", cb)));
        // No image: the request still goes, without a body.
        assertEquals("person 99 not found", error(cb -> client.addPersonImage("99", null, cb)));

        // The server down: the transport failure leaves no body.
        server.stop();
        assertEquals("Response json in null", error(cb -> client.getPerson("1", cb)));

        // parseResponse is called directly with a status, a body and a flag, without going over
        // the network.
        ApiRequest request = new ApiRequest(new PendingRequest("http://127.0.0.1"), 0);
        // 204 with an empty body gives null, not an error.
        assertNull(request.parseResponse(204, "", true));
        // A 400 with a JSON body gives code 2, even though the body carries status_code 404.
        assertEquals(2, request.parseResponse(400, "{\"status_code\":404,\"msg\":\"gone\"}", true).getCode());
        // A 500 with a body that is not JSON gives code 4.
        assertEquals(4, request.parseResponse(500, "oops", true).getCode());
        // A 200 with an empty body gives code 3.
        assertEquals(3, request.parseResponse(200, "", true).getCode());
        // A 200 with a body that does not parse gives code 1 when the flag is true and null when
        // it is false, so the flag decides whether an unreadable body becomes an error.
        assertEquals(1, request.parseResponse(200, "<html>", true).getCode());
        assertNull(request.parseResponse(200, "<html>", false));
    }
}
