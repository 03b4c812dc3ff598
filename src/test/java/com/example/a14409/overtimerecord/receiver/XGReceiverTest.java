/*
 * Sends push broadcasts with a JSON custom_content to XGReceiver and checks what it stores. The
 * latest message goes into the default preferences, a message count into "message_info" and a
 * badge number into "xg_push". It also checks any String posted on the event bus. Both preference
 * files are cleared and a recording subscriber registered before each test, and removed after it.
 * So counts start at 0 and the recorded events belong to the current test.
 */
package com.example.a14409.overtimerecord.receiver;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.overtimerecord.goods.ui.activity.MainActivity;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.google.common.eventbus.Subscribe;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class XGReceiverTest {
    /**
     * A type_1 message with title, content and messageId: the kind that is stored and counted.
     */
    private static final String MSG = "{\"type\":\"type_1\",\"title\":\"t\",\"content\":\"c\",\"messageId\":\"7\"}";
    private final List<String> events = new ArrayList<>();
    private final Object subscriber = new Object() {
        @Subscribe
        public void on(String event) {
            events.add(event);
        }
    };

    @Before
    public void setUp() {
        SPStaticUtils.clear();
        SPUtils.getInstance("message_info").clear();
        EventUtils.eventBus.register(subscriber);
    }

    @After
    public void tearDown() {
        EventUtils.eventBus.unregister(subscriber);
    }

    /** Text messages keep the latest one; only those with a messageId raise the count and badge. */
    @Test
    public void textMessageStoresLatestAndCountsById() {
        assertEquals(0, count());
        push(MSG);
        assertEquals(1, count());
        assertEquals(1, badge());
        assertTrue(SPStaticUtils.getBoolean("new_msg"));
        assertEquals("type_1", SPStaticUtils.getString("msg_type"));
        assertEquals("t", SPStaticUtils.getString("msg_title"));
        assertEquals("c", SPStaticUtils.getString("msg_content"));
        push(MSG);
        assertEquals(2, count());
        assertEquals(2, badge());
        // Without a messageId the message still replaces the stored one, but neither the count nor
        // the badge moves.
        push("{\"type\":\"type_2\",\"title\":\"t2\",\"content\":\"c2\"}");
        assertEquals(2, count());
        assertEquals(2, badge());
        assertEquals("t2", SPStaticUtils.getString("msg_title"));
        // No main screen exists here, so nothing is posted.
        assertTrue(events.isEmpty());
    }

    /** Other types, non-object content and empty titles store nothing; the main screen refreshes. */
    @Test
    public void ignoresOtherMessagesAndNotifiesMainScreen() {
        // Not JSON, a JSON array, JSON null, a type other than type_1, and an empty title: none of
        // these stores or counts anything.
        push("not json");
        push("[1]");
        push("null");
        push("{\"type\":\"news\",\"title\":\"t\",\"content\":\"c\",\"messageId\":\"7\"}");
        push("{\"type\":\"type_1\",\"title\":\"\",\"content\":\"c\",\"messageId\":\"7\"}");
        assertFalse(SPStaticUtils.getBoolean("new_msg"));
        assertEquals("", SPStaticUtils.getString("msg_type"));
        assertEquals(0, count());
        // Once the main screen exists, a stored message posts updateNotifications; events from its
        // setup are dropped first.
        Robolectric.buildActivity(MainActivity.class).setup();
        events.clear();
        push(MSG);
        assertEquals(Collections.singletonList("updateNotifications"), events);
    }

    private static void push(String custom) {
        // The outer title and content differ from the JSON's, so the stored texts must come from
        // custom_content.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGReceiver.ACTION_PUSH_MESSAGE)
                .putExtra("title", "x").putExtra("content", "y").putExtra("custom_content", custom));
        // Draining the main looper delivers the broadcast before the caller reads the preferences.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count() {
        return SPUtils.getInstance("message_info").getInt("messageCount", 0);
    }

    private static int badge() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xg_push", 0).getInt("badge_num", 0);
    }
}
