/*
 * Base for Robolectric tests that drive the real app over HTTP. Before each test, startBackend
 * runs LeagueBackend on port 18089, and after it, stopBackend stops whichever server is current.
 * answerWith swaps in a server with one fixed answer, startApp launches MainActivity, and
 * showScreen and shownFragment move through the drawer. waitFor alternates main-looper runs with
 * real-time sleeps so that network threads can deliver their results, and texts flattens a view
 * tree into its strings for assertions.
 */
package com.veltara.laligaspain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.veltara.laligaspain.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import backend.LeagueBackend;

/**
 * Runs the app against the backend stand-in on the port that server_backend_link names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected HttpServer server;

    @Before
    public void startBackend() throws Exception {
        // Started before every test, so each test begins with the server answering.
        server = LeagueBackend.start(18089);
    }

    @After
    public void stopBackend() {
        server.stop(0);
    }

    /** Puts in the stand-in's place a server that answers every request with json once the gate is open. */
    protected void answerWith(String json, CountDownLatch gate) throws Exception {
        // The port has to be released first, because the replacement binds the same address the
        // app calls.
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 18089), 0);
        // The "/" context matches every path, so every request the app makes gets this same body.
        server.createContext("/", exchange -> {
            try {
                // A latch at 0 lets the server answer at once. A latch that is not yet open holds
                // each request, and an interrupt makes the server answer early with the interrupt
                // flag restored.
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The length argument equals body.length, so the client reads exactly the JSON bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** Runs the main looper until the condition holds, failing after 15 seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // A real-time deadline of fifteen seconds, checked once per round after the condition is
        // tested.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // idleFor moves the Robolectric clock forward by 50 ms and runs the main-looper tasks
            // due in that span, which is where Volley delivers responses.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The real sleep gives network and server threads time to make progress between idle
            // rounds.
            Thread.sleep(20);
        }
    }

    protected static MainActivity startApp() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.veltara.laligaspain", MainActivity.class.getName());
        // setup takes the activity through create, start, resume and visible before returning it.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Chooses a screen in the drawer: 0 Matches, 1 Standings, 2 Top scorers, 3 Knockout tree, 4 Settings. */
    protected static Fragment showScreen(MainActivity activity, int position) {
        ((ListView) activity.findViewById(R.id.lv_menu)).performItemClick(null, position, position);
        // Runs the fragment transaction the click queued, so the fragment returned is the new
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return shownFragment(activity);
    }

    protected static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_content);
    }

    /** The texts of every TextView below the view, in layout order. */
    protected static ArrayList<String> texts(View view) {
        ArrayList<String> texts = new ArrayList<>();
        // Checked before ViewGroup: a TextView is recorded as a leaf and not descended into.
        // Children are visited depth first in index order, so a row holding a name, a score and
        // another name gives those three strings in that order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
